/*
 * Builds a paging flow of events through mediatedListPager and EventsRemoteMediator. It wraps each
 * AttendingEvent in an item and appends one footer to each emitted PagingData. expire removes an
 * event on the server and signals changes only when that call succeeds.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.cachedIn
import androidx.paging.insertFooterItem
import androidx.paging.map
import com.tellarel.theleague.db.AttendingEvent
import com.tellarel.theleague.db.UserState
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.repositories.EventRepository
import com.tellarel.theleague.repositories.SettingsRepository
import com.tellarel.theleague.services.AppEventLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.tellarel.theleague.util.logging.AppEvent
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/**
 * The events page: the saved events (groups excluded) and a footer, refreshed by
 * EventsRemoteMediator.
 */
@OptIn(ExperimentalPagingApi::class)
@HiltViewModel
class EventsViewModel @Inject constructor(
    private val eventRepository: EventRepository,
    val appEventLogger: AppEventLogger,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    sealed class EventItem {
        data class AttendingEventItem(val event: AttendingEvent) : EventItem()
        data class FooterItem(val text: String) : EventItem()
    }

    /**
     * getOrThrow turns a failed read into an exception inside paging. The footer text is computed
     * again for each emitted PagingData, from the current settings and user state. cachedIn lets a
     * recreated view collect the same loaded pages.
     */
    val pagingData: Flow<PagingData<EventItem>> =
        mediatedListPager(EventsRemoteMediator(eventRepository)) { eventRepository.getEvents().getOrThrow() }
            .map { page ->
                page.map<AttendingEvent, EventItem> { EventItem.AttendingEventItem(it) }
                    .insertFooterItem(item = EventItem.FooterItem(footerText()))
            }
            .cachedIn(viewModelScope)

    /**
     * Emits after an event left the list on the server, so the page loads again.
     */
    val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * An event without an event_id is neither logged nor sent.
     */
    fun expire(event: AttendingEvent) {
        val eventId = event.event?.event_id ?: return
        appEventLogger.logEvent(AppEvent("matches.events", "expire", eventId))
        viewModelScope.launch {
            // Only success emits. With no collector, the shared flow drops the signal.
            eventRepository.expire(eventId, event.event_invitation_id).onSuccess { changes.emit(Unit) }
        }
    }

    /**
     * The footer under the list, by how far the member got (as the legacy list shows it).
     */
    private fun footerText(): String {
        val settings = settingsRepository.getGlobalSettings2()
        // A missing user or any other state gets the base footer. A null setting becomes an empty
        // string and does not fall back to the base text: a waitlisted user with no
        // matchFooterEventsSignupWL sees "".
        return when (CurrentSession.getCurrentUser()?.userState) {
            UserState.SignupAboutMe -> settings.matchFooterEventsSignupAbout
            UserState.SignupPreferences -> settings.matchFooterEventsSignupPrefs
            UserState.Waitlist -> settings.matchFooterEventsSignupWL
            else -> settings.matchFooterEventsBase
        } ?: ""
    }
}

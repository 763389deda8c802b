/*
 * Builds the groups page's paging data from mediatedListPager, AttendingEventRemoteMediator and
 * getGroups(). It wraps each AttendingEvent as Item.Event and appends one Item.Footer. expire()
 * logs, asks EventRepository to expire the event, and emits on changes when that succeeds;
 * GroupsFragment answers by refreshing its adapter.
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
 * The groups page: the saved groups and a footer, refreshed by AttendingEventRemoteMediator.
 */
@OptIn(ExperimentalPagingApi::class)
@HiltViewModel
class GroupsViewModel @Inject constructor(
    private val eventRepository: EventRepository,
    val appEventLogger: AppEventLogger,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * One sealed type lets the same list hold both event rows and the footer.
     */
    sealed class Item {
        data class Event(val event: AttendingEvent) : Item()
        data class Footer(val text: String) : Item()
    }

    /**
     * footerText() runs again for each new PagingData, so a reload picks up the current user state
     * and settings. cachedIn comes after the map so that collectors share the mapped pages.
     */
    val pagingData: Flow<PagingData<Item>> =
        mediatedListPager(AttendingEventRemoteMediator(eventRepository)) { eventRepository.getGroups().getOrThrow() }
            .map { page ->
                page.map<AttendingEvent, Item> { Item.Event(it) }
                    .insertFooterItem(item = Item.Footer(footerText()))
            }
            .cachedIn(viewModelScope)

    /**
     * Emits after an event left the list on the server, so the page loads again.
     */
    val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun expire(event: AttendingEvent) {
        // An event without event or event_id returns before logging or calling the server.
        val eventId = event.event?.event_id ?: return
        appEventLogger.logEvent(AppEvent("matches.groups", "expire", eventId))
        viewModelScope.launch {
            eventRepository.expire(eventId, event.event_invitation_id).onSuccess { changes.emit(Unit) }
        }
    }

    /**
     * The footer under the list, by how far the member got (as the legacy list shows it).
     */
    private fun footerText(): String {
        val settings = settingsRepository.getGlobalSettings2()
        // The user comes from CurrentSession. A null user or any other state uses the base text.
        // For example, Waitlist picks matchFooterGroupsSignupWL, and if that setting is null the
        // result is "", not the base text.
        return when (CurrentSession.getCurrentUser()?.userState) {
            UserState.SignupAboutMe -> settings.matchFooterGroupsSignupAbout
            UserState.SignupPreferences -> settings.matchFooterGroupsSignupPrefs
            UserState.Waitlist -> settings.matchFooterGroupsSignupWL
            else -> settings.matchFooterGroupsBase
        } ?: ""
    }
}

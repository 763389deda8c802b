package com.tellarel.theleague.activities.main.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.tellarel.theleague.db.Prospect
import com.tellarel.theleague.network.GlobalSettings
import com.tellarel.theleague.network.LeagueAPIMain
import com.tellarel.theleague.repositories.CurrentUserRepository2
import com.tellarel.theleague.repositories.MatchRepository
import com.tellarel.theleague.repositories.SettingsRepository
import com.tellarel.theleague.services.AppEventLogger
import com.tellarel.theleague.util.SpeedDateSettings
import com.tellarel.theleague.util.logging.AppEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The prospects page: pages of the members the current member liked, and the row actions.
 */
@HiltViewModel
class ProspectsViewModel @Inject constructor(
    private val api: LeagueAPIMain,
    private val matchRepository: MatchRepository,
    private val appEventLogger: AppEventLogger,
    private val currentUserRepository: CurrentUserRepository2,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    sealed class Action {
        data class Report(val personID: String, val reason: String, val details: String?) : Action()
        data class InstantMatch(val prospect: Prospect) : Action()
    }

    val globalSettings: GlobalSettings get() = settingsRepository.getGlobalSettings2()

    /**
     * Emits after an action changed the list, so the page loads again.
     */
    val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    // The messages tab's sort; proximity is hidden for prospects, so it loads as recent
    val pagingData = offsetPager { limit, offset ->
        val sortBy = SpeedDateSettings.selectedSortBy?.takeUnless { it == "proximity" } ?: "recent"
        api.getProspects(limit, offset, sortBy).awaitItems()
    }
        .cachedIn(viewModelScope)

    /**
     * onDone runs once the server took the action.
     */
    fun onAction(action: Action, onDone: () -> Unit = {}) {
        viewModelScope.launch {
            val result = when (action) {
                is Action.Report -> matchRepository.flagPerson(action.personID, action.reason, action.details)
                is Action.InstantMatch -> matchRepository.instantMatch(action.prospect.personID)
            }
            result.onSuccess {
                onDone()
                changes.emit(Unit)
            }
        }
    }

    fun logEvent(event: AppEvent) = appEventLogger.logEvent(event)
}

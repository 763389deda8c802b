/*
 * Serves a paged list of expired matches, fetched by offset from the server, and handles the
 * actions on its rows. A SortBy action sets sortBy, and flatMapLatest then drops the old pager and
 * starts a new one for the new option, tagging each page with that option in a MatchesState.
 * Block, rematch and flag calls go through changeWith, which emits on changes when a call succeeds
 * and sends the error text on events when it fails. The UI reads these through loadStates() and
 * events(), and Refresh emits on changes directly.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.tellarel.theleague.activities.main.SortByViewModel
import com.tellarel.theleague.db.Match
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.LeagueAPIMain
import com.tellarel.theleague.repositories.CurrentUserRepository2
import com.tellarel.theleague.repositories.MatchRepository
import com.tellarel.theleague.repositories.SettingsRepository
import com.tellarel.theleague.services.AppEventLogger
import com.tellarel.theleague.util.logging.AppEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The expired matches page: pages of expired matches from the server in the parent's sort order,
 * and the row actions (block, report, rematch).
 */
@HiltViewModel
class ExpiredMatchesViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val appEventLogger: AppEventLogger,
    private val api: LeagueAPIMain,
    private val settingsRepository: SettingsRepository,
    private val currentUserRepository: CurrentUserRepository2
) : ViewModel() {

    /**
     * These are the actions the page sends through onAction, and actionHandler handles each case.
     */
    sealed class ExpiredMatchesAction {
        data class Block(val id: String, val reason: String?) : ExpiredMatchesAction()
        data class OpenProfile(val match: Match) : ExpiredMatchesAction()
        data class RematchMatchAction(val matchId: String) : ExpiredMatchesAction()
        data class SubmitRematchReason(val id: String, val reason: String, val details: String) : ExpiredMatchesAction()
        data class SortBy(val sortOption: SortByViewModel.SortOption) : ExpiredMatchesAction()
        /**
         * Refresh is a plain class with no fields, so its instances are never equal to each other,
         * and the handler only checks the type.
         */
        class Refresh : ExpiredMatchesAction()
    }

    /**
     * Pairs each page with the sort option it was loaded for, so a collector knows which order the
     * rows are in.
     */
    class MatchesState(val sortBy: SortByViewModel.SortOption, private val pagingData: PagingData<Match>) {
        fun pagingData() = pagingData
    }

    /**
     * A StateFlow ignores a value equal to the current one, so choosing the active sort option
     * again does not restart the pager.
     */
    private val sortBy = MutableStateFlow(SortByViewModel.SortOption.Recent)
    /**
     * With no replay, anything emitted while nothing collects is lost, and the one-slot buffer
     * lets a single emission wait for a slow collector.
     */
    private val events = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * cachedIn sits inside flatMapLatest, so each sort option gets its own cached pager, and the
     * previous one is cancelled when the option changes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val states: Flow<MatchesState> = sortBy.flatMapLatest { option ->
        // Marked as the expired query's rows (as MessagesManager marks them), which the rows show with a rematch button.
        offsetPager { limit, offset -> api.getAllExpiredMatches(limit, offset, option.stringValue).awaitItems().onEach { it.fromExpiredQuery = true } }
            .cachedIn(viewModelScope)
            .map { MatchesState(option, it) }
    }

    fun pagingFlow(): Flow<MatchesState> = states

    fun events(): Flow<String> = events

    /**
     * Emits after an action changed the server's list, so the page loads again.
     */
    fun loadStates(): Flow<Unit> = changes

    /**
     * The text shown while the list is empty.
     */
    fun statusText(): Flow<String> = sortBy.map {
        // This ignores the sort option and rereads the settings on each sortBy change. A null
        // setting becomes an empty string.
        settingsRepository.getGlobalSettings2().matchFooterExpiredNone ?: ""
    }

    fun currentPerson(): Person? = currentUserRepository.getCurrentUser()

    /**
     * Tickets a rematch costs the current member (0 when free for the member's tier).
     */
    fun rematchCost(): Int = currentPerson()?.settingsOverride?.rematchCost ?: 0

    fun logEvent(event: AppEvent) = appEventLogger.logEvent(event)

    /**
     * Builds a new handler lambda on each call and runs it right away.
     */
    fun onAction(action: ExpiredMatchesAction) = actionHandler()(action)

    /**
     * OpenProfile only logs here. Rematch reads rematchCost() at handling time, so it uses the
     * current member's override.
     */
    fun actionHandler(): (ExpiredMatchesAction) -> Unit = { action ->
        when (action) {
            is ExpiredMatchesAction.Block -> changeWith { matchRepository.blockMatch(action.id, action.reason) }
            is ExpiredMatchesAction.OpenProfile -> logEvent(AppEvent("matches.matches", "showProfile", action.match.id))
            is ExpiredMatchesAction.RematchMatchAction -> changeWith { matchRepository.rematch(action.matchId, rematchCost()) }
            is ExpiredMatchesAction.SubmitRematchReason -> changeWith { matchRepository.flagMatch(action.id, action.reason, action.details) }
            is ExpiredMatchesAction.SortBy -> sortBy.value = action.sortOption
            is ExpiredMatchesAction.Refresh -> changes.tryEmit(Unit)
        }
    }

    /**
     * The work runs in viewModelScope, so clearing the view model cancels it. emit() suspends on a
     * full buffer instead of dropping, unlike the tryEmit in Refresh. An error with no message
     * falls back to the fixed text.
     */
    private fun changeWith(call: suspend () -> Result<Unit>) {
        viewModelScope.launch {
            call().onSuccess { changes.emit(Unit) }
                .onFailure { events.emit(it.message ?: "Something went wrong") }
        }
    }
}

/**
 * The paging data of each state of pagingFlow().
 */
class ExpiredMatchesFlow(private val states: Flow<ExpiredMatchesViewModel.MatchesState>) : Flow<PagingData<Match>> {
    /**
     * Each collect starts a new collection of states, wrapped in an ExpiredMatchesFlowCollector.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<PagingData<Match>>) =
        states.collect(ExpiredMatchesFlowCollector(collector))
}

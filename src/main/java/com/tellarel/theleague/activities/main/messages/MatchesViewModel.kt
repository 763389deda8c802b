/*
 * Backs the matches page with matches kept locally and refreshed from the server by
 * MatchesRemoteMediator. After each successful mediator refresh, the local list is read again as a
 * single page. actionSender runs report, expire and block, each in its own coroutine. Expire and
 * block update the local Match record and then emit on changes so the page reloads.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.cachedIn
import com.tellarel.theleague.db.Match
import com.tellarel.theleague.repositories.MatchRepository
import com.tellarel.theleague.services.AppEventLogger
import com.tellarel.theleague.util.logging.AppEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The matches page: the saved matches, refreshed from the server by MatchesRemoteMediator.
 */
@OptIn(ExperimentalPagingApi::class)
@HiltViewModel
class MatchesViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val appEventLogger: AppEventLogger
) : ViewModel() {

    /**
     * Report always carries a reason and details, while expire and block may send a null reason.
     */
    sealed class MatchAction {
        data class ReportAction(val id: String, val reason: String, val details: String) : MatchAction()
        data class ExpireAction(val id: String, val reason: String?) : MatchAction()
        data class BlockAction(val id: String, val reason: String?) : MatchAction()
    }

    /**
     * Emits after a match left the list on the server, so the page loads again.
     */
    val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * getOrThrow turns a failed read into an exception, which the list source returns as a load
     * error instead of an empty list.
     */
    val pagingData = mediatedListPager(MatchesRemoteMediator(matchRepository)) { matchRepository.getMatches().getOrThrow() }
        .cachedIn(viewModelScope)

    /**
     * This is a lambda value rather than a method, so it can be handed over as a plain function.
     * Each action is logged before its server call.
     */
    val actionSender: (MatchAction) -> Unit = { action ->
        when (action) {
            is MatchAction.ReportAction -> viewModelScope.launch {
                appEventLogger.logEvent(AppEvent("matches.matches", "flag", action.id))
                // The result is ignored and nothing is emitted, so a reported match stays listed
                // until the next refresh.
                matchRepository.flagMatch(action.id, action.reason, action.details)
            }
            is MatchAction.ExpireAction -> viewModelScope.launch {
                appEventLogger.logEvent(AppEvent("matches.matches", "expire", action.id))
                // The local record is changed before the emit, so the reload that follows comes
                // after the change.
                matchRepository.expireMatch(action.id, action.reason).onSuccess {
                    Match.setMatchAsExpired(action.id)
                    changes.emit(Unit)
                }
            }
            is MatchAction.BlockAction -> viewModelScope.launch {
                appEventLogger.logEvent(AppEvent("matches.matches", "block", action.id))
                matchRepository.blockMatch(action.id, action.reason).onSuccess {
                    // If no local match has this id, nothing is saved, but the page is still told
                    // to reload.
                    Match.getMatch(action.id)?.apply { blocked = true }?.save()
                    changes.emit(Unit)
                }
            }
        }
    }
}

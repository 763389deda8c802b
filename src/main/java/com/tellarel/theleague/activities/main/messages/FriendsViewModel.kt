/*
 * Exposes the friends list as paging data, built by mediatedListPager from FriendsRemoteMediator
 * and getFriends() and cached in viewModelScope. It also runs the row actions in coroutines. Each
 * action logs an event first and then calls MatchRepository. Expiring and accepting emit on
 * changes when they succeed, and the page reloads on that; flagging emits nothing.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.cachedIn
import com.tellarel.theleague.db.Match
import com.tellarel.theleague.repositories.MatchRepository
import com.tellarel.theleague.repositories.SettingsRepository
import com.tellarel.theleague.services.AppEventLogger
import com.tellarel.theleague.util.logging.AppEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The friends page: the saved friendships and friend requests, refreshed from the server by FriendsRemoteMediator.
 */
@OptIn(ExperimentalPagingApi::class)
@HiltViewModel
class FriendsViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val appEventLogger: AppEventLogger,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    sealed class UiAction {
        data class ReportMessage(val id: String, val reason: String, val details: String) : UiAction()
        data class ExpireMatch(val id: String, val reason: String?) : UiAction()
        data class AcceptFriendRequest(val id: String, val personId: String?) : UiAction()
    }

    /**
     * Emits after a friend request was accepted or a row left the list on the server, so the page loads again.
     */
    val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * getOrThrow turns a failed getFriends() result into an exception thrown inside the loader
     * lambda.
     */
    val pagingData = mediatedListPager(FriendsRemoteMediator(matchRepository)) { matchRepository.getFriends().getOrThrow() }
        .cachedIn(viewModelScope)

    fun actionHandler(action: UiAction) {
        when (action) {
            is UiAction.ReportMessage -> viewModelScope.launch {
                // The event is logged before the call, so it is recorded even when flagging fails.
                appEventLogger.logEvent(AppEvent("matches.friends", "flag", action.id))
                matchRepository.flagMatch(action.id, action.reason, action.details)
            }
            is UiAction.ExpireMatch -> viewModelScope.launch {
                appEventLogger.logEvent(AppEvent("matches.friends", "expire", action.id))
                // Only on success is the match marked expired locally, and this happens before the
                // emit, so the reloaded page already sees the mark.
                matchRepository.expireMatch(action.id, action.reason).onSuccess {
                    Match.setMatchAsExpired(action.id)
                    changes.emit(Unit)
                }
            }
            is UiAction.AcceptFriendRequest -> viewModelScope.launch {
                appEventLogger.logEvent(AppEvent("matches.friends", "acceptFriendRequest", action.id))
                // personId is passed on even when it is null, while action.id is only used for the
                // log.
                matchRepository.acceptFriendRequest(action.personId).onSuccess { changes.emit(Unit) }
            }
        }
    }
}

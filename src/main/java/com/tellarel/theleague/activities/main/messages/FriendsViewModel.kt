package com.tellarel.theleague.activities.main.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.cachedIn
import com.tellarel.theleague.repositories.MatchRepository
import com.tellarel.theleague.repositories.SettingsRepository
import com.tellarel.theleague.services.AppEventLogger
import com.tellarel.theleague.util.logging.AppEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The friends page: the saved friendships, refreshed from the server by FriendsRemoteMediator.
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
    }

    val pagingData = mediatedListPager(FriendsRemoteMediator(matchRepository)) { matchRepository.getFriends().getOrThrow() }
        .cachedIn(viewModelScope)

    fun actionHandler(action: UiAction) {
        when (action) {
            is UiAction.ReportMessage -> viewModelScope.launch {
                appEventLogger.logEvent(AppEvent("matches.friends", "flag", action.id))
                matchRepository.flagMatch(action.id, action.reason, action.details)
            }
        }
    }
}

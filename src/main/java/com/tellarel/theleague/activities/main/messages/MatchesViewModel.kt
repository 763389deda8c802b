package com.tellarel.theleague.activities.main.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.cachedIn
import com.tellarel.theleague.repositories.MatchRepository
import com.tellarel.theleague.services.AppEventLogger
import com.tellarel.theleague.util.logging.AppEvent
import dagger.hilt.android.lifecycle.HiltViewModel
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

    sealed class MatchAction {
        data class ReportAction(val id: String, val reason: String, val details: String) : MatchAction()
    }

    val pagingData = mediatedListPager(MatchesRemoteMediator(matchRepository)) { matchRepository.getMatches().getOrThrow() }
        .cachedIn(viewModelScope)

    val actionSender: (MatchAction) -> Unit = { action ->
        when (action) {
            is MatchAction.ReportAction -> viewModelScope.launch {
                appEventLogger.logEvent(AppEvent("matches.matches", "flag", action.id))
                matchRepository.flagMatch(action.id, action.reason, action.details)
            }
        }
    }
}

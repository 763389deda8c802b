/*
 * Logs each refresh state it receives and shows or hides the swipe-refresh spinner to match.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SwipeRefreshingCollector(private val layout: SwipeRefreshLayout) :
    FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        Timber.d("EventsFragment: loadStateFlow.refresh changed: ${value.refresh}")
        // An error leaves the spinner untouched, so after Loading then Error the spinner stays
        // visible.
        when (value.refresh) {
            is LoadState.Loading -> layout.isRefreshing = true
            is LoadState.NotLoading -> layout.isRefreshing = false
            else -> Unit
        }
    }
}

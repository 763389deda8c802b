/*
 * Shows the swipe-refresh spinner while a refresh is loading and hides it once loading stops,
 * logging each refresh state it receives.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SwipeRefreshCollector(
  private val layout: SwipeRefreshLayout
) : FlowCollector<CombinedLoadStates> {
  override suspend fun emit(value: CombinedLoadStates) {
    Timber.d("EventsFragment: loadStateFlow.refresh changed: ${value.refresh}")
    // Error states leave the spinner as it is.
    when (value.refresh) {
      is LoadState.Loading -> layout.isRefreshing = true
      is LoadState.NotLoading -> layout.isRefreshing = false
      else -> Unit
    }
  }
}

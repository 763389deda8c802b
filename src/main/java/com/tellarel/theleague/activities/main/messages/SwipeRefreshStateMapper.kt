/*
 * Extracts the refresh LoadState so emissions are compared by refresh alone when deduplicating
 * swipe-refresh updates.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal object SwipeRefreshStateMapper : (CombinedLoadStates) -> LoadState {
  override fun invoke(combinedLoadStates: CombinedLoadStates): LoadState {
    return combinedLoadStates.refresh
  }
}

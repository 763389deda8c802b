/*
 * Selects the refresh LoadState from combined paging states, so load-state emissions can be
 * deduplicated by refresh alone.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal object PagingRefreshStateMapper : (CombinedLoadStates) -> LoadState {
  override fun invoke(combinedLoadStates: CombinedLoadStates): LoadState {
    return combinedLoadStates.refresh
  }
}

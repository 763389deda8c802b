/*
 * Returns the refresh load state as the change key for the swipe-refresh binding.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

object SwipeRefreshStateSelector : Function1<CombinedLoadStates, LoadState> {
    override fun invoke(it: CombinedLoadStates): LoadState = it.refresh
}

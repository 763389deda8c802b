/*
 * Picks out the refresh load state as the change key for scroll-to-top filtering.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

object RefreshStateSelector : Function1<CombinedLoadStates, LoadState> {
    override fun invoke(it: CombinedLoadStates): LoadState = it.refresh
}

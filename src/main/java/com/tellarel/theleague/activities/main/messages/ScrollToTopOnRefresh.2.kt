/*
 * Moves the list to position zero once a refresh has finished without error.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

class ScrollToTopOnRefresh(
    private val recyclerView: RecyclerView,
) {
    suspend operator fun invoke(item: CombinedLoadStates) {
        // Loading and error states do nothing, and a missing layout manager silently skips the
        // scroll.
        when (item.refresh) {
            is LoadState.NotLoading ->
                recyclerView.layoutManager?.scrollToPosition(0)
            else -> Unit
        }
    }
}

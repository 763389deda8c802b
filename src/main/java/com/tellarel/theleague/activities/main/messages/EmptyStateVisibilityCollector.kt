/*
 * Shows the empty-state view only when three things hold at once: the refresh has finished, append
 * has reached the end of pagination and the adapter holds no items. Any other combination sets the
 * view to GONE.
 */
package com.tellarel.theleague.activities.main.messages

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal class EmptyStateVisibilityCollector(
    private val adapter: MutualFriendAdapter,
    private val view: View
) : suspend (CombinedLoadStates) -> Unit {

    override suspend fun invoke(value: CombinedLoadStates) {
        val isNotLoading = value.refresh is LoadState.NotLoading
        // This flag holds append.endOfPaginationReached, not the list size; the item count is
        // checked on its own line.
        val isEmpty = value.append.endOfPaginationReached
        val isListEmpty = adapter.itemCount == 0
        // Example: refresh NotLoading, append at its end and itemCount 0 gives VISIBLE. The same
        // states with itemCount 3 give GONE.
        val shouldShow = isNotLoading && isEmpty && isListEmpty

        view.visibility = if (shouldShow) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}

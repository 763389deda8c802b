package com.tellarel.theleague.activities.main.messages

import android.view.View
import android.widget.TextView
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * Collector for the adapter's load states.
 *
 * It contains the actual visibility logic:
 * emptyNotice.visibility = if (...) VISIBLE else GONE
 */
class RefreshVisibilityCollector(
    private val adapter: MatchMessagesAdapter,
    private val view: TextView,
) {
    suspend operator fun invoke(loadStates: CombinedLoadStates) {
        // Shown only when refresh has settled without error, no pages remain, and the list is
        // empty; loading or error hides it.
        val showEmpty =
            loadStates.refresh is LoadState.NotLoading &&
                loadStates.append.endOfPaginationReached &&
                adapter.itemCount == 0

        view.visibility = if (showEmpty) View.VISIBLE else View.GONE
    }
}

/*
 * Keeps the swipe-refresh spinner in step with the adapter by streaming its load states into a
 * collector.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChangedBy

class SwipeRefreshBinder(
    private val adapter: MessagesAdapter2,
    private val layout: SwipeRefreshLayout,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only emissions whose refresh state differs from the previous one reach the collector.
        adapter.loadStateFlow
            .distinctUntilChangedBy(SwipeRefreshStateSelector)
            .collect(SwipeRefreshingCollector(layout))
    }
}

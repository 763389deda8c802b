/*
 * Mirrors the adapter's refreshing flow onto a SwipeRefreshLayout. Values that RefreshChangeCheck
 * treats as unchanged are skipped, and RefreshingCollector receives each remaining value.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.distinctUntilChanged

class SwipeRefreshCollector(private val adapter : ProspectAdapter, private val layout : SwipeRefreshLayout) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        adapter.refreshing.distinctUntilChanged(RefreshChangeCheck()).collect(RefreshingCollector(layout))
    }
}

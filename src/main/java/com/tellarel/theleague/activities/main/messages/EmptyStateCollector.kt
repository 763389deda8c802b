package com.tellarel.theleague.activities.main.messages

import android.widget.TextView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.k0

internal class EmptyStateCollector(
    private val adapter: MutualFriendAdapter,
    private val view: TextView
) {

    /**
     * Suspends while the adapter keeps emitting; collectLatest cancels an unfinished visibility
     * update when a newer value arrives.
     */
    suspend fun collect() {
        adapter.onMatch()
            .k0(EmptyStateMapper.transform)
            .collectLatest(EmptyStateVisibilityCollector(adapter, view))
    }
}

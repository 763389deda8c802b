/*
 * Watches the adapter's paging load states and drives the visibility of an empty-state view
 * through EmptyStateVisibilityCollector.
 */
package com.tellarel.theleague.activities.main.messages

import android.view.View
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal class EmptyStateCollector(
    private val adapter: MutualFriendAdapter,
    private val view: View
) {

    suspend fun collect() {
        // distinctUntilChangedBy drops states whose PagingRefreshStateMapper key equals the
        // previous one. collectLatest cancels an unfinished handler when a newer state arrives.
        adapter.loadStateFlow
            .distinctUntilChangedBy(PagingRefreshStateMapper)
            .collectLatest(EmptyStateVisibilityCollector(adapter, view))
    }
}

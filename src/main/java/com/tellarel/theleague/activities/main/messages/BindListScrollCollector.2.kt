/*
 * Scrolls the list back to its top each time the adapter's refresh state changes and settles as
 * not loading.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

class BindListScrollCollector(
    private val adapter: MessagesAdapter2,
    private val recyclerView: RecyclerView,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Emissions where only append or prepend states change are dropped, and collectLatest
        // drops an unfinished scroll when a newer state arrives.
        adapter.loadStateFlow
            .distinctUntilChangedBy(RefreshStateSelector)
            .collectLatest(ScrollToTopOnRefresh(recyclerView)::invoke)
    }
}

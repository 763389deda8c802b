/*
 * Scrolls the list back to the top after refreshes by passing adapter load states to
 * ScrollToTopOnRefresh.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal class BindListScrollCollector(
  private val adapter: PagingDataAdapter<*, *>,
  private val recyclerView: RecyclerView
) {
  suspend operator fun invoke() {
    // Emissions whose refresh state is unchanged are dropped, so append or prepend progress never
    // triggers a scroll.
    adapter.loadStateFlow
      .distinctUntilChangedBy(PagingRefreshStateMapper)
      .collectLatest { ScrollToTopOnRefresh(recyclerView)(it) }
  }

}

/*
 * Drives the swipe-to-refresh spinner from the adapter's load states, forwarding to
 * SwipeRefreshCollector only when the refresh state changes.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal class SwipeRefreshBindCollector(
  private val adapter: MessagesAdapter,
  private val layout: SwipeRefreshLayout
) {

  suspend operator fun invoke() {
    adapter.loadStateFlow
      .distinctUntilChangedBy(SwipeRefreshStateMapper)
      .collect(SwipeRefreshCollector(layout))
  }
}

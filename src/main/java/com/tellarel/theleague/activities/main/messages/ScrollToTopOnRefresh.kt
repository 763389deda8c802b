package com.tellarel.theleague.activities.main.messages

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

internal class ScrollToTopOnRefresh(
  private val recyclerView: RecyclerView
) {

  // Jumps back to the first item once a refresh has finished loading.
  suspend operator fun invoke(loadStates: CombinedLoadStates) {
    // Loading and Error refreshes keep the current scroll position.
    if (loadStates.refresh is LoadState.NotLoading) {
      val layoutManager = recyclerView.layoutManager
      // Skipped when no layout manager is attached yet.
      layoutManager?.scrollToPosition(0)
    }
  }
}

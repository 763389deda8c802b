/*
 * Pushes each PagingData from the event flow into the adapter; collectLatest cancels an unfinished
 * submit when newer data arrives.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class BindListCollector(
  private val flow: Flow<PagingData<EventsViewModel.EventItem>>,
  private val adapter: MessagesAdapter
) {
  suspend operator fun invoke() {
    flow.collectLatest { adapter.submitData(it) }
  }
}

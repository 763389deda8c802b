/*
 * Pushes each paging snapshot of group items into the shared adapter.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class GroupsBindListCollector(
    private val pagingData: Flow<PagingData<GroupsViewModel.Item>>,
    private val adapter: MessagesAdapter2,
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        pagingData.collectLatest { adapter.submitData(it) }
}

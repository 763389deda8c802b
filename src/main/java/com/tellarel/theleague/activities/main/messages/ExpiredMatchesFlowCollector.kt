package com.tellarel.theleague.activities.main.messages

import androidx.paging.PagingData
import com.tellarel.theleague.db.Match
import kotlinx.coroutines.flow.FlowCollector

// Passes on the paging data of each emitted state
class ExpiredMatchesFlowCollector(private val collector: FlowCollector<PagingData<Match>>) :
    FlowCollector<ExpiredMatchesViewModel.MatchesState> {
    /**
     * Forwards only the PagingData of each state and suspends until the downstream collector has
     * taken it.
     */
    override suspend fun emit(value: ExpiredMatchesViewModel.MatchesState) =
        collector.emit(value.pagingData())
}

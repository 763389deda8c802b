/*
 * Supplies a Paging RemoteMediator for attending events that only ever loads data on refresh,
 * asking the repository to fetch and save events. Prepend and append loads end at once without any
 * network work.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import com.tellarel.theleague.db.AttendingEvent
import com.tellarel.theleague.repositories.EventRepository

@OptIn(ExperimentalPagingApi::class)
class EventsRemoteMediator(
    private val eventRepository: EventRepository
) : RemoteMediator<Int, AttendingEvent>() {
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, AttendingEvent>
    ): MediatorResult {
        return try {
            when (loadType) {
                LoadType.REFRESH -> {
                    // getOrThrow turns a failed result into a thrown exception, so the catch below
                    // reports it as MediatorResult.Error.
                    eventRepository.fetchAndSaveEvents().getOrThrow()
                }
                else -> {
                    // Returning here skips the fetch entirely for prepend and append.
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
            }
            MediatorResult.Success(endOfPaginationReached = true)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}

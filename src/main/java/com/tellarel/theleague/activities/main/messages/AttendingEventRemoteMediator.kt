package com.tellarel.theleague.activities.main.messages

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import com.tellarel.theleague.db.AttendingEvent
import com.tellarel.theleague.repositories.EventRepository

// RemoteMediator that refreshes the attending events from the event repository
@OptIn(ExperimentalPagingApi::class)
class AttendingEventRemoteMediator(
    private val eventRepository: EventRepository
) : RemoteMediator<Int, AttendingEvent>() {


    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, AttendingEvent>
    ): MediatorResult {
        return try {
            // Only a refresh fetches; prepend and append loads write nothing and just succeed.
            if (loadType == LoadType.REFRESH) {
                // getOrThrow turns a failed result into an exception, so the catch below reports
                // it.
                eventRepository.fetchAndSaveGroups().getOrThrow()
            }

            // Always report the end of pagination so no append or prepend load follows.
            MediatorResult.Success(endOfPaginationReached = true)
        } catch (e: Exception) {
            // Paging exposes this as the mediator's error load state.
            MediatorResult.Error(e)
        }
    }
}

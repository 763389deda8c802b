/*
 * Paging mediator for Match rows that, only on refresh, asks MatchRepository to fetch and save
 * friends, and reports the end of pagination after each successful load.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import com.tellarel.theleague.db.Match
import com.tellarel.theleague.repositories.MatchRepository

@OptIn(ExperimentalPagingApi::class)
class FriendsRemoteMediator(
    private val matchRepository: MatchRepository
) : RemoteMediator<Int, Match>() {
    override suspend fun load(loadType: LoadType, state: PagingState<Int, Match>): MediatorResult {
        return try {
            when (loadType) {
                // getOrThrow turns a failed Result into an exception, so the catch below returns
                // it as MediatorResult.Error.
                LoadType.REFRESH -> matchRepository.fetchAndSaveFriends().getOrThrow()
                LoadType.PREPEND -> {}
                LoadType.APPEND -> {}
            }
            // Marking the end reached stops Paging from requesting further PREPEND or APPEND loads
            // from this mediator.
            MediatorResult.Success(endOfPaginationReached = true)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}

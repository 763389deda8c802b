/*
 * Supplies a Paging RemoteMediator for matches: a refresh fetches and saves matches through the
 * repository, and every other load type ends immediately.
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
class MatchesRemoteMediator(
    private val matchRepository: MatchRepository
) : RemoteMediator<Int, Match>() {
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Match>
    ): MediatorResult {
        return try {
            when (loadType) {
                LoadType.REFRESH -> {
                    // getOrThrow rethrows a failure held in the result, which the catch converts
                    // to MediatorResult.Error.
                    matchRepository.fetchAndSaveMatches().getOrThrow()
                }
                else -> {
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
            }
            // Even a successful refresh marks pagination as ended, so no append request follows
            // it.
            MediatorResult.Success(endOfPaginationReached = true)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}

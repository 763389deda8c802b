package com.tellarel.theleague.activities.main.messages

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import kotlinx.coroutines.flow.Flow
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * One page holding the whole list that items() reads (the local copy the mediators save).
 */
internal class ListPagingSource<T : Any>(private val items: suspend () -> List<T>) : PagingSource<Int, T>() {
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = try {
        LoadResult.Page(items(), null, null)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}

/**
 * Offset pages of pageSize read from the server by page(limit, offset).
 */
internal class OffsetPagingSource<T : Any>(private val page: suspend (Int, Int) -> List<T>) : PagingSource<Int, T>() {
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = try {
        val offset = params.key ?: 0
        val items = page(params.loadSize, offset)
        LoadResult.Page(items, null, if (items.isEmpty()) null else offset + items.size)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}

/**
 * The local list behind a RemoteMediator: once the mediator's refresh has saved, the list is read
 * again.
 */
@OptIn(ExperimentalPagingApi::class)
internal fun <T : Any> mediatedListPager(mediator: RemoteMediator<Int, T>, items: suspend () -> List<T>): Flow<PagingData<T>> {
    var source: ListPagingSource<T>? = null
    val remote = object : RemoteMediator<Int, T>() {
        override suspend fun load(loadType: LoadType, state: PagingState<Int, T>): MediatorResult =
            mediator.load(loadType, state).also {
                if (loadType == LoadType.REFRESH && it is MediatorResult.Success) source?.invalidate()
            }
    }
    return Pager(PagingConfig(pageSize = 20), remoteMediator = remote) { ListPagingSource(items).also { source = it } }.flow
}

internal fun <T : Any> offsetPager(page: suspend (Int, Int) -> List<T>): Flow<PagingData<T>> =
    Pager(PagingConfig(pageSize = 50, initialLoadSize = 50)) { OffsetPagingSource(page) }.flow

/**
 * The items of one page from the server; only HTTP 200 counts as success.
 */
internal suspend fun <T : Any> Call<ArrayList<T>>.awaitItems(): List<T> {
    val response = awaitResponse()
    if (response.code() != 200) throw HttpException(response)
    return response.body().orEmpty()
}

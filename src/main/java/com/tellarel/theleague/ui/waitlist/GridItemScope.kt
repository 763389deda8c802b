/*
 * Collects grid cells by handing each batch to a LazyListIntervals. Both items overloads go
 * through addItems, and the grid reads back through getSize and contentAt.
 */
package com.tellarel.theleague.ui.waitlist

import androidx.compose.runtime.Composable

/**
 * Collects the cells of OtherOptions2ColumnGrid, one content per index.
 */
class GridItemScope {
    private val intervals = LazyListIntervals()

    fun addItems(count: Int, itemContent: @Composable (index: Int) -> Unit) {
        intervals.addItems(count, itemContent)
    }

    fun items(count: Int, itemContent: @Composable (index: Int) -> Unit) {
        addItems(count, itemContent)
    }

    fun <T> items(items: List<T>, itemContent: @Composable (item: T) -> Unit) {
        // Each cell looks up its item by index in the captured list.
        addItems(items.size) { index -> itemContent(items[index]) }
    }

    fun getSize(): Int = intervals.totalSize

    fun contentAt(index: Int) = intervals.contentAt(index)
}

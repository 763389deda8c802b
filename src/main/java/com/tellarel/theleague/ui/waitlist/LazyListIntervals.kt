package com.tellarel.theleague.ui.waitlist

import androidx.compose.runtime.Composable

class LazyListIntervals {
    // One entry per item; each builds the composable content for the index it is given.
    private val intervals = ArrayList<(Int) -> @Composable () -> Unit>()

    fun addItems(count: Int, itemContent: @Composable (index: Int) -> Unit) {
        repeat(count) {
            intervals.add { index -> @Composable { itemContent(index) } }
        }
    }

    val totalSize: Int
        get() = intervals.size

    /**
     * Passes the overall position, so addItems(3) after addItems(2) gives its content indexes 2, 3
     * and 4.
     */
    fun contentAt(index: Int) = intervals[index](index)
}

package com.tellarel.theleague.ui

import androidx.compose.runtime.Composable

/**
 * Collects the pages of a photo pager: each items(count) call adds count pages, each drawn by the
 * itemContent lambda with its index within that call.
 */
class PhotoPagerScope {
    private val pages = mutableListOf<@Composable () -> Unit>()

    val pageCount: Int
        get() = pages.size

    fun items(count: Int, itemContent: @Composable (Int) -> Unit) {
        repeat(count) { index -> pages.add { itemContent(index) } }
    }

    fun itemContent(page: Int): @Composable () -> Unit = pages[page]
}

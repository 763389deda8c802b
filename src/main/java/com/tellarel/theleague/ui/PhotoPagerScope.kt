package com.tellarel.theleague.ui

import androidx.compose.runtime.Composable

/**
 * Collects the pages of a photo pager: each items(count) call adds count pages, each drawn by the
 * content lambda with its index within that call.
 */
class PhotoPagerScope {
    private val pages = mutableListOf<@Composable () -> Unit>()

    val pageCount: Int
        get() = pages.size

    fun items(count: Int, content: @Composable (Int) -> Unit) {
        repeat(count) { index -> pages.add { content(index) } }
    }

    fun itemContent(page: Int): @Composable () -> Unit = pages[page]
}

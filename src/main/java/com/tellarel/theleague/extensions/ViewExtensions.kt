package com.tellarel.theleague.extensions

import android.view.View

/**
 * Helper for view extension visibility
 */
fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.setVisibleIf(visible: Boolean) {
    // False uses GONE, so the view gives up its layout space, unlike setInvisible.
    this.visibility = if (visible) { View.VISIBLE } else { View.GONE }
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

/** The same as setVisible, under the name the adapters and dialogs call. */
fun View.show() = setVisible()

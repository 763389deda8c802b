/*
 * Draws a plain rectangle of a given size filled with one color, gray by default.
 */
package com.tellarel.theleague.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun ColorBox(
    size: Dp,
    color: Color = Color.Gray,
) {
    // The Box has no content, so the size modifier alone sets its extent.
    Box(
        modifier = Modifier.background(color)
            .size(size)
    )
}

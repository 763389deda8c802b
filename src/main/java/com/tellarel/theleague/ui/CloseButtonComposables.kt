/*
 * Holds one reusable composable lambda that draws a close icon in the gray theme color, inside a
 * white circle with a gray ring.
 */
package com.tellarel.theleague.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object CloseButtonComposables {
    /**
     * Modifier order matters here: the background and border cover the full circle, and the
     * padding comes last, so the icon sits 4dp inside the 2dp ring instead of over it.
     */
    val closeButtonContent: @Composable () -> Unit = {
        val modifier =
            Modifier
                .background(Color.White, CircleShape)
                .border(2.dp, leagueMediumGray, CircleShape)
                .padding(4.dp)
        Icon(
            Icons.Outlined.Close,
            "Close",
            modifier,
            leagueMediumGray,
        )
    }
}

package com.tellarel.theleague.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Only primary is set; other colors keep the lightColors defaults.
 */
private val LightColorPalette = lightColors(
    primary = leagueBlue
)

/**
 * @param screenWidthDp Screen width used to pick the typography. Defaults to the current width.
 */
@Composable
fun appTheme(
    screenWidthDp: Int = LocalConfiguration.current.screenWidthDp,
    content: @Composable () -> Unit
) {
    // Widths up to and including 380dp get smallTypography: 360 selects it, 411 selects
    // typography.
    val smallScreenSizeThreshold = 380
    val selectedTypography =
        if (screenWidthDp <= smallScreenSizeThreshold) smallTypography else typography

    MaterialTheme(
        colors = LightColorPalette,
        typography = selectedTypography,
        shapes = shapes,
        content = content
    )
}

/**
 * The theme under the name the screens and previews call.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) = appTheme(content = content)

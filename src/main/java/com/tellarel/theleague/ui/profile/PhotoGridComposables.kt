/*
 * Holds one reusable BoxScope composable that feeds a fixed list of three sample photos into
 * PhotoGrid.
 */
package com.tellarel.theleague.ui.profile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.tellarel.theleague.ui.AppResources

/**
 * Shared composable lambda showing a photo grid with three sample photos.
 */
object PhotoGridComposables {
    /**
     * The photo list is rebuilt each time this lambda runs, and a click only prints the reported
     * position to standard output.
     */
    val photoGridContent: @Composable BoxScope.() -> Unit = {
        PhotoGrid(
            photos = listOf(
                Photo(drawableRes = AppResources.AppDrawables.samplePhoto1),
                Photo(drawableRes = AppResources.AppDrawables.samplePhoto2),
                Photo(drawableRes = AppResources.AppDrawables.samplePhoto3)
            ),
            onClick = { position ->
                println("Photo clicked, position: $position")
            }
        )
    }
}

package com.tellarel.theleague.ui.profile

import androidx.compose.foundation.layout.j_2
import androidx.compose.runtime.Composable
import com.tellarel.theleague.ui.AppResources

/**
 * Shared composable lambda showing a photo grid with three sample photos.
 */
object PhotoGridComposables {
    /**
     * The click handler only prints the tapped position to standard output, so taps change no
     * state here.
     */
    val photoGridContent: @Composable j_2.() -> Unit = {
        PhotoGrid(
            photos = listOf(
                Photo(resId = AppResources.AppDrawables.samplePhoto1),
                Photo(resId = AppResources.AppDrawables.samplePhoto2),
                Photo(resId = AppResources.AppDrawables.samplePhoto3)
            ),
            onClick = { position ->
                println("Photo clicked, position: $position")
            }
        )
    }
}

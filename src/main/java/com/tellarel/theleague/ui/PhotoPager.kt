/*
 * Builds a square, swipeable photo pager with page dots drawn over it. The caller's lambda runs
 * against a new PhotoPagerScope, and that scope's pageCount and itemContent then feed
 * HorizontalPager. The pager and HorizontalPagerIndicator share one pager state, so the dots
 * follow the page being shown. PhotoPagerMeasurePolicy places both inside one Layout.
 */
package com.tellarel.theleague.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PhotoPager(
    modifier: Modifier = Modifier,
    content: PhotoPagerScope.() -> Unit
) {

    // This is not remembered, so the content lambda runs again on each recomposition and the page
    // list always comes from the latest lambda.
    val state = PhotoPagerScope().apply(content)

    // The current page is kept across recompositions, and the indicator reads it from this same
    // state.
    val pagerState = rememberPagerState()

    // Keep the pager first and the indicator second, because the measure policy picks its children
    // by index in that order.
    Layout(content = {
        HorizontalPager(
            count = state.pageCount,
            state = pagerState,
            modifier = Modifier
                .aspectRatio(1f)
        ) { position ->
            state.itemContent(position)()
        }

        HorizontalPagerIndicator(
            pagerState = pagerState,
            activeColor = Color.White
        )

    }, measurePolicy = PhotoPagerMeasurePolicy.Instance, modifier = modifier)
}

@Composable
private fun PhotoPagerPreviewContent() {
    val list = listOf(
        AppResources.AppDrawables.previewPhotoFirst,
        AppResources.AppDrawables.previewPhotoSecond,
        AppResources.AppDrawables.previewPhotoThird
    )

    Padding {
        PhotoPager(
            Modifier
                .clip(MaterialTheme.shapes.medium)
                .aspectRatio(1f)
                .fillMaxHeight()
        ) {
            // The index passed to each page selects the drawable, so pages 0 to 2 show the three
            // preview photos.
            items(list.size) {
                // With indication set to null, a tap shows no ripple and only logs the page index.
                Image(
                    painter = painterResource(id = list[it]),
                    contentDescription = "Photo $it",
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            println("Photo clicked with position: $it")
                        }
                )

            }
        }
    }


}

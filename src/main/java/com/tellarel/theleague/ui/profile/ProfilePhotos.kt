/*
 * Shows a list of photos as pages of a square, rounded pager and reports which page was tapped.
 * Each page loads its remote image through Glide when the photo has a url, falls back to a
 * drawable resource otherwise, and stays blank when it has neither. A preview renders the grid
 * with no photos inside padded content.
 */
package com.tellarel.theleague.ui.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.tellarel.theleague.ui.PaddedContent
import com.tellarel.theleague.ui.PhotoPager
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun PhotoGrid(
    modifier: Modifier = Modifier,
    photos: List<Photo>,
    onClick: (Int) -> Unit
) {
    // The clip uses the theme's medium shape, and the 1:1 aspect ratio makes the pager square at
    // whatever width the caller's modifier gives.
    PhotoPager(
        modifier
            .clip(MaterialTheme.shapes.medium)
            .aspectRatio(1f),
        content = {
            items(
                count = photos.size,
                itemContent = { page ->
                    photos[page].url?.let {
                        // Cropping fills the square page without stretching. Null indication drops
                        // the ripple, so a tap only calls onClick with the zero-based page index.
                        GlideImage(
                            imageModel = { photos[page].url },
                            imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                            modifier =
                                Modifier
                                    .fillMaxSize()
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication =null,
                                        onClick = {
                                            onClick.invoke(page)
                                        })
                        )
                    } ?: run {
                        // Reached only when url is null, so a url always wins over a drawable. If
                        // both are null the page still counts but shows nothing: photos [url,
                        // none, drawable] give three pages, and the middle one is empty.
                        if(photos[page].drawableRes!=null) {
                            Image(
                                painter =
                                    painterResource(photos[page].drawableRes!!),
                                contentDescription = "Photo $page",
                                modifier =
                                    Modifier
                                        .fillMaxSize()
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication =null,
                                            onClick = {
                                                onClick.invoke(page)
                                            }
                                        )
                            )
                        }
                    }
                })
        }
    )
}

@Preview(showSystemUi = true)
@Composable
fun PhotoGridPreview() {
    PaddedContent {
        // With an empty list, count is 0, so the pager gets no items.
        PhotoGrid(photos = emptyList(), onClick = {})
    }
}

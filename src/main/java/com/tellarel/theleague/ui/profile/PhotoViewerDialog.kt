/*
 * Shows a list of photos as horizontally swipeable pages, either inline or inside a full-screen
 * dialog. PhotoDialog wraps PhotoPager in a Dialog whose Scaffold has a translucent black
 * background and a close button. PhotoPager declares one page per photo through
 * HorizontalPhotoPager. HorizontalPhotoPager collects those declarations in a PhotoPagerScope and
 * passes its pageCount and itemContent to the Accompanist HorizontalPager. The close button and
 * the dialog's dismiss request both call the same onDismiss.
 */
package com.tellarel.theleague.ui.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.tellarel.theleague.ui.PaddedContainer
import com.tellarel.theleague.ui.PhotoPagerScope
import com.tellarel.theleague.ui.R
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Black at 0.8 alpha is 80% opaque, so whatever lies behind the dialog stays faintly visible.
 */
private const val DialogBackgroundAlpha = 0.8f

@Composable
private fun HorizontalPhotoPager(
    modifier: Modifier = Modifier,
    initialPage: Int,
    content: PhotoPagerScope.() -> Unit
) {
    // Collects the pages declared by content, then shows them in a horizontal pager.
    val pagerScope = PhotoPagerScope().apply(content)
    // The remembered state keeps the current page across recompositions, so initialPage only
    // applies when the state is first created. Changing initialPage later does not move the pager.
    // The scope above is not remembered and is rebuilt on every recomposition.
    val state = rememberPagerState(initialPage = initialPage)

    HorizontalPager(
        count = pagerScope.pageCount,
        modifier = modifier,
        state = state
    ) { page ->
        pagerScope.itemContent(page)()
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PhotoDialog(
    modifier: Modifier = Modifier,
    photos: List<Photo>,
    initialPage: Int,
    onDismiss: () -> Unit
) {
    // Turning off usePlatformDefaultWidth lets the dialog content span the full screen width
    // instead of the platform's narrower default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        PaddedContainer {
            Scaffold(
                backgroundColor = Color.Black.copy(alpha = DialogBackgroundAlpha),
                topBar = {
                    IconButton(onClick = onDismiss) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }) { padding ->
                PhotoPager(
                    modifier = modifier.fillMaxWidth(),
                    photos = photos,
                    initialPage = initialPage
                )
            }
        }
    }
}

@Composable
fun PhotoPager(
    modifier: Modifier = Modifier,
    photos: List<Photo>,
    initialPage: Int
) {
    HorizontalPhotoPager(
        modifier = modifier,
        initialPage = initialPage
    ) {
        items(photos.size) { index ->
            val photo = photos[index]
            // A url takes priority when a photo has both a url and a drawableRes. A photo with
            // neither still takes up a page, which renders empty.
            when {
                photo.url != null -> GlideImage(
                    imageModel = { photos[index].url },
                    modifier = Modifier.fillMaxWidth(),
                    imageOptions = ImageOptions(contentScale = ContentScale.Fit)
                )
                photo.drawableRes != null -> Image(
                    painter = painterResource(id = photo.drawableRes),
                    contentDescription = "Photo $index",
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

@Composable
private fun PhotoPreviewContent() {
    val photos = listOf(
        Photo(
            drawableRes = R.drawable.preview_photo_1
        ),
        Photo(
            drawableRes = R.drawable.preview_photo_2
        ),
        Photo(
            drawableRes = R.drawable.preview_photo_3
        )
    )
    // Pages are zero-based, so initialPage 1 opens on the second of the three preview photos.
    PhotoPager(
        photos = photos,
        initialPage = 1
    )
}

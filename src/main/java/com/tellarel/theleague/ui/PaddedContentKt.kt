/*
 * Wraps content in a Box whose only modifier is padding; the four variants differ just in which
 * sides get the inset, each defaulting to 20 dp and each with a private preview.
 */
package com.tellarel.theleague.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Insets start and end, so the default makes the box 40 dp wider than its content.
 */
@Composable
fun HorizontalPaddedContent(
    padding: Dp = 20.dp,
    content: @Composable BoxScope.() -> Unit
) = Box(
    modifier = Modifier.padding(
        horizontal = padding
    ),
    content = content
)

@Preview
@Composable
private fun previewHorizontalPaddedContent () =
    HorizontalPaddedContent(content = PaddingPreviewComposables.paddingHorizontalContent)

/**
 * Pads all four sides, adding twice the inset to both width and height.
 */
@Composable
fun PaddedContent(
    padding: Dp = 20.dp,
    content: @Composable BoxScope.() -> Unit
) = Box(
    modifier = Modifier.padding(padding),
    content = content
)

@Preview
@Composable
private fun previewPaddedContent () =
    PaddedContent(content = PaddingPreviewComposables.paddingHelloWorldContent)

/**
 * Start follows layout direction, so the inset is on the left in left-to-right layouts and on the
 * right otherwise.
 */
@Composable
fun StartPaddedContent(
    padding: Dp = 20.dp,
    content: @Composable BoxScope.() -> Unit
) = Box(
    modifier = Modifier.padding(
        start = padding
    ),
    content = content
)

@Preview
@Composable
private fun previewStartPaddedContent () =
    StartPaddedContent(content = PaddingPreviewComposables.paddingStartContent)

/**
 * Only top and bottom get the inset, and content runs in BoxScope so it can use align.
 */
@Composable
fun VerticalPaddedContent(
    padding: Dp = 20.dp,
    content: @Composable BoxScope.() -> Unit
) = Box(
    modifier = Modifier.padding(
        vertical = padding
    ),
    content = content
)

@Preview
@Composable
private fun previewVerticalPaddedContent () =
    VerticalPaddedContent(content = PaddingPreviewComposables.paddingVerticalContent)

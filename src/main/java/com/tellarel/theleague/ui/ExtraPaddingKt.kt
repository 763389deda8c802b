package com.tellarel.theleague.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Extra space on each side that the content may draw into beyond the container bounds
private val ExtraPadding: Dp = 1.dp

/**
 * Content must emit at least one child, since placeables[0] throws when there are none. Any
 * further children are measured but never placed.
 */
@Composable
fun PaddedContainer(content: @Composable () -> Unit) {
    Layout(
        content = content,
        modifier = Modifier
    ) { measurables, constraints ->
        // Convert Dp to Px for layout calculations
        val extraPaddingPx = ExtraPadding.roundToPx()

        // Measure each child with extra constraints adjusted for padding
        val placeables = measurables.map { measurable ->
            measurable.measure(
                constraints.copy(
                    minWidth = 0,
                    maxWidth = constraints.maxWidth + extraPaddingPx * 2, // Add padding
                    minHeight = 0,
                    maxHeight = if (constraints.hasBoundedHeight) constraints.maxHeight + extraPaddingPx * 2 else constraints.maxHeight // Add padding
                )
            )
        }

        // The container reports the parent's max size (or, with unbounded height, the child's height
        // less the padding), so the wider child overdraws. At
        // density 2, 1.dp is 2px: maxWidth 300 allows a 304px child placed at x = -2.
        layout(
            width = constraints.maxWidth,
            height = if (constraints.hasBoundedHeight) constraints.maxHeight else (placeables[0].height - extraPaddingPx * 2).coerceAtLeast(constraints.minHeight)
        ) {
            // Place the measured content to allow overdraw
            placeables[0].placeRelative(-extraPaddingPx, -extraPaddingPx) // Use negative offsets for overdraw
        }
    }
}

/*
 * Computes where a Compose popup sits relative to its anchor. It converts the dp offset and a
 * vertical margin to pixels with the given density, then picks a vertical position that keeps the
 * popup inside the window margins, aligned to the anchor's left edge.
 */
package com.tellarel.theleague.ui.auth.sms

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.max

internal class AnchoredPopupPositionProvider(
    val contentOffset: DpOffset,
    val density: Density,
) : PopupPositionProvider {

    // Places the popup below the anchor, or against the bottom margin of the window when it doesn't fit there.
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val margin = with(density) { PopupVerticalMargin.roundToPx() }
        val offsetY = with(density) { contentOffset.y.roundToPx() }
        // Coercing to at least the margin keeps an anchor near the top from yielding a position
        // above the margin.
        val primaryY = max(anchorBounds.bottom + offsetY, margin)
        val fallbackY = windowSize.height - popupContentSize.height - margin
        // For example, with margin 16, window height 1000, anchor bottom 500, offset 8: a 300 px
        // popup gets 508, while a 600 px one overflows and gets 384; a popup too tall for both
        // still gets fallbackY.
        val y = sequenceOf(primaryY, fallbackY).firstOrNull { candidate ->
            candidate >= margin && candidate + popupContentSize.height <= windowSize.height - margin
        } ?: fallbackY
        return IntOffset(anchorBounds.left, y)
    }
}

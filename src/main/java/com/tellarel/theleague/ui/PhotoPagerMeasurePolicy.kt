/*
 * Places the pager's two children, with the pager at the top-left and the dots centred
 * horizontally just above its bottom edge.
 */
package com.tellarel.theleague.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints

internal class PhotoPagerMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {

        // The minimum sizes are set to zero so that the children can be smaller than the layout.
        val placeables =
            measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }

        // There must be at least two children, or this indexing throws.
        val backgroundPlaceable = placeables[0]
        val dotsPlaceable = placeables[1]

        return layout(constraints.maxWidth, constraints.maxHeight) {
            backgroundPlaceable.place(0, 0)

            // Centre the indicator horizontally, a little above the bottom edge of the pager
            val wDots = backgroundPlaceable.width / 2 - dotsPlaceable.width / 2
            // For example, a pager 400 px high with dots 20 px high puts the dots at 400 - 20 - 24
            // = 356.
            val hDots = backgroundPlaceable.height - dotsPlaceable.height -
                    (backgroundPlaceable.height * 0.06).toInt()

            dotsPlaceable.place(wDots, hDots)
        }
    }

    companion object {
        /**
         * The policy holds no state, so one shared instance is enough.
         */
        val Instance = PhotoPagerMeasurePolicy()
    }
}

/*
 * Places its first child so that the child's center lands on the top-right corner of a box that is
 * as wide as the incoming maximum width and as tall as the child.
 */
package com.tellarel.theleague.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Used for placing the close button inside a dialog
 */
object CenteredLayout: MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Setting the minimums to zero lets the child keep its own size instead of being stretched
        // to a fixed-width parent.
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        // The layout needs at least one child, and only the first is placed.
        val placeable = placeables[0]
        return layout(constraints.maxWidth, placeable.height) {
            // The subtraction applies after the halving, so with maxWidth 300 and a 48-wide child,
            // x is 276 and y is -24, leaving half the child past the right edge and half above the
            // top.
            placeable.place(
                x = constraints.maxWidth - placeable.width / 2,
                y = 0 - placeable.height / 2,
            )
        }
    }
}

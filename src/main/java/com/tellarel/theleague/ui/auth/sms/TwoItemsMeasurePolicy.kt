/*
 * Stacks two children at the same origin and sizes the layout to the first child. The second child
 * is measured with the first child's size as its maximum, so it cannot extend past the first and
 * can serve as an overlay.
 */
package com.tellarel.theleague.ui.auth.sms

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

internal object TwoItemsMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Indexes 0 and 1 are read directly, so the layout needs at least two children, and any
        // beyond the second are never measured or placed.
        val child1 = measurables[0].measure(constraints.copy(minWidth = 0, minHeight = 0))
        val child2 = measurables[1].measure(
            constraints.copy(
                minWidth = 0,
                maxWidth = child1.width,
                minHeight = 0,
                maxHeight = child1.height
            )
        )

        return layout(child1.width, child1.height) {
            child1.place(0, 0)
            child2.place(0, 0)
        }
    }
}

/*
 * Lays out the items collected by a GridItemScope builder in a two-column grid of equal-width
 * cells. A vertical line is drawn between the columns, and a horizontal line under every row
 * except the last. OtherOptions2ColumnGrid runs the builder once, counts the items and builds one
 * DividedRow per row. DividedRow paints those lines behind its Row. Three previews each pass a
 * single item, at padding 0, 20 and 50 dp.
 */
package com.tellarel.theleague.ui.waitlist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.tellarel.theleague.ui.appTheme
import com.tellarel.theleague.ui.leagueUnselectedGray

@Composable
fun OtherOptions2ColumnGrid(
    padding: Dp = 20.dp,
    content: GridItemScope.() -> Unit
) {
    // The builder runs at every composition. Its items are read back only through getSize and by
    // index through contentAt.
    val lazyListScope = GridItemScope().apply { content() }
    val items = lazyListScope.getSize()

    val columns = 2
    // Ceiling division: 5 items give (5 + 1) / 2 = 3 rows, and 0 items give 0 rows, so the Column
    // stays empty.
    val rows = (items + columns - 1) / columns


    Column {
        repeat(rows) { row ->

            // The last row gets no bottom divider
            val spaceEachCell = if (row == rows - 1) { null } else { 1.dp }
            // center is always non-null here, so every row gets the column divider. DividedRow
            // only checks whether bottom and center are null and ignores their dp values.
            DividedRow(
                bottom = spaceEachCell,
                center = 1.dp,
                color = leagueUnselectedGray
            ) {
                repeat(columns) { col ->
                    val isFirstColumn = col == 0
                    // Row-major order: row 1, column 1 gives index 1 * 2 + 1 = 3.
                    val index = row * columns + col
                    // Horizontal padding goes only on the side facing the divider, so outer edges
                    // stay flush while both cells keep space around the center line.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                start = if (isFirstColumn) 0.dp else padding,
                                end = if (isFirstColumn) padding else 0.dp,
                                top = padding,
                                bottom = padding
                            )
                        ,
                        propagateMinConstraints = true
                    ) {
                        // With an odd item count, the last row's second box stays empty but keeps
                        // its weight, so the first cell still takes half the width.
                        if (index < items) {
                            lazyListScope.contentAt(index).invoke()
                        }

                    }
                }
            }

        }
    }
}

/**
 * With one item there is a single row, so the second cell is empty and no bottom divider is drawn.
 */
@Composable
fun PreviewOtherOptionsGrid(
) {
    appTheme {
        OtherOptions2ColumnGrid(
            padding = 0.dp
        ) {
            items(listOf(WaitlistComposables2.spacerContent)) { content ->
                content()
            }
        }
    }
}

@Composable
fun PreviewOtherOptionsGridPadded(
) {
    appTheme {
        OtherOptions2ColumnGrid(
            padding = 20.dp
            ) {
            items(listOf(WaitlistComposables2.labelContent)) { content ->
                content()
            }
        }
    }
}

@Composable
fun PreviewOtherOptionsGridWide(
) {
    appTheme {
        OtherOptions2ColumnGrid(
            padding = 50.dp
        ) {
            items(listOf(WaitlistComposables2.gridContent)) { content ->
                content()
            }
        }
    }
}



@Composable
private fun DividedRow(
    bottom: Dp?,
    center: Dp?,
    color: Color,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = Modifier
            .drawBehind {
                // Vertical divider between the two columns
                if (center != null) {
                    val halfWidth = (size.width + 2f) / 2
                    drawLine(
                        color = color,
                        start = androidx.compose.ui.geometry.Offset(halfWidth, 0f),
                        end = androidx.compose.ui.geometry.Offset(halfWidth, size.height),
                        strokeWidth = 2f
                    )
                }
                // Horizontal divider along the bottom edge
                if (bottom != null) {

                    // The 2 px stroke is centered on the bottom edge, so half of it falls below
                    // the row's bounds.
                    drawLine(
                        color = color,
                        start = androidx.compose.ui.geometry.Offset(0f, size.height),
                        end = androidx.compose.ui.geometry.Offset(size.width, size.height),
                        strokeWidth = 2f
                    )
                }
            },
    ) {
        content()

    }
}

/*
 * Groups three pairs of composable lambdas, each rendering a padded two-column grid of text items.
 * An outer no-argument lambda calls Padding with a BoxScope lambda. That lambda builds an
 * OtherOptions2ColumnGrid and calls addItems with a count and a per-index lambda that emits Text.
 * The variants differ only in item count (3, 7 and 6) and label text.
 */
package com.tellarel.theleague.ui.waitlist

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.tellarel.theleague.ui.Padding

/**
 * The outer lambdas read the padded properties only when invoked, after the object has finished
 * initializing, so a property can refer to one declared below it.
 */
object WaitlistComposables2 {
    val spacerContent:
            @Composable
            () -> Unit =
        {
            Padding(content = paddedNumberedContent)
        }

    val paddedNumberedContent:
            @Composable
            BoxScope.() -> Unit =
        {
            OtherOptions2ColumnGrid {
                // The count and the item lambda go to addItems together, and each index it
                // supplies becomes part of that item's label.
                addItems(
                    3,
                    numberedItemsContent,
                )
            }
        }

    val numberedItemsContent:
            @Composable
            (Int) -> Unit =
        { index ->
            Text("Item $index")
        }

    val labelContent:
            @Composable
            () -> Unit =
        {
            Padding(content = paddedLabeledContent)
        }
    val paddedLabeledContent:
            @Composable
            BoxScope.() -> Unit =
        {
            OtherOptions2ColumnGrid {
                addItems(
                    7,
                    labeledItemsContent,
                )
            }
        }

    val labeledItemsContent:
            @Composable
            (Int) -> Unit =
        { index ->
            Text(
                "Item $index",
            )
        }

    val gridContent:
            @Composable
            () -> Unit =
        {
            Padding(content = paddedGridContent)
        }

    val paddedGridContent:
            @Composable
            BoxScope.() -> Unit =
        {
            OtherOptions2ColumnGrid {
                addItems(
                    6,
                    headerItemsContent,
                )
            }
        }

    /**
     * Each label is one of two prefixes with the index appended, so index 2 renders as "Item 2"
     * with the short prefix.
     */
    val headerItemsContent:
            @Composable
            (Int) -> Unit =
        { index ->
            // Items 0 and 3 get a long label to show wrapping in the grid.
            val s = if (index == 0 || index == 3) {
                "Item Item Item Item Item Item Item Item Item Item Item Item Item Item "
            } else {
                "Item "
            }
            Text(s + index)
        }
}

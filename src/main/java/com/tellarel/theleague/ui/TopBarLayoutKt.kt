/*
 * Places the caller's content in a row that is inset from the start and top edges, packed toward
 * the start and aligned to the top.
 */
package com.tellarel.theleague.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val TopBarStartPadding = 23.dp
val TopBarTopPadding = 20.dp

@Composable
fun topBarLayout(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier
            .padding(
                start = TopBarStartPadding,
                top = TopBarTopPadding
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Content runs in RowScope, so it can use row-only modifiers such as weight.
        content()
    }
}

package com.tellarel.theleague.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * An inset on every side, 20.dp unless given, around a preview or a prompt's content.
 */
@Composable
fun Padding(padding: Dp = 20.dp, content: @Composable BoxScope.() -> Unit) = PaddedContent(padding, content)

/**
 * A column whose children are centred horizontally, spacing apart from each other.
 */
@Composable
fun ColumnCenterAligned(
    modifier: Modifier = Modifier,
    spacing: Dp = 20.dp,
    content: @Composable ColumnScope.() -> Unit
) {
    androidx.compose.foundation.layout.Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(spacing),
        content = content
    )
}

/**
 * Stacked buttons, centred, 13.dp apart.
 */
@Composable
fun CenteredColumn(content: @Composable ColumnScope.() -> Unit) =
    ColumnCenterAligned(spacing = 13.dp, content = content)

/**
 * A prompt's body: title on top, then the text, then the buttons, each centred.
 */
@Composable
fun ThreePartLayout(
    title: @Composable BoxScope.() -> Unit,
    body: @Composable BoxScope.() -> Unit,
    buttons: @Composable BoxScope.() -> Unit
) {
    ColumnCenterAligned(modifier = Modifier.fillMaxWidth()) {
        Box(contentAlignment = Alignment.Center, content = title)
        Box(contentAlignment = Alignment.Center, content = body)
        Box(contentAlignment = Alignment.Center, content = buttons)
    }
}

/**
 * A whole-screen root that centres its content.
 */
@Composable
fun Root(content: @Composable BoxScope.() -> Unit) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center, content = content)
}

/**
 * The content of one page of a dialog: centred, 20.dp apart.
 */
@Composable
fun DialogContentColumn(content: @Composable ColumnScope.() -> Unit) =
    ColumnCenterAligned(modifier = Modifier.fillMaxWidth(), content = content)

/**
 * A top bar with room around its icons: like topBarLayout, padded on every side.
 */
@Composable
fun RoomyTopBar(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TopBarStartPadding, vertical = TopBarTopPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

/**
 * A card holding a header, a body and the buttons.
 */
@Composable
fun Prompt(
    header: @Composable BoxScope.() -> Unit,
    body: @Composable BoxScope.() -> Unit,
    buttons: @Composable BoxScope.() -> Unit
) {
    Card {
        ThreePartLayout(title = header, body = body, buttons = buttons)
    }
}

/**
 * The buttons of a prompt, stacked and centred.
 */
@Composable
fun PromptButtonGroup(content: @Composable ColumnScope.() -> Unit) = CenteredColumn(content = content)

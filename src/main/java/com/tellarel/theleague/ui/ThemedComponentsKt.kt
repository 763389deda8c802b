/*
 * Builds themed building blocks from Material surfaces and text: padded surfaces at 80% width,
 * text with fixed sizes, and a spaced column. The dialog pairs its surface with a close button
 * that CenteredLayout positions.
 */
package com.tellarel.theleague.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tellarel.theleague.ui.CloseButtonComposables.closeButtonContent

/**
 * Takes 80% of the available width and centers the content inside 36 of padding.
 */
@Composable
fun Card(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Surface(modifier = modifier.fillMaxWidth(0.8f), shape = MaterialTheme.shapes.medium) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(36.dp)
                .fillMaxWidth(),
            content = { content() }
        )
    }
}

/**
 * The size and the baskerVilleFontFamily font are set here rather than taken from the theme's
 * typography.
 */
@Composable
fun Subtitle(text: String) {
    Text(
        text =text, textAlign = TextAlign.Center, style = TextStyle(
            fontSize = 15.sp,
            fontFamily = baskerVilleFontFamily,
        )
    )
}

/**
 * The inner call passes horizontalAlignment and verticalArrangement, which this function lacks, so
 * it resolves to the foundation Column rather than calling itself.
 */
@Composable
fun Column(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(17.dp),
        modifier = modifier,
        content = content
    )
}

/**
 * Setting the line height equal to the font size keeps wrapped lines tightly stacked.
 */
@Composable
fun Headline(text: String) {
    Text(
        text = text,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h4.copy(fontSize = 36.sp, lineHeight = 36.sp),
    )
}

@Composable
fun Caption(text: String) {
    Text(text = text, textAlign = TextAlign.Center, style = MaterialTheme.typography.body1.copy(fontSize = 14.sp))
}

/**
 * Emits two siblings, the surface and then the button layout, so how they overlap is decided by
 * the caller's parent.
 */
@Composable
fun Dialog(modifier: Modifier = Modifier, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    Surface(modifier = modifier.fillMaxWidth(0.8f), shape = MaterialTheme.shapes.medium) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(36.dp)
                .fillMaxWidth(),
            content = { content() }
        )
    }
    // Uses the same 0.8 width modifier as the surface, so both have the same width; for a parent
    // 400 wide both are 320, and a 48-wide button is centered at x 320.
    Layout(
        content = {
            IconButton(onClick = onDismiss, content = closeButtonContent)
        },
        measurePolicy = CenteredLayout,
        modifier = modifier.fillMaxWidth(0.8f),
    )
}

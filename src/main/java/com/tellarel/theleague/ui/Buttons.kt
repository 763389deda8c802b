package com.tellarel.theleague.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A filled button of the given width and the default height.
 */
@Composable
fun SizedButton(width: Dp, onClick: () -> Unit, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) =
    ElevatedButton(width = width, onClick = onClick, enabled = enabled, content = content)

/**
 * A filled button of the default wide width.
 */
@Composable
fun WideButton(onClick: () -> Unit, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) =
    SizedButton(DefaultWideButtonWidth, onClick, enabled, content)

/**
 * An outlined button of the default wide width.
 */
@Composable
fun OutlinedWideButton(
    onClick: () -> Unit,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    border: BorderStroke? = BorderStroke(2.dp, MaterialTheme.colors.primary),
    content: @Composable RowScope.() -> Unit
) = CustomButton(onClick = onClick, border = border, colors = colors, content = content)

/**
 * A filled button across the whole width; while loading it shows a spinner and takes no taps.
 */
@Composable
fun BlockButton(onClick: () -> Unit, isLoading: Boolean = false, content: @Composable RowScope.() -> Unit) {
    Button(onClick = onClick, enabled = !isLoading) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
        } else {
            content()
        }
    }
}

/**
 * An outlined button across the whole width.
 */
@Composable
fun OutlinedBlockButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) =
    OutlinedButton(onClick = onClick, content = content)

/**
 * The onboarding screens' main button, at the default wide width.
 */
@Composable
fun OnboardingMediumButton(isEnabled: Boolean = true, onClick: () -> Unit, content: @Composable RowScope.() -> Unit) =
    SizedButton(DefaultWideButtonWidth, onClick, isEnabled, content)

/**
 * A key of a keypad: its text on a flat button.
 */
@Composable
fun KeyButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.body1,
    maxLines: Int = Int.MAX_VALUE
) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = text, style = textStyle, maxLines = maxLines)
    }
}

/**
 * The back arrow of a top bar.
 */
@Composable
fun BackButton(color: Color = leagueOffBlack, onClick: () -> Unit) {
    androidx.compose.material.IconButton(onClick = onClick) {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Back", tint = color)
    }
}

/**
 * The content with a gold badge showing text on its top end corner.
 */
@Composable
fun BadgeBoxGold(text: String, content: @Composable BoxScope.() -> Unit) {
    Box {
        Box(modifier = Modifier.padding(8.dp), content = content)
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(22.dp)
                .background(leagueGold, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(text = text, color = Color.White, style = MaterialTheme.typography.caption)
        }
    }
}

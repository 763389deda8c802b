/*
 * Wraps the Material buttons in the app's button styles, so that each call site passes only a
 * click handler, an enabled flag and row content. Every wrapper uses the 8dp rounded shape and
 * zero elevation. The filled variants use leagueBlue with white content and switch to
 * leagueDisabledGray when disabled, and the outlined variants draw a 2dp border in the theme's
 * primary color. Button and OutlinedButton stretch to full width, while CustomButton and
 * ElevatedButton use DefaultButtonHeight and a width that the caller chooses. The private previews
 * render sample labels inside appTheme.
 */
package com.tellarel.theleague.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The inner call resolves to the Material IconButton, because its trailing lambda fills a content
 * slot that this overload does not have.
 */
@Composable
fun IconButton(modifier: Modifier = Modifier, color: Color = leagueOffBlack, onClick: () -> Unit) {
  IconButton(modifier = modifier, onClick = onClick) {
    val icon: Painter = painterResource(id = R.drawable.profile)
    Icon(
      painter = icon,
      contentDescription = stringResource(id = R.string.icon_account),
      modifier = Modifier.size(width = 13.dp, height = 25.dp),
      tint = color,
    )
  }
}

@Composable
private fun PreviewIconButton() {
  appTheme {
    IconButton(modifier = Modifier, color = leagueOffBlack) {}
  }
}

@Composable
fun Button(onClick: () -> Unit, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) {
  // Button and ElevatedButton build the same color set, so a palette change must be made in both.
  val colors =
    ButtonDefaults.buttonColors(
      backgroundColor = leagueBlue,
      contentColor = Color.White,
      disabledBackgroundColor = leagueDisabledGray,
      disabledContentColor = Color.White,
    )
  // The three zeros set the default, pressed and disabled elevation, which keeps the button flat
  // in every state.
  Button(
    colors = colors,
    shape = DefaultButtonShape,
    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
    enabled = enabled,
    modifier = Modifier.fillMaxWidth(),
    onClick = onClick,
    content = content,
  )
}

@Composable
private fun PreviewTextButton() {
  appTheme { Button(onClick = {}) { Text("Unlock All Tesla Collections") } }
}

@Composable
fun OutlinedButton(
  modifier: Modifier = Modifier,
  onClick: () -> Unit,
  enabled: Boolean = true,
  content: @Composable RowScope.() -> Unit
) {
  // fillMaxWidth is appended after the caller's modifier, so the caller's own modifiers are
  // applied first.
  OutlinedButton(
    border = BorderStroke(2.dp, MaterialTheme.colors.primary),
    shape = DefaultButtonShape,
    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
    modifier = modifier.fillMaxWidth(),
    enabled = enabled,
    onClick = onClick,
    content = content,
  )
}

@Composable
private fun PreviewOutlinedButton() {
  appTheme {
    OutlinedButton(onClick = {}) {
      Text("Unlock All Tesla Collections")
    }
  }
}

/**
 * This button has a custom layout that allows you to customize the size.'
 */
@Composable
fun CustomButton(
  width: Dp = DefaultWideButtonWidth,
  onClick: () -> Unit,
  border: BorderStroke? = BorderStroke(2.dp, MaterialTheme.colors.primary),
  colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
  content: @Composable RowScope.() -> Unit
) {
  // Passing null as border removes the outline, and colors can replace the outlined defaults.
  // Unlike the other wrappers, this one has no enabled parameter.
  OutlinedButton(
    modifier = Modifier.height(DefaultButtonHeight).width(width),
    border = border,
    shape = DefaultButtonShape,
    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
    colors = colors,
    onClick = onClick,
    content = content,
  )
}

@Composable
private fun PreviewElevatedButton() {
  appTheme { CustomButton(onClick = {}) { Text("Refer a friend") } }
}

@Composable
private fun PreviewWideButton() {
  appTheme { CustomButton(onClick = {}) { Text("Returning user? Use an existing plan") } }
}

/**
 * This is a flat filled button despite its name, because its elevation is zero like the others.
 * Only its fixed height and width set it apart from Button.
 */
@Composable
fun ElevatedButton(
  width: Dp = DefaultWideButtonWidth,
  onClick: () -> Unit,
  enabled: Boolean = true,
  content: @Composable RowScope.() -> Unit
) {
  val colors =
    ButtonDefaults.buttonColors(
      backgroundColor = leagueBlue,
      contentColor = Color.White,
      disabledBackgroundColor = leagueDisabledGray,
      disabledContentColor = Color.White,
    )
  Button(
    modifier = Modifier.height(DefaultButtonHeight).width(width),
    colors = colors,
    shape = DefaultButtonShape,
    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
    enabled = enabled,
    onClick = onClick,
    content = content,
  )
}

@Composable
private fun PreviewTonalButton() {
  appTheme { ElevatedButton(onClick = {}) { Text("Submitted") } }
}

@Composable
private fun PreviewSmallButton() {
  appTheme {
    // The small width is 160dp instead of the 220dp default, and the Box padding adds 8dp on each
    // side of the label.
    ElevatedButton(width = smallButtonWidth, onClick = {}) {
      Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
      ) {
        Box(modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp)) {
          Text("Become Member")
        }
      }
    }
  }
}

/**
 * Private, so every button in this file shares the same corner radius.
 */
private val DefaultButtonShape = RoundedCornerShape(8.dp)

val DefaultButtonHeight = 45.dp

val DefaultWideButtonWidth = 220.dp

val smallButtonWidth = 160.dp

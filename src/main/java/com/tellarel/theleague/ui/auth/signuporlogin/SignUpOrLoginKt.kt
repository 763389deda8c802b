/*
 * Draws a dark full-screen choice between two options, each shown as a block with a large
 * uppercased line, a smaller serif line and an arrow button, with a small white dot between the
 * blocks and a back button in the top bar. The screen holds no state and only forwards each click
 * to the lambda the caller passes in. Two equally weighted spacers keep the blocks vertically
 * centered, and a preview renders the screen inside appTheme.
 */
package com.tellarel.theleague.ui.auth.signuporlogin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tellarel.theleague.ui.AppResources
import com.tellarel.theleague.ui.Button
import com.tellarel.theleague.ui.ColumnCenterAligned
import com.tellarel.theleague.ui.RoomyTopBar
import com.tellarel.theleague.ui.appTheme
import com.tellarel.theleague.ui.baskerVilleFontFamily
import com.tellarel.theleague.ui.leagueDarkestGray

/**
 * White centered serif text at 19sp, used as the second line of each option block.
 */
@Composable
private fun HeadlineText(text: String) = Text(
    text = text,
    textAlign = TextAlign.Center,
    style = TextStyle(
        color = Color.White,
        fontSize = 19.sp,
        fontFamily = baskerVilleFontFamily
    )
)

/**
 * Copies the theme's body1 style and overrides only color and size, so the 48sp white text keeps
 * the theme's other font settings; callers pass strings already uppercased.
 */
@Composable
private fun BodyText(text: String) = Text(
    text = text,
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.body1.copy(
        color = Color.White,
        fontSize = 48.sp
    )
)
/**
 * Each click goes straight to its matching lambda, so what happens next, such as navigation, is
 * decided by the caller.
 */
@Composable
fun RelationshipStatusScreen(
    onBackClick: () -> Unit,
    onSingleClick: () -> Unit,
    onNotSingleClick: () -> Unit
) {
    Scaffold(
        topBar = {
            RoomyTopBar {
                // The full package name picks the app's own IconButton over the Material one; it
                // gets only the back callback and a white color.
                com.tellarel.theleague.ui.IconButton(
                    onClick = onBackClick,
                    color = Color.White
                )
            }
        },
        backgroundColor = leagueDarkestGray,
        content ={ innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This spacer and the one after the second block both have weight 1 with fill
                // true, so they split the leftover height evenly and the blocks sit vertically
                // centered.
                Spacer(Modifier.weight(1f, true))
                // Each block spans two thirds of the screen width, and 7.dp is passed to
                // ColumnCenterAligned.
                ColumnCenterAligned(Modifier.fillMaxWidth(0.66f), 7.dp) {
                    BodyText(stringResource(AppResources.IconResources.headlineRes).uppercase())
                    // Header
                    HeadlineText(stringResource(AppResources.IconResources.bodyRes))

                    Button(
                        content = {
                            Text(stringResource(com.tellarel.theleague.ui.R.string.single))
                            Icon(Icons.Filled.ArrowForward, contentDescription = null)
                        },
                        onClick = onSingleClick
                    )
                }

                // A 7.dp white circle divides the two blocks, and the Column's 20.dp spacing keeps
                // it apart from each block.
                Box(modifier = Modifier
                    .size(7.dp)
                    .background(Color.White, shape = CircleShape))

                // Same layout as the first block, with the second pair of strings and the
                // not-single callback.
                ColumnCenterAligned(Modifier.fillMaxWidth(0.66f), 7.dp) {
                    BodyText(stringResource(AppResources.IconResources.firstLabelRes).uppercase())
                    // Header
                    HeadlineText(stringResource(AppResources.IconResources.secondLabelRes))

                    Button(
                        content = {
                            Text(stringResource(com.tellarel.theleague.ui.R.string.not_single))
                            Icon(Icons.Filled.ArrowForward, contentDescription = null)
                        },
                        onClick = onNotSingleClick
                    )
                }
                Spacer(Modifier.weight(1f, true))
            }
        }
    )
}
@Preview
@Composable
fun SignUpOrLoginPreview(){
    // Empty lambdas are passed because the preview handles no clicks, and appTheme wraps the
    // screen so the preview draws with the app's theme.
    appTheme{ RelationshipStatusScreen({}, {}, {}) }}

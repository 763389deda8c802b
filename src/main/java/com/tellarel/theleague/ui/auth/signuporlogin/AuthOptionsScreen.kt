/*
 * Shows a full-screen black start page with the logo near the top and two stacked buttons near the
 * bottom. Neither button decides where to go: each tap only calls the matching lambda passed in,
 * so the caller owns navigation for new and returning users.
 */
package com.tellarel.theleague.ui.auth.signuporlogin

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tellarel.theleague.ui.CustomButton
import com.tellarel.theleague.ui.ElevatedButton
import com.tellarel.theleague.ui.R
import com.tellarel.theleague.ui.appTheme

@androidx.compose.runtime.Composable

fun AuthOptionsScreen(
    onNewUserClick: () -> Unit,
    onReturningUserClick: () -> Unit
) {

    // The scaffold's inner padding goes on the Column so nothing sits under the scaffold's slots.
    // The Column fills the screen, centres its children horizontally and puts a 20dp gap between
    // each pair of them.
    Scaffold(
        backgroundColor = Color.Black,
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // The logo is limited to two thirds of the available width.
                Image(
                    painter = painterResource(R.drawable.logo),
                    contentDescription = "Acme Match",
                    modifier = Modifier
                        .fillMaxWidth(0.66f),

                )
                // This weighted spacer takes all vertical space left after the fixed-size items,
                // which pushes both buttons to the bottom. Without it, the buttons would follow
                // the logo directly. The 20dp spacedBy gap still applies on both sides of the
                // spacer.
                Spacer(modifier = Modifier.weight(1f, true))
                ElevatedButton(
                    onClick = onNewUserClick
                ) {
                    Text(text = stringResource(R.string.new_user))
                }
                // A transparent background, white content and a 2dp white border give an outlined
                // look that sets this button apart from the elevated one above it.
                CustomButton(
                    colors = ButtonDefaults.outlinedButtonColors(Color.Transparent, Color.White),
                    border = BorderStroke(2.dp, Color.White),
                    onClick = onReturningUserClick
                ) {
                    Text(text = stringResource(R.string.returning_user))
                }
                // This fixed 60dp gap, plus the 20dp spacedBy gap before it, keeps the buttons
                // 80dp above the bottom of the padded area.
                Spacer(modifier = Modifier.height(60.dp))
            }
        }
    )
}

@androidx.compose.runtime.Composable
private fun AuthOptionsScreenPreview() {
    appTheme {
        AuthOptionsScreen(onNewUserClick = {}, onReturningUserClick = {})
    }
}

/*
 * Shows a prompt telling the user that league updates arrive as push notifications, with a single
 * Ok button that reports back through onOk.
 */
package com.tellarel.theleague.ui.auth.signuporlogin

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.tellarel.theleague.ui.ElevatedButton
import com.tellarel.theleague.ui.Prompt
import com.tellarel.theleague.ui.PromptButtonGroup
import com.tellarel.theleague.ui.appTheme

/**
 * Nothing here requests notification permission; tapping Ok is the only outcome the prompt
 * reports.
 */
@Composable
fun AcknowledgePrompt(
    onOk: () -> Unit
) {
    Prompt(
        header = {
            Text(
                text = "One more thing...",
                style = MaterialTheme.typography.h5
            )
        },
        body = {
            Text(text = "We can send you league updates via Push Notification if you let us!  This app requires notifications to be turned on")
        }
    ) {
        PromptButtonGroup {
            ElevatedButton(onClick = onOk) {
                Text(text = "Ok")
            }
        }
    }
}

/**
 * Renders the prompt inside appTheme with an empty onOk, so tapping Ok in the preview does
 * nothing.
 */
@Preview
@Composable
private fun AcknowledgePromptPreview() {
    appTheme {
        AcknowledgePrompt(onOk = {})
    }
}

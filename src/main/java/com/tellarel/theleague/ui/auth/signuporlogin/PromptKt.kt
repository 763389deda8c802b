package com.tellarel.theleague.ui.auth.signuporlogin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.tellarel.theleague.ui.ElevatedButton
import com.tellarel.theleague.ui.PromptButtonGroup
import com.tellarel.theleague.ui.appTheme

/**
 * A dialog card: header, body, then the buttons. With no arguments it is the prompt of the
 * sign-up screens that asks to accept the terms first; its one button calls onDismiss.
 */
@Composable
fun Prompt(
    header: @Composable ColumnScope.() -> Unit = SignUpOrLoginComposables2.promptHeader,
    body: @Composable ColumnScope.() -> Unit = SignUpOrLoginComposables2.promptBody,
    onDismiss: () -> Unit = {},
    buttons: @Composable ColumnScope.() -> Unit = {
        PromptButtonGroup {
            ElevatedButton(onClick = onDismiss, content = SignUpOrLoginComposables2.wideButton)
        }
    }
) {
    Surface(color = Color.White, shape = MaterialTheme.shapes.medium) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            header()
            body()
            buttons()
        }
    }
}

/**
 * Has a single button and keeps no state, so onOk is the only way out; the caller must hide the
 * prompt itself.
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

@Preview
@Composable
private fun AcknowledgePromptPreview() {
    appTheme {
        // The no-op callback is enough because the preview only renders the layout.
        AcknowledgePrompt(onOk = {})
    }
}

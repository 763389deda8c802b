package com.tellarel.theleague.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Shared composable lambdas: a phone mask sample, a column of single-line
 * keys of growing text length, and that column wrapped in [Padding].
 */
object SampleComposables {
    val phoneMaskLambda: (@Composable () -> Unit) = {
        PhoneMask("XXX-XXX-XXXX")
    }
    /**
     * The inner Column spaces the four keys 10.dp apart, so the block is 3 × 60 + 70 + 3 × 10 =
     * 280.dp tall. The BoxScope receiver type lets [Padding] take this lambda as its content.
     */
    val keypadLambda: (@Composable BoxScope.() -> Unit) = {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // onClick is a no-op, so tapping any key changes nothing.
            KeyButton(
                text = "1",
                onClick = {},
                modifier = Modifier
                    .height(60.dp),
                textStyle = MaterialTheme.typography.body1.copy(
                    textAlign = TextAlign.Center
                ),
                maxLines = 1
            )
            KeyButton(
                text = "12",
                onClick = {},
                modifier = Modifier
                    .height(60.dp),
                textStyle = MaterialTheme.typography.body1.copy(
                    textAlign = TextAlign.Center
                ),
                maxLines = 1
            )
            KeyButton(
                text = "123",
                onClick = {},
                modifier = Modifier
                    .height(60.dp),
                textStyle = MaterialTheme.typography.body1.copy(
                    textAlign = TextAlign.Center
                ),
                maxLines = 1
            )
            // This key is 70.dp tall while the others are 60.dp. Every key keeps maxLines = 1, so
            // its text never wraps to a second line.
            KeyButton(
                text = "1234",
                onClick = {},
                modifier = Modifier
                    .height(70.dp),
                textStyle = MaterialTheme.typography.body1.copy(
                    textAlign = TextAlign.Center
                ),
                maxLines = 1
            )
        }
    }
    val keypadPreviewLambda: (@Composable () -> Unit) = {
        Padding(content = keypadLambda)
    }
}

/*
 * Holds four composable lambdas with a BoxScope receiver, so each can only be passed as a box's
 * content. All four render the same "Hello World!" text.
 */
package com.tellarel.theleague.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object PaddingPreviewComposables {
    val paddingVerticalContent: @Composable BoxScope.() -> Unit = {
        Text("Hello World!")
    }

    val paddingStartContent: @Composable BoxScope.() -> Unit = {
        Text("Hello World!")
    }

    val paddingHorizontalContent: @Composable BoxScope.() -> Unit = {
        Text("Hello World!")
    }

    val paddingHelloWorldContent: @Composable BoxScope.() -> Unit = {
        Text("Hello World!")
    }
}

/*
 * Holds fixed composable lambdas that show a PinInput filled with "1234" at length 4, once enabled
 * and once disabled, each passed to Padding as its content.
 */
package com.tellarel.theleague.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    val paddedLabelComposable: @Composable (BoxScope.() -> Unit) = {
        PinInput(pin = "1234", pinLength = 4, onPinChange = {}, enabled = true)
    }

    val contentComposable: @Composable (() -> Unit) = {
        Padding(content = paddedLabelComposable)
    }

    /**
     * Differs from paddedLabelComposable only in enabled = false, and its typing callback does
     * nothing.
     */
    val paddedLabelAltComposable: @Composable (BoxScope.() -> Unit) = {
        PinInput(pin = "1234", pinLength = 4, onPinChange = {}, enabled = false)
    }

    val altContentComposable: @Composable (() -> Unit) = {
        Padding(content = paddedLabelAltComposable)
    }
}

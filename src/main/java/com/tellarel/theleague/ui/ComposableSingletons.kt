package com.tellarel.theleague.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Each lambda is built once with the object, so every caller gets the same instance.
 */
internal object ComposableSingletons {
    val paddedLabelComposable: @Composable (ColumnScope.() -> Unit) = {
        PinInput(pin = "1234", pinLength = 4, onPinChange = {}, enabled = true)
    }

    val contentComposable: @Composable (() -> Unit) = {
        Padding(label = paddedLabelComposable)
    }

    /**
     * Same four-digit pin as above, but with input disabled.
     */
    val paddedLabelAltComposable: @Composable (ColumnScope.() -> Unit) = {
        PinInput(pin = "1234", pinLength = 4, onPinChange = {}, enabled = false)
    }

    val altContentComposable: @Composable (() -> Unit) = {
        Padding(label = paddedLabelAltComposable)
    }
}

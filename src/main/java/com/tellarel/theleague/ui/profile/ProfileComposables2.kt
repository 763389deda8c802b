package com.tellarel.theleague.ui.profile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.tellarel.theleague.ui.Padding

/**
 * Shared composable lambdas: an action card with sample profile data, and the same card inside [Padding].
 */
object ProfileComposables2 {

    /**
     * Both callbacks do nothing, so taps on this sample card have no effect.
     */
    val headerContent: @Composable BoxScope.() -> Unit = {
        ActionCard(
            name = "Jordan K.",
            description = "31 \u2022 San Francisco \u2022 6\u20193\u201d",
            onHeartClick = {},
            onRejectClick = {}
        )
    }

    /**
     * Wraps headerContent itself, so edits to the sample card show up in both lambdas.
     */
    val iconContent: @Composable () -> Unit = {
        Padding(content = headerContent)
    }
}

/*
 * Provides composable lambdas that show hard-coded English labels for wide buttons, and one that
 * renders AuthOptionsScreen with empty click handlers.
 */
package com.tellarel.theleague.ui.auth.signuporlogin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object WideButtonComposables {

    val wideNewUserButton: @Composable RowScope.() -> Unit = {
        Text("NEW USER")
    }

    val wideReturningUserButton: @Composable RowScope.() -> Unit = {
        Text("RETURNING USER")
    }

    /**
     * Both handlers are no-ops, so taps on the rendered screen do nothing.
     */
    val wideButtonPair: @Composable () -> Unit = {
        AuthOptionsScreen(
            onNewUserClick = { },
            onReturningUserClick = {},
        )
    }

}

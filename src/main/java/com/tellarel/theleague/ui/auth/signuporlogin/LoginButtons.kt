/*
 * Holds fixed composable lambdas for the login screen: two button labels read from string
 * resources, and a banner that renders RelationshipStatusScreen with empty callbacks.
 */
package com.tellarel.theleague.ui.auth.signuporlogin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellarel.theleague.ui.R

/** Composable lambdas shared by the login screen. */
object LoginButtons {
    /**
     * The RowScope receiver matches the content slot that Material Button takes, so this lambda
     * only runs inside such a row.
     */
    val firstButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.login_first_button_label))
    }

    val secondButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.login_second_button_label))
    }

    // Sample content with no-op callbacks
    val communityBanner: @Composable () -> Unit = {
        RelationshipStatusScreen({}, {}, {})
    }
}

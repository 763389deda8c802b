/*
 * Mirrors the login set for the sign-up screen. Its banner renders SignUpOrLoginScreen with a
 * hard-coded heading and body, true, and six empty callbacks.
 */
package com.tellarel.theleague.ui.auth.signuporlogin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellarel.theleague.ui.R

/** Composable lambdas shared by the sign-up screen. */
object SignupButtons {
    /**
     * The label is resolved by stringResource during composition, so it follows the current locale
     * and configuration.
     */
    val firstButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.signup_first_button_label))
    }

    /**
     * The label comes from the sign-up resource, not the login one.
     */
    val secondButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.signup_second_button_label))
    }

    // Sample content with no-op callbacks
    val communityBanner: @Composable () -> Unit = {
        SignUpOrLoginScreen("JOIN OUR COMMUNITY", "Click one of the icons below to sign on to Facebook or LinkedIn or get an SMS message to create your Exemplar account & profile", true, {}, {}, {}, {}, {}, {})
    }
}

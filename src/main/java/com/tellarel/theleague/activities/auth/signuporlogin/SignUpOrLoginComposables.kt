/*
 * Supplies the composable lambdas for the sign-up-or-login screen through getters that forward to
 * companion fields. The top-bar lambda draws a black Scaffold whose body is the companion's empty
 * body lambda, reached through the shared instance.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry

class SignUpOrLoginComposables {
    val bodyContent: @Composable (PaddingValues) -> Unit get() {
        return Companion.bodyContent
    }

    val topBarContent: @Composable (NavBackStackEntry) -> Unit get() {
        return Companion.topBarContent
    }

    companion object {
        val instance = SignUpOrLoginComposables()

        // Empty scaffold body
        val bodyContent: @Composable (PaddingValues) -> Unit = {
        }

        /**
         * The back-stack entry is ignored. instance is built before these lambdas are assigned,
         * but its getters read the companion only when called, so the body is set by the time the
         * Scaffold draws.
         */
        val topBarContent: @Composable (NavBackStackEntry) -> Unit = {
            Scaffold(
                backgroundColor = Color.Black,
                content = instance.bodyContent
            )
        }
    }
}

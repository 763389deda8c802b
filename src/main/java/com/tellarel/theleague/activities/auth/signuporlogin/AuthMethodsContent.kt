/*
 * Shows the relationship-status step and wires its three callbacks: one pops the back stack, the
 * other two navigate to the single and not-single auth-method routes.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.tellarel.theleague.ui.auth.signuporlogin.RelationshipStatusScreen

/**
 * A navigation destination's content.
 */
class AuthMethodsContent(private val navController: NavHostController) {
    @Composable
    fun showAuthMethods() {
        RelationshipStatusScreen(
            { navController.popBackStack() },
            { navController.navigate("newUserAuthMethodsSingle") },
            { navController.navigate("newUserAuthMethodsNotSingle") }
        )
    }

    /**
     * Calling the instance renders the same screen.
     */
    @Composable
    operator fun invoke() {
        showAuthMethods()
    }
}

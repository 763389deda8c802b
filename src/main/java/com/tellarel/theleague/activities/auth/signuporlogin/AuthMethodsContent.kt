package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tellarel.theleague.ui.auth.signuporlogin.RelationshipStatusScreen

/**
 * Shaped as a navigation destination's content function. invoke passes the back stack entry,
 * composer and change flags through unchanged.
 */
class AuthMethodsContent(private val navController: NavHostController): (NavBackStackEntry, Composer?, Int) -> Unit {
    @Composable
    fun showAuthMethods(scope: NavBackStackEntry, composer: Composer?, changed: Int) {
        // Callbacks in order: pop back, then open the single or the not-single sign-up route.
        RelationshipStatusScreen(
            { navController.popBackStack() },
            { navController.navigate("newUserAuthMethodsSingle") },
            { navController.navigate("newUserAuthMethodsNotSingle") }
        )
    }

    override fun invoke(scope: NavBackStackEntry, composer: Composer?, changed: Int) {
        showAuthMethods(scope, composer, changed)
    }
}

/*
 * Exposes popping the navigation back stack as a () -> Unit callback for screens.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.navigation.NavHostController

class NavigateBackAction(private val navController: NavHostController): () -> Unit {
    fun navigateBack() {
        navController.popBackStack()
    }

    override fun invoke() {
        navigateBack()
    }
}

/*
 * Pops the navigation back stack when called, and is used as the back handler on the SMS login
 * code-entry screen.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.navigation.NavHostController

internal class SmsLoginBackNavigation(
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navigateBack()
    }

    // region Back navigation
    private fun navigateBack() {
        navController.popBackStack()
    }
    // endregion
}

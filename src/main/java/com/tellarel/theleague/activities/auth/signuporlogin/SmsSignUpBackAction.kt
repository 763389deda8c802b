/*
 * Pops the navigation back stack when called, doing the same as SmsLoginBackAction under a sign-up
 * name.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.navigation.NavHostController

internal class SmsSignUpBackAction(
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navigateBack()
    }

    // region Back
    private fun navigateBack() {
        navController.popBackStack()
    }
    // endregion

}

/*
 * Pops the navigation back stack when called, and serves as the back handler of the SMS login
 * phone-entry screen.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.navigation.NavHostController

internal class SmsLoginBackAction(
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

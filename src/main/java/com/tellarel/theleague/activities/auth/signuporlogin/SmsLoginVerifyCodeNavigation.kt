/*
 * Navigates to the smsLoginVerifyCode route when called. SmsLoginRequestCodeAction hands it to the
 * view model's send-code call.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.navigation.NavHostController

internal class SmsLoginVerifyCodeNavigation(
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navigateToVerifyCode()
    }

    // region Verify code navigation
    private fun navigateToVerifyCode() {
        navController.navigate("smsLoginVerifyCode")
    }
    // endregion
}

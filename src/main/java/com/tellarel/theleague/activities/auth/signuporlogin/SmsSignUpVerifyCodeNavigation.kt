/*
 * Navigates to the smsSignUpVerifyCode route when invoked. SmsSignUpSendCodeAction gives it to the
 * view model's sign-up send-code call.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.navigation.NavHostController

internal class SmsSignUpVerifyCodeNavigation(
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navigateToVerifyCode()
    }

    // region Verify code navigation
    private fun navigateToVerifyCode() {
        navController.navigate("smsSignUpVerifyCode")
    }
    // endregion
}

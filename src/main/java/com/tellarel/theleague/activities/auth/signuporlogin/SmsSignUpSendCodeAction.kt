/*
 * Asks the view model to send a sign-up code, passing a callback that navigates to the
 * smsSignUpVerifyCode route.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.navigation.NavHostController

internal class SmsSignUpSendCodeAction(
    private val activity: SignupOrLoginActivity,
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        sendCode()
    }

    // region Send code
    private fun sendCode() {
        activity.viewModel.smsSignUpSendCode(SmsSignUpVerifyCodeNavigation(navController))
    }
    // endregion
}

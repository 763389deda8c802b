/*
 * Resend handler on the SMS login code-entry screen, which calls the view model's send-code
 * without a navigation callback.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

internal class SmsLoginSendCodeFunction(
    private val viewModel: SignupOrLoginViewModel
) : Function0<Unit> {
    override fun invoke() {
        sendCode()
    }

    // region Send code
    private fun sendCode() {
        viewModel.smsLoginSendCode()
    }
    // endregion
}

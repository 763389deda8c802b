/*
 * Forwards each edit of the verification code on the SMS login code-entry screen to the view model
 * as a one-argument string callback.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

internal class SmsLoginVerificationCodeFunction(
    private val viewModel: SignupOrLoginViewModel
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        changeVerificationCode(p1)
    }

    // region Verification code changed
    private fun changeVerificationCode(newCode: String) {
        viewModel.onSmsLoginVerificationCodeChanged(newCode)
    }
    // endregion
}

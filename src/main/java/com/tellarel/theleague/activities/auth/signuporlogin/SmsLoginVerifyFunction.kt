/*
 * Verify-button handler on the SMS login code-entry screen, which calls the view model's
 * onSmsLoginVerify with no arguments.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

internal class SmsLoginVerifyFunction(
    private val viewModel: SignupOrLoginViewModel
) : Function0<Unit> {
    override fun invoke() {
        verify()
    }

    // region Verify
    private fun verify() {
        viewModel.onSmsLoginVerify()
    }
    // endregion
}

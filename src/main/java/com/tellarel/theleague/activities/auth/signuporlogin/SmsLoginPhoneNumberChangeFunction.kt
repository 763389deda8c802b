/*
 * Passes each edited phone number string from the SMS login phone-entry screen to the view model,
 * unchanged, as a one-argument callback.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

internal class SmsLoginPhoneNumberChangeFunction(
    private val viewModel: SignupOrLoginViewModel
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        changePhoneNumber(p1)
    }

    // region Phone number changed
    private fun changePhoneNumber(newPhoneNumber: String) {
        viewModel.onSmsLoginPhoneNumberChanged(newPhoneNumber)
    }
    // endregion
}

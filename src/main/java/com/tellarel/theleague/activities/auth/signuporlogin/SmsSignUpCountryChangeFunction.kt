/*
 * Forwards the CountryCallingCode given as p1 to the view model's sign-up country handler. It
 * mirrors SmsLoginCountryChangeFunction but calls onSmsSignUpCountrySelected.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import com.tellarel.theleague.ui.auth.sms.CountryCallingCode

internal class SmsSignUpCountryChangeFunction(
    private val viewModel: SignupOrLoginViewModel
) : Function1<CountryCallingCode, Unit> {
    override fun invoke(p1: CountryCallingCode) {
        changeCountry(p1)
    }

    // region Country changed
    private fun changeCountry(newCountry: CountryCallingCode) {
        viewModel.onSmsSignUpCountrySelected(newCountry)
    }
    // endregion
}

/*
 * Renders the SMS login phone-entry screen for a navigation destination. It reads the country,
 * number, calling codes, processing flag and errors from the activity's view model, and wires
 * edits and the send-code button back to it.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tellarel.theleague.ui.auth.signuporlogin.PhoneEntryScreen

internal class SmsLoginContent(
    private val activity: SignupOrLoginActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        Content(it)
    }

    // region Login via SMS phone entry screen
    @Composable
    private fun Content(it: NavBackStackEntry) {
        // Country and number edits go straight to the view model. Send-code also gets the
        // navController, so the view model is handed a callback that navigates to the verify
        // route.
        PhoneEntryScreen(
            onSendCodeClick = SmsLoginRequestCodeAction(activity, navController),
            onBackClick = SmsLoginBackAction(navController),
            onCountryChange = SmsLoginCountryChangeFunction(activity.viewModel),
            onNumberChange = SmsLoginPhoneNumberChangeFunction(activity.viewModel),
            country = activity.viewModel.smsLoginCountry,
            number = activity.viewModel.smsLoginPhoneNumber,
            countryCallingCodes = activity.viewModel.countryCallingCodes,
            isProcessing = activity.viewModel.isProcessing,
            errors = activity.viewModel.smsLoginAddPageStateErrors
        )
    }
    // endregion
}

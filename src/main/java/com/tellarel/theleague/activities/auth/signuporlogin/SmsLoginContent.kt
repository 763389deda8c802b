package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tellarel.theleague.ui.auth.signuporlogin.PhoneEntryScreen

/**
 * Destination body for the SMS login phone entry screen. All shown state is read from the
 * activity's view model.
 */
internal class SmsLoginContent(
    private val activity: SignupOrLoginActivity,
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
        it: NavBackStackEntry
    ) {
        Content(it)
    }

    // region Login via SMS phone entry screen
    @Composable
    private fun Content(it: NavBackStackEntry) {
        // The loading flag is shared with the code entry screen. Next asks the view model to send
        // the code.
        PhoneEntryScreen(
            onNext = SmsLoginRequestCodeAction(activity, navController),
            onBack = SmsLoginBackAction(navController),
            onCountryChange = SmsLoginCountryChangeFunction(activity.viewModel),
            onPhoneNumberChange = SmsLoginPhoneNumberChangeFunction(activity.viewModel),
            selectedCountry = activity.viewModel.smsLoginCountry,
            phoneNumber = activity.viewModel.smsLoginPhoneNumber,
            availableCodes = activity.viewModel.countryCallingCodes,
            loading = activity.viewModel.isSmsLoginAddPageProcessing,
            state = activity.viewModel.smsLoginAddPageStateErrors
        )
    }
    // endregion
}

package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tellarel.theleague.ui.auth.signuporlogin.SmsCodeEntryScreen

/**
 * Destination body for the SMS login code entry screen.
 */
internal class SmsLoginVerifyContent(
    private val activity: SignupOrLoginActivity,
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
        it: NavBackStackEntry
    ) {
        Content(it)
    }

    // region Verify login via SMS screen
    @Composable
    private fun Content(it: NavBackStackEntry) {
        // Shows smsLoginFullPhoneNumber rather than the typed field, and reuses the phone screen's
        // loading flag.
        SmsCodeEntryScreen(
            onNext = SmsLoginVerifyFunction(activity.viewModel),
            onResendCode = SmsLoginSendCodeFunction(activity.viewModel),
            onCodeChange = SmsLoginVerificationCodeFunction(activity.viewModel),
            onBack = SmsLoginBackNavigation(navController),
            phoneNumber = activity.viewModel.smsLoginFullPhoneNumber,
            code = activity.viewModel.smsLoginVerificationCode,
            loading = activity.viewModel.isSmsLoginAddPageProcessing
        )
    }
    // endregion
}

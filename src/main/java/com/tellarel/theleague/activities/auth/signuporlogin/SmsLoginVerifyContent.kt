/*
 * Renders the SMS login code-entry screen, showing the full phone number, the current code and the
 * processing flag from the activity's view model.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tellarel.theleague.ui.auth.signuporlogin.SmsCodeEntryScreen

internal class SmsLoginVerifyContent(
    private val activity: SignupOrLoginActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // The back-stack entry is passed along, but Content does not read it.
        Content(it)
    }

    // region Verify login via SMS screen
    @Composable
    private fun Content(it: NavBackStackEntry) {
        // Verify, resend and code edits need only the view model, while back needs only the
        // navController and pops the stack.
        SmsCodeEntryScreen(
            onVerifyClick = SmsLoginVerifyFunction(activity.viewModel),
            onResendCodeClick = SmsLoginSendCodeFunction(activity.viewModel),
            onCodeChange = SmsLoginVerificationCodeFunction(activity.viewModel),
            onBackClick = SmsLoginBackNavigation(navController),
            fullPhoneNumber = activity.viewModel.smsLoginFullPhoneNumber,
            code = activity.viewModel.smsLoginVerificationCode,
            isProcessing = activity.viewModel.isProcessing
        )
    }
    // endregion
}

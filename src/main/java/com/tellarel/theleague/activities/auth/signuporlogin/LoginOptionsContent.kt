/*
 * Builds the login-options screen for one navigation destination. It wires each button to a
 * callback object that forwards to the activity, its view model or the navigation controller.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tellarel.theleague.ui.auth.signuporlogin.SignUpOrLoginScreen

internal class LoginOptionsContent(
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

    // region Login options screen
    @Composable
    private fun Content(it: NavBackStackEntry) {
        // New callback objects are built on each recomposition. Email, email-link and LinkedIn go
        // through the activity, while SMS and back get only the navController. lastLoginMethod is
        // read from the view model.
        SignUpOrLoginScreen(
            lastLoginMethod = activity.viewModel.lastLoginMethod,
            onGoWithEmailClick = EmailLoginFunction(activity),
            onEmailMeLinkClick = EmailMeLinkClickFunction(activity),
            onGoWithLinkedInClick = LinkedInLoginFunction(activity),
            onGoWithFacebookClick = FacebookLoginAction(activity),
            onGoWithSmsClick = SmsLoginAddPhoneAction(navController),
            onBackClick = NavigateBackAction(navController)
        )
    }
    // endregion
}

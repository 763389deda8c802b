/*
 * Fills the sign-up-or-login screen with the not-single header and description from the activity's
 * view model and routes its callbacks. Both continue buttons read the view model's ToS flag at
 * click time; when it is false they set the caller-owned showTosError state instead of proceeding,
 * and nothing here sets it back to false.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.tellarel.theleague.ui.auth.signuporlogin.SignUpOrLoginScreen

class NotSingleAuthMethodsContent(
    private val activity: SignupOrLoginActivity,
    private val navController: NavHostController,
    private val showTosError: MutableState<Boolean>
){
    @Composable
    fun showNotSingleAuthMethods() {
        SignUpOrLoginScreen(
            header = activity.viewModel.newUserAuthMethodsNotSingleHeader,
            description = activity.viewModel.newUserAuthMethodsNotSingleDescription,
            isTosAgreed = activity.viewModel.isTosAgreed,
            onTosAgreedChange = activity.viewModel::onTosAgreedChanged,
            onBackClick = { navController.popBackStack() },
            onGoWithFacebookClick = {
                if (activity.viewModel.isTosAgreed) {
                    // Facebook button hands off to the activity's continueAuth.
                    activity.continueAuth()
                } else {
                    showTosError.value = true
                }
            },
            onGoWithSmsClick = {
                if (activity.viewModel.isTosAgreed) {
                    // SMS path starts sign-up at the add-phone route.
                    navController.navigate("smsSignUpAddPhone")
                } else {
                    showTosError.value = true
                }
            },
            onTosClick = activity::onTosClick,
            onPrivacyPolicyClick = activity::onPrivacyPolicyClick,
        )
    }

    @Composable
    operator fun invoke() {
        showNotSingleAuthMethods()
    }
}

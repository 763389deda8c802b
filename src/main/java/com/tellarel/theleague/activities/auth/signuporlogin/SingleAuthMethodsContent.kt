/*
 * Drives the sign-up-or-login screen for the single branch, using that branch's header and
 * description from the activity's view model; everything else matches the not-single content.
 * Clicks on either continue button check the ToS flag when they happen: if unset, they flip the
 * shared showTosError state to true and do nothing more, and this class never clears it.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.tellarel.theleague.ui.auth.signuporlogin.SignUpOrLoginScreen

class SingleAuthMethodsContent(
    private val activity: SignupOrLoginActivity,
    private val navController: NavHostController,
    private val showTosError: MutableState<Boolean>
){
    @Composable
    fun showSingleAuthMethods() {
        SignUpOrLoginScreen(
            header = activity.viewModel.newUserAuthMethodsSingleHeader,
            description = activity.viewModel.newUserAuthMethodsSingleDescription,
            isTosAgreed = activity.viewModel.isTosAgreed,
            onTosAgreedChange = activity.viewModel::onTosAgreedChanged,
            onBackClick = { navController.popBackStack() },
            onGoWithFacebookClick = {
                if (activity.viewModel.isTosAgreed) {
                    // With ToS agreed, Facebook continues via the activity's continueAuth.
                    activity.continueAuth()
                } else {
                    showTosError.value = true
                }
            },
            onGoWithSmsClick = {
                if (activity.viewModel.isTosAgreed) {
                    // SMS sign-up begins at the add-phone route.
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
        showSingleAuthMethods()
    }
}

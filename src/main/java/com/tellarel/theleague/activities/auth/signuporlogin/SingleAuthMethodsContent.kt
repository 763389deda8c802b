package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tellarel.theleague.ui.auth.signuporlogin.SignUpOrLoginScreen

/**
 * showTosError is shared with the caller. This class only ever sets it to true and never clears
 * it.
 */
class SingleAuthMethodsContent(
    private val activity: SignupOrLoginActivity,
    private val navController: NavHostController,
    private val showTosError: MutableState<Boolean>
): (NavBackStackEntry, Composer?, Int) -> Unit {
    @Composable
    fun showSingleAuthMethods(scope: NavBackStackEntry, composer: Composer?, changed: Int) {
        // Each click reads isTosAgreed() again instead of reusing the value read at composition,
        // so agreeing after the screen is drawn still counts.
        SignUpOrLoginScreen(
            headerText = activity.viewModel.newUserAuthMethodsSingleHeader,
            textFieldHelperText = activity.viewModel.newUserAuthMethodsSingleDescription,
            isTosAgreed = activity.viewModel.isTosAgreed(),
            onTosAgreedChange = activity.viewModel::onTosAgreedChange,
            onPreviousStepClick = { navController.popBackStack() },
            onGoogleSignUpClick = {
                if (activity.viewModel.isTosAgreed()) {
                    activity.continueAuth()
                } else {
                    showTosError.value = true
                }
            },
            onSmsSignUpClick = {
                if (activity.viewModel.isTosAgreed()) {
                    navController.navigate("smsSignUpAddPhone")
                } else {
                    showTosError.value = true
                }
            },
            onTosClick = activity::onTosClick,
            onPrivacyPolicyClick = activity::onPrivacyPolicyClick,
        )
    }

    override fun invoke(scope: NavBackStackEntry, composer: Composer?, changed: Int) {
        showSingleAuthMethods(scope, composer, changed)
    }
}

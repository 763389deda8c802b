package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tellarel.theleague.ui.auth.signuporlogin.SignUpOrLoginScreen

/**
 * Same flow as the single variant. Only the header and description fields differ.
 */
class NotSingleAuthMethodsContent(
    private val activity: SignupOrLoginActivity,
    private val navController: NavHostController,
    private val showTosError: MutableState<Boolean>
): (NavBackStackEntry, Composer?, Int) -> Unit {
    @Composable
    fun showNotSingleAuthMethods(scope: NavBackStackEntry, composer: Composer?, changed: Int) {
        // The SMS path opens the same smsSignUpAddPhone route as the single variant.
        SignUpOrLoginScreen(
            headerText = activity.viewModel.newUserAuthMethodsNotSingleHeader,
            textFieldHelperText = activity.viewModel.newUserAuthMethodsNotSingleDescription,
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
        showNotSingleAuthMethods(scope, composer, changed)
    }
}

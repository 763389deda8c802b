/*
 * Hosts the SMS sign-in flow inside the onboarding scaffold, with its back press going to the
 * listener.
 */
package com.tellarel.theleague.ui.auth.sms

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.tellarel.theleague.ui.OnboardingScaffold

@Composable
fun SmsScreen(
    navController: NavHostController,
    state: SmsContract,
    actionHandler: SmsScreenListener
) {
    OnboardingScaffold(actionHandler::onBackPress) {
    // The nested graph starts at phone entry, and both steps get the same state and listener.
    NavHost(
        navController = navController,
        startDestination = SmsRoutes.Phone.route
    ) {
        composable(SmsRoutes.Phone.route) {
            SmsAuthScreen(state, actionHandler)
        }
        composable(SmsRoutes.Pin.route) {
            PinScreen(state, actionHandler)
        }
    }
    }
}

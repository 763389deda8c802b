/*
 * Builds the sign-up or login navigation graph as a composable, starting on the "loading" route
 * and moving between auth options, method choice, SMS phone entry and code verification through
 * one shared NavHostController. Most screens read their state from the activity's view model and
 * send user input back to it. The isLoading flag is shared with the method-selection contents, and
 * while it is true a dismissible prompt dialog is shown alongside the graph. invoke must be called
 * from a composable context.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.tellarel.theleague.ui.auth.signuporlogin.AuthOptionsScreen
import com.tellarel.theleague.ui.auth.signuporlogin.PhoneEntryScreen
import com.tellarel.theleague.ui.auth.signuporlogin.Prompt
import com.tellarel.theleague.ui.auth.signuporlogin.SmsCodeEntryScreen

/**
 * The caller owns the isLoading state; this class passes it to the method-selection contents and
 * clears it when the dialog is dismissed.
 */
class SignupOrLoginNavContent(
    private val navController: NavHostController,
    private val isLoading: MutableState<Boolean>,
    private val activity: SignupOrLoginActivity
) {
    @Composable
    operator fun invoke() {
            // Routes are plain strings, so every navigate call must match one of the composable
            // routes below exactly; a mismatch only shows up at runtime.
            NavHost(navController = navController, startDestination = "loading") {
                // The "loading" route's content is whatever `topBarContent` returns.
                composable("loading") {
                    SignUpOrLoginComposables.instance.topBarContent(it)
                }
                // Choosing new or returning user pushes that route on top of "start", so back
                // navigation returns to this screen.
                composable("start") {
                   AuthOptionsScreen(
                       onNewUserClick = { navController.navigate("newUser") },
                       onReturningUserClick = { navController.navigate("returningUser") }
                   )
                }

                composable("newUser") {
                    // Each content object is built and then called right away, so it is recreated
                    // whenever this route recomposes.
                    AuthMethodsContent(navController)()
                }

                composable("newUserAuthMethodsSingle") {
                    SingleAuthMethodsContent(
                        activity,
                        navController,
                        isLoading
                    )()
                }

                composable("newUserAuthMethodsNotSingle") {
                    NotSingleAuthMethodsContent(
                        activity,
                        navController,
                        isLoading
                    )()
                }

                composable("returningUser") {
                    // The login contents also receive the NavBackStackEntry; the new-user contents
                    // do not.
                    LoginOptionsContent(activity, navController)(it)
                }

                composable("smsLoginAddPhone") {
                    SmsLoginContent(activity, navController)(it)
                }
                composable("smsLoginVerifyCode") {
                    SmsLoginVerifyContent(activity, navController)(it)
                }
                // Phone entry binds directly to the view model's sign-up fields; its callbacks are
                // function objects that wrap the view model, the controller or the activity.
                composable("smsSignUpAddPhone") {
                    PhoneEntryScreen(
                        country = activity.viewModel.smsSignUpCountry,
                        number = activity.viewModel.smsSignUpPhoneNumber,
                        countryCallingCodes = activity.viewModel.countryCallingCodes,
                        errors = activity.viewModel.smsSignUpAddPageStateErrors,
                        isProcessing = activity.viewModel.isProcessing,
                        onBackClick = SmsSignUpBackAction(navController),
                        onCountryChange = SmsSignUpCountryChangeFunction(activity.viewModel),
                        onNumberChange = SmsSignUpPhoneNumberChangeFunction(activity.viewModel),
                        onSendCodeClick = SmsSignUpSendCodeAction(activity, navController)
                    )
                }
                composable("smsSignUpVerifyCode") {
                    // Back pops the stack, normally to phone entry, and resend calls the same
                    // smsSignUpSendCode used to send the first code.
                    SmsCodeEntryScreen(
                        fullPhoneNumber = activity.viewModel.smsSignUpFullPhoneNumber,
                        code = activity.viewModel.smsSignUpVerificationCode,

                        isProcessing = activity.viewModel.isProcessing,

                        onBackClick = {
                            navController.popBackStack()
                        },

                        onCodeChange = {
                            activity.viewModel.onSmsSignUpCodeChanged(it)
                        },
                        onVerifyClick = {
                            activity.viewModel.onSmsSignUpVerify()
                        },
                        onResendCodeClick = {
                            activity.viewModel.smsSignUpSendCode()
                        },
                    )
                }
            }

            // Both dismiss paths only set the flag to false, and the next recomposition removes
            // the dialog.
            if (isLoading.value) {
                Dialog(onDismissRequest = { isLoading.value = false }) {
                    Prompt(onDismiss = { isLoading.value = false })
                }
            }
    }
}

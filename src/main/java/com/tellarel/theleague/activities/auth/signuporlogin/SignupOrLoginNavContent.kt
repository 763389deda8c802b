package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.tellarel.theleague.ui.auth.signuporlogin.PhoneEntryScreen
import com.tellarel.theleague.ui.auth.signuporlogin.Prompt
import com.tellarel.theleague.ui.auth.signuporlogin.SmsCodeEntryScreen

class SignupOrLoginNavContent(
    private val navController: NavHostController,
    private val isLoading: MutableState<Boolean>,
    private val activity: SignupOrLoginActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // Route names are plain strings, so any navigate target must match one of these
            // exactly. The graph opens on "loading".
            NavHost(navController = navController, startDestination = "loading") {
                // The "loading" route's content is whatever `getTopBarContent()` returns,
                // evaluated once when the graph is built.
                composable("loading", content = SignUpOrLoginComposables.instance.getTopBarContent())
                composable("start") {
                   StartContent(navController)
                }

                composable("newUser") {
                    NewUserContent(navController)
                }

                // The single and not-single auth-method screens receive the shared `isLoading`
                // state, so either can raise the dialog below.
                composable("newUserAuthMethodsSingle") {
                    NewUserAuthMethodsSingleContent(
                        activity,
                        navController,
                        isLoading
                    )
                }

                composable("newUserAuthMethodsNotSingle") {
                    NewUserAuthMethodsNotSingleContent(
                        activity,
                        navController,
                        isLoading
                    )
                }

                composable("returningUser") {
                    ReturningUserContent(activity, navController)
                }

                composable("smsLoginAddPhone") {
                    SmsLoginAddPhoneContent(activity, navController)
                }
                composable("smsLoginVerifyCode") {
                    SmsLoginVerifyCodeContent(activity, navController)
                }
                composable("smsSignUpAddPhone") {
                    // All phone-entry state is held in `activity.viewModel`, so entries survive
                    // leaving and re-entering this route.
                    PhoneEntryScreen(
                        country = activity.viewModel.smsSignUpCountry,
                        phoneNumber = activity.viewModel.smsSignUpPhoneNumber,
                        countries = activity.viewModel.countryCallingCodes,
                        errors = activity.viewModel.smsSignUpAddPageStateErrors,
                        isLoading = activity.viewModel.isProcessing,
                        onBack = SmsSignUpBackAction(navController),
                        onCountryChange = SmsSignUpCountryChangeFunction(activity.viewModel),
                        onPhoneNumberChange = SmsSignUpPhoneNumberChangeFunction(activity.viewModel),
                        sendCode = SmsSignUpSendCodeAction(activity, navController)
                    )
                }
                // Code changes, verification and resending are all delegated to the view model.
                // Resending reuses the same send-code call as the first send.
                composable("smsSignUpVerifyCode") {
                    SmsCodeEntryScreen(
                        fullPhoneNumber = activity.viewModel.smsSignUpFullPhoneNumber,
                        state = activity.viewModel.smsSignUpVerificationCode,

                        isLoading = activity.viewModel.isProcessing,

                        goBack = {
                            navController.t0()
                        },

                        onCodeChanged = {
                            activity.viewModel.onSmsSignUpVerificationCode(it)
                        },
                        verify = {
                            activity.viewModel.onSmsSignUpVerify()
                        },
                        resendSms = {
                            activity.viewModel.smsSignUpSendCode()
                        },
                    )
                }
            }

            // Drawn after `NavHost` so the dialog sits above every route. Any dismissal clears the
            // shared flag, which hides it.
            if (isLoading.value) {
                Dialog(onDismissRequest = { isLoading.value = false }) {
                    Prompt(onDismiss = { isLoading.value = false })
                }
            }
    }
}

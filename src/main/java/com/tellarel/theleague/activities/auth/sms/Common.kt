/*
 * Connects a phone-number verification view model to a Compose SMS screen on any
 * ComponentActivity. setupActivity loads the country list once, then inside setContent collects
 * the view model's flows as Compose state. It turns step changes into navigation and hands the
 * screen a contract of current values plus a listener that forwards each user action back to the
 * view model. A separate coroutine on the lifecycle scope watches errors and shows a dialog for
 * each, which showError builds from the error kind.
 */
package com.tellarel.theleague.activities.auth.sms

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.ui.appTheme
import com.tellarel.theleague.ui.auth.sms.Country
import com.tellarel.theleague.ui.auth.sms.PhoneErrors
import com.tellarel.theleague.ui.auth.sms.SmsContract
import com.tellarel.theleague.ui.auth.sms.SmsDestinations
import com.tellarel.theleague.ui.auth.sms.SmsScreen
import com.tellarel.theleague.ui.auth.sms.SmsScreenListener
import com.tellarel.theleague.util.CountryRepository
import com.tellarel.theleague.util.PromptDialogs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import java.util.Locale

fun ComponentActivity.setupActivity(viewModel: PhoneNumberVerificationViewModel) {
    // Loaded once per setupActivity call, outside setContent, so recompositions reuse the same
    // list.
    val countryList = CountryRepository.getCountryCallingCodes(Locale.getDefault())
    setContent {
        val navController = rememberNavController()
        // The list must contain an entry with code "US". It is the shown country until the view
        // model's country flow first emits.
        val defaultCountry = countryList.find { it.code == "US" }!!
        val selectedCountryState = viewModel.country.collectAsState(initial = defaultCountry)
        val phoneState = viewModel.phoneNumber.collectAsState(initial = "")
        val verificationCodeState = viewModel.verificationCode.collectAsState(initial = "")
        // Recomputed on every recomposition from the current country and local number.
        val fullPhoneNumber = viewModel.buildFullPhoneNumber(selectedCountryState.value, phoneState.value)
        val state = viewModel.state.collectAsState(initial = PhoneNumberVerificationViewModel.VerificationStep.Initial)
        val isProcessing = viewModel.isProcessing.collectAsState(initial = false)

        // Restarts each time the step value changes. Only Initial and CodeRequested navigate.
        LaunchedEffect(state.value) {
            when(state.value){
                PhoneNumberVerificationViewModel.VerificationStep.Initial -> {
                    navController.navigate(SmsDestinations.PhoneEntry.route) {
                        // Popping PhoneEntry inclusively before navigating to it leaves one copy
                        // on the back stack, even when Initial is reached again after going back.
                        popUpTo(SmsDestinations.PhoneEntry.route) {
                            inclusive = true
                        }
                    }
                }
                PhoneNumberVerificationViewModel.VerificationStep.CodeRequested -> {
                    // Clears any earlier code so a fresh or resent request starts with an empty
                    // code field.
                    viewModel.setVerificationCode("")
                    navController.navigate(SmsDestinations.CodeEntry.route)
                }
                else -> Unit
            }
        }

        appTheme {
            SmsScreen(
                navController,
                object : SmsContract {
                    // isLoading, phoneNumber and errors are captured when the object is built in
                    // this composition. number, code and country are getters that read the state
                    // on each access.
                    override val isLoading: Boolean = isProcessing.value
                    override val number: String get() = phoneState.value
                    override val code: String get() = verificationCodeState.value
                    override val country: Country get() = selectedCountryState.value
                    override val phoneNumber: String = fullPhoneNumber
                    override val countryCallingCodes: List<Country> = countryList
                    override val errors = PhoneErrors()
                },
                object : SmsScreenListener {
                    override fun onBackPress() { viewModel.onBack() }
                    override fun onCountryChange(country: Country) { viewModel.setCountry(country) }
                    // Resend and send both call onSendCode.
                    override fun onResendCodeClick() { viewModel.onSendCode() }
                    override fun onNumberChange(number: String) { viewModel.setPhoneNumber(number) }
                    override fun onVerifyClick() { viewModel.verifyCode() }
                    override fun onCodeChange(code: String) { viewModel.setVerificationCode(code) }
                    override fun onSendCodeClick() { viewModel.onSendCode() }
                }
            )
        }
    }

    lifecycleScope.launch {
        // distinctUntilChanged skips repeats of an equal error. collectLatest cancels handling of
        // an older value when a newer one arrives. Null and None show nothing.
        viewModel.error.distinctUntilChanged().collectLatest { value ->
            if (value == null || value == PhoneNumberVerificationViewModel.VerificationError.None) return@collectLatest
            showError(value) {
                // Runs from the OK prompt's callback.
                viewModel.clearError()
            }
        }
    }
}

fun ComponentActivity.showError(error: PhoneNumberVerificationViewModel.VerificationError, onDone: () -> Unit) {
    // Only UnableToVerifyPhoneNumber has its own message. Every other error falls back to
    // unknown_error.
    val message = when(error) {
        PhoneNumberVerificationViewModel.VerificationError.UnableToVerifyPhoneNumber -> getString(R.string.unable_to_verify_phone_number)
        else -> getString(R.string.unknown_error)
    }
    LeagueApp.showDialog(
        PromptDialogs.createOkPrompt(
            this,
            getString(R.string.oh_oh),
            message,
            getString(R.string.dialog_ok)
        ){ onDone() }
    )
}

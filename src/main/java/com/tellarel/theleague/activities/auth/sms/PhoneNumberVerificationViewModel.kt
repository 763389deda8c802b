/*
 * Holds the state of an SMS phone verification screen as flows: the current step, an error, a
 * processing flag, the selected country, the typed number and the typed code. Setters write the
 * input flows, and onSendCode joins country and number through fullPhoneNumber, asks the session
 * repository for a code and moves the step to CodeRequested, while onBack steps backwards.
 * Subclasses supply the analytics and session dependencies, event logging and the code check in
 * verifyCode. Step and error are exposed read-only as shared flows, the other values as state
 * flows.
 */
package com.tellarel.theleague.activities.auth.sms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarel.theleague.repositories.CurrentSessionRepository2
import com.tellarel.theleague.services.AppEventLogger
import com.tellarel.theleague.ui.auth.sms.Country
import com.tellarel.theleague.util.CountryRepository
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class PhoneNumberVerificationViewModel : ViewModel() {

    enum class VerificationStep {
        Initial,
        CodeRequested,
        VerificationSucceeded,
        Canceled
    }

    enum class VerificationError(val message: String? = null) {
        UnableToVerifyPhoneNumber,
        Unknown,
        None
    }

    abstract val analyticsService: AppEventLogger
    abstract val currentSessionRepository: CurrentSessionRepository2

    protected val _state = MutableStateFlow(VerificationStep.Initial)
    val state = _state.asSharedFlow()

    /**
     * Moves one step back: Initial becomes Canceled and CodeRequested becomes Initial, while
     * VerificationSucceeded and Canceled stay unchanged.
     */
    fun onBack() {
        viewModelScope.launch {
            val stateValue = _state.value
            when {
                stateValue == VerificationStep.Initial -> _state.emit(VerificationStep.Canceled)
                stateValue == VerificationStep.CodeRequested -> _state.emit(VerificationStep.Initial)
            }
        }
    }

    protected val _error = MutableStateFlow(VerificationError.None)
    val error = _error.asSharedFlow()

    val _isProcessing = MutableStateFlow(false)
    val isProcessing = _isProcessing.asStateFlow()

    /**
     * Read once when the view model is built, so a later change of the device locale does not
     * change the list.
     */
    private val countryCallingCodes = CountryRepository.getCountryCallingCodes(Locale.getDefault())

    // Falls back to the US entry when the device's country is not listed
    protected val _country = MutableStateFlow(
        countryCallingCodes.firstOrNull() { it.code == Locale.getDefault().country }
            ?: countryCallingCodes.firstOrNull() { it.code == "US" }!!
    )
    val country = _country.asStateFlow()

    abstract fun logEvent(name: String, event: String?)

    fun setCountry(value: Country) {
        _country.value = value
        logEvent(
            eventSMSUpdatedCountryCode,
            value.code
        )
    }

    protected val _phoneNumber = MutableStateFlow("")
    val phoneNumber = _phoneNumber.asStateFlow()

    fun setPhoneNumber(value: String) {
        _phoneNumber.value = value
    }

    /**
     * The step only becomes CodeRequested if the repository call returns without throwing, and the
     * success event is logged after that.
     */
    fun onSendCode() {
        viewModelScope.launch {
            try {
                _isProcessing.emit(true)
                currentSessionRepository.requestPhoneVerificationCode(fullPhoneNumber)
                _state.emit(VerificationStep.CodeRequested)
                logEvent(
                    eventSMSAttemptRequestCode,
                    eventSuccessMsg
                )
            } catch (e: Throwable) {
                // Every exception maps to the same Unknown error, so the screen cannot tell
                // failure causes apart.
                _error.emit(VerificationError.Unknown)
                logEvent(
                    eventSMSAttemptRequestCode,
                    eventFailureMsg
                )
            } finally {
                // Runs on success and on failure alike, so the processing flag never stays true
                // after a request ends.
                _isProcessing.emit(false)
            }
        }
    }

    protected val _verificationCode = MutableStateFlow("")
    val verificationCode = _verificationCode.asStateFlow()

    fun setVerificationCode(value: String) {
        _verificationCode.value = value
    }

    abstract fun verifyCode()

    /**
     * Writes directly instead of emitting, so it takes effect at once without a coroutine.
     */
    fun clearError() {
        _error.value = VerificationError.None
    }

    protected val appEventPresenter = "sms_phone"

    protected val eventSMSAttemptVerifyLogin = "tapped_verify_login"
    protected val eventSMSAttemptVerifySignup = "tapped_verify_signup"
    protected val eventSuccessMsg = "success"
    protected val eventFailureMsg = "failure"
    protected val eventSMSAttemptRequestCode = "tapped_request_code"
    protected val eventSMSUpdatedCountryCode = "updated_country_code"

    val fullPhoneNumber: String
        get() {
            return buildFullPhoneNumber(country.value, phoneNumber.value)
        }

    // Keeps only digits and '+' from the combined calling code and number
    fun buildFullPhoneNumber(
        countryCallingCode: Country,
        phoneNumber: String
    ): String {
        // With calling code 1 and input "(555) 123-4567", the joined text "+1(555) 123-4567"
        // becomes "+15551234567"; a '+' typed inside the number is also kept.
        return "+${countryCallingCode.callingCode}$phoneNumber"
            .filter { it in listOf(
                '0',
                '1',
                '2',
                '3',
                '4',
                '5',
                '6',
                '7',
                '8',
                '9',
                '+',
            ) }
    }
}

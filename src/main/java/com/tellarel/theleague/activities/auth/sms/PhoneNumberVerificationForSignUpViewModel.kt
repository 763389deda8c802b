/*
 * Runs SMS phone verification for sign-up on top of the PhoneNumberVerificationViewModel base,
 * supplying its session repository and event logger and tagging each logged event with the
 * "signup" context. Submitting a code adds the phone number to the sign-up session, and the
 * outcome is reported through the base class's state, error and processing streams.
 */
package com.tellarel.theleague.activities.auth.sms

import androidx.lifecycle.viewModelScope
import com.tellarel.theleague.repositories.CurrentSessionRepository2
import com.tellarel.theleague.services.AppEventLogger
import com.tellarel.theleague.util.logging.AppEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PhoneNumberVerificationForSignUpViewModel @Inject constructor(
    override val currentSessionRepository: CurrentSessionRepository2,
    override val analyticsService: AppEventLogger
) : PhoneNumberVerificationViewModel() {

    override fun logEvent(name: String, param2: String?) {
        this.analyticsService.logEvent(
            AppEvent(
                appEventPresenter,
                name,
                param2,
                "signup"
            )
        )
    }

    override fun verifyCode() {
        logEvent(eventSMSAttemptVerifyLogin, null)
        viewModelScope.launch {
            try {
                // Processing is raised before the repository call and lowered in finally, so it
                // clears on both success and failure.
                _isProcessing.emit(true)
                currentSessionRepository.addPhoneNumberForSignUp(
                    fullPhoneNumber,
                    verificationCode.value,
                )
                _state.emit(VerificationStep.VerificationSucceeded)
                logEvent(eventSMSAttemptVerifySignup, eventSuccessMsg)
            } catch (e: Throwable) {
                // Every thrown failure maps to this one error.
                _error.emit(VerificationError.UnableToVerifyPhoneNumber)
                logEvent(eventSMSAttemptVerifySignup, eventFailureMsg)
            } finally {
                _isProcessing.emit(false)
            }
        }
    }

    /**
     * Sets no processing flag and emits no error.
     */
    fun updateSMSOptIn(optedIn: Boolean) {
        viewModelScope.launch {
            currentSessionRepository.updateSMSOptIn(optedIn)
        }
    }
}

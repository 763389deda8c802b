/*
 * Verifies an SMS code during onboarding by passing the full phone number and entered code to the
 * session repository, then reports the outcome through the inherited state, error and processing
 * flows.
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
class PhoneNumberVerificationForOnboardingViewModel @Inject constructor (
    override val currentSessionRepository: CurrentSessionRepository2,
    override val analyticsService: AppEventLogger
) : PhoneNumberVerificationViewModel() {

    /**
     * Tags each event with the inherited presenter and the "onboarding" context before sending it
     * to the logger.
     */
    override fun logEvent(name: String, msg: String?) {
        analyticsService.logEvent(
            AppEvent(
                appEventPresenter,
                name,
                msg,
                "onboarding"
            )
        )
    }

    override fun verifyCode(){
        logEvent(eventSMSAttemptVerifyLogin, null)

        this.viewModelScope.launch {

            try {

                // Raised before the repository call; the finally block lowers it whether
                // verification succeeds or throws.
                _isProcessing.emit(true)

                currentSessionRepository.addPhoneNumberForOnboarding(fullPhoneNumber,verificationCode.value)
                // Reached only if addPhoneNumberForOnboarding returns without throwing.
                _state.emit(VerificationStep.VerificationSucceeded)

                logEvent(eventSMSAttemptVerifySignup, eventSuccessMsg)
            }
            catch (err: Throwable) {

                // Every failure maps to one error value, and the cause is not passed on.
                _error.emit(VerificationError.UnableToVerifyPhoneNumber)
                logEvent(eventSMSAttemptVerifySignup, eventFailureMsg)
            }
            finally {
                _isProcessing.emit(false)
            }
        }
    }

}

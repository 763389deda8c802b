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

    /**
     * Every event sent from here is tagged with origin "signup".
     */
    override fun logEvent(name: String, param2: String?) {
        this.analyticsService.logEvent(
            AppEvent(
                screen = screenName,
                objectName = name,
                param2 = param2,
                origin = "signup"
            )
        )
    }

    override fun verifyCode() {
        logEvent(eventSmsAttemptVerifyLogin, null)
        viewModelScope.launch {
            try {
                // Set before the request starts, so the screen shows progress while it runs.
                mutableIsProcessing.emit(true)
                currentSessionRepository.addPhoneNumberForSignUp(
                    fullPhoneNumber,
                    verificationCode.value,
                )
                mutableState.emit(VerificationStep.VerificationSucceeded)
                logEvent(eventSmsAttemptVerifySignup, eventSuccessMsg)
            } catch (e: Throwable) {
                // Any exception from the repository is reported as the same
                // UnableToVerifyPhoneNumber error.
                mutableError.emit(VerificationError.UnableToVerifyPhoneNumber)
                logEvent(eventSmsAttemptVerifySignup, eventFailureMsg)
            } finally {
                // Runs whether the request succeeds or fails, so the processing flag is always
                // cleared once it ends.
                mutableIsProcessing.emit(false)
            }
        }
    }

    fun updateSMSOptIn(optedIn: Boolean) {
        viewModelScope.launch {
            currentSessionRepository.updateSMSOptIn(optedIn)
        }
    }
}

/*
 * Handles SMS code verification for login by signing in through the session repository. Events go
 * to the injected AppEventLogger, tagged "signup". verifyCode runs in viewModelScope and raises
 * the processing flag. It then emits either the success state or an UnableToVerifyPhoneNumber
 * error, and it always clears the flag in finally.
 */
package com.tellarel.theleague.activities.auth.sms

import androidx.lifecycle.viewModelScope
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.repositories.CurrentSessionRepository2
import com.tellarel.theleague.services.AppEventLogger
import com.tellarel.theleague.util.logging.AppEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PhoneNumberVerificationForLoginViewModel @Inject constructor(
    override val currentSessionRepository: CurrentSessionRepository2,
    override val analyticsService: AppEventLogger,
) : PhoneNumberVerificationViewModel() {
    /**
     * This reads the repository on each access, so it reflects whoever the login just signed in.
     */
    val currentUser: Person? get() = currentSessionRepository.currentUser

    override fun logEvent(name: String, msg: String?) {
        analyticsService.logEvent(
            AppEvent(
                appEventPresenter, name,
                msg, "signup"
            )
        )
    }

    override fun verifyCode() {
        logEvent(eventSMSAttemptVerifyLogin, null)
        viewModelScope.launch {
            try {
                _isProcessing.emit(true)
                // fullPhoneNumber and verificationCode come from the base class. Any throw here
                // skips the success emit and lands in the catch.
                currentSessionRepository.loginWithSms(fullPhoneNumber, verificationCode.value)
                _state.emit(VerificationStep.VerificationSucceeded)
                logEvent(eventSMSAttemptVerifySignup, eventSuccessMsg)
            } catch (e: Throwable) {
                _error.emit(VerificationError.UnableToVerifyPhoneNumber)
                logEvent(eventSMSAttemptVerifySignup, eventFailureMsg)
            } finally {
                _isProcessing.emit(false)
            }
        }
    }
}

/*
 * ViewModel behind a sign-up or login screen that keeps Compose state for two parallel SMS flows,
 * login and sign-up. Each flow has its own country, typed number, derived full number and
 * verification code. The screen requests a code and then verifies it through
 * CurrentSessionRepository2. After a successful verify, the current user is reloaded and mapped to
 * a SessionState. Each network call toggles the shared isProcessing flag and logs analytics
 * events. initializeSession must run to create a stub user and fetch the last login method.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarel.theleague.db.AuthType
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.db.UserState
import com.tellarel.theleague.repositories.CurrentSessionRepository2
import com.tellarel.theleague.repositories.SettingsRepository
import com.tellarel.theleague.services.AppEventLogger
import com.tellarel.theleague.ui.auth.sms.Country
import com.tellarel.theleague.ui.auth.sms.PhoneErrors
import com.tellarel.theleague.util.CountryRepository
import com.tellarel.theleague.util.logging.AppEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class SignupOrLoginViewModel @Inject constructor(
    private val globalSettingsRepository: SettingsRepository,
    private val currentSessionRepository: CurrentSessionRepository2,
    private val analyticsService: AppEventLogger
) : ViewModel() {
    /**
     * Shared by the send-code and verify coroutines: set true when each starts and reset to false
     * in its finally block.
     */
    var isProcessing by mutableStateOf(false)
        private set

    /**
     * Stays Unknown until a user is loaded, either by initializeSession or by loadCurrentUser
     * finding a current user.
     */
    var userSessionState by mutableStateOf(SessionState.Unknown)
        private set

    /**
     * Re-reads the repository on every access; this class caches nothing, so each derived getter
     * below does the same.
     */
    val globalSettings
        get() = globalSettingsRepository.getGlobalSettings2()

    val tosUrl
        get() = globalSettings.terms_of_service_url

    var isTosAgreed by mutableStateOf(false)
        private set

    /**
     * True only for exactly 100; a threshold of 99 gives false.
     */
    val isTosOptInRequired: Boolean
        get() = globalSettings.tosOptInRequiredThreshold == 100

    var lastLoginMethod by mutableStateOf<String?>(null)
        private set

    /**
     * Built once, when the ViewModel is constructed, using the default locale at that moment.
     */
    val countryCallingCodes: List<Country> = CountryRepository.getCountryCallingCodes(
        java.util.Locale.getDefault()
    )

    // Defaults to the device's country, falling back to the US
    var smsLoginCountry by mutableStateOf(
        countryCallingCodes.find {
            // If no entry matches the device's country, the US entry is used; the !! throws if the
            // list has no "US" entry either.
            it.isoCode == java.util.Locale.getDefault().country
        } ?: countryCallingCodes.find { it.isoCode == "US" } !!
    )
    var smsLoginPhoneNumber by mutableStateOf("")
        private set
    var smsLoginVerificationCode by mutableStateOf("")
        private set
    /**
     * Kept in sync by the country and number setters below, so it always reflects the latest pair.
     */
    var smsLoginFullPhoneNumber by mutableStateOf("")
        private set

    var smsLoginAddPageStateErrors by mutableStateOf(PhoneErrors())
        private set

    var smsSignUpCountry by mutableStateOf<Country>(
        countryCallingCodes.find {
            it.isoCode == java.util.Locale.getDefault().country
        } ?: countryCallingCodes.find { it.isoCode == "US" } !!
    )
    var smsSignUpPhoneNumber by mutableStateOf("")
        private set
    var smsSignUpVerificationCode by mutableStateOf("")
        private set
    var smsSignUpFullPhoneNumber by mutableStateOf("")
        private set

    var smsSignUpAddPageStateErrors by mutableStateOf(PhoneErrors())
        private set

    val newUserAuthMethodsNotSingleDescription
        get() = globalSettings.onboardingAuthMethodSubheadNotSingle

    val newUserAuthMethodsNotSingleHeader
        get() = globalSettings.onboardingAuthMethodTitleNotSingle

    val newUserAuthMethodsSingleDescription
        get() = globalSettings.onboardingAuthMethodSubheadSingle

    val newUserAuthMethodsSingleHeader
        get() = globalSettings.onboardingAuthMethodTitleSingle

    val privacyPolicyUrl
        get() = globalSettings.privacy_policy_url

    /**
     * Held so that a repeated initializeSession cancels the earlier run before starting a new one.
     */
    private var initializeSessionJob: Job? = null
    private fun loadCurrentUser() {
        // Does nothing when there is no current user, so userSessionState keeps its previous
        // value.
        currentSessionRepository.currentUser?.let { updateSessionState(it) }
    }

    private fun updateSessionState(user: Person) {
        val isOnboarding = currentSessionRepository.isSignupStarted
        // Signup started with Waitlist, WaitlistExpedited or InLeague gives Verified, and any
        // other state gives Onboarding. Signup not started gives Anonymous whatever the user state
        // is.
        userSessionState = if (isOnboarding) {
            when (user.userState) {
                UserState.WaitlistExpedited,
                UserState.Waitlist,
                UserState.InLeague -> SessionState.Verified
                else -> SessionState.Onboarding
            }
        } else SessionState.Anonymous
    }

    fun initializeSession() {
        initializeSessionJob?.cancel()
        initializeSessionJob = viewModelScope.launch {
            // getOrCreateStubUser returns a user, so the state leaves Unknown here.
            currentSessionRepository.getOrCreateStubUser().let {
                updateSessionState(it)
            }
            // A failed lookup is ignored and lastLoginMethod stays null.
            currentSessionRepository.getLastLoginMethod().onSuccess { last ->
                lastLoginMethod = AuthType.from(last.provider).displayName()
            }
        }
    }

    fun onRetrySession() {
        // loadCurrentUser runs straight after this call and reads whatever currentUser the
        // repository holds at that moment.
        currentSessionRepository.loginWithFacebook()
        loadCurrentUser()
    }

    fun onRefresh() {
        loadCurrentUser()
    }

    fun onStart() {
        loadCurrentUser()
    }

    fun onSmsLoginCountrySelected(value: Country) {
        smsLoginCountry = value
        // For example, calling code "1" and number "(415) 555-0100" give "+14155550100".
        smsLoginFullPhoneNumber = buildFullPhoneNumber(smsLoginCountry, smsLoginPhoneNumber)
    }

    fun onSmsLoginPhoneNumberChanged(value: String) {
        smsLoginPhoneNumber = value
        smsLoginFullPhoneNumber = buildFullPhoneNumber(smsLoginCountry, smsLoginPhoneNumber)
    }

    fun onSmsLoginVerificationCodeChanged(value: String) {
        smsLoginVerificationCode = value
    }

    fun onSmsLoginVerify() {
        trackEvent("tapped_verify_login")
        viewModelScope.launch {
            try {
                isProcessing = true
                // The number is rebuilt from country and input here rather than read from
                // smsLoginFullPhoneNumber; the setters keep both equal.
                currentSessionRepository.loginWithSms(
                    buildFullPhoneNumber(smsLoginCountry, smsLoginPhoneNumber),
                    smsLoginVerificationCode
                )
                trackEvent("tapped_verify_login", "success")
                loadCurrentUser()
            } catch (error: Throwable) {
                // A failure only logs an event; no error state is set for the UI, and only
                // isProcessing changes.
                trackEvent("tapped_verify_login", "failure")
            } finally {
                isProcessing = false
            }
        }
    }

    fun onSmsSignUpCountrySelected(value: Country) {
        smsSignUpCountry = value
        smsSignUpFullPhoneNumber = buildFullPhoneNumber(smsSignUpCountry, smsSignUpPhoneNumber)
    }

    fun onSmsSignUpPhoneNumberChanged(value: String) {
        smsSignUpPhoneNumber = value
        smsSignUpFullPhoneNumber = buildFullPhoneNumber(smsSignUpCountry, smsSignUpPhoneNumber)
    }

    fun onSmsSignUpCodeChanged(value: String) {
        smsSignUpVerificationCode = value
    }

    fun onSmsSignUpVerify() {
        trackEvent("tapped_verify_signup")
        viewModelScope.launch {
            try {
                isProcessing = true
                // Sign-up attaches the verified phone to the in-progress signup instead of logging
                // in; success and failure handling match onSmsLoginVerify.
                currentSessionRepository.addPhoneNumberForSignUp(
                    buildFullPhoneNumber(smsSignUpCountry, smsSignUpPhoneNumber),
                    smsSignUpVerificationCode
                )
                trackEvent("tapped_verify_signup", "success")
                loadCurrentUser()
            } catch (error: Throwable) {
                trackEvent("tapped_verify_signup", "failure")
            } finally {
                isProcessing = false
            }
        }
    }

    fun onTosAgreedChanged(value: Boolean) {
        isTosAgreed = value
    }

    // Keeps only the ASCII digits and '+' signs
    fun buildFullPhoneNumber(countryCallingCode: Country, phoneNumber: String) =
        "+${countryCallingCode.callingCode}$phoneNumber".filter { it in ('0'..'9') + '+' }

    /**
     * Unknown is only the initial value; updateSessionState picks the other three.
     */
    enum class SessionState {
        Unknown,
        Anonymous,
        Verified,
        Onboarding,
    }

    /**
     * Every event uses the "sms_phone" category. For example, trackEvent("tapped_verify_login")
     * sends status and target as null.
     */
    fun trackEvent(name: String, status: String? = null, target: String? = null) {
        analyticsService.logEvent(AppEvent("sms_phone", name, status, target))
    }

    fun smsLoginSendCode(onSuccess: (() -> Unit)? = null) {
        // Any previously typed code is cleared before a new one is requested.
        smsLoginVerificationCode = ""
        viewModelScope.launch {
            try {
                isProcessing = true
                currentSessionRepository.requestPhoneVerificationCode(
                    buildFullPhoneNumber(smsLoginCountry, smsLoginPhoneNumber)
                )
                // The success event carries target "onboarding" even in the login flow; the
                // failure event has no target.
                trackEvent("tapped_request_code", "success", "onboarding")
                // onSuccess runs only if the request returned without throwing.
                onSuccess?.invoke()
            } catch (error: Throwable) {
                trackEvent("tapped_request_code", "failure")
            } finally {
                isProcessing = false
            }
        }
    }

    fun smsSignUpSendCode(onSuccess: (() -> Unit)? = null ) {
        // Same steps as smsLoginSendCode, but for the sign-up number; the previous sign-up code is
        // cleared first.
        smsSignUpVerificationCode = ""
        viewModelScope.launch {
            try {
                isProcessing = true
                currentSessionRepository.requestPhoneVerificationCode(
                    buildFullPhoneNumber(smsSignUpCountry, smsSignUpPhoneNumber)
                )
                trackEvent("tapped_request_code", "success", "onboarding")
                // Any failure skips this callback and only logs the failure event.
                onSuccess?.invoke()
            } catch (error: Throwable) {
                trackEvent("tapped_request_code", "failure")
            } finally {
                isProcessing = false
            }
        }
    }
}

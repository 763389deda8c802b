package com.tellarel.theleague.ui.auth.sms

/**
 * A country with its ISO code and its international calling code (without the '+').
 */
data class Country(
    val code: String,
    val name: String,
    val callingCode: String
) {
    val isoCode: String get() = code
}

/**
 * The calling-code list of the phone step is a list of countries.
 */
typealias CountryCallingCode = Country

/**
 * Errors of the phone step; a null field has no error.
 */
data class PhoneErrors(val phoneNumber: String? = null)

/**
 * What the phone step shows.
 */
interface PhoneEntryState {
    val isLoading: Boolean
    val number: String
    val country: CountryCallingCode
    val countryCallingCodes: List<CountryCallingCode>
    val errors: PhoneErrors
}

/**
 * What the phone step reports.
 */
interface SmsEventListener {
    fun onCountryChange(country: CountryCallingCode)
    fun onNumberChange(number: String)
    fun onSendCodeClick()
}

/**
 * What the code step shows.
 */
interface CodeEntryState {
    val phoneNumber: String
    val code: String
    val isLoading: Boolean
}

fun CodeEntryState(phoneNumber: String, code: String, isLoading: Boolean): CodeEntryState =
    object : CodeEntryState {
        override val phoneNumber = phoneNumber
        override val code = code
        override val isLoading = isLoading
    }

/**
 * What the code step reports.
 */
interface CodeEntryCallbacks {
    fun onCodeChange(code: String)
    fun onVerifyClick()
    fun onResendCodeClick()
}

/**
 * The state of both steps of SmsScreen.
 */
interface SmsContract : PhoneEntryState, CodeEntryState

/**
 * The callbacks of both steps of SmsScreen, and back.
 */
interface SmsScreenListener : SmsEventListener, CodeEntryCallbacks {
    fun onBackPress()
}

/**
 * The two routes of SmsScreen.
 */
sealed class SmsRoutes(val route: String) {
    object Phone : SmsRoutes("phone")
    object Pin : SmsRoutes("pin")
}

/**
 * The routes of SmsScreen under the names the activities use.
 */
object SmsDestinations {
    val PhoneEntry = SmsRoutes.Phone
    val CodeEntry = SmsRoutes.Pin
}

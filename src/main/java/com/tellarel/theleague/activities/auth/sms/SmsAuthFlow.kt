package com.tellarel.theleague.activities.auth.sms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.LeagueCallback
import retrofit2.Call
import retrofit2.Response

/**
 * The code step of the legacy SMS flow (SmsAuthFragment): the number entered in SmsCodeFragment
 * (a region and the national number) is verified with the code, for a login, for onboarding or
 * to add a phone to the account.
 */
class SmsAuthFlow(
    private val region: String,
    private val number: String,
    private val mode: SmsAuthSource
) : ViewModel() {

    /**
     * Why the number is verified.
     */
    enum class SmsAuthSource {
        Login, Onboarding, AddPhone
    }

    /**
     * Where an added phone comes from; it decides whether the bulk SMS opt-in is offered.
     */
    enum class VerificationSource {
        SettingsAddPhone, WaitlistTask, None
    }

    private val errorMessage = MutableLiveData<String?>()
    private val codeResent = MutableLiveData<Boolean>()
    private val verificationResult = MutableLiveData<Boolean?>()
    private val person = MutableLiveData<Person?>(CurrentSession.getCurrentUser())

    private val countryCode: Int = PhoneNumberUtil.getInstance().getCountryCodeForRegion(region)

    fun getMode(): SmsAuthSource = mode

    fun getErrorMessage(): LiveData<String?> = errorMessage

    fun getCodeResent(): LiveData<Boolean> = codeResent

    fun getVerificationResult(): LiveData<Boolean?> = verificationResult

    fun getPerson(): LiveData<Person?> = person

    // Keeps only digits and '+' of the full number
    fun getAPIPhoneNumber(): String = "+$countryCode$number".filter { it in "0123456789+" }

    fun getCodeSentToText(): String {
        val formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(region)
        var formatted = number
        number.forEach { formatted = formatter.inputDigit(it) }
        return LeagueApp.getInstance().getString(R.string.we_have_sent_code_to_x, "+$countryCode $formatted")
    }

    private fun unableToVerify() {
        errorMessage.value = LeagueApp.getInstance().getString(R.string.unable_to_verify_phone_number)
    }

    // Adds the number to the current member (onboarding and add-phone)
    fun verifySignUpCode(code: String) {
        CurrentSession.getAPIImpl().addPhoneNumber(getAPIPhoneNumber(), code)
            .enqueue(object : LeagueCallback<Person>() {
                override fun onRequestResponse(call: Call<Person>?, response: Response<Person>?) {
                    response?.body()?.let {
                        CurrentSession.updateCurrentUser(it)
                        person.value = CurrentSession.getCurrentUser()
                    }
                    verificationResult.value = true
                }

                override fun onRequestFailure(call: Call<Person>?, t: Throwable?) {
                    unableToVerify()
                }
            })
    }

    fun verifyLoginCode(code: String) {
        CurrentSession.smsLogin(getAPIPhoneNumber(), code, object : CurrentSession.LoginCallback {
            override fun onSuccess(user: Person?) {
                // A success without a user is a failure.
                if (user == null) {
                    unableToVerify()
                } else {
                    person.value = user
                    verificationResult.value = true
                }
            }

            override fun onFailure(t: Throwable?) {
                unableToVerify()
            }
        })
    }

    fun resendCode() {
        CurrentSession.getAPIImpl().requestPhoneAuthCode(getAPIPhoneNumber())
            .enqueue(object : LeagueCallback<Void>() {
                override fun onRequestResponse(call: Call<Void>?, response: Response<Void>?) {
                    codeResent.value = true
                }

                override fun onRequestFailure(call: Call<Void>?, t: Throwable?) {
                    errorMessage.value = t?.message ?: LeagueApp.getInstance().getString(R.string.unknown_error)
                }
            })
    }

    // Offered only to a member who is not opted in yet
    fun shouldShowSmsOptIn(): Boolean = person.value?.isOptedIntoSMSMarketingMessages != true

    fun setBulkSmsOptIn(optIn: Boolean) {
        CurrentSession.getAPIImpl().setSMSOptIn(hashMapOf<String, Any>("is_opted_in" to optIn))
            .enqueue(object : LeagueCallback<Person>() {
                override fun onRequestResponse(call: Call<Person>?, response: Response<Person>?) {
                    response?.body()?.let { CurrentSession.updateCurrentUser(it) }
                }

                override fun onRequestFailure(call: Call<Person>?, t: Throwable?) {
                }
            })
    }
}

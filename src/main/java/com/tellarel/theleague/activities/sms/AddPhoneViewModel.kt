/*
 * Holds the state for a screen where the user picks a country region, types a phone number, asks
 * the server to send an SMS code and then verifies that code. The region selects the calling code
 * from a lazily built map, and the raw number is joined with that code into a string of digits and
 * '+' for every API call. Results come back through LiveData flags (code sent, verify success,
 * last error, current user) that the UI observes. Each attempt is logged as an analytics event
 * tagged with the mode's event name. The expected order is to set region and number, call
 * requestPhoneAuthCode, then call addPhoneNumber or loginWithPhoneNumber with the received code.
 */
package com.tellarel.theleague.activities.sms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.LeagueCallback
import com.tellarel.theleague.util.logging.AppEvent

import java.util.Locale

import retrofit2.Call
import retrofit2.Response

import timber.log.Timber

/**
 * Null arguments become region "US" and an empty number in init; in this class, mode only supplies
 * the event name attached to analytics events.
 */
class AddPhoneViewModel(
        oldCountryRegion: String? = null,
        oldPhoneNumber: String? = null,
        val mode : Mode = Mode.Signup): ViewModel() {

    enum class Mode(val eventName: String) {
        Login("login"), Signup("signup")
    }

    //Live Data Vars
    var currentUserLiveData: MutableLiveData<Person> = MutableLiveData()
    var lastErrorMessageLiveData: MutableLiveData<String> = MutableLiveData()
    val phoneNumberLiveData: MutableLiveData<String> = MutableLiveData()
    val countryRegionLiveData: MutableLiveData<String> = MutableLiveData() //Current Region
    /**
     * Starts at 1 and is overwritten only when setNewRegion finds the region in the map, so an
     * unknown region keeps the previous code.
     */
    var countryCode: Int = 1
        private set
    var verifyCodeSentLiveData: MutableLiveData<Boolean> = MutableLiveData() //Boolean is success
    var verifySuccessLiveData: MutableLiveData<Boolean> = MutableLiveData()

    //Defines sorted list of all regions, with US first
    //Maps Region : Pair<Country Full Name, Country Code>
    private val regionToCodesMap : LinkedHashMap<String, Pair<String, Int>> by lazy {
        // Regions are sorted case-insensitively, and US is inserted first and skipped in the loop,
        // so the LinkedHashMap iterates US and then the rest alphabetically; each value is the
        // English country name and calling code, e.g. "DE" maps to ("Germany", 49).
        val phoneUtil = PhoneNumberUtil.getInstance()
        val regionToCodesList = phoneUtil.supportedRegions.toMutableList()
        regionToCodesList.sortWith(kotlin.Comparator {
            a: String?, b: String? -> a!!.compareTo(b!!, true)
        })
        fun toPair(region: String): Pair<String, Int> {
            return Pair(Locale("en", region).displayCountry, phoneUtil.getCountryCodeForRegion(region))
        }
        val regionToCodesMap: LinkedHashMap<String, Pair<String, Int>> = LinkedHashMap()
        regionToCodesMap.put("US", toPair("US"))
        regionToCodesList.forEach {
            if (!regionToCodesMap.containsKey(it)) {
                regionToCodesMap.put(it, toPair(it))
            }
        }
        regionToCodesMap
    }

    private val appEventPresenter : String = "sms_phone"
    private val eventSuccessMsg = "success"
    private val eventFailureMsg = "failure"
    private val eventSMSAttemptRequestCode = "tapped_request_code"
    private val eventSMSUpdatedCountryCode = "updated_country_code"
    private val eventSMSAttemptVerifySignup = "tapped_verify_signup"
    private val eventSMSAttemptVerifyLogin = "tapped_verify_login"

    /**
     * setNewRegion runs here too, so building the view model already logs an
     * "updated_country_code" event.
     */
    init {
        currentUserLiveData.value = CurrentSession.getCurrentUser()
        verifyCodeSentLiveData.value = false
        verifySuccessLiveData.value = false
        setNewRegion(oldCountryRegion ?: "US")
        setNewPhoneNumber(oldPhoneNumber ?: "")
    }

    fun setNewRegion(newRegion: String) {
        LeagueApp.analyticsHelper.logAppEvent(AppEvent(appEventPresenter, eventSMSUpdatedCountryCode, newRegion))
        // A region missing from the map is ignored silently: neither countryCode nor the region
        // LiveData changes.
        regionToCodesMap[newRegion]?.let {
            countryCode = it.second
            countryRegionLiveData.value = newRegion
        }
    }

    fun setNewPhoneNumber(newNumber: String) {
        phoneNumberLiveData.value = newNumber
    }

    //Keeps only digits and '+' of the full number
    fun getAPIPhoneNumber() : String {
        // Example: code 44 and number "(020) 7946-0000" give "+44(020) 7946-0000", filtered to
        // "+4402079460000", and the leading zero is kept. A null number concatenates as "null",
        // whose letters are filtered out, leaving "+44".
        return ("+" + countryCode + phoneNumberLiveData.value)
                .asSequence()
                .filter {
                    "0123456789+".contains(it)
                }
                .toList().joinToString(separator = "",
                        transform = { "${it}"
                        })
    }

    fun getFormattedCodeAndNumber() : String {
        // Returns "" when getFormattedNumber gives null, which happens when the number is empty;
        // otherwise the text is "+code formatted".
        return getFormattedNumber()?.let { String.format(LeagueApp.getInstance().getString(R.string.we_have_sent_code_to_x), "+" + countryCode + " " + it) } ?: ""
    }

    //Helper method, gets as-you-type formatter for our Phone Number
    fun getPhoneNumberFormatter() : AsYouTypeFormatter {
        return PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryRegionLiveData.value)
    }

    //Helper method, returns the Formatted Phone Number according to our formatter
    fun getFormattedNumber() : String?  {
        // A new formatter is needed on each call because AsYouTypeFormatter keeps state between
        // inputDigit calls; the value returned for the last character is the formatting of the
        // whole number.
        val formatter = getPhoneNumberFormatter()
        var result : String? = null
        phoneNumberLiveData.value?.forEach {
            result = formatter.inputDigit(it)
        }
        return result
    }

    //Handles failure
    private fun onHandleFailure(t: Throwable?) {
        // A null throwable or message leaves the previous error in place, so observers see no new
        // value.
        t?.message?.let {
            lastErrorMessageLiveData.value = it
        }
    }

    //Sends a request to server to generate auth phone code
    fun requestPhoneAuthCode() {
        CurrentSession.getAPIImpl()
                .requestPhoneAuthCode(
                        getAPIPhoneNumber()
                ).enqueue(object: LeagueCallback<Void>(LeagueApp.getTopActivity()) {
                    override fun onRequestResponse(call: Call<Void>?, response: Response<Void>?) {
                        Timber.v("requestPhoneAuthCode success")
                        LeagueApp.analyticsHelper.logAppEvent(AppEvent(appEventPresenter, eventSMSAttemptRequestCode, eventSuccessMsg, mode.eventName))
                        // Nothing in this class sets the flag back to false, so after one success
                        // it stays true through later failed requests.
                        verifyCodeSentLiveData.value = true
                    }
                    override fun onRequestFailure(call: Call<Void>?, t: Throwable?) {
                        LeagueApp.analyticsHelper.logAppEvent(AppEvent(appEventPresenter, eventSMSAttemptRequestCode, eventFailureMsg, mode.eventName))
                        onHandleFailure(t)
                    }
                })
    }

    //Attempts to add phone number, while logged in, to currently signed in user
    fun addPhoneNumber(verifyCode: String) {
        CurrentSession.getAPIImpl()
                .addPhoneNumber(
                        getAPIPhoneNumber(),
                        verifyCode
                ).enqueue(object: LeagueCallback<Person>(LeagueApp.getTopActivity()) {
                    override fun onRequestResponse(call: Call<Person>?, response: Response<Person>?) {
                        // A missing body still counts as success; the session user is updated
                        // first and then re-read into LiveData.
                        response?.body()?.let {
                            CurrentSession.updateCurrentUser(it)
                            currentUserLiveData.value = CurrentSession.getCurrentUser()
                        }
                        Timber.v("addPhoneNumber success")
                        // The signup verify event name is used in both modes; only mode.eventName
                        // tells them apart.
                        LeagueApp.analyticsHelper.logAppEvent(AppEvent(appEventPresenter, eventSMSAttemptVerifySignup, eventSuccessMsg, mode.eventName))
                        verifySuccessLiveData.value = true
                    }
                    override fun onRequestFailure(call: Call<Person>?, t: Throwable?) {
                        LeagueApp.analyticsHelper.logAppEvent(AppEvent(appEventPresenter, eventSMSAttemptVerifySignup, eventFailureMsg, mode.eventName))
                        // The server's throwable is discarded and a fixed localized message is
                        // shown instead.
                        onHandleFailure(Exception(LeagueApp.getInstance().getString(R.string.unable_to_verify_phone_number)))
                    }
                })
    }

    //Attempts to login with a phone number and verify code
    fun loginWithPhoneNumber(verifyCode: String) {
        // Shared by the failure callback and by a success that carries a null user, so both log a
        // failure and show the same message.
        val onFail : (() -> Unit) = {
            LeagueApp.analyticsHelper.logAppEvent(AppEvent(appEventPresenter, eventSMSAttemptVerifyLogin, eventFailureMsg, mode.eventName))
            onHandleFailure(Exception(LeagueApp.getInstance().getString(R.string.unable_to_verify_phone_number)))
        }
        CurrentSession.smsLogin(getAPIPhoneNumber(), verifyCode, object : CurrentSession.LoginCallback {
            override fun onSuccess(user: Person?) {
                user?.let {
                    LeagueApp.analyticsHelper.logAppEvent(AppEvent(appEventPresenter, eventSMSAttemptVerifyLogin, eventSuccessMsg, mode.eventName))
                    currentUserLiveData.value = user
                    verifySuccessLiveData.value = true
                } ?: onFail()
            }

            override fun onFailure(t: Throwable?) {
                onFail()
            }
        })
    }

    //Statics
    companion object {
        /**
         * Names of the extras used to pass the number, region and mode to this screen.
         */
        const val EXTRA_NUMBER = "EXTRA_NUMBER"
        const val EXTRA_REGION = "EXTRA_REGION"
        const val EXTRA_AUTH_PHONE_MODE = "EXTRA_AUTH_PHONE_MODE"
    }

}

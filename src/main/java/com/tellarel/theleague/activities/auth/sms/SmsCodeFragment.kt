/*
 * Collects a phone number for the legacy SMS flow. The number is built from the chosen region's
 * country code and the typed digits, and the server is asked whether it is registered. For a login
 * a registered number is needed; for other modes a registered number is refused. When the check
 * passes, a code is requested, the code screen opens with the region, typed number, mode and
 * source, and this activity finishes. The region survives recreation through the saved state.
 */
package com.tellarel.theleague.activities.auth.sms

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.general.BasicActivityFragment
import com.tellarel.theleague.databinding.FragmentAddPhoneBinding
import com.tellarel.theleague.extensions.hideKeyboard
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.LeagueCallback
import com.tellarel.theleague.network.exceptions.HTTPException
import com.tellarel.theleague.util.PromptDialogs
import com.tellarel.theleague.util.logging.AppEvent
import java.util.Locale
import retrofit2.Call
import retrofit2.Response

/**
 * The phone step of the legacy SMS flow, hosted by BasicActivity: the member picks a country and
 * types a number; after the registration check a code is requested and SmsAuthFragment takes
 * over.
 */
class SmsCodeFragment : BasicActivityFragment() {

    /**
     * The mode and source are set in onViewCreated, so they are safe to read from any click
     * handler.
     */
    private lateinit var binding: FragmentAddPhoneBinding
    private lateinit var mode: SmsAuthFlow.SmsAuthSource
    private lateinit var source: SmsAuthFlow.VerificationSource
    private var region = "US"

    /**
     * Analytics presenter and event names logged through the app's analytics logger.
     */
    private val appEventPresenter = "sms_phone"
    private val eventSMSViewedInput = "viewed_input_phone"
    private val eventSMSTappedCountryCode = "tapped_country_code"
    private val eventSMSLoginPhoneNotRegistered = "login_fail_phone_not_registered"
    private val eventSMSSignUpPhoneAlreadyRegistered = "signup_fail_phone_already_registered"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing mode defaults to Login, a missing source to None.
        mode = SmsAuthFlow.SmsAuthSource.valueOf(arguments?.getString("EXTRA_AUTH_PHONE_MODE") ?: SmsAuthFlow.SmsAuthSource.Login.name)
        source = SmsAuthFlow.VerificationSource.valueOf(arguments?.getString("EXTRA_AUTH_PHONE_SOURCE") ?: SmsAuthFlow.VerificationSource.None.name)
        // The region is restored from saved state only. The arguments never set it.
        region = savedInstanceState?.getString("EXTRA_REGION") ?: "US"

        binding.descriptionText.text = getString(
            if (mode == SmsAuthFlow.SmsAuthSource.Login) R.string.login_with_sms_instructions else R.string.add_phone_instructions
        )
        // There is no code yet on this screen, so the shortcut to code entry is hidden.
        binding.alreadyHaveCodeText.visibility = View.GONE
        binding.countryCodeText.setOnClickListener {
            LeagueApp.analyticsLogger.logEvent(AppEvent(appEventPresenter, eventSMSTappedCountryCode))
            showCountryPicker()
        }
        binding.numberInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input keeps the button disabled.
                binding.sendCodeButton.isEnabled = !s.isNullOrBlank()
            }
        })
        // The watcher fires only on changes, so this sets the starting state for restored text.
        binding.sendCodeButton.isEnabled = !binding.numberInput.text.isNullOrBlank()
        binding.sendCodeButton.setOnClickListener {
            hideKeyboard()
            checkRegistrationAndContinue()
        }
        // Shows the restored or default region's code before the member taps anything.
        updateCountryCode()
        LeagueApp.analyticsLogger.logEvent(AppEvent(appEventPresenter, eventSMSViewedInput))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the picked region across recreation. The typed number is left to the view's own
        // state.
        outState.putString("EXTRA_REGION", region)
    }

    private fun updateCountryCode() {
        // For example, region US gives "+1".
        binding.countryCodeText.text = "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(region)
    }

    // Regions sorted by code, with US first
    private fun showCountryPicker() {
        val phoneUtil = PhoneNumberUtil.getInstance()
        // Names are compared case-insensitively, and US is removed before the sort so it does not
        // appear twice.
        val regions = listOf("US") + phoneUtil.supportedRegions.filter { it != "US" }.sortedWith(String.CASE_INSENSITIVE_ORDER)
        // Each label pairs the dialling code with the English country name, for example "+44
        // United Kingdom" for GB.
        val labels = regions.map { "+${phoneUtil.getCountryCodeForRegion(it)} ${Locale("en", it).displayCountry}" }
        AlertDialog.Builder(requireContext())
            .setItems(labels.toTypedArray()) { _, which ->
                region = regions[which]
                updateCountryCode()
            }
            .show()
    }

    /**
     * For example, US with "(555) 123-4567" becomes "+1(555) 123-4567" and then, after filtering,
     * "+15551234567".
     */
    private fun apiPhoneNumber(): String =
        ("+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(region) + binding.numberInput.text.toString())
            .filter { it in "0123456789+" }

    // A login needs a registered number; a sign-up or an added phone needs a free one.
    private fun checkRegistrationAndContinue() {
        CurrentSession.getAPIImpl().checkPhoneRegistration(apiPhoneNumber())
            .enqueue(object : LeagueCallback<Void>() {
                // A successful check means the number is already registered.
                override fun onRequestResponse(call: Call<Void>?, response: Response<Void>?) {
                    if (mode == SmsAuthFlow.SmsAuthSource.Login) {
                        requestCode()
                    } else {
                        LeagueApp.analyticsLogger.logEvent(AppEvent(appEventPresenter, eventSMSSignUpPhoneAlreadyRegistered))
                        showErrorDialog(R.string.phone_already_registered, R.string.please_try_another_number)
                    }
                }

                override fun onRequestFailure(call: Call<Void>?, t: Throwable?) {
                    if (mode != SmsAuthFlow.SmsAuthSource.Login) {
                        // Outside login, any failure of the check, not only an unregistered
                        // answer, goes on to request a code.
                        requestCode()
                    } else if (t is HTTPException && t.code == 418) {
                        // Only a 418 means the number is unregistered.
                        LeagueApp.analyticsLogger.logEvent(AppEvent(appEventPresenter, eventSMSLoginPhoneNotRegistered))
                        showErrorDialog(R.string.phone_not_registered, R.string.please_login_using_diff_method)
                    } else {
                        // A login check that fails for any other reason gets a generic error.
                        showErrorDialog(R.string.oh_oh, R.string.unable_to_verify_phone_number)
                    }
                }
            })
    }

    private fun requestCode() {
        // The progress indicator is hidden in both callbacks before anything else happens.
        LeagueApp.showProgressAsync(getString(R.string.requesting_verification_code))
        CurrentSession.getAPIImpl().requestPhoneAuthCode(apiPhoneNumber())
            .enqueue(object : LeagueCallback<Void>() {
                override fun onRequestResponse(call: Call<Void>?, response: Response<Void>?) {
                    LeagueApp.hideProgressAsync()
                    launchCodeFragment()
                }

                override fun onRequestFailure(call: Call<Void>?, t: Throwable?) {
                    LeagueApp.hideProgressAsync()
                    showErrorDialog(R.string.oh_oh, R.string.unable_to_verify_phone_number)
                }
            })
    }

    private fun launchCodeFragment() {
        val host = getActivity() as? AppCompatActivity ?: return
        // Skipped if the activity is already finishing, so a second trigger cannot start another
        // copy.
        if (host.isFinishing) return
        // The raw typed text is passed on, not the filtered number, together with the region, mode
        // and source.
        startActivity(SmsAuthFragment.newIntent(host, region, binding.numberInput.text.toString(), mode, source))
        // This screen is closed so going back does not return to phone entry.
        host.finish()
    }

    private fun showErrorDialog(title: Int, message: Int) {
        // A plain OK prompt with no callback. Dismissing it leaves the member on this screen to
        // try again.
        LeagueApp.showDialog(PromptDialogs.createOkPrompt(context, getString(title), getString(message), getString(R.string.dialog_ok), null))
    }
}

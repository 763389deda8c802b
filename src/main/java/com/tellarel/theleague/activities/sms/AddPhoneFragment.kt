/*
 * Runs the phone-number entry screen for both SMS login and SMS signup. The mode comes from the
 * fragment arguments and is used to build an AddPhoneViewModel. LiveData observers then push the
 * raw number, country code, errors and the "code sent" flag back into the views. Keystrokes go to
 * the view model through a TextWatcher, and each echoed number is re-rendered as a formatted copy
 * by an AsYouTypeFormatter. The send button first asks the API whether the number is registered,
 * and the mode decides which answer lets the flow continue. A successful code request opens the
 * verify screen and finishes this activity.
 */
package com.tellarel.theleague.activities.sms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.general.BasicActivity
import com.tellarel.theleague.activities.general.BasicFragment
import com.tellarel.theleague.extensions.hideKeyboard
import com.tellarel.theleague.extensions.placeCursorAtEnd
import com.tellarel.theleague.extensions.showKeyboard
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.HTTPException
import com.tellarel.theleague.network.LeagueCallback
import com.tellarel.theleague.util.ConfirmationUtil
import com.tellarel.theleague.util.logging.AppEvent

import com.mukesh.countrypicker.Country
import com.mukesh.countrypicker.CountryPicker
import com.mukesh.countrypicker.listeners.OnCountryPickerListener

import retrofit2.Call
import retrofit2.Response

class AddPhoneFragment : BasicFragment() {

    /**
     * Assigned in onActivityCreated. The observers, the TextWatcher and onResume all read it, so
     * touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AddPhoneViewModel


    /**
     * Presenter and event names paired into AppEvent objects for the analytics helper.
     */
    private val appEventPresenter = "sms_phone"
    private val eventSMSViewedInput = "viewed_input_phone"
    private val eventSMSTappedCountryCode = "tapped_country_code"
    private val eventSMSLoginPhoneNotRegistered = "login_fail_phone_not_registered"
    private val eventSMSSignUpPhoneAlreadyRegistered = "signup_fail_phone_already_registered"


    /**
     * Stays null until updatePhoneNumberFormatter runs, and is swapped for a new instance whenever
     * the region changes. While it is null the formatted label is blank.
     */
    private var phoneNumberFormatter: AsYouTypeFormatter? = null

    companion object {

        /**
         * The mode is stored as its enum name so the fragment can rebuild it with Mode.valueOf.
         */
        fun createInstance(from: Activity, mode: AddPhoneViewModel.Mode): Intent {
            val i = Intent(from, BasicActivity::class.java)
            i.putExtra("EXTRA_SUPPORTED_FRAGMENT", 2)
            i.putExtra("EXTRA_AUTH_PHONE_MODE", mode.name)
            return i
        }
    }

    override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_phone, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing argument falls back to Login. A name that matches no Mode makes valueOf throw
        // IllegalArgumentException.
        val modeStr = arguments?.getString("EXTRA_AUTH_PHONE_MODE") ?: AddPhoneViewModel.Mode.Login.name
        val mode = AddPhoneViewModel.Mode.valueOf(modeStr)
        // A custom factory is needed because the view model takes the mode in its constructor. If
        // a view model already exists for this fragment, it is returned as-is, so the mode only
        // matters on first creation.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T = AddPhoneViewModel(mode = mode) as T
        }).get(AddPhoneViewModel::class.java)
        setupObservers()
        LeagueApp.analyticsHelper.logAppEvent(AppEvent(appEventPresenter, eventSMSViewedInput))
    }

    override fun onResume() {
        super.onResume()
        showPhoneNumberLayout()
    }

    private fun setupObservers() {
        viewModel.phoneNumberLiveData.observe(this, Observer {
            // The comparison stops echoes: setting identical text would fire the TextWatcher again
            // and move the cursor back to the start.
            if (requireView().findViewById<AppCompatEditText>(R.id.add_phone_number).text.toString() != it) {
                requireView().findViewById<AppCompatEditText>(R.id.add_phone_number).setText(it)
            }
            updateFormattedPhoneNumber()
        })

        viewModel.countryRegionLiveData.observe(this, Observer {
            // The prefix is read from viewModel.countryCode, not from the emitted region value.
            val countryCode = "+" + viewModel.countryCode
            requireView().findViewById<AppCompatTextView>(R.id.add_phone_country_code_formatted).text = countryCode

            // A new region needs a new formatter, and that call also re-renders the current
            // number.
            updatePhoneNumberFormatter()
        })

        // Every error stops the spinner first, since it may have been shown by a code request.
        viewModel.lastErrorMessageLiveData.observe(this, Observer {
            LeagueApp.hideWaitSpinner()
            LeagueApp.showNonModalMessage(it)
        })

        viewModel.verifyCodeSentLiveData.observe(this, Observer {
            // Only a true value moves on; false is ignored.
            if (it) {
                LeagueApp.hideWaitSpinner()
                launchCodeFragment()
            }
        })
    }

    private val formatTextWatcher = object : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The whole current text is sent on every change. The view model's echo then reaches
            // the observer, finds the text equal, and only refreshes the formatted label.
            viewModel.setNewPhoneNumber(phoneNumber = s.toString())
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }



    //region phone number layout ---------------------------------------------------------------------------------------------------------------------
    private fun showPhoneNumberLayout() {
        // Signup and login show different instructions.
        requireView().findViewById<AppCompatTextView>(R.id.add_phone_description)?.text =
            getString(
                when (viewModel.mode) {
                    AddPhoneViewModel.Mode.Signup -> R.string.add_phone_instructions
                    AddPhoneViewModel.Mode.Login -> R.string.login_with_sms_instructions
                }
            )

        // onResume calls this on every resume, so removing the watcher first keeps a single copy
        // attached.
        requireView().findViewById<AppCompatEditText>(R.id.add_phone_number)?.removeTextChangedListener(formatTextWatcher)
        requireView().findViewById<AppCompatEditText>(R.id.add_phone_number)?.addTextChangedListener(formatTextWatcher)

        // The formatted label only displays the number; tapping it moves focus, cursor and
        // keyboard to the editable field.
        requireView().findViewById<AppCompatTextView>(R.id.add_phone_number_formatted)?.setOnClickListener {
            requireView().findViewById<AppCompatEditText>(R.id.add_phone_number).requestFocus()
            placeCursorAtEnd(requireView().findViewById<AppCompatEditText>(R.id.add_phone_number))
            context?.showKeyboard(requireView().findViewById<AppCompatEditText>(R.id.add_phone_number))

        }
        requireView().findViewById<AppCompatTextView>(R.id.add_phone_country_code_formatted)?.setOnClickListener {
            LeagueApp.analyticsHelper.logAppEvent(AppEvent(appEventPresenter, eventSMSTappedCountryCode))
            context?.let {
                // The picked country's code goes to setNewRegion, which fires the region observer
                // and so rebuilds the formatter.
                CountryPicker.Builder().with(it)
                    .listener(object : OnCountryPickerListener {
                        override fun onSelectCountry(country: Country) {
                            viewModel.setNewRegion(country.code)
                        }
                    })
                    .build()
                    .showDialog(activityWithAlertDialog)
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.add_phone_send_code_button)?.setOnClickListener {
            when (viewModel.mode) {
                AddPhoneViewModel.Mode.Signup -> checkRegistrationAndContinueWithSignup()
                AddPhoneViewModel.Mode.Login -> checkRegistrationAndContinueWithLogin()
            }
            // This runs right after the request is enqueued, not after the response arrives.
            hideKeyboard()
        }

        // Restores the stored number; the watcher fires and sends the same value back to the view
        // model.
        requireView().findViewById<AppCompatEditText>(R.id.add_phone_number)?.setText(viewModel.phoneNumberLiveData.value)
        updatePhoneNumberFormatter()

        // The link is hidden, but it stays wired to launchCodeFragment.
        requireView().findViewById<AppCompatTextView>(R.id.add_phone_already_have_code)?.visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.add_phone_already_have_code)?.setOnClickListener {
            launchCodeFragment()
        }
    }

    private fun checkRegistrationAndContinueWithSignup() {
        // For signup, a successful check means the number is already taken, so the flow stops with
        // a dialog.
        CurrentSession.getAPIImpl().checkPhoneRegistration(viewModel.getAPIPhoneNumber())
            .enqueue(object : LeagueCallback<Void>() {
                override fun onRequestResponse(call: Call<Void>?, response: Response<Void>?) {
                    LeagueApp.analyticsHelper.logAppEvent(AppEvent(appEventPresenter, eventSMSSignUpPhoneAlreadyRegistered))
                    showErrorDialog(R.string.phone_already_registered, R.string.please_try_another_number)
                }

                // Every failure, not just "not registered", goes on to request a code.
                override fun onRequestFailure(call: Call<Void>?, t: Throwable?) {
                    LeagueApp.showWaitSpinner(getString(R.string.requesting_verification_code))
                    viewModel.requestPhoneAuthCode()
                }
            })
    }

    private fun checkRegistrationAndContinueWithLogin() {
        // For login the logic is reversed: a successful check means the number is registered, so a
        // code is requested.
        CurrentSession.getAPIImpl().checkPhoneRegistration(viewModel.getAPIPhoneNumber())
            .enqueue(object : LeagueCallback<Void>() {
                override fun onRequestResponse(call: Call<Void>?, response: Response<Void>?) {
                    LeagueApp.showWaitSpinner(getString(R.string.requesting_verification_code))
                    viewModel.requestPhoneAuthCode()
                }

                override fun onRequestFailure(call: Call<Void>?, t: Throwable?) {
                    // Only HTTP 418 is treated as "not registered"; any other failure gets a
                    // generic error.
                    if (is418Response(t)) {
                        LeagueApp.analyticsHelper.logAppEvent(AppEvent(appEventPresenter, eventSMSLoginPhoneNotRegistered))
                        showErrorDialog(R.string.phone_not_registered, R.string.please_login_using_diff_method)
                    } else {
                        showErrorDialog(R.string.oh_oh, R.string.unable_to_verify_phone_number)
                    }
                }
            })
    }

    private fun is418Response(t: Throwable?) =
        t is HTTPException && t.code == 418


    //region phone number formatting ---------------------------------------------------------------------------------------------------------------------
    private fun updatePhoneNumberFormatter() {
        phoneNumberFormatter = viewModel.getPhoneNumberFormatter()
        updateFormattedPhoneNumber()
    }

    private fun updateFormattedPhoneNumber() {
        // AsYouTypeFormatter keeps the digits it has already been given, so it must be reset
        // before the whole text is replayed.
        phoneNumberFormatter?.clear()

        var formatted: String? = null
        requireView().findViewById<AppCompatEditText>(R.id.add_phone_number).text?.let {
            // Each call returns the formatting of all characters fed so far. Only the last result
            // is kept: for ten typed digits, the tenth return value is what gets shown.
            for (i in 0 until it.length) {
                formatted = phoneNumberFormatter?.inputDigit(it.get(i))
            }
        }
        // Empty text or a missing formatter leaves formatted null, which clears the label.
        requireView().findViewById<AppCompatTextView>(R.id.add_phone_number_formatted).text = formatted
    }
    //endregion


    //region dialogs ---------------------------------------------------------------------------------------------------------------------
    private fun showErrorDialog(@StringRes title: Int, @StringRes message: Int) {
        // A simple dialog with a single OK button; no follow-up action is supplied.
        LeagueApp.showAlertDialog(
            ConfirmationUtil.createSimpleConfirmationDialog(
                context,
                getString(title),
                getString(message),
                getString(R.string.dialog_ok),
                null
            )
        )
    }
    //endregion

    //region fragment transactions ---------------------------------------------------------------------------------------------------------------------
    private fun launchCodeFragment() {
        // Both values are passed to the verify screen, so the method quietly does nothing if
        // either is missing.
        val country = viewModel.countryRegionLiveData.value
        val number = viewModel.phoneNumberLiveData.value
        if (country == null || number == null) return
        // Guards against a second launch after this activity has already started finishing.
        if (activityWithAlertDialog.isFinishing) return
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        startActivity(VerifyPhoneFragment.createInstance(activityWithAlertDialog as AppCompatActivity, country, number, viewModel.mode))
        // Finishing means Back from the verify screen does not come back to number entry.
        activityWithAlertDialog.finish()
    }
}

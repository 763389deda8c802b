/*
 * Collects an SMS verification code for a phone number and submits it either to add that number
 * (Signup) or to log in (Login), depending on the mode. The companion builds the launching Intent,
 * and onActivityCreated reads region, number and mode back from the fragment arguments under the
 * same keys. It then creates an AddPhoneViewModel through a custom factory and subscribes to its
 * LiveData. Button taps show a wait spinner and call the view model, and every observer hides that
 * spinner. setupObservers runs only after viewModel has been assigned, because it reads the
 * lateinit field.
 */
package com.tellarel.theleague.activities.sms

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.general.BasicActivity
import com.tellarel.theleague.activities.general.BasicFragment
import com.tellarel.theleague.extensions.placeCursorAtEnd
import com.tellarel.theleague.extensions.showKeyboard
import com.tellarel.theleague.util.ConfirmationUtil
import com.tellarel.theleague.util.LeagueUtil
import com.tellarel.theleague.util.logging.AppEvent
import kotlinx.android.synthetic.main.fragment_verify_phone.*

class VerifyPhoneFragment : BasicFragment() {

    companion object {
        /**
         * The mode is stored by its enum name so that AddPhoneViewModel.Mode.valueOf can restore
         * it on the receiving side.
         */
        fun createInstance(from: AppCompatActivity, region: String, number: String, mode: AddPhoneViewModel.Mode): Intent {
            val intent = Intent(from, BasicActivity::class.java)
            intent.putExtra("EXTRA_SUPPORTED_FRAGMENT", 3)
            intent.putExtra("EXTRA_REGION", region)
            intent.putExtra("EXTRA_NUMBER", number)
            intent.putExtra("EXTRA_AUTH_PHONE_MODE", mode.name)
            return intent
        }
    }

    private lateinit var viewModel: AddPhoneViewModel

    private val appEventPresenter = "sms_phone"
    private val eventSMSTappedResend = "tapped_resend"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_verify_phone, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val region = arguments?.getString("EXTRA_REGION")
        val number = arguments?.getString("EXTRA_NUMBER")
        // A missing mode falls back to Login. valueOf throws IllegalArgumentException if the
        // stored string is not the exact name of an enum constant.
        val modeStr = arguments?.getString("EXTRA_AUTH_PHONE_MODE") ?: AddPhoneViewModel.Mode.Login.name
        val mode = AddPhoneViewModel.Mode.valueOf(modeStr)
        if (number != null && region != null) {
            // The anonymous factory exists so that region, number and mode can reach the view
            // model's constructor. ViewModelProviders keeps an existing instance for this
            // fragment, so the factory runs only when no instance is stored yet.
            viewModel = ViewModelProviders.of(this, object: ViewModelProvider.Factory {
               override fun<T: ViewModel> create(aClass: Class<T>) : T {
                   return AddPhoneViewModel(region, number, mode) as T
               }
            }).get(AddPhoneViewModel::class.java)
        } else {
            // Without both region and number, the host activity is closed and the return skips
            // setupObservers.
            activity?.finish()
            return
        }
        setupObservers()
    }

    // Runs on every resume, so the summary text and click listeners are rebound and the code field
    // is cleared each time the screen returns.
    override fun onResume() {
        super.onResume()
        showCodeLayout()
    }

    private fun setupObservers() {
        // Any emission, even null, clears the typed code and refocuses the field. The dialog is
        // shown only for a non-null message.
        viewModel.lastErrorMessageLiveData.observe(this, Observer<String> {
            LeagueApp.hideWaitSpinner()
            clearCodeAndOpenKeyboard()
            if (it != null){
                showErrorDialog(it)
            }
        })

        viewModel.verifyCodeSentLiveData.observe(this, Observer<Boolean> {
            LeagueApp.hideWaitSpinner()
        })

        // The same success flag leads to different outcomes: Signup finishes the activity, and
        // Login routes according to the user's state.
        viewModel.verifySuccessLiveData.observe(this, Observer<Boolean> {
            LeagueApp.hideWaitSpinner()
            when (viewModel.mode) {
                AddPhoneViewModel.Mode.Signup -> onSignupComplete(it)
                AddPhoneViewModel.Mode.Login -> onLoginComplete(it)
            }
        })
    }

    private fun onSignupComplete(success: Boolean) {
        if (success) {
            activity?.finish()
        }
    }

    // Navigation happens only when success is true and both the current user and its userState are
    // non-null. In every other case the screen stays as it is.
    private fun onLoginComplete(success: Boolean) {
        val person = viewModel.currentUserLiveData.value
        person?.let {
            val state = it.userState
            if (success) {
                state?.let {
                    LeagueUtil.goToActivityByUserstate(activity, state, true)
                }
            }
        }

    }

    private fun clearCodeAndOpenKeyboard() {
        this.verify_phone_code?.setText("")
        this.verify_phone_code?.requestFocus()
        this.verify_phone_code?.placeCursorAtEnd()
        // The keyboard opens 400 ms after focus is requested. The context is checked inside the
        // delayed block because the fragment may have detached by then.
        this.verify_phone_code?.postDelayed({
            context?.let{
                showKeyboard(it, this.verify_phone_code)
            }
        }, 400)
    }

    private fun showCodeLayout() {
        this.verify_phone_code_sent_to_text?.text = viewModel.getFormattedCodeAndNumber()
        clearCodeAndOpenKeyboard()

        this.verify_phone_verify_button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
            when (viewModel.mode) {
                AddPhoneViewModel.Mode.Signup -> verifyCodeAndAddNumber()
                AddPhoneViewModel.Mode.Login -> verifyCodeAndLogin()
            }
            }
        })

        this.verify_phone_resend_button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
            resendCode()
            }
        })
    }

    private fun resendCode() {
        LeagueApp.showWaitSpinner(getString(R.string.requesting_verification_code))
        LeagueApp.analyticsHelper.logAppEvent(AppEvent(appEventPresenter, eventSMSTappedResend))
        viewModel.requestPhoneAuthCode()
    }

    private fun verifyCodeAndAddNumber() {
        LeagueApp.showWaitSpinner(getString(R.string.verifying_auth_code))
        // The code is sent exactly as typed, with no length or format check made here.
        viewModel.addPhoneNumber(code = this.verify_phone_code.text.toString())
    }

    private fun verifyCodeAndLogin() {
        LeagueApp.showWaitSpinner(getString(R.string.verifying_auth_code))
        viewModel.loginWithPhoneNumber(code = this.verify_phone_code.text.toString())
    }

    private fun showErrorDialog(message: String) {
        LeagueApp.showAlertDialog(ConfirmationUtil.createSimpleConfirmationDialog(context,
                getString(R.string.oh_oh),
                message,
                getString(R.string.dialog_ok),
                null))
    }
}

/*
 * Runs the SMS code check for a phone number and region passed in the fragment arguments, which
 * newIntent packs into an Intent for BasicActivity. onActivityCreated reads the arguments and
 * builds an SmsAuthFlow through a private factory. It then subscribes to that flow's error, resend
 * and result LiveData before logging the page view. onResume wires the buttons, so it depends on
 * viewModel already being set. Each tap shows a progress indicator, logs an event and calls the
 * view model, and the observers hide the indicator and route the outcome by mode.
 */
package com.tellarel.theleague.activities.auth.sms

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.general.BasicActivity
import com.tellarel.theleague.activities.general.BasicActivityFragment
import com.tellarel.theleague.databinding.FragmentVerifyPhoneBinding
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.prompts.ConfirmPrompt
import com.tellarel.theleague.extensions.showSoftInput
import com.tellarel.theleague.extensions.moveCursorToEnd
import com.tellarel.theleague.util.logging.AppEvent
import com.tellarel.theleague.util.AppHelper
import com.tellarel.theleague.util.AppPreferences
import com.tellarel.theleague.util.PromptDialogs

class SmsAuthFragment : BasicActivityFragment()
{
    /**
     * Set in onCreateView, while viewModel and source are set in onActivityCreated only when both
     * region and number arguments are present.
     */
    private lateinit var binding: FragmentVerifyPhoneBinding
    private lateinit var viewModel: SmsAuthFlow
    private lateinit var source: SmsAuthFlow.VerificationSource

    /**
     * Presenter name shared by every AppEvent this fragment logs; the fields below are the action
     * names paired with it.
     */
    private val appEventPresenter = "sms_verify"
    private val eventViewedVerifyPhonePage = "viewed_input_code"
    private val eventSMSTappedResend = "tapped_resend"
    private val eventSMSTappedVerifySignUpButton = "tapped_verify_signup"
    private val eventSMSTappedVerifyLoginButton = "tapped_verify_login"
    private val eventSMSResendCode = "tapped_resend_code"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = FragmentVerifyPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)

        val region = arguments?.getString("EXTRA_REGION")
        val number = arguments?.getString("EXTRA_NUMBER")
        // A missing mode argument falls back to Login, but a present string that names no
        // SmsAuthSource constant makes valueOf throw IllegalArgumentException.
        val mode = SmsAuthFlow.SmsAuthSource.valueOf(arguments?.getString("EXTRA_AUTH_PHONE_MODE") ?: SmsAuthFlow.SmsAuthSource.Login.name)

        if (number == null || region == null)
        {
            activity?.finish()
        }
        else
        {
            // Scoped to this fragment, so the factory runs only when no SmsAuthFlow is stored yet.
            // On recreation the existing instance keeps the region, number and mode it was built
            // with.
            viewModel = ViewModelProvider(this, ViewModelFactory(region, number, mode)).get(SmsAuthFlow::class.java)
            // A missing source argument becomes VerificationSource.None, which matches neither
            // case checked in handleAddPhoneResult.
            source = SmsAuthFlow.VerificationSource.valueOf(arguments?.getString("EXTRA_AUTH_PHONE_SOURCE") ?: SmsAuthFlow.VerificationSource.None.name)
            observeViewModel()
            LeagueApp.analyticsLogger.logEvent(AppEvent(appEventPresenter, eventViewedVerifyPhonePage))
        }
    }

    override fun onResume()
    {
        super.onResume()
        // Runs on every resume, so returning to the screen clears any partly typed code and
        // replaces the click listeners.
        setupViews()
    }

    /**
     * Ignores modelClass and always builds an SmsAuthFlow, so it only suits the SmsAuthFlow
     * request made in onActivityCreated.
     */
    private class ViewModelFactory(private val region: String, private val number: String, private val mode: SmsAuthFlow.SmsAuthSource) : ViewModelProvider.Factory
    {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: java.lang.Class<T>): T
        {
            return SmsAuthFlow(region, number, mode) as T
        }
    }

    /**region
     * Input events
     */

    private fun setupViews()
    {
        binding.verifyPhoneCodeSentToText.text = viewModel.getCodeSentToText()
        resetCodeInput()

        binding.verifyPhoneVerifyButton.setOnClickListener {
            // AddPhone and Onboarding both use the sign-up check and Login uses the login check;
            // the when covers all three modes.
            when (viewModel.getMode())
            {
                SmsAuthFlow.SmsAuthSource.AddPhone,
                SmsAuthFlow.SmsAuthSource.Onboarding ->
                {
                    submitSignUpCode()
                }
                SmsAuthFlow.SmsAuthSource.Login ->
                {
                    submitLoginCode()
                }
            }
        }

        binding.verifyPhoneResendButton.setOnClickListener {
            LeagueApp.analyticsLogger.logEvent(AppEvent(appEventPresenter, eventSMSTappedResend))
            resendCode()
        }
    }

    private fun resetCodeInput()
    {
        binding.verifyPhoneCode.setText("")
        binding.verifyPhoneCode.requestFocus()
        binding.verifyPhoneCode.moveCursorToEnd()
        // Waits 400 ms before asking for the keyboard; context? skips the call if the fragment has
        // been detached by then.
        binding.verifyPhoneCode.postDelayed({ context?.showSoftInput(binding.verifyPhoneCode) }, 400)
    }

    private fun submitSignUpCode()
    {
        LeagueApp.showProgressAsync(resources.getString(R.string.verifying_auth_code))
        LeagueApp.analyticsLogger.logEvent(AppEvent(appEventPresenter, eventSMSTappedVerifySignUpButton))
        // Sends the field text as typed; the outcome arrives later through the verification-result
        // or error observers.
        viewModel.verifySignUpCode(binding.verifyPhoneCode.text.toString())
    }

    private fun submitLoginCode()
    {
        LeagueApp.showProgressAsync(resources.getString(R.string.verifying_auth_code))
        LeagueApp.analyticsLogger.logEvent(AppEvent(appEventPresenter, eventSMSTappedVerifyLoginButton))
        viewModel.verifyLoginCode(binding.verifyPhoneCode.text.toString())
    }

    private fun resendCode()
    {
        LeagueApp.showProgressAsync(resources.getString(R.string.requesting_verification_code))
        LeagueApp.analyticsLogger.logEvent(AppEvent(appEventPresenter, eventSMSResendCode))
        viewModel.resendCode()
    }

    /**region
     * Event observation
     */

    private fun observeViewModel()
    {
        // A null message only clears the input. A non-null message shows an OK dialog, and the
        // input is cleared when that dialog's callback runs.
        viewModel.getErrorMessage().observe(viewLifecycleOwner, Observer {
            LeagueApp.hideProgressAsync()
            if (it == null)
            {
                resetCodeInput()
            }
            else
            {
                showErrorDialog(it) {
                    resetCodeInput()
                }
            }
        })

        // A resend outcome only hides the progress indicator and leaves the code field as it is.
        viewModel.getCodeResent().observe(viewLifecycleOwner, Observer {
            LeagueApp.hideProgressAsync()
        })

        // The current mode of the view model decides which handler gets the boolean result.
        viewModel.getVerificationResult().observe(viewLifecycleOwner, Observer<Boolean?> {
            LeagueApp.hideProgressAsync()
            when (viewModel.getMode())
            {
                SmsAuthFlow.SmsAuthSource.Login -> handleLoginResult(it!!)
                SmsAuthFlow.SmsAuthSource.Onboarding -> handleOnboardingResult(it!!)
                SmsAuthFlow.SmsAuthSource.AddPhone -> handleAddPhoneResult(it!!)
            }
        })
    }

    private fun handleLoginResult(success: Boolean)
    {
        // If the person or its userState is not available, this returns without navigating, even
        // when verification succeeded.
        val state = viewModel.getPerson().value?.userState ?: return
        if (success)
        {
            AppPreferences.userCompletedSignup = true // a login marks sign-up done
            AppHelper.goToActivityByUserState(activity, state, true)
        }
    }

    private fun handleOnboardingResult(success: Boolean)
    {
        if (success)
        {
            // Onboarding needs nothing more here; closing the host activity returns control to
            // whatever started it.
            activity?.finish()
        }
    }

    private fun handleAddPhoneResult(success: Boolean)
    {
        if (success)
        {
            // && binds tighter than ||, so this is true for SettingsAddPhone with the phone-add
            // flag on, or for WaitlistTask with the waitlist flag on. For example, WaitlistTask
            // with the waitlist flag true gives true whatever the phone-add flag is.
            val flattenSettings = source == SmsAuthFlow.VerificationSource.SettingsAddPhone
                    && CurrentSession.getGlobalSettings().bulkSMSOptinSettingsPhoneAddEnabled
                    || source == SmsAuthFlow.VerificationSource.WaitlistTask
                    && CurrentSession.getGlobalSettings().bulkSMSOptinWaitlistTaskEnabled
            // The opt-in prompt appears only when the source-and-flag check passes and the view
            // model also reports that it should be shown; otherwise the activity closes at once.
            if (!flattenSettings || !viewModel.shouldShowSmsOptIn())
            {
                activity?.finish()
            }
            else
            {
                ConfirmPrompt(requireActivity(), object : PromptDialogs.ConfirmCancelCallback
                {
                    override fun onConfirm(input: String?)
                    {
                        // Both confirm and cancel close the activity; only confirm records the
                        // bulk SMS opt-in, before the activity closes.
                        viewModel.setBulkSmsOptIn(true)
                        activity?.finish()
                    }

                    override fun onCancelled()
                    {
                        activity?.finish()
                    }
                }).show()
            }
        }
    }

    /**region
     * Views and dialogs
     */

    private fun showErrorDialog(message: String, callback: PromptDialogs.StringCallback? = null)
    {
        // Shows an OK prompt titled with R.string.oh_oh; the optional callback is passed to
        // createOkPrompt along with the OK label.
        LeagueApp.showDialog(PromptDialogs.createOkPrompt(context, resources.getString(R.string.oh_oh), message, resources.getString(R.string.dialog_ok), callback))
    }

    companion object
    {
        // The extra keys and enum names written here are the ones onActivityCreated reads back,
        // and valueOf there parses the stored names.
        fun newIntent(from: AppCompatActivity, region: String, number: String, mode: SmsAuthFlow.SmsAuthSource, source: SmsAuthFlow.VerificationSource): Intent
        {
            return Intent(from, BasicActivity::class.java).apply {
                putExtra("EXTRA_SUPPORTED_FRAGMENT", 3)
                putExtra("EXTRA_REGION", region)
                putExtra("EXTRA_NUMBER", number)
                putExtra("EXTRA_AUTH_PHONE_MODE", mode.name)
                putExtra("EXTRA_AUTH_PHONE_SOURCE", source.name)
            }
        }
    }
}

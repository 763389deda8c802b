/*
 * Verifies a phone for the account and then closes. Only when the launching intent sets the opt-in
 * extra does it first ask about the bulk SMS opt-in.
 */
package com.tellarel.theleague.activities.auth.sms

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.tellarel.theleague.prompts.ConfirmPrompt
import com.tellarel.theleague.util.PromptDialogs
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Adds a verified phone number to the account; when the intent asks for it, offers the bulk SMS
 * opt-in before closing.
 */
@AndroidEntryPoint
class PhoneNumberVerificationForSignUpActivity : Hilt_PhoneNumberVerificationForSignUpActivity() {

    private val viewModel: PhoneNumberVerificationForSignUpViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActivity(viewModel)

        lifecycleScope.launch {
            viewModel.state.collect { step ->
                when (step) {
                    PhoneNumberVerificationViewModel.VerificationStep.VerificationSucceeded -> onVerified()
                    PhoneNumberVerificationViewModel.VerificationStep.Canceled -> finish()
                    else -> Unit
                }
            }
        }
    }

    private fun onVerified() {
        // An absent extra counts as false, so the screen closes as soon as the number is verified.
        if (!intent.getBooleanExtra(EXTRA_ENABLE_OFF_WAITLIST_SMS_PROMPT, false)) {
            finish()
            return
        }
        // Both answers close the screen. Only a confirm sends an opt-in of true, and a cancel
        // sends nothing.
        ConfirmPrompt(this, object : PromptDialogs.ConfirmCancelCallback {
            override fun onConfirm(input: String?) {
                viewModel.updateSMSOptIn(true)
                finish()
            }

            override fun onCancelled() {
                finish()
            }
        }).show()
    }

    companion object {
        /**
         * Intent extra key read by onVerified. Callers set it to true to get the opt-in prompt.
         */
        const val EXTRA_ENABLE_OFF_WAITLIST_SMS_PROMPT = "ENABLE_OFF_WAITLIST_SMS_PROMPT"
    }
}

/*
 * Verifies a phone during onboarding. The screen closes on both success and cancel, which returns
 * the member to the screen that opened it.
 */
package com.tellarel.theleague.activities.auth.sms

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Adds a verified phone number during onboarding, then returns to the onboarding step.
 */
@AndroidEntryPoint
class PhoneNumberVerificationForOnboardingActivity : Hilt_PhoneNumberVerificationForOnboardingActivity() {

    private val viewModel: PhoneNumberVerificationForOnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActivity(viewModel)

        lifecycleScope.launch {
            // Any other step leaves the screen open.
            viewModel.state.collect { step ->
                when (step) {
                    PhoneNumberVerificationViewModel.VerificationStep.VerificationSucceeded,
                    PhoneNumberVerificationViewModel.VerificationStep.Canceled -> finish()
                    else -> Unit
                }
            }
        }
    }
}

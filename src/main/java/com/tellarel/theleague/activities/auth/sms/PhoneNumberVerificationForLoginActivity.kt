/*
 * Finishes a phone login once the SMS code is verified. The activity collects the view model's
 * verification steps: success marks sign-up done and routes by the member's user state, and cancel
 * closes the screen.
 */
package com.tellarel.theleague.activities.auth.sms

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.tellarel.theleague.util.AppHelper
import com.tellarel.theleague.util.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Logs in with a phone number and an SMS code, then routes by the member's state.
 */
@AndroidEntryPoint
class PhoneNumberVerificationForLoginActivity : Hilt_LoginBaseActivity() {

    private val viewModel: PhoneNumberVerificationForLoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the view model to the base activity before the steps are collected.
        setupActivity(viewModel)

        lifecycleScope.launch {
            // Collection lasts as long as the lifecycle scope. Steps other than success and cancel
            // are left to the base screen.
            viewModel.state.collect { step ->
                when (step) {
                    // A login marks sign-up done, as ReLoginActivity's does
                    PhoneNumberVerificationViewModel.VerificationStep.VerificationSucceeded -> {
                        AppPreferences.userCompletedSignup = true
                        // With no current user, a null user state is passed on.
                        AppHelper.goToActivityByUserState(this@PhoneNumberVerificationForLoginActivity, viewModel.currentUser?.userState, true)
                    }
                    PhoneNumberVerificationViewModel.VerificationStep.Canceled -> finish()
                    else -> Unit
                }
            }
        }
    }
}

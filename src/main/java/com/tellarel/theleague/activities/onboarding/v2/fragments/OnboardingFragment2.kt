/*
 * Shows a new-or-returning user choice and sends each answer on its own path. Both buttons first
 * set the userCompletedSignup preference to false. The new-user button then calls the presenter's
 * proceed. The returning-user button instead starts the activity built by
 * OnboardingFragment.createIntent. The binding lives only inside onCreateView, where both
 * listeners are attached.
 */
package com.tellarel.theleague.activities.onboarding.v2.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tellarel.theleague.databinding.NewOnboardingNewReturningFragmentBinding
import com.tellarel.theleague.util.AppPreferences
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingFragment2 : HiltOnboardingFragment() {

    companion object {
        fun newInstance(): OnboardingFragment2 {
            return OnboardingFragment2()
        }
    }

    private fun onContinueClicked(view: View) {
        AppPreferences.instance.userCompletedSignup = false
        presenter.proceed()
    }

    private fun onSignInClicked(view: View) {
        // While the fragment is detached, activity is null, so the tap does nothing, and the
        // preference is left unchanged too.
        activity?.let {
            AppPreferences.instance.userCompletedSignup = false
            startActivity(OnboardingFragment.createIntent(it))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = NewOnboardingNewReturningFragmentBinding.inflate(inflater, container, false)

        binding.onboardingNewUserButton.setOnClickListener(this::onContinueClicked)
        binding.onboardingReturningUserButton.setOnClickListener(this::onSignInClicked)

        return binding.root
    }
}

package com.tellarel.theleague.activities.onboarding.v2.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.tellarel.theleague.activities.onboarding.v2.OnboardingPresenter

/**
 * The base of the onboarding journey's steps, hosted by OnboardingMainActivity. Each step reaches
 * the journey's state through the activity's OnboardingPresenter, as `presenter`, `presenter()` or
 * `getViewModel()`.
 */
open class OnboardingBaseFragment : Fragment() {

    val presenter: OnboardingPresenter
        get() = ViewModelProvider(requireActivity()).get(OnboardingPresenter::class.java)

    fun presenter(): OnboardingPresenter = presenter

    // Another JVM name, so that a step's own private viewModel property can read it.
    @JvmName("journeyViewModel")
    fun getViewModel(): OnboardingPresenter = presenter
}

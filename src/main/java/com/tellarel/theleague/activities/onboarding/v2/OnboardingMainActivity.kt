/*
 * onCreate fetches OnboardingPresenter from the activity's ViewModelProvider and sets itself as
 * the presenter's host, and onDestroy drops that link. showStep swaps the single step fragment,
 * routeByUserState leaves onboarding for the screen that fits the member's state, and back presses
 * go to the presenter's navigateBack.
 */
package com.tellarel.theleague.activities.onboarding.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.tellarel.theleague.activities.onboarding.v2.fragments.AboutYouFragment
import com.tellarel.theleague.activities.onboarding.v2.fragments.OnboardingAuthFragment
import com.tellarel.theleague.activities.onboarding.v2.fragments.OnboardingFragment2
import com.tellarel.theleague.activities.onboarding.v2.fragments.OnboardingPreferencesFragment
import com.tellarel.theleague.activities.onboarding.v2.fragments.RelationshipOnboardingFragment
import com.tellarel.theleague.databinding.NewOnboardingActivityBinding
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.db.onboarding.JourneyStep
import com.tellarel.theleague.util.AppHelper
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the server-driven onboarding journey (Person.onboardingJourney): one step fragment at a
 * time in the step container, moved on by OnboardingPresenter.
 */
@AndroidEntryPoint
class OnboardingMainActivity : HiltOnboardingMainActivity() {

    private lateinit var binding: NewOnboardingActivityBinding
    private lateinit var presenter: OnboardingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NewOnboardingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.settingsContainer.visibility = View.GONE

        // The presenter outlives a recreated activity, so host is set again on each onCreate to
        // point at the current instance.
        presenter = ViewModelProvider(this).get(OnboardingPresenter::class.java)
        presenter.host = this
        // A recreated activity keeps the fragment the manager restores.
        if (savedInstanceState == null) {
            presenter.start()
        }
    }

    override fun onDestroy() {
        // Cleared only while it still points at this instance, so a host that another instance set
        // is left in place.
        if (presenter.host === this) presenter.host = null
        super.onDestroy()
    }

    @Deprecated("Back goes to the previous step")
    override fun onBackPressed() {
        presenter.navigateBack()
    }

    fun showStep(step: JourneyStep) {
        // Any view name not listed here gets the preferences step.
        val fragment: Fragment = when (step.viewName) {
            JourneyStep.ViewName.NewOrReturning -> OnboardingFragment2.newInstance()
            JourneyStep.ViewName.RelationShipStatus -> RelationshipOnboardingFragment.newInstance()
            JourneyStep.ViewName.Intro -> OnboardingAuthFragment.createInstance()
            JourneyStep.ViewName.About -> AboutYouFragment.create()
            else -> OnboardingPreferencesFragment.createInstance()
        }
        // replace keeps one step in the container; allowing state loss lets a step be shown after
        // state was saved, though such a change may be lost if the activity is restored.
        supportFragmentManager.beginTransaction()
            .replace(binding.stepContainer.id, fragment)
            .commitAllowingStateLoss()
    }

    fun routeByUserState(person: Person?) {
        // A null person passes a null user state on to the router.
        AppHelper.goToActivityByUserState(this, person?.userState, true)
    }

    companion object {
        /**
         * The intent carries no extras.
         */
        fun newIntent(activity: Activity): Intent = Intent(activity, OnboardingMainActivity::class.java)
    }
}

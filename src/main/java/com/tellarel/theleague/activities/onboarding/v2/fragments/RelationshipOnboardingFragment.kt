/*
 * Asks whether the user is single and passes the answer to the shared presenter. Each answer logs
 * an analytics event, stores a RelationshipStatus, and then calls proceed, so the status is set
 * before the flow moves on. The back button calls navigateBack. The binding is a lateinit field
 * filled in onCreateView, and the click listeners are attached to it later in onActivityCreated.
 */
package com.tellarel.theleague.activities.onboarding.v2.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.databinding.NewOnboardingRelationshipStatusFragmentBinding
import com.tellarel.theleague.db.RelationshipStatus
import com.tellarel.theleague.util.logging.AppEvent

class RelationshipOnboardingFragment : OnboardingBaseFragment() {

    private lateinit var binding: NewOnboardingRelationshipStatusFragmentBinding

    private val appEventPresenter = "onboarding"
    private val appEventSubPresenter = "splash."

    /**
     * Event names are built by prefixing, so a single tap logs the name "splash.single" under the
     * presenter name "onboarding".
     */
    private val eventTappedSingle = appEventSubPresenter + "single"
    private val eventTappedNotSingle = appEventSubPresenter + "not_single"

    companion object {
        fun newInstance(): RelationshipOnboardingFragment {
            return RelationshipOnboardingFragment()
        }
    }

    private fun onFirstContinueClicked(view: View) {
        presenter.navigateBack()
    }

    private fun onNotSingleClicked(view: View) {
        LeagueApp.logEvent(AppEvent(appEventPresenter, eventTappedNotSingle))
        presenter.setRelationshipStatus(RelationshipStatus.NotSingle)
        presenter.proceed()
    }

    private fun onSingleClicked(view: View) {
        LeagueApp.logEvent(AppEvent(appEventPresenter, eventTappedSingle))
        presenter.setRelationshipStatus(RelationshipStatus.Single)
        presenter.proceed()
    }

    private fun bindClickListeners() {
        binding.backButton.setOnClickListener(this::onFirstContinueClicked)
        binding.notSingleButton.setOnClickListener(this::onNotSingleClicked)
        binding.singleButton.setOnClickListener(this::onSingleClicked)
    }

    /**
     * Binding here relies on onCreateView having already run. Attaching listeners before that
     * point would read the lateinit binding while it is unset and throw.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        bindClickListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewOnboardingRelationshipStatusFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }
}

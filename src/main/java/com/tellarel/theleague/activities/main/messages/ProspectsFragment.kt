/*
 * Shows the members the current member liked as a paged list, with the same refresh wiring as the
 * likes page: a swipe or an emission on changes reloads it. Guests see the list blurred under the
 * "you liked" prompt and cannot touch it. Row actions open a profile, the power move dialog, the
 * instant match prompt or the report dialog. Paying to skip marks the Prospect and redraws its row
 * through the stored adapter.
 */
package com.tellarel.theleague.activities.main.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.activities.extensions.captureBlurInto
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity
import com.tellarel.theleague.activities.profiles.PersonProfileActivity
import com.tellarel.theleague.databinding.FragmentProspectsBinding
import com.tellarel.theleague.db.Prospect
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.prompts.FlagOptionsDialog
import com.tellarel.theleague.prompts.MatchPrompt
import com.tellarel.theleague.prompts.PowerMovePrompt
import com.tellarel.theleague.ui.AppTheme
import com.tellarel.theleague.util.logging.AppEvent
import com.tellarel.theleague.util.showProspectPrompt
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

/**
 * The V2 prospects page of the messages tab: the members the current member liked, with power
 * move, instant match and report on each row. A guest sees the list blurred behind the "you liked"
 * prompt.
 */
@AndroidEntryPoint
class ProspectsFragment : Hilt_ProspectsFragment() {

    /**
     * Unlike the likes page, this view model is scoped to this fragment itself.
     */
    val viewModel: ProspectsViewModel by viewModels()

    /**
     * This holds the adapter so markPaidToSkip can redraw a row. It is replaced with each new view
     * and stays null until the first one.
     */
    private var adapter: ProspectAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentProspectsBinding.inflate(inflater, container, false)
        val adapter = ProspectAdapter(requireContext(), ProfileOpenReference(this), PowerMoveReference(this),
            InstantMatchReference(this), FlagReference(this))
        this.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch { viewModel.pagingData.collectLatest(adapter::submitData) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.changes.collect { adapter.refresh() } }
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow
                .distinctUntilChangedBy(SwipeRefreshStateMapper)
                .collect(SwipeRefreshCollector(binding.swipeToRefresh))
        }
        binding.swipeToRefresh.setOnRefreshListener { adapter.refresh() }
        // The footer text is filled in but kept hidden.
        binding.text.text = viewModel.globalSettings.matchFooterYouLiked
        binding.text.visibility = View.GONE

        binding.featureDisabledPrompt.setContent { AppTheme { YouLikedPromptContent(this).drawYouLikedPrompt() } }
        // A null current user counts as not a guest, so the list is shown unblurred.
        if (CurrentSession.getCurrentUser()?.isGuest == true) {
            viewModel.logEvent(AppEvent("matches.matches", "blur_prompt"))
            binding.blurTarget.post { captureBlurInto(binding.blurTarget, binding.interactionStopper) }
            binding.interactionStopper.visibility = View.VISIBLE
            binding.featureDisabledPrompt.visibility = View.VISIBLE
        } else {
            binding.interactionStopper.visibility = View.GONE
            binding.featureDisabledPrompt.visibility = View.GONE
        }

        return binding.root
    }

    /**
     * The upgrade source is always "membership" here, unlike the likes page, which derives it from
     * settings.
     */
    fun onUpgradeClick() {
        viewModel.logEvent(AppEvent("matches.matches", "you_liked_member_prompt"))
        InterstitialWebViewActivity.startInterstitial(requireActivity(), "you_liked", "membership")
    }

    fun onProfileOpen(prospect: Prospect, position: Int) {
        PersonProfileActivity.startForProspect(this, prospect, position, "matches.matches")
    }

    fun onPowerMove(prospect: Prospect, position: Int) {
        // The lambda given to the dialog marks the prospect as paid to skip at the same position.
        LeagueApp.showDialog(PowerMovePrompt.buildPowerMoveDialog(requireContext(), prospect.name, prospect.personID,
            prospect.gender, null) { markPaidToSkip(prospect, position) })
    }

    fun onInstantMatch(prospect: Prospect, position: Int) {
        // Both paths are handed to the prompt: the first marks the row as paid to skip, and the
        // second logs and sends an InstantMatch action. The match dialog is shown only if the
        // fragment still has a context when the action reports back.
        showProspectPrompt(requireContext(), prospect, { markPaidToSkip(prospect, position) }) {
            viewModel.logEvent(AppEvent("matches.matches", "instantMatch", prospect.personID))
            viewModel.onAction(ProspectsViewModel.Action.InstantMatch(prospect)) {
                context?.let { MatchPrompt.createMatchDialog(it, prospect.name, prospect.personID).show() }
            }
        }
    }

    fun onFlag(prospect: Prospect, position: Int) {
        // The same options list goes to the dialog and to the listener, so the chosen reason can
        // be matched against it.
        val responseOptions = viewModel.globalSettings.flagResponseOptions
        FlagOptionsDialog(requireActivity(), responseOptions, ProspectReasonListener(responseOptions, this, prospect)).show()
    }

    /**
     * The Prospect object itself is changed, and notifyItemChanged redraws the row at the given
     * position from it. With no adapter yet, only the object changes.
     */
    private fun markPaidToSkip(prospect: Prospect, position: Int) {
        prospect.setProspectAsPaidToSkip()
        adapter?.notifyItemChanged(position)
    }
}

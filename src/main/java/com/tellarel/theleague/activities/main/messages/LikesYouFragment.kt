/*
 * Shows the members who liked the current member as a paged list fed by the parent fragment's
 * LikesYouViewModel. The list reloads on swipe-to-refresh and whenever the view model emits on
 * changes, which it does after an accept or reject succeeds on the server.
 * MessagesFragment.canSeeHeartedYou() picks one of two layouts. When it is true, the empty-state
 * collector decides whether the "no likes yet" prompt shows. When it is false, a blurred capture
 * of the list sits under the "feature disabled" prompt, whose buttons lead to the upgrade, batch
 * or boost interstitials.
 */
package com.tellarel.theleague.activities.main.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellarel.theleague.activities.extensions.captureBlurInto
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity
import com.tellarel.theleague.activities.main.MessagesFragment
import com.tellarel.theleague.activities.profiles.PersonProfileActivity
import com.tellarel.theleague.databinding.FragmentLikesYouBinding
import com.tellarel.theleague.db.MutualFriend
import com.tellarel.theleague.ui.AppTheme
import com.tellarel.theleague.ui.CenteredColumn
import com.tellarel.theleague.ui.CustomButton
import com.tellarel.theleague.ui.DisplayH3Text
import com.tellarel.theleague.ui.DisplayH4Text
import com.tellarel.theleague.ui.ElevatedButton
import com.tellarel.theleague.ui.PaddedContent
import com.tellarel.theleague.ui.ThreePartLayout
import com.tellarel.theleague.util.logging.AppEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

/**
 * The V2 likes-you page of the messages tab: the members who liked the current member. Below the
 * tier that may see them the list is blurred behind the "feature disabled" prompt; with no likes
 * the "no likes yet" prompt shows.
 */
class LikesYouFragment : Fragment() {

    // Created by the parent's (Hilt) view-model factory: this page has no Hilt base of its own
    val viewModel: LikesYouViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Each call builds a fresh binding and adapter and keeps neither in a field. Every collector
     * runs in viewLifecycleOwner's scope, so it stops when this view is destroyed and starts again
     * with the next one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLikesYouBinding.inflate(inflater, container, false)
        // Rows report taps through these three references; reject and match ignore the position
        // they are given.
        val adapter = MutualFriendAdapter(requireContext(), ::onProfileOpen, ::onReject, ::onMatch)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter

        // collectLatest drops a PagingData still being submitted when a newer one arrives. Because
        // pagingData is cachedIn the view model scope, a recreated view gets the cached pages
        // rather than starting empty.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.pagingData.collectLatest(adapter::submitData) }
        // A refresh starts again at offset 0, because the offset source's refresh key is always
        // null, so an accepted or rejected member drops out of the reloaded list.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.changes.collect { adapter.refresh() } }
        // distinctUntilChangedBy passes a load state on only when the mapper gives a different key
        // than for the previous one, so repeated states with the same key do not reach the refresh
        // spinner again.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow
                .distinctUntilChangedBy(SwipeRefreshStateMapper)
                .collect(SwipeRefreshCollector(binding.swipeToRefresh))
        }
        binding.swipeToRefresh.setOnRefreshListener { adapter.refresh() }

        // Both prompts are composed here whatever the tier, and the branch below only switches
        // their visibility. The "no likes yet" prompt starts hidden, and the footer text stays
        // hidden in both branches.
        binding.featureDisabledPrompt.setContent { AppTheme { FeatureDisabledPrompt() } }
        binding.noLikesYetPrompt.setContent { AppTheme { NoLikesYetPrompt() } }
        binding.noLikesYetPrompt.visibility = View.GONE
        binding.text.visibility = View.GONE

        if (MessagesFragment.canSeeHeartedYou()) {
            binding.featureDisabledPrompt.visibility = View.GONE
            binding.interactionStopper.visibility = View.GONE
            // The empty-state collector is started only in this branch, so the "no likes yet"
            // prompt can appear only for members allowed to see their likes.
            viewLifecycleOwner.lifecycleScope.launch { EmptyStateCollector(adapter, binding.noLikesYetPrompt).collect() }
        } else {
            // The list shows blurred under the prompt and takes no touches
            viewModel.logEvent(AppEvent("matches.matches", "hearted.blur_prompt"))
            // post defers the capture to a later main-thread turn, after onCreateView has returned
            // the view, instead of capturing inside this method.
            binding.blurTarget.post { captureBlurInto(binding.blurTarget, binding.interactionStopper) }
            binding.interactionStopper.visibility = View.VISIBLE
            binding.featureDisabledPrompt.visibility = View.VISIBLE
        }

        return binding.root
    }

    /**
     * The texts are read from the view model's getters on each composition, and each falls back to
     * an empty string when global settings lack it. The title is uppercased here rather than in
     * settings.
     */
    @Composable
    private fun FeatureDisabledPrompt() {
        PaddedContent {
            ThreePartLayout(
                title = { DisplayH4Text(text = viewModel.featureDisabledPromptTitle.uppercase()) },
                body = { DisplayH3Text(text = viewModel.featureDisabledPromptMessage) },
                buttons = {
                    CenteredColumn {
                        ElevatedButton(onClick = UpgradeClickHandler(this@LikesYouFragment)) {
                            Text(text = viewModel.featureDisabledPromptUpgradeButtonText)
                        }
                        CustomButton(onClick = BatchClickHandler(this@LikesYouFragment)) {
                            Text(text = viewModel.featureDisabledPromptBatchButtonText)
                        }
                    }
                }
            )
        }
    }

    @Composable
    private fun NoLikesYetPrompt() {
        PaddedContent {
            ThreePartLayout(
                title = { DisplayH4Text(text = viewModel.noLikesYetPromptTitle.uppercase()) },
                body = { DisplayH3Text(text = viewModel.noLikesYetPromptMessage) },
                buttons = {
                    CenteredColumn {
                        ElevatedButton(onClick = BoostClickHandler(this@LikesYouFragment)) {
                            Text(text = viewModel.noLikesYetPromptBoostButtonText)
                        }
                    }
                }
            )
        }
    }

    /**
     * When upgradeSource() returns null, the string concatenation gives "hearted.null_prompt", and
     * the interstitial receives a null source.
     */
    fun onUpgradeClick() {
        // membership, ownership, investorship: logged as hearted.member_prompt and so on
        val source = viewModel.upgradeSource()
        viewModel.logEvent(AppEvent("matches.matches", "hearted." + source?.removeSuffix("ship") + "_prompt"))
        InterstitialWebViewActivity.startInterstitial(requireActivity(), "hearted_backlog", source)
    }

    /**
     * The batch and boost buttons open the same "hearted_backlog" interstitial as the upgrade,
     * differing only in their fixed source.
     */
    fun onBatchClick() {
        viewModel.logEvent(AppEvent("matches.matches", "hearted.batch_prompt.tapped"))
        InterstitialWebViewActivity.startInterstitial(requireActivity(), "hearted_backlog", "extraBatch")
    }

    fun onBoostClick() {
        viewModel.logEvent(AppEvent("matches.matches", "hearted.boost_prompt.tapped"))
        InterstitialWebViewActivity.startInterstitial(requireActivity(), "hearted_backlog", "profileBoost")
    }

    private fun onProfileOpen(friend: MutualFriend, position: Int) {
        PersonProfileActivity.startForMutualFriend(this, friend, position, "matches.matches")
    }

    /**
     * Nothing changes on screen here: the row goes only after the server call succeeds and changes
     * triggers a refresh.
     */
    private fun onReject(friend: MutualFriend, position: Int) = viewModel.reject(friend)

    private fun onMatch(friend: MutualFriend, position: Int) = viewModel.accept(friend)
}

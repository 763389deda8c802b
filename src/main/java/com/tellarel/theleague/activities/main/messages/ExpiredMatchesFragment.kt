/*
 * Shows the user's expired matches as a paged list that can be refreshed by swiping, and turns
 * each row action into a dialog, a screen change or a view-model action. Paging data from the view
 * model's pagingFlow is wrapped in ExpiredMatchesFlow and submitted to a MatchMessagesAdapter. The
 * adapter's load states then drive the refresh spinner, the empty text and the scroll back to the
 * top. Sort order comes from a SortByViewModel owned by the parent fragment and is forwarded as a
 * SortBy action. Every collector is launched in onCreateView on the view's lifecycle scope, so
 * each new view sets them up again.
 */
package com.tellarel.theleague.activities.main.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.chat.ChatNavigator
import com.tellarel.theleague.activities.extensions.bindEvents
import com.tellarel.theleague.activities.main.SortByViewModel
import com.tellarel.theleague.activities.profiles.PersonProfileActivity
import com.tellarel.theleague.adapters.MessagesAdapter
import com.tellarel.theleague.databinding.FragmentMatchesBinding
import com.tellarel.theleague.db.Match
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.prompts.FlagOptionsDialog
import com.tellarel.theleague.prompts.RematchDialogFactory
import com.tellarel.theleague.util.PromptDialogs
import com.tellarel.theleague.util.logging.AppEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ExpiredMatchesFragment : Hilt_ExpiredMatchesFragment() {
    /**
     * Scoped to this fragment, so it outlives view recreation; the rematch and flag handlers reach
     * it through getViewModelOf.
     */
    private val viewModel by viewModels<ExpiredMatchesViewModel>()

    // Sort order is shared with the parent fragment
    private val parentViewModel by viewModels<SortByViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * The work done here does not follow the callback names. removeMessage blocks the user, delete
     * opens the profile, dismiss offers a rematch, flag shows a prompt, skip opens the chat and
     * expire shows flag options. The callbacks with empty bodies do nothing for this list.
     */
    private val itemActionListener = object : MessagesAdapter.MessageActionListener {
        override fun removeMessage(item: MessagesAdapter.Message2?, position: Int) {
            // A null item is ignored. The block event is logged before the prompt appears, so it
            // is recorded whatever the user then chooses.
            item?.let { message ->
                viewModel.logEvent(
                    AppEvent(
                        "matches.matches",
                        "block",
                        message.id
                    )
                )
                // The Block action is sent only from the prompt's callback and carries the reason
                // the user typed.
                PromptDialogs.createSimplePrompt(
                    activity,
                    "Are you sure you want to block this user?",
                    null,
                    "Reason (League internal use only)",
                    "Block",
                    true
                ) { reason ->
                    viewModel.actionHandler()(
                        ExpiredMatchesViewModel.ExpiredMatchesAction.Block(
                            message.id, reason
                        )
                    )
                }.show()
            }
        }

        override fun delete(item: MessagesAdapter.Message2?, position: Int) {
            // Only Match rows are handled; other Message2 items are skipped. The profile screen
            // gets the row position and the "matches.matches" source before the view model is told
            // through OpenProfile.
            if (item is Match) {
                PersonProfileActivity.start(
                    activity,
                    item.person.personId,
                    position,
                    true,
                    "matches.matches"
                )
                viewModel.actionHandler()(
                    ExpiredMatchesViewModel.ExpiredMatchesAction.OpenProfile(
                        item
                    )
                )
            }
        }

        override fun dismiss(item: MessagesAdapter.Message2?, position: Int) {
            if (item is Match) {
                // currentPerson()!! throws if the view model has no current person. Each of the
                // four handlers holds this fragment, and the click handler also holds the tapped
                // match.
                LeagueApp.showDialog(
                    RematchDialogFactory.createRematchDialog(
                        requireContext(),
                        viewModel.currentPerson()!!,
                        item,
                        viewModel.rematchCost(),
                        RematchSheetLogAction(this@ExpiredMatchesFragment),
                        RematchMembershipAction(this@ExpiredMatchesFragment),
                        RematchLeagueTicketAction(this@ExpiredMatchesFragment),
                        RematchMatchClickHandler(this@ExpiredMatchesFragment, item)
                    )
                )
            }

        }

        override fun flag(item: MessagesAdapter.Message2?, position: Int) {
            // Only shows a fixed notice; the item is not used.
            activity?.let {
                PromptDialogs.createOkPrompt(
                    it,
                    "NOT AVAILABLE",
                    "You're only allowed to video chat active matches. Please unexpire this match to start a video call",
                    "OK",
                    null
                ).show()
            }
        }

        override fun skip(item: MessagesAdapter.Message2?, position: Int) {
            item?.let {
                // The cast throws for any item that is not a Match, unlike delete and dismiss,
                // which test with is. Both events below are logged even when there is no activity
                // to navigate from.
                activity?.let { ChatNavigator.openMatch(it, item as Match) }
                viewModel.logEvent(
                    AppEvent(
                        "matches.matches",
                        "showConversationForPerson",
                        it.id
                    )
                )
                // The fourth field is "yourturn" only when the item reports shouldShowYourTurn,
                // and null otherwise.
                viewModel.logEvent(
                    AppEvent(
                        "matches.matches",
                        "showMessages",
                        it.id,
                        if (it.shouldShowYourTurn()) "yourturn" else null
                    )
                )
            }
        }

        override fun openMatch(item: MessagesAdapter.Message2?, position: Int) {

        }

        override fun expire(item: MessagesAdapter.Message2?, position: Int) {
            item?.let { message ->
                viewModel.logEvent(
                    AppEvent(
                        "matches.matches",
                        "flag",
                        message.id
                    )
                )
                activity?.let {
                    // Read from global settings at tap time; the same list goes to both the dialog
                    // and its listener.
                    val responseOptions =
                        CurrentSession.getGlobalSettings().flagResponseOptions
                    FlagOptionsDialog(
                        it,
                        responseOptions,
                        RematchDialogListener(responseOptions, this@ExpiredMatchesFragment, message)
                    ).show()
                }
            }

        }

        override fun declineFriendship(item: MessagesAdapter.Message2?, position: Int) {

        }

        override fun acceptFriendship(item: MessagesAdapter.Message2?, position: Int) {

        }

        override fun chatRequest(item: MessagesAdapter.Message2?, position: Int) {

        }

        override fun mute(item: MessagesAdapter.Message2?, position: Int) {

        }

        override fun confirmSkip(item: MessagesAdapter.Message2?, position: Int) {

        }

        override fun openProfile(item: MessagesAdapter.Message2?, position: Int) {

        }

        override fun setAlertsEnabled(item: MessagesAdapter.Message2?, position: Int, enabled: Boolean) {

        }
    }

    /**
     * The coroutine collectors below use the view's lifecycleScope rather than the fragment's, so
     * they stop when the view is destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        val binding =
            DataBindingUtil.inflate<FragmentMatchesBinding>(
                inflater,
                R.layout.fragment_matches,
                container,
                false
            )
        // A new adapter is built for each view, so paging data has to be collected again for every
        // view.
        val adapter = MatchMessagesAdapter(requireContext(), itemActionListener)
        bindList(binding.recyclerView, adapter)
        bindSwipeToRefresh(binding.swipeRefreshLayout, adapter)
        bindText(binding.emptyText, adapter)

        // Observed with viewLifecycleOwner, and LiveData hands the latest value to a new observer,
        // so a recreated view sends the current sort again as a SortBy action.
        parentViewModel.sortBy.observe(viewLifecycleOwner, {
            viewModel.actionHandler().invoke(
                ExpiredMatchesViewModel.ExpiredMatchesAction.SortBy(
                    it
                )
            )
        })

        bindEvents(viewModel.events())

        return binding.root
    }

    /**
     * The view model for the row-action handlers (RematchSheetLogAction and the others).
     */
    internal fun getViewModelOf() = viewModel

    /**
     * The spinner is on only while a refresh is loading. Append or prepend loads do not turn it
     * on.
     */
    private fun bindSwipeToRefresh(layout: SwipeRefreshLayout, adapter: MatchMessagesAdapter) {
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest {
                layout.isRefreshing = it.refresh is LoadState.Loading
            }
        }
        // A new Refresh instance is sent for each swipe.
        layout.setOnRefreshListener { viewModel.actionHandler().invoke(ExpiredMatchesViewModel.ExpiredMatchesAction.Refresh()) }

    }

    private fun bindText(textView: TextView, adapter: MatchMessagesAdapter) {
        // Hidden until the first load state shows the list is empty.
        textView.visibility = View.GONE
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.statusText().collectLatest { textView.text = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest {
                // Visible only when the refresh has finished with zero rows. For example, an Error
                // refresh state or one loaded row keeps it hidden.
                textView.visibility =
                    if (it.refresh is LoadState.NotLoading && adapter.itemCount == 0) View.VISIBLE else View.GONE
            }
        }
    }

    private fun bindList(recyclerView: RecyclerView, adapter: MatchMessagesAdapter) {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // distinctUntilChanged drops a PagingData equal to the previous one. collectLatest cancels
        // the previous submitData when a new value arrives, so the adapter follows only the newest
        // stream.
        val pagingData = ExpiredMatchesFlow(viewModel.pagingFlow()).distinctUntilChanged()
        viewLifecycleOwner.lifecycleScope.launch {
            pagingData.collectLatest(adapter::submitData)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Filtering on refresh alone means only a change in the refresh state reaches the
            // scroll. For example, Loading then NotLoading scrolls to the top once, while later
            // append changes that leave refresh as NotLoading are dropped.
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .collectLatest { if (it.refresh is LoadState.NotLoading) recyclerView.scrollToPosition(0) }
        }
        // The values from loadStates are ignored; each emission just tells the adapter to reload
        // from the start.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadStates().collectLatest { adapter.refresh() } }
    }
}

/*
 * Shows the user's friend matches as a paged list with swipe-to-refresh and an empty-state text,
 * sending row actions to FriendsViewModel. Row callbacks from MatchRowActions become
 * FriendsViewModel.UiAction values, and report choices arrive through ReportDialogListener. Paging
 * data, change signals and load states are collected in the view lifecycle scope, so collection
 * stops when the view is destroyed and restarts in onViewCreated.
 */
package com.tellarel.theleague.activities.main.messages

import android.content.DialogInterface
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tellarel.theleague.R
import dagger.hilt.android.AndroidEntryPoint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.tellarel.theleague.adapters.MessagesAdapter
import com.tellarel.theleague.util.PromptDialogs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FriendsFragment : Hilt_FriendsFragment(R.layout.matches_fragment_layout) {

    private val viewModel: FriendsViewModel by viewModels()

    /**
     * Expire and accept both identify the match by match_id; accept also passes the person's
     * personId. The trailing lambda builds one ReportDialogListener per report prompt from the
     * offered options and the reported message.
     */
    private val itemActionListener = MatchRowActions(this, "matches.friends",
        expire = { match, reason -> viewModel.actionHandler(FriendsViewModel.UiAction.ExpireMatch(match.match_id, reason)) },
        accept = { match -> viewModel.actionHandler(FriendsViewModel.UiAction.AcceptFriendRequest(match.match_id, match.person.personId)) }
    ) { options, message -> ReportDialogListener(options, this, message) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made on each view creation, so nothing from a destroyed view is reused.
        val adapter = MatchMessagesAdapter(requireContext(), itemActionListener)
        val list = view.findViewById<RecyclerView>(R.id.list)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        val swipeToRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)!!
        swipeToRefresh.setOnRefreshListener { adapter.refresh() }

        // collectLatest cancels an unfinished submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.pagingData.collectLatest(adapter::submitData) }
        // Each emission of changes, whatever its value, reloads the list from the paging source.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.changes.collect { adapter.refresh() } }
        // Load states are deduplicated by the key that SwipeRefreshStateMapper returns, so the
        // collector sees only changes in that key.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow
                .distinctUntilChangedBy(SwipeRefreshStateMapper)
                .collect(SwipeRefreshCollector(swipeToRefresh))
        }
        bindText(adapter, view.findViewById<TextView>(R.id.text)!!)
    }

    // Shows the text only when a refresh finished, nothing is left to append and the adapter is empty.
    private fun bindText(adapter: MatchMessagesAdapter, emptyText: TextView) {
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow
                    // Emit when the REFRESH or APPEND LoadState changes.
                    .distinctUntilChangedBy { it.refresh to it.append }
                    .collectLatest {
                        // A later append reaching the end re-runs this check too.
                        emptyText.visibility = if (it.refresh is LoadState.NotLoading && it.append.endOfPaginationReached && adapter.itemCount == 0) {
                            // Example: refresh NotLoading, append end reached and 0 items gives
                            // VISIBLE; while refresh is Loading the text stays GONE.
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
        }
    }

    /**
     * The report reason is looked up by position, so listOrder must keep the order of the options
     * shown in the dialog.
     */
    private inner class ReportDialogListener(
            private val listOrder: List<String>,
            private val messagesFragment: FriendsFragment,
            private val messageItem: MessagesAdapter.Message2
    ): PromptDialogs.InputCancelCallback {
        override fun onTextResult(dialog: DialogInterface, actionIndex: Int, details: String) {
            dialog.dismiss()
            // An actionIndex outside listOrder throws IndexOutOfBoundsException after the dialog
            // is already dismissed.
            val reportReason = listOrder[actionIndex]
            messagesFragment.viewModel.actionHandler(FriendsViewModel.UiAction.ReportMessage(messageItem.id, reportReason, details))
        }

        /**
         * Cancelling sends no action to the view model.
         */
        override fun onCancel() {}
    }
}

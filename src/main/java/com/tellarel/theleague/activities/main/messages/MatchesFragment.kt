/*
 * Shows a paged list of matches with swipe-to-refresh and an empty-state text, and sends row
 * actions to MatchesViewModel. The view model's paging data feeds the adapter, and every emission
 * of its changes flow makes the adapter reload. Expire and block requests go straight to
 * actionSender, while the last lambda builds a ReasonDialogListener that sends a ReportAction once
 * the dialog returns text. All collectors run in the view lifecycle scope, so they stop when the
 * view is destroyed.
 */
package com.tellarel.theleague.activities.main.messages

import android.content.DialogInterface
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.tellarel.theleague.R
import com.tellarel.theleague.adapters.MessagesAdapter
import com.tellarel.theleague.util.PromptDialogs
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MatchesFragment : Hilt_MatchesFragment(R.layout.matches_fragment_layout) {

    private val viewModel: MatchesViewModel by viewModels()

    /**
     * viewModel is a lazy delegate that these lambdas read only when a row action fires, so
     * creating this field during construction does not touch the view model.
     */
    private val itemActionListener = MatchRowActions(this, "matches.matches",
        { match, reason -> viewModel.actionSender(MatchesViewModel.MatchAction.ExpireAction(match.match_id, reason)) },
        { match, reason -> viewModel.actionSender(MatchesViewModel.MatchAction.BlockAction(match.match_id, reason)) }
    ) { options, message -> ReasonDialogListener(options, this, message) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = MatchMessagesAdapter(requireContext(), itemActionListener)
        val list = view.findViewById<RecyclerView>(R.id.list)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        val swipeToRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)!!
        // Refreshing reloads from the first page; the spinner's state is then driven by the
        // collector started below.
        swipeToRefresh.setOnRefreshListener { adapter.refresh() }

        // collectLatest cancels an unfinished submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.pagingData.collectLatest(adapter::submitData) }
        // The emitted value is ignored: any change makes the list reload.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.changes.collect { adapter.refresh() } }
        viewLifecycleOwner.lifecycleScope.launch {
            // States whose SwipeRefreshStateMapper key equals the previous one are dropped, so
            // SwipeRefreshCollector sees only changes in that key.
            adapter.loadStateFlow
                .distinctUntilChangedBy(SwipeRefreshStateMapper)
                .collect(SwipeRefreshCollector(swipeToRefresh))
        }
        bindText(adapter, view.findViewById<TextView>(R.id.text)!!)
    }

    /**
     * Shows [view] only when the list finished loading, has nothing more to append
     * and holds no items; hides it otherwise.
     */
    private fun bindText(
        adapter: MatchMessagesAdapter,
        view: TextView
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Changes in the refresh state or the append state re-run this check, so an append update
            // alone can also toggle the view.
            adapter.loadStateFlow.distinctUntilChangedBy { it.refresh to it.append }
                .collectLatest {
                    // Example: refresh NotLoading, append at end of pagination and zero items
                    // shows the text; a refresh still Loading hides it.
                    when {
                        it.refresh is LoadState.NotLoading
                                && it.append.endOfPaginationReached
                                && adapter.itemCount == 0 ->
                            view.visibility = View.VISIBLE
                        else -> {
                            view.visibility = View.GONE
                        }
                    }
                }
        }
    }

    private class ReasonDialogListener(
        private val reasons: List<String>,
        private val fragment: MatchesFragment,
        private val messageItem: MessagesAdapter.Message2,
    ) : PromptDialogs.InputCancelCallback {
        /**
         * Cancelling sends no action.
         */
        override fun onCancel() = Unit
        override fun onTextResult(
            dialog: DialogInterface,
            actionIndex: Int,
            details: String
        ) {
            dialog.dismiss()
            // actionIndex indexes reasons directly, so an index outside that list throws
            // IndexOutOfBoundsException.
            val reason = reasons[actionIndex]
            fragment.viewModel.actionSender.invoke(
                MatchesViewModel.MatchAction.ReportAction(
                    messageItem.id,
                    reason,
                    details
                )
            )
        }
    }
}

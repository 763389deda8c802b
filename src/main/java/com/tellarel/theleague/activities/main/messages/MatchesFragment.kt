package com.tellarel.theleague.activities.main.messages

import android.content.DialogInterface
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
class MatchesFragment : HiltFragmentBaseD(R.layout.matches_fragment_layout) {

    private val viewModel: MatchesViewModel by viewModels()

    /**
     * Shows [view] only when the list finished loading, has nothing more to append
     * and holds no items; hides it otherwise.
     */
    private fun bindText(
        adapter: MatchMessagesAdapter,
        view: TextView
    ) {
        lifecycleScope.launch {
            // Only changes in the refresh state re-run this check, so an append update alone never
            // toggles the view.
            adapter.loadStateFlow.distinctUntilChangedBy { it.refresh }
                .collectLatest {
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

    /**
     * Holds the fragment so it can reach its view model when a reason is chosen.
     */
    private class ReasonDialogListener(
        private val reasons: List<String>,
        private val fragment: MatchesFragment,
        private val messageItem: MessagesAdapter.Message,
    ) : PromptDialogs.CancelCallback {
        /**
         * Cancelling sends no report action.
         */
        override fun onCancel() = Unit
        override fun onTextResult(
            dialog: DialogInterface,
            actionIndex: Int,
            details: String
        ) {
            // The dialog is dismissed before the report is built, so it closes even if the lookup
            // below throws.
            dialog.dismiss()
            // actionIndex must be a valid index into reasons, or this throws
            // IndexOutOfBoundsException before any report is sent.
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

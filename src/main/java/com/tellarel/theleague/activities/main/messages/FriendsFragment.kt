package com.tellarel.theleague.activities.main.messages

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.tellarel.theleague.adapters.MessagesAdapter
import com.tellarel.theleague.util.PromptDialogs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

class FriendsFragment : Fragment() {

    private val viewModel: FriendsViewModel by viewModels()

    // Shows the text only when a refresh finished, nothing is left to append and the adapter is empty.
    private fun bindText(adapter: MatchMessagesAdapter, emptyText: TextView) {
        lifecycleScope.launch {
            adapter.loadStateFlow
                    // Only emit when REFRESH LoadState changes.
                    .distinctUntilChangedBy { it.refresh }
                    .collectLatest {
                        // Only refresh changes pass the filter, so a later append finishing does
                        // not re-run this check; itemCount is read when refresh changes.
                        emptyText.visibility = if (it.refresh is LoadState.NotLoading && it.append.endOfPaginationReached && adapter.itemCount == 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
        }
    }

    private inner class ReportDialogListener(
            private val listOrder: List<String>,
            private val messagesFragment: FriendsFragment,
            private val messageItem: MessagesAdapter.Message2
    ): PromptDialogs.DialogActionListener {
        override fun onTextResult(dialog: DialogInterface, actionIndex: Int, details: String) {
            dialog.dismiss()
            // actionIndex is read as a position in listOrder, so the list must match the order of
            // the dialog's options; an index outside it throws.
            val reportReason = listOrder[actionIndex]
            messagesFragment.viewModel.actionHandler(FriendsViewModel.UiAction.ReportMessage(messageItem.id, reportReason, details))
        }

        /**
         * Cancelling sends no report to the view model.
         */
        override fun onCancel() {}
    }
}

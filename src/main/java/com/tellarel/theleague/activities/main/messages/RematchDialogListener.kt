/*
 * Handles a prompt dialog's result by sending the reason picked by action index, the typed details
 * and the match id to the expired-matches view model; cancelling does nothing.
 */
package com.tellarel.theleague.activities.main.messages

import android.content.DialogInterface
import com.tellarel.theleague.adapters.MessagesAdapter
import com.tellarel.theleague.util.PromptDialogs

/**
 * Dialog callback that submits the chosen reason and the entered details for the match.
 */
class RematchDialogListener(
    private val reasons: List<String>,
    private val fragment: ExpiredMatchesFragment,
    private val match: MessagesAdapter.Message2,
) : PromptDialogs.InputCancelCallback {
    override fun onTextResult(dialog: DialogInterface, actionIndex: Int, details: String) {
        dialog.dismiss()
        // actionIndex must lie within reasons, or this throws IndexOutOfBoundsException after the
        // dialog has already been dismissed.
        val reason = reasons[actionIndex]
        fragment.getViewModelOf()
            .onAction(ExpiredMatchesViewModel.ExpiredMatchesAction.SubmitRematchReason(match.id, reason, details))
    }

    override fun onCancel() = Unit
}

/*
 * Handles the result of a report-reason input dialog. The chosen index picks a reason string,
 * which is sent with the typed details as a Report action for the prospect's person ID.
 */
package com.tellarel.theleague.activities.main.messages

import android.content.DialogInterface
import com.tellarel.theleague.db.Prospect
import com.tellarel.theleague.util.PromptDialogs
import com.tellarel.theleague.activities.main.messages.ProspectsViewModel.Action

class ProspectReasonListener(private val reasons: List<String>, private val fragment : ProspectsFragment, private val prospect : Prospect) :
    PromptDialogs.InputCancelCallback {
    override fun onTextResult(
        dialog: DialogInterface?,
        actionIndex: Int,
        details: String?
    ) {
        dialog?.dismiss()
        // Indexes reasons directly, so the list must line up with the dialog's choices; an
        // out-of-range index throws IndexOutOfBoundsException.
        val reason = reasons[actionIndex]
        fragment.viewModel.onAction(Action.Report(prospect.personID, reason, details))
    }

    /**
     * Cancelling sends no action, so nothing is reported.
     */
    override fun onCancel() {}

}

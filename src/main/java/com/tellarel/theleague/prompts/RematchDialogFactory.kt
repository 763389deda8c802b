/*
 * Builds the rematch offer dialog for an expired match and returns it unshown, leaving every
 * action to the caller's lambdas, so the dialog does no purchase, network or logging work itself.
 * The message and the buttons both depend on rematchCost and the user's ticket count, giving three
 * cases: a free rematch, a paid rematch the user can afford, or a prompt to buy tickets. The
 * caller must show the dialog, and onShow runs from its show listener.
 */
package com.tellarel.theleague.prompts

import android.app.Dialog
import android.content.Context
import com.tellarel.theleague.db.Match
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.PersonSettingsOverride

object RematchDialogFactory {
    fun createRematchDialog(context: Context, user: Person, match: Match, rematchCost: Int, onShow: () -> Unit, onUpgrade: () -> Unit, onBuyTickets: () -> Unit, onRematch: () -> Unit): Dialog {
        val dialog = StyledDialog(context)
        val message = buildString {
            append("The second time's the charm!\n")
            if (rematchCost > 0) {
                // The cost and the upgrade pitch appear only when rematchCost is positive, so the
                // link text "Upgrade" is missing from the free message.
                append("Use ${PersonSettingsOverride.getCostString(rematchCost)} to rematch with ${match.person.firstName}. ")
                append("Upgrade to Rematch free.")
            } else {
                append("Rematch with ${match.person.firstName}.")
            }
        }
        dialog.setTitleText("Missed Your Chance?")
        dialog.setMessageLink(message, "Upgrade") { onUpgrade() }

        if (rematchCost == 0) {
            dialog.addPrimaryButton("Rematch") { onRematch() }
        } else {
            // A null ticket count counts as zero. For example, with cost 2 and one ticket, the
            // user gets Buy Tickets and Rematch Free instead of a paid rematch.
            val numTickets = user.numTickets?.toInt() ?: 0
            if (numTickets >= rematchCost) {
                dialog.addPrimaryButton("Rematch for ${PersonSettingsOverride.getCostString(rematchCost)}") { onRematch() }
                dialog.addSecondaryButton("Rematch Free") { onUpgrade() }
            } else {
                dialog.addPrimaryButton("Buy Tickets") { onBuyTickets() }
                dialog.addSecondaryButton("Rematch Free") { onUpgrade() }
            }
        }

        dialog.showCancelButtonWithText("Cancel")

        dialog.setOnShowListener { onShow() }
        return dialog
    }
}

/*
 * Builds the same dialog as RematchDialogFactory but wires its actions itself. Rematching takes
 * the tickets off the local user and then sends unexpireMatch. On failure, RematchCallback refunds
 * the tickets and shows a snackbar. On success, it logs the request and notifies the optional
 * StringCallback. Both outcomes reload the user from the server. The upgrade and ticket buttons
 * open interstitial web pages on the current activity, and an analytics event is logged each time
 * the sheet is shown.
 */
package com.tellarel.theleague.prompts

import android.app.Dialog
import android.content.Context
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity
import com.tellarel.theleague.db.Match
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.LeagueCallback
import com.tellarel.theleague.network.PersonSettingsOverride
import com.tellarel.theleague.util.PromptDialogs
import com.tellarel.theleague.util.logging.AppEvent
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

object RematchPrompt {

    @JvmStatic fun createRematchDialog(context: Context, matchId: String, callback: PromptDialogs.StringCallback? = null) : Dialog {
        // When no expired match has this id, an error prompt is returned instead, so callers
        // always get a Dialog back.
        val match = Match.getExpiredMatchForMatchId(matchId)
                ?: return StyledDialog.createStringPrompt(context, "Error", "Could not find match", "OK", null)

        // There must be a signed-in user, because the non-null assertion throws when
        // getCurrentUser returns null.
        val currentUser = CurrentSession.getCurrentUser()!!
        // A per-user override wins over the global guest cost. An override of 0 gives a free
        // rematch even when the guest cost is positive.
        val rematchCost : Int = currentUser.settingsOverride?.rematchCost ?:
                CurrentSession.getGlobalSettings().inleague.rematch.cost.guest

        var message = "The second time's the charm!\n"
        val name = match.person.firstName
        if (rematchCost > 0) {
            message += "Use ${PersonSettingsOverride.getCostString(rematchCost)} to rematch with $name. Upgrade to Rematch free."
        } else {
            message += "Rematch with $name."
        }

        val dialog = StyledDialog(context)
        dialog.setTitleText("Missed Your Chance?")
        dialog.setMessageLink(message, "Upgrade", { openMembershipPurchase() })

        if (rematchCost == 0) {
            // The cost passed here is 0, so addTickets runs with zero and the balance is
            // unchanged.
            dialog.addPrimaryButton("Rematch", { rematchExpiredMatch(matchId, rematchCost, callback)} )
        } else {
            val numTickets = currentUser.numTickets?.toInt() ?: 0
            if (numTickets >= rematchCost) {
                dialog.addPrimaryButton("Rematch for ${PersonSettingsOverride.getCostString(rematchCost)}", { rematchExpiredMatch(matchId, rematchCost, callback)} )
                dialog.addSecondaryButton("Rematch Free", { openMembershipPurchase() })
            } else {
                dialog.addPrimaryButton("Buy Tickets", { openTicketPurchase() })
                dialog.addSecondaryButton("Rematch Free", { openMembershipPurchase() })
            }
        }

        dialog.showCancelButtonWithText("Cancel")

        dialog.setOnShowListener {
            LeagueApp.analyticsLogger.logEvent(AppEvent("matches.matches", "rematchSheet"))
        }

        return dialog
    }

    private fun rematchExpiredMatch(matchId: String, cost: Int, callback: PromptDialogs.StringCallback? = null) {
        // Tickets are deducted up front and given back if the request fails.
        val currentUser = CurrentSession.getCurrentUser()
        currentUser?.addTickets((-cost))
        // The callback keeps cost so that a failure adds back exactly what was deducted, and it
        // keeps matchId for the success analytics event.
        CurrentSession.getAPIImpl().unexpireMatch(matchId).enqueue(RematchCallback(matchId, callback, cost))
    }

    private fun openTicketPurchase() {
        // Both purchase entry points pass the "rematch" source and differ only in their product
        // key.
        InterstitialWebViewActivity.startInterstitial(LeagueApp.getCurrentActivity(), "rematch", "league_ticket")
    }

    private fun openMembershipPurchase() {
        InterstitialWebViewActivity.startInterstitial(LeagueApp.getCurrentActivity(), "rematch", "membership")
    }

    /**
     * Handles the unexpireMatch result and holds what each outcome needs: the cost for a refund,
     * the matchId for logging, and the caller's callback.
     */
    private class RematchCallback(val matchId: String, val callback: PromptDialogs.StringCallback?, val cost: Int) : LeagueCallback<Void>() {
        override fun onRequestFailure(call: Call<Void>, t: Throwable?) {
            Timber.e(t, "unexpireMatch onRequestFailure")
            val currentUser = CurrentSession.getCurrentUser()
            // This reverses the deduction made in rematchExpiredMatch. If there is no current
            // user, the deduction and the refund are both skipped.
            currentUser?.addTickets(cost)
            CurrentSession.forceGetUserFromServer(false, null)
            LeagueApp.showSnackbar("Failed to rematch, please try again")
        }

        override fun onRequestResponse(call: Call<Void>, response: Response<Void>) {
            CurrentSession.forceGetUserFromServer(false, null)
            LeagueApp.analyticsLogger.logEvent(AppEvent("matches.matches", "rematchRequest", matchId))
            // Only this path notifies the caller, with null text. The failure path never calls the
            // callback.
            callback?.onText(null)
        }

    }
}

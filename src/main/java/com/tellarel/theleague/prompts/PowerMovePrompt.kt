/*
 * Builds the "Power Move" prompt, which offers to make a power move on a person or skip a
 * potential's queue for a ticket price. It can then follow up with a paid message dialog.
 * buildPowerMoveDialog works out the cost and picks the text and buttons from that cost and the
 * user's ticket balance. Its send button calls sendPowerMove, which deducts tickets locally,
 * enqueues the request and refunds on failure. A successful queue skip opens buildMessageDialog,
 * whose send goes through sendPowerMoveMessage with the same deduct-and-refund pattern. The
 * caller's StringCallback only ever receives null.
 */
package com.tellarel.theleague.prompts

import android.content.Context
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity
import com.tellarel.theleague.db.Gender
import com.tellarel.theleague.db.Potential
import com.tellarel.theleague.db.PotentialMessage
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.LeagueCallback
import com.tellarel.theleague.network.PersonSettingsOverride
import com.tellarel.theleague.util.PromptDialogs
import com.tellarel.theleague.util.logging.AppEvent
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

object PowerMovePrompt {
    /**
     * Logs the purchase event, then opens the ticket-purchase interstitial over whichever activity
     * is current.
     */
    private fun showBuyTickets() {
        LeagueApp.analyticsLogger.log(
                AppEvent("scout", "powerMove.showPurchaseTickets", "league_ticket",
                        "skip_queue"))
        InterstitialWebViewActivity.startInterstitial(
                LeagueApp.getCurrentActivity(), "skip_queue",
                "league_ticket")
    }

    /**
     * Picks the endpoint by whether a potential is given: without one it is a plain power move
     * keyed by personId, with one it skips that potential's queue by its ID.
     */
    private fun sendPowerMove(
            potential: Potential?,
            personId: String,
            context: Context,
            name: String,
            gender: Gender?,
            cost: Int,
            callback: PromptDialogs.StringCallback?
    ) {
        val apiImpl = CurrentSession.getAPIImpl()
        val call = when (potential) {
            null -> apiImpl.powerMove(personId)
            else -> apiImpl.skipQueue(potential.potentialID)
        }
        // Tickets are deducted locally up front and refunded if the request fails
        CurrentSession.getCurrentUser()?.addTickets(-cost)
        call.enqueue(object : LeagueCallback<Void>() {
            override fun onRequestFailure(call: Call<Void>?, e: Throwable?) {
                // Puts back the tickets taken up front, then refreshes the user so the local count
                // matches the server. The callback is not invoked on this path.
                CurrentSession.getCurrentUser()?.addTickets(cost)
                CurrentSession.forceGetUserFromServer(false, null)

                Timber.e(e, "callPowerMove onRequestFailure")
                LeagueApp.showSnackbar("Failed to Power Move")
            }

            override fun onRequestResponse(call: Call<Void>?, response: Response<Void>?) {
                // Refetches the user so the server's ticket balance replaces the locally deducted
                // one.
                CurrentSession.forceGetUserFromServer(false, null)
                
                // Only a queue skip has a potential ID to message, so a plain power move returns
                // straight to the caller.
                when (potential) {
                    null -> callback?.onText(null)
                    else -> LeagueApp.showDialog(buildMessageDialog(context, name,
                            potential.potentialID, gender, callback))
                }
            }
        })
    }

    @JvmStatic
    fun buildPowerMoveDialog(
            context: Context,
            name: String,
            personId: String,
            gender: Gender?,
            potential: Potential? = null,
            callback: PromptDialogs.StringCallback? = null
    ): StyledDialog {
        // Requires a signed-in user; the !! throws if there is none.
        val currentUser = CurrentSession.getCurrentUser()!!
        // A per-user override wins over the global guest cost; e.g. no override and a guest cost
        // of 2 gives cost 2.
        val cost = currentUser.settingsOverride?.queueskipCost
                ?: CurrentSession.getGlobalSettings().inleague.queueskip.cost.guest
        val pronouns = Gender.getPronouns(gender)

        val dialogMessage = when (potential) {
            null -> "Want to be seen?"
            else -> {
                var count: Number = potential.queue_count
                var daysAway: Number? = potential.queue_days
                // Fall back to default figures when the queue count is not positive
                if (count.toInt() <= 0) {
                    count = 5
                    daysAway = 7
                }
                "$count people hearted $name before you. It could take $daysAway days for ${pronouns.herHim} to see your profile."
            }
        }

        // The price and the upgrade sentence are appended only when the cost is positive.
        val adjustedMessage = when {
            cost <= 0 -> "$dialogMessage\n\nPower Move to guarantee ${pronouns.sheHe} sees you next."
            else -> {
                "$dialogMessage\n\n" +
                        "Power Move for ${PersonSettingsOverride.getCostString(cost)} to guarantee ${pronouns.sheHe} sees you next.\n" +
                        "Upgrade to Power Move for free."
            }
        }

        val dialog = StyledDialog(context)
        dialog.setTitleText("Make a\nPower Move")
        // The linked phrase must match the sentence added for a positive cost, so it appears in
        // the message only in that case.
        dialog.setMessageLink(adjustedMessage, "Upgrade to Power Move for free.") { showUpgradeMember() }
        // Only a cost of exactly 0 gets the free button; every other value goes through the
        // ticket-balance check.
        when (cost) {
            0 -> {
                dialog.addPrimaryButton("Make Power Move") {
                    sendPowerMove(potential, personId, context, name, gender, cost, callback)
                }
            }
            else -> {
                val numTickets = currentUser.numTickets
                // A null ticket count counts as zero; e.g. 1 ticket against a cost of 2 shows the
                // buy and upgrade buttons instead of the move.
                if ((numTickets?.toInt() ?: 0) >= cost) {
                    dialog.addPrimaryButton("Power Move for ${PersonSettingsOverride.getCostString(cost)}") {
                        sendPowerMove(potential, personId, context, name, gender, cost, callback)
                    }
                } else {
                    dialog.addPrimaryButton("Buy Tickets") { showBuyTickets() }
                    dialog.addSecondaryButton("Upgrade for Free Tickets") { showUpgradeMember() }
                }
            }
        }
        // Declining only logs analytics; the callback is not called from this dialog.
        dialog.showCancelButton("Keep Scouting") {
            LeagueApp.analyticsLogger.log(AppEvent("Scout", "powerMove.keepScouting"))
        }
        dialog.setFooterText("Power Moves are anonymous unless you you send a message on the next screen.")
        return dialog
    }

    /**
     * A null or empty message sends nothing and charges nothing, but still ends the flow through
     * the callback.
     */
    private fun sendPowerMoveMessage(cost: Int, potentialId: String, callback: PromptDialogs.StringCallback?, message: String?) {
        when (message) {
            null, "" -> {
            }
            else -> {
                val potentialMessage = PotentialMessage(message)
                // Deducts before the request, mirroring sendPowerMove; the failure handler refunds
                // the same amount.
                CurrentSession.getCurrentUser()?.addTickets(-cost)
                CurrentSession.getAPIImpl().sendMessageToPotential(potentialId, potentialMessage).enqueue(object : LeagueCallback<Void>() {
                    override fun onRequestFailure(call: Call<Void>, e: Throwable?) {
                        CurrentSession.getCurrentUser()?.addTickets(cost)
                        CurrentSession.forceGetUserFromServer(false, null)

                        Timber.e(e, "powerMoveMessageDialog onRequestFailure")
                        LeagueApp.showSnackbar("Failed to send message")
                    }

                    override fun onRequestResponse(call: Call<Void>, response: Response<Void>) {
                        CurrentSession.forceGetUserFromServer(false, null)
                        LeagueApp.showSnackbar("Message sent")
                    }
                })
            }
        }
        // Runs right after the request is enqueued, so the caller moves on without waiting for the
        // send result.
        callback?.onText(null)
    }

    private fun showUpgradeMember() {
        LeagueApp.analyticsLogger.log(
                AppEvent("scout", "powerMove.showUpgradeMember", "membership",
                        "skip_queue"))
        InterstitialWebViewActivity.startInterstitial(
                LeagueApp.getCurrentActivity(), "skip_queue",
                "membership")
    }

    fun buildMessageDialog(
            context: Context,
            name: String,
            potentialId: String,
            gender: Gender?,
            callback: PromptDialogs.StringCallback? = null
    ): StyledDialog {
        val pronouns = Gender.getPronouns(gender)
        val currentUser = CurrentSession.getCurrentUser()!!
        // Investors and higher tiers send for free; everyone else pays one ticket.
        val cost = if (currentUser.isInvestorOrHigher()) 0 else 1

        val dialog = StyledDialog(context)
        dialog.setTitleText("Power Move\nMade!")
        dialog.setMessageText("Send a message & we'll let $name know you've already liked ${pronouns.herHim}.")
        dialog.setInputHint("Type your message")
        // The button's lambda receives the typed input, which decides whether anything is sent.
        dialog.addPrimaryButton("Send for ${PersonSettingsOverride.getCostString(cost)}") { text ->
            sendPowerMoveMessage(cost, potentialId, callback, text)
        }
        dialog.showCancelButton("No Thanks") { onDeclineMessage(callback, it) }
        dialog.setFooterText("Sending a message with your Power Move increases probability of match 3X.")
        return dialog
    }

    /**
     * The declined input text is ignored; the caller only gets null.
     */
    private fun onDeclineMessage(callback: PromptDialogs.StringCallback?, text: String?) {
        callback?.onText(null)
    }
}

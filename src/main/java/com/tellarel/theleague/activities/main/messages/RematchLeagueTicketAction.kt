/*
 * Gives the expired-matches fragment a no-argument function that opens the interstitial web view
 * for a rematch through a league ticket.
 */
package com.tellarel.theleague.activities.main.messages

import com.tellarel.theleague.activities.general.InterstitialWebViewActivity

/**
 * Lambda: { startInterstitial(requireActivity(), "rematch", "league_ticket") }
 */
class RematchLeagueTicketAction(
    private val fragment: ExpiredMatchesFragment,
) : () -> Unit {
    fun openLeagueTicketRematch() {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // runs.
        InterstitialWebViewActivity.startInterstitial(fragment.requireActivity(), "rematch", "league_ticket")
    }

    override fun invoke() {
        openLeagueTicketRematch()
    }
}

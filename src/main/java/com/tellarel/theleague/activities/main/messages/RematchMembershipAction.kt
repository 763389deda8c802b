/*
 * Gives the expired-matches fragment a no-argument function that opens the interstitial web view
 * for a rematch through membership.
 */
package com.tellarel.theleague.activities.main.messages

import com.tellarel.theleague.activities.general.InterstitialWebViewActivity

/**
 * Lambda: { startInterstitial(requireActivity(), "rematch", "membership") }
 */
class RematchMembershipAction(
    private val fragment: ExpiredMatchesFragment,
) : () -> Unit {
    fun openMembershipRematch() {
        // Throws IllegalStateException if the fragment is detached.
        InterstitialWebViewActivity.startInterstitial(fragment.requireActivity(), "rematch", "membership")
    }

    override fun invoke() {
        openMembershipRematch()
    }
}

/*
 * Shows the paywall sheet with fixed text, four membership bullets and a rules link. The base view
 * is created first and then filled in. Tapping the primary button only dismisses the sheet, and
 * tapping the secondary line calls the base class's openRules. One bullet's wording switches
 * between fast passes and VIP tickets depending on a global setting.
 */
package com.tellarel.theleague.activities.infosheet

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.tellarel.theleague.R
import com.tellarel.theleague.network.CurrentSession

class PaywallInfoSheet : InfoSheetBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mainView = super.onCreateView(inflater, container, savedInstanceState)

        titleView().text = "PARTY'S OVER. GOTTA PAY TO PLAY."
        descriptionView().text = "League members support our mission to keep our community small, selective, and high-quality."

        primaryButton().text = "Become A Member"

        // color the "here" link at the bottom gold
        val str = "See rules and restrictions here"
        val span = SpannableString(str)
        val color = ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.league_gold))

        // Index 27 is where "here" starts in this 31-character string, so only that last word
        // turns gold. Changing the text means recomputing the index.
        span.setSpan(color, 27, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        secondaryTextView().text = span

        val newNaming = CurrentSession.getGlobalSettings().isFastPassNamingActive
        // With the setting on, the first bullet reads "get 2 fast passes"; otherwise it reads "get
        // 2 VIP tickets".
        val fastPassNaming = if (newNaming) "fast passes" else "VIP tickets"
        addBullet(R.drawable.extraviews2, String.format("Receive more prospects a day, get 2 %s, and see new users first.", fastPassNaming))
        addBullet(R.drawable.ic_workplace_badge, "Customize your work and education information in-app.")
        addBullet(R.drawable.stats2, "Get your stats and honest profile feedback from your concierge.")
        addBullet(R.drawable.event2, "Get invites to AllStar events. Create 1 League event/month in-app.")

        primaryButton().setOnClickListener { onBecomeMemberClicked(it)}
        // The listener covers the whole secondary line, not just the gold word.
        secondaryTextView().setOnClickListener { onSeeRulesClicked(it)}

        return mainView
    }

    private fun onBecomeMemberClicked(view: View) {
        dismissSheet()
    }

    private fun onSeeRulesClicked(view: View) {
        openRules()
    }
}

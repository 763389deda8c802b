/*
 * Shows that the user was removed for flakiness, using the InfoSheetBaseFragment layout. It sets
 * the title, body and four bullets, then wires two buttons: the primary one calls becomeMember and
 * the secondary one calls openRules.
 */
package com.tellarel.theleague.activities.infosheet

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.tellarel.theleague.R

class RemovedForFlakinessFragment : InfoSheetBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        titleView().text = "YOU'VE BEEN REMOVED FOR FLAKINESS"
        bodyView().text = "The League prides itself on being an active and engaged community."
        primaryButton().text = "Become A Member"
        val spanableString = SpannableString("See rules and restrictions here")
        // The span starts at index 27 and runs to the end, so for "See rules and restrictions
        // here" (31 characters) only "here" turns gold; changing the text means changing 27 too.
        spanableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.league_gold)), 27, spanableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        secondaryButton().text = spanableString
        // Unlike the flagged and inactivity sheets, this one keeps the secondary button visible.
        secondaryButton().visibility = View.VISIBLE

        addBullet(R.drawable.hook, "Inactive and unresponsive users frustrate our active users.")
        addBullet(R.drawable.prioritize2, "We have a long waitlist of active users that want your spot.")
        addBullet(R.drawable.message2, "You can still chat with current matches (and concierge).")
        addBullet(R.drawable.profileboost2, "Become a Member and never get removed again.")

        // Listeners are set after the texts but before the view is returned, so both buttons work
        // from the first draw.
        primaryButton().setOnClickListener { onBecomeMemberClick(it) }
        secondaryButton().setOnClickListener { onRulesClick(it) }

        return view
    }

    /**
     * The clicked view is not used; the call goes straight to becomeMember.
     */
    private fun onBecomeMemberClick(view: View) {
        becomeMember()
    }

    /**
     * Likewise, only openRules is called.
     */
    private fun onRulesClick(view: View) {
        openRules()
    }
}

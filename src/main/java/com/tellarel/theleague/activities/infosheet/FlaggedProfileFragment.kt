/*
 * Shows a notice that the user's profile was flagged, using the layout and helpers of
 * InfoSheetBaseFragment. Both action buttons are hidden, so the sheet only informs, and three icon
 * bullets explain the rules.
 */
package com.tellarel.theleague.activities.infosheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tellarel.theleague.R

class FlaggedProfileFragment : InfoSheetBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base view is built first and returned at the end, so every text and bullet below
        // lands on it.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        titleView().text = "YOUR PROFILE HAS BEEN FLAGGED"
        bodyView().text = "The League prides itself on being a safe, honest, and classy community. If enough users flag your profile, you are removed automatically."

        primaryButton().visibility = View.GONE
        secondaryButton().visibility = View.GONE

        // Bullets show in the order they are added.
        addBullet(R.drawable.hook, "Spammy, insulting, or explicit messages are not tolerated.")
        addBullet(R.drawable.prioritize2, "We have a long waitlist of active users that want your spot.")
        addBullet(R.drawable.message_gold, "Message your concierge if you feel this was done in error.")

        return view
    }
}

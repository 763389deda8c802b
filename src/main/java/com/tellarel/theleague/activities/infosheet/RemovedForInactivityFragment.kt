/*
 * Shows that the user was removed for inactivity, using the InfoSheetBaseFragment layout. It
 * reuses the four flakiness bullets, but hides both buttons, so the sheet offers no action.
 */
package com.tellarel.theleague.activities.infosheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tellarel.theleague.R

class RemovedForInactivityFragment : InfoSheetBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        titleView().text = "YOU'VE BEEN REMOVED FOR INACTIVITY"
        bodyView().text = "The League prides itself on being an active and engaged community."

        // With both buttons gone, no control on the sheet leads anywhere.
        primaryButton().visibility = View.GONE
        secondaryButton().visibility = View.GONE

        addBullet(R.drawable.hook, "Inactive and unresponsive users frustrate our active users.")
        addBullet(R.drawable.prioritize2, "We have a long waitlist of active users that want your spot.")
        addBullet(R.drawable.message2, "You can still chat with current matches (and concierge).")
        addBullet(R.drawable.profileboost2, "Become a Member and never get removed again.")

        return view
    }
}

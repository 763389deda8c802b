/*
 * Shows the welcome sheet on the InfoSheetBaseFragment layout. It gives one primary button, hides
 * the secondary one and adds three bullets. A click marks the welcome as seen in
 * SpeedDateSettings, then sends the user on through AppHelper.goToActivityByUserState, chosen by
 * the current user's state.
 */
package com.tellarel.theleague.activities.infosheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.AppHelper
import com.tellarel.theleague.util.SpeedDateSettings

class WelcomeInfoSheetFragment : InfoSheetBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Even after bounceToLogin is called, execution goes on below, so the sheet is still
        // filled in.
        if(CurrentSession.getCurrentUser() == null) {
            LeagueApp.bounceToLogin()
        }

        titleView().text = "WELCOME TO THE LEAGUE"
        bodyView().text = "Each day at happy hour we'll send you a new batch of prospects to scout."
        primaryButton().text = "Check out the talent"
        primaryButton().setOnClickListener { onCheckTalentClick(it) }

        secondaryButton().visibility = View.GONE

        addBullet(R.drawable.message2, "If you both like each other, you can chat via Messages")
        addBullet(R.drawable.hook, "Inactive and unresponsive users will be kicked out.")
        addBullet(R.drawable.prioritize2, "We're picky, but the friends you refer will be prioritized on the waitlist.")

        return view
    }

    private fun onCheckTalentClick(view: View) {
        // The flag is set before navigation starts, so it is already stored when the next screen
        // opens.
        SpeedDateSettings.seenWelcomeScreen = true
        // The !! throws if the session has no current user when the button is clicked.
        AppHelper.goToActivityByUserState(this.activity, CurrentSession.getCurrentUser()!!.userState, false)
    }
}

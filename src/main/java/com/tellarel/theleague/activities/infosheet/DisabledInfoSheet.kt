/*
 * Shows the disabled-account sheet, whose single button asks the server to re-enable the account
 * through CurrentSession.enable. The base fragment's view is built first, then filled with fixed
 * text and three icon bullets. The same view is returned, so the host shows the filled sheet.
 */
package com.tellarel.theleague.activities.infosheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tellarel.theleague.R
import com.tellarel.theleague.network.CurrentSession
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DisabledInfoSheet : InfoSheetBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mainView = super.onCreateView(inflater, container, savedInstanceState)

        val description = "When you decide to re-activate, you will be placed at the end of the waitlist. " +
                "You can avoid this by becoming a member or purchasing a League Time Out."

        titleView().text = "YOUR ACCOUNT IS DISABLED"
        descriptionView().text = description

        secondaryTextView().text = ""
        // Setting it to GONE, not just emptying the text, means the secondary line also takes up
        // no space in the layout.
        secondaryTextView().visibility = View.GONE
        primaryButton().text = "Reactivate"

        addBullet(R.drawable.hook, "Your profile is hidden so no one can see you.")
        addBullet(R.drawable.message2, "You can still chat with current matches (and concierge)")
        addBullet(R.drawable.profileboost2, "Reactive anytime, though you may be on waitlist for a while.")
        primaryButton().setOnClickListener { reactivateAccount(it) }

        return mainView
    }

    /**
     * The tapped view is ignored. The click only starts the enable request, using the host
     * activity as context.
     */
    private fun reactivateAccount(view: View) {
        CurrentSession.enable(activity, object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
            }
        })
    }
}

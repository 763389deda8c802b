/*
 * Shows the League time-out sheet with fixed text, four bullets and a Reactivate button that calls
 * CurrentSession.enable with the host activity. As in the other sheets, the base view is created
 * first, filled in and then returned.
 */
package com.tellarel.theleague.activities.infosheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.tellarel.theleague.R
import com.tellarel.theleague.network.CurrentSession
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TimeoutInfoSheet : InfoSheetBaseFragment() {

    /**
     * Silences the lint warning about passing literal strings to setText.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mainView = super.onCreateView(inflater, container, savedInstanceState)

        titleView().text = "YOU'RE ON A LEAGUE TIME OUT"
        descriptionView().text =
            "While on time out you can't be removed for flakiness or inactivity."
        // The empty secondary line is left visible here, whereas the disabled sheet also hides it.
        secondaryTextView().text = ""
        primaryButton().text = "Reactivate"

        // Unlike the other sheets, these bullets are passed as Drawable objects resolved here with
        // ContextCompat.getDrawable. requireContext throws if the fragment is not attached.
        addBullet(ContextCompat.getDrawable(requireContext(),R.drawable.hook), "Your profile is hidden so no one can see you.")
        addBullet(ContextCompat.getDrawable(requireContext(),R.drawable.message2), "You can still chat with current matches (and concierge)")
        addBullet(ContextCompat.getDrawable(requireContext(),R.drawable.smallboost), "Re-activate and come back to The League any time.")
        addBullet(ContextCompat.getDrawable(requireContext(),R.drawable.event2), "Your concierge will keep you in the loop on events.")

        primaryButton().setOnClickListener { reactivateAccount(it) }

        return mainView
    }

    private fun reactivateAccount(view: View) {
        CurrentSession.enable(activity, object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
            }
        })
    }
}

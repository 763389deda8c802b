/*
 * Reacts to the outcome of an accept-speed-date request: failures are logged as errors with their
 * throwable, and a response is logged and recorded as an "accepted_potential" event.
 */
package com.tellarel.theleague.activities.speeddate

import com.tellarel.theleague.db.SpeedDate
import com.tellarel.theleague.network.LeagueCallback
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

class AcceptSpeedDateCallback(private val date: SpeedDate) : LeagueCallback<Void?>() {
    override fun onRequestFailure(call: Call<Void?>, t: Throwable) {
        Timber.e(t, "VideoFragment::acceptSpeedDate: failed")
    }

    override fun onRequestResponse(call: Call<Void?>, response: Response<Void?>) {
        Timber.i("VideoFragment::acceptSpeedDate: successful")
        // The id comes from the date given at construction, so each instance serves one date.
        SpeedDateViewModel.EventLogger.logEventWithId(SpeedDateViewModel.screenName, "accepted_potential", date.id)
    }
}

/*
 * Callback for an end-speed-date request: failures are logged as errors with their throwable, and
 * a response is logged and recorded as a "completed_extend" event under the view model's screen
 * name.
 */
package com.tellarel.theleague.activities.speeddate

import com.tellarel.theleague.network.LeagueCallback
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

class EndSpeedDateCallback : LeagueCallback<Void>() {

    override fun onRequestFailure(call: Call<Void>, t: Throwable) {
        Timber.e(t, "VideoFragment::endSpeedDate: onRequestFailure")
    }

    override fun onRequestResponse(call: Call<Void>, response: Response<Void>) {
        Timber.i("VideoFragment::endSpeedDate: ")
        SpeedDateViewModel.EventLogger.logEvent(SpeedDateViewModel.screenName, "completed_extend")
    }
}

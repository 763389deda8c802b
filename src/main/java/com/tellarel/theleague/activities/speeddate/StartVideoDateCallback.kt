/*
 * Callback for a start-video-date request that logs failures at debug level using the throwable's
 * string form and does nothing with a response.
 */
package com.tellarel.theleague.activities.speeddate

import com.tellarel.theleague.network.LeagueCallback
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

class StartVideoDateCallback : LeagueCallback<Void>() {

    override fun onRequestFailure(call: Call<Void>, t: Throwable) {
        Timber.d("VideoFragment::startVideoDate: onRequestFailure: %s", t.toString())
    }

    override fun onRequestResponse(call: Call<Void>, response: Response<Void>) {}
}

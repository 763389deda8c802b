/*
 * Callback for a speed-date-counted request that logs failures as errors and ignores responses;
 * unlike its siblings, it takes nullable call, response and throwable parameters.
 */
package com.tellarel.theleague.activities.speeddate

import com.tellarel.theleague.network.LeagueCallback
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

class SpeedDateCountedCallback : LeagueCallback<Void>() {

    override fun onRequestFailure(call: Call<Void>?, e: Throwable?) {
        Timber.e(e, "VideoFragment::speedDateCounted: failed")
    }

    override fun onRequestResponse(call: Call<Void>?, response: Response<Void>?) {}
}

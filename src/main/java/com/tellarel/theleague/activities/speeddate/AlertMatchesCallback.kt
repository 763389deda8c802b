/*
 * Callback for an alert-matches request that only logs failures at debug level, using the
 * throwable's string form; a response is ignored.
 */
package com.tellarel.theleague.activities.speeddate

import com.tellarel.theleague.network.LeagueCallback
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

class AlertMatchesCallback : LeagueCallback<Void>() {

    override fun onRequestFailure(call: Call<Void>, t: Throwable) {
        Timber.d("VideoFragment::alertMatches: onRequestFailure: %s", t.toString())
    }

    override fun onRequestResponse(call: Call<Void>, response: Response<Void>) {}
}

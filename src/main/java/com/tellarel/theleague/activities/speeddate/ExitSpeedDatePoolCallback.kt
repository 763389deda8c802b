/*
 * Callback for an exit-speed-date-pool request typed to a nullable String; failures are logged at
 * debug level and the response body is never read.
 */
package com.tellarel.theleague.activities.speeddate

import com.tellarel.theleague.network.LeagueCallback
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

/** network callbacks  */
class ExitSpeedDatePoolCallback : LeagueCallback<String?>() {

    override fun onRequestFailure(call: Call<String?>, t: Throwable) {
        Timber.d("VideoDateViewModel::exitSpeedDatePool: onRequestFailure: %s", t.toString())
    }

    override fun onRequestResponse(call: Call<String?>, response: Response<String?>) {}
}

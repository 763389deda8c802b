/*
 * Finds the provider the user last signed in with. A value cached in SpeedDateSettings is returned
 * at once on the calling thread; otherwise a background request asks the server by advertising id.
 * A successful answer is cached, so later calls skip the network, and it is delivered on the UI
 * thread.
 */
package com.tellarel.theleague.util

import android.app.Activity
import android.os.AsyncTask
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.db.AuthType
import com.tellarel.theleague.db.LastLogin
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.LeagueCallback
import timber.log.Timber

object LastLoginHelper {
    /**
     * On the background path the callback may never run, because failures, an empty body, a
     * not-logged-in provider or a finished activity all end silently.
     */
    fun obtainLastLogin(activity: Activity?, callback: (authProviderName: String) -> Unit) {
        val settings = SpeedDateSettings
        if (settings.lastLogin() != null) {
            callback(settings.lastLogin()!!)
        } else {
            // The advertising id lookup blocks and is not allowed on the main thread, hence the
            // background executor.
            AsyncTask.execute { requestLastLogin(activity, callback) }
        }
    }

    private fun requestLastLogin(activity: Activity?, callback: (authProviderName: String) -> Unit) {
        // Without an advertising id (no Play services, ad tracking limited) the server goes by
        // the device id every request carries, so the lookup is still made.
        val advertisingId = try {
            AdvertisingIdClient.getAdvertisingIdInfo(LeagueApp.getAppContext()).id
        } catch (e: Exception) {
            Timber.e(e, "Failed to get advertising ID")
            null
        }
        try {
            CurrentSession
                    .getAPIImpl()
                    .getLastKnownLogin(advertisingId)
                    .enqueue(object : LeagueCallback<LastLogin>() {
                        override fun onRequestFailure(call: retrofit2.Call<LastLogin>, t: Throwable?) {
                            Timber.e(t, "Failed to find last login method from server")
                        }

                        override fun onRequestResponse(call: retrofit2.Call<LastLogin>, response: retrofit2.Response<LastLogin>) {
                            val lastLogin = response.body() ?: return
                            val next = AuthType.from(lastLogin.provider)
                            if (next === AuthType.NOT_LOGGED_IN)
                                return
                            // Saved even when the activity is gone, so the next call is answered
                            // from the cache.
                            SpeedDateSettings.lastLogin = next.displayName()
                            activity?.run {
                                if (!isFinishing && !isDestroyed) {
                                    runOnUiThread { callback(next.displayName()) }
                                }
                            }

                        }
                    })
        } catch (e: Exception) {
            // Errors thrown while building or enqueueing the request are only logged.
            Timber.e(e, "Failed to find last login method from server")
        }
    }
}

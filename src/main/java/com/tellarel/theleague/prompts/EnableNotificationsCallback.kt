/*
 * Completes a request that turns on notifications for one attended event: success saves the
 * record, whose send_push the caller already set, and failure shows the error and sets send_push
 * back to false.
 */
package com.tellarel.theleague.prompts

import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.db.AttendingEvent
import com.tellarel.theleague.network.LeagueCallback
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

class EnableNotificationsCallback(private val attendingEvent: AttendingEvent) : LeagueCallback<Void>() {

    override fun onRequestFailure(call: Call<Void>?, t: Throwable?) {
        LeagueApp.showSnackbar(t?.message)
        // Revert the flag that was set before the request
        attendingEvent.send_push = false
        Timber.e(t, "enableEventNotifications failed ")
    }

    override fun onRequestResponse(call: Call<Void>?, response: Response<Void>?) {
        // Persists the flag changed before the request.
        attendingEvent.save()
    }
}

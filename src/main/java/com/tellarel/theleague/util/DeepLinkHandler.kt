/*
 * Turns a deep-link string into navigation; only the league scheme with host loginWithSms is acted
 * on, and it opens the SMS login screen.
 */
package com.tellarel.theleague.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.tellarel.theleague.activities.onboarding.LoginWithSmsActivity
import timber.log.Timber

object DeepLinkHandler {

    fun handle(activity: Activity, deepLink: String): Boolean {
        Timber.d("Handling a deepLink: $deepLink")
        val uri = Uri.parse(deepLink)
        if (uri.scheme != "league")
            return false
        if (uri.host == "loginWithSms") {
            val smsLoginIntent = Intent(activity, LoginWithSmsActivity::class.java)
            // Clearing the task makes the login screen the only activity, so Back cannot return to
            // earlier screens.
            smsLoginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(smsLoginIntent)
            return true
        }

        return false

    }

}

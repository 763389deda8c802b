package com.tellarel.theleague.activities.infosheet

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.PromptDialogs
import timber.log.Timber

class WaitlistTaskItemInfoSheetFragment {

    class FacebookConnectCallback(private val fragment: WaitlistTaskItemInfoSheetFragment) : CurrentSession.ConnectCallback {

        override fun onAuthConnectSuccess() {
            fragment.handleFacebookConnected()
        }

        override fun onAuthConnectFailure() {
            // The failure is recorded in Crashlytics as a non-fatal exception and logged before
            // the error is shown.
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("WaitlistTaskItemInfoSheetFragment.launchFacebookSync onAuthConnectFailure"))
            Timber.d("WaitlistTaskItemInfoSheetFragment.launchFacebookSync onAuthConnectFailure")
            fragment.showLoginError("Failed to login to Facebook")
        }

        override fun onExistingAccount(didLogin: Boolean) {
            val context = LeagueApp.getAppContext()
            val title = context.getString(R.string.hang_on)
            // "Facebook" fills the placeholder in both the message and the positive button text.
            val msg = String.format(context.getString(R.string.x_already_associated_with_account), "Facebook")
            val positiveBtnText = String.format(context.getString(R.string.login_with_x), "Facebook")
            val negativeBtnText = context.getString(R.string.cancel)

            PromptDialogs.createPromptWithStringCallback(fragment.activity, title, msg, positiveBtnText, negativeBtnText) { type ->
                launchFacebookLogin(fragment, type)
            }.show()
        }

        private fun launchFacebookLogin(fragment: WaitlistTaskItemInfoSheetFragment, type: String) {
            CurrentSession.fbLogin(fragment.activity, object : CurrentSession.LoginCallback {
                override fun onSuccess(person: Person?) {
                    // On success the user is fetched again from the server; the returned person is
                    // not used.
                    CurrentSession.forceGetUserFromServer(true, null)
                }

                override fun onFailure(e: Throwable?) {
                    // The throwable may be null. Only a non-null one is recorded, but the log line
                    // and the error message appear either way.
                    if (e != null) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    Timber.d("WaitlistTaskItemInfoSheetFragment.launchFacebookSync onFailure")
                    fragment.showLoginError("Failed to login to Facebook")
                }
            })
        }
    }
}

/*
 * Receives the results of a Facebook account connection and reports them to the waitlist fragment.
 * Success goes to the view model, and a failure is recorded in Crashlytics, logged and shown as an
 * error. If the Facebook account is already linked to another account, a prompt offers to log in
 * with Facebook instead. Confirming that prompt starts a login through CurrentSession, which
 * either refreshes the user from the server or shows the same error.
 */
package com.tellarel.theleague.activities.infosheet

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.PromptDialogs
import timber.log.Timber

class FacebookConnectCallback(private val fragment: Waitlist2Fragment) : CurrentSession.ConnectCallback {

    companion object {
        private fun loginWithFacebook(fragment: Waitlist2Fragment, otherEmail: String?) {
            CurrentSession.fbLogin(fragment.activity, object : CurrentSession.LoginCallback {
                override fun onSuccess(person: Person?) {
                    // After a successful Facebook login, CurrentSession is asked to fetch the user
                    // from the server again.
                    CurrentSession.forceGetUserFromServer(true, null)
                }

                override fun onFailure(e: Throwable?) {
                    // The throwable may be null, so only a non-null one is recorded. The log line
                    // and the error message are shown either way.
                    e?.let { FirebaseCrashlytics.getInstance().recordException(it) }
                    Timber.d("WaitlistTaskItemInfoSheetFragment.launchFacebookSync onFailure")
                    fragment.showError("Failed to login to Facebook")
                }
            })
        }
    }

    override fun onAuthConnectSuccess() {
        fragment.viewModel.onAuthConnected()
    }

    override fun onAuthConnectFailure() {
        // This callback gets no throwable, so a RuntimeException is built here just so Crashlytics
        // has something to record.
        FirebaseCrashlytics.getInstance().recordException(RuntimeException("WaitlistTaskItemInfoSheetFragment.launchFacebookSync onAuthConnectFailure"))
        Timber.d("WaitlistTaskItemInfoSheetFragment.launchFacebookSync onAuthConnectFailure")
        fragment.showError("Failed to login to Facebook")
    }

    override fun onExistingAccount(didLogin: Boolean) {
        val appCtx = LeagueApp.getAppContext()
        val title = appCtx.getString(R.string.hang_on)
        // The literal "Facebook" fills the placeholder in the localized message. The same is done
        // for the confirm button label below.
        val body = String.format(appCtx.getString(R.string.x_already_associated_with_account), "Facebook")
        val ok = String.format(appCtx.getString(R.string.login_with_x), "Facebook")
        val cancel = appCtx.getString(R.string.cancel)

        // The prompt's confirm callback gets a string, which is passed to loginWithFacebook.
        // Cancelling starts no login.
        PromptDialogs.createPromptWithStringCallback(
            fragment.activity, title, body, ok, cancel
        ) { otherEmail -> loginWithFacebook(fragment, otherEmail) }.show()
    }
}

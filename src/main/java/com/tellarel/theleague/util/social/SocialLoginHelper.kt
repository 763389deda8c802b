package com.tellarel.theleague.util.social

import android.app.Activity
import android.content.Intent
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import com.tellarel.theleague.activities.auth.linkedin.LinkedinWebviewAuthActivity
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.LeagueCallback
import com.tellarel.theleague.network.containers.LinkedinSignupInformation

/**
 * LinkedIn sign-in: the web-view activity hands it the authorization code and state of the
 * OAuth redirect, and it logs in, signs up or connects with them. The companion starts the
 * web view in a mode; the mode travels under EXTRA_KEY, the key the info sheet reads as well.
 */
class SocialLoginHelper {

    var authToken: String? = null
        private set

    var state: String? = null

    /** The LinkedIn profile page, sent beside the code; nothing in the sign-in flow fills it. */
    var html: String? = null
        private set

    fun sendAuthToken(authCode: String) {
        authToken = authCode
    }

    fun login(activity: Activity, callback: CurrentSession.LoginCallback) {
        CurrentSession.linkedInLogin(activity, authToken, state, html, callback)
    }

    fun signUp(callback: LeagueCallback<Person>) {
        CurrentSession.getAPIImpl().linkedinSignup(LinkedinSignupInformation(authToken, state, html)).enqueue(callback)
    }

    fun connect(activity: Activity, callback: CurrentSession.ConnectCallback) {
        CurrentSession.connectUserWithLinkedIn(this, activity, callback)
    }

    /** The web view's modes, under the names LinkedinWebviewAuthActivity reads. */
    class Constants {
        fun extraKey() = EXTRA_KEY
        fun defaultMode() = LOGIN
        fun modeSignUp() = SIGNUP
        fun modeSignUpForResult() = SIGNUP_FOR_RESULT
        fun modeConnect() = SYNC
        fun webChromeClient() = WebChromeClient()
    }

    companion object {
        const val EXTRA_KEY = "EXTRA_LINKEDIN_MODE"
        const val LOGIN = 0
        const val SYNC = 1
        const val SIGNUP = 2
        const val AUTH = 3
        private const val SIGNUP_FOR_RESULT = 4

        @JvmField
        val constants = Constants()

        private fun webViewIntent(activity: Activity, mode: Int, returnResult: Boolean): Intent {
            val intent = Intent(activity, LinkedinWebviewAuthActivity::class.java)
            intent.putExtra(EXTRA_KEY, mode)
            intent.putExtra(LinkedinWebviewAuthActivity.EXTRA_RETURN_RESULT_KEY, returnResult)
            return intent
        }

        /** Connects the signed-in user's LinkedIn; the result comes back under requestCode. */
        @JvmStatic
        fun startLinkedinLogin(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(webViewIntent(activity, SYNC, true), requestCode)
        }

        /**
         * Signs up (or connects the onboarding user) from a fragment, so that the fragment's own
         * onActivityResult receives AUTH_REQUEST_CODE.
         */
        @JvmStatic
        fun login(fragment: Fragment) {
            val intent = webViewIntent(fragment.requireActivity(), SIGNUP_FOR_RESULT, true)
            fragment.startActivityForResult(intent, LinkedinWebviewAuthActivity.AUTH_REQUEST_CODE)
        }

        /**
         * Connects LinkedIn to verify the account. With a fragment the result goes to it; with
         * returnResult false the web view routes by user state instead of returning.
         */
        @JvmStatic
        fun verifyLinkedIn(activity: Activity, fragment: Fragment?, returnResult: Boolean) {
            val intent = webViewIntent(activity, SYNC, returnResult)
            if (fragment != null) {
                fragment.startActivityForResult(intent, LinkedinWebviewAuthActivity.AUTH_REQUEST_CODE)
            } else {
                activity.startActivityForResult(intent, LinkedinWebviewAuthActivity.AUTH_REQUEST_CODE)
            }
        }

        @JvmStatic
        fun linkLinkedIn(activity: Activity) {
            startLinkedinLogin(activity, LinkedinWebviewAuthActivity.AUTH_REQUEST_CODE)
        }
    }
}

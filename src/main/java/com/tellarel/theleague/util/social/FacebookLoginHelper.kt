/*
 * Runs Facebook login from an activity or fragment and checks that the required permissions from
 * the global settings were granted. logIn makes a new callback manager, logs out, registers a
 * wrapped callback and starts the login. The host must pass its activity results to
 * handleActivityResult so the manager can deliver them. The wrapper passes success on only when
 * every required permission was granted; otherwise it shows a prompt whose OK restarts login with
 * the required permissions alone.
 */
package com.tellarel.theleague.util.social

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.PromptDialogs
import java.util.HashSet

object FacebookLoginHelper {

    /**
     * Replaced on each logIn call; until the first call it is null and handleActivityResult does
     * nothing.
     */
    private var facebookAuthCallbackManager: CallbackManager? = null

    private fun wrapCallback(callback: FacebookCallback<LoginResult>): FacebookCallback<LoginResult> {
        return LoginCallbackWrapper(callback)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebookAuthCallbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    fun logIn(activityOrFragment: Any?, loginCallback: FacebookCallback<LoginResult>, requestFullPermission: Boolean = true) {
        facebookAuthCallbackManager = CallbackManager.Factory.create()

        val facebookPermissions = mutableListOf<String>()
        facebookPermissions.addAll(CurrentSession.getGlobalSettings().required_facebook_permissions)
        facebookPermissions.addAll(CurrentSession.getGlobalSettings().optional_facebook_permissions)

        // For example, required [email] and optional [friends] request [email, friends] when true,
        // but only [email] when false.
        val loginPermissions = if (requestFullPermission) facebookPermissions else CurrentSession.getGlobalSettings().required_facebook_permissions

        val loginManager = LoginManager.getInstance()
        loginManager.logOut()
        loginManager.registerCallback(facebookAuthCallbackManager, wrapCallback(loginCallback))

        // An argument that is neither an Activity nor a Fragment, a finishing activity or a
        // fragment that is not added starts no login and calls no callback.
        val activity = activityOrFragment as? Activity
        val fragment = activityOrFragment as? Fragment

        activity?.let { if (!it.isFinishing) loginManager.logInWithReadPermissions(it, loginPermissions) }
        fragment?.let { if (it.isAdded) loginManager.logInWithReadPermissions(it, loginPermissions) }
    }

    private class LoginCallbackWrapper(val callback: FacebookCallback<LoginResult>) : FacebookCallback<LoginResult> {

        override fun onSuccess(result: LoginResult) {
            val required = HashSet(CurrentSession.getGlobalSettings().required_facebook_permissions)
            val granted = result?.recentlyGrantedPermissions

            // A null granted set counts as missing, so it also leads to the prompt.
            if (granted?.containsAll(required) == true) {
                callback.onSuccess(result)
            } else {
                // With no current activity, or a finishing one, the caller's callback is never
                // called.
                val activity = LeagueApp.getCurrentActivity()

                activity?.let { currentAct ->
                    if (!currentAct.isFinishing) {
                        // On confirmation, log in again asking only for the required permissions
                        val errDialog = PromptDialogs.createOkPrompt(currentAct, CurrentSession.getGlobalSettings().missing_permissions_title,
                                CurrentSession.getGlobalSettings().missing_permissions_text,
                                "OK") { _ -> logIn(currentAct, callback, false) }
                        errDialog.show()
                    }
                }
            }
        }

        override fun onCancel() {
            callback.onCancel()
        }

        override fun onError(e: FacebookException) {
            callback.onError(e)
        }
    }
}

/*
 * Routes CurrentSession connect results to the sign-up or login activity: an existing account or a
 * successful connect retries the session through its view model, while a failure only shows a
 * toast.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import com.tellarel.theleague.extensions.showToast
import com.tellarel.theleague.network.CurrentSession

class SignupOrLoginConnectCallback(private val activity: SignupOrLoginActivity):
    CurrentSession.ConnectCallback {
    override fun onExistingAccount(didLogin: Boolean) {
        activity.viewModel.onRetrySession()
    }
    override fun onAuthConnectSuccess() {
        activity.viewModel.onRetrySession()
    }
    override fun onAuthConnectFailure(){
        activity.showToast("Failed to authenticate")
    }
}

/*
 * Exposes the activity's Facebook login as a plain () -> Unit callback.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

class FacebookLoginAction(private val activity: SignupOrLoginActivity): () -> Unit {
    fun startFacebookLogin() {
        activity.loginWithFacebook()
    }

    override fun invoke() {
        startFacebookLogin()
    }
}

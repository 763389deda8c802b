/*
 * Wraps the activity's email login call as a no-argument function, so a screen can take it as a
 * click callback.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

internal class EmailLoginFunction(
    private val activity: SignupOrLoginActivity
) : Function0<Unit> {
    override fun invoke() {
        performEmailLogin()
    }

    // region Email login
    private fun performEmailLogin() {
        activity.loginWithEmail()
    }
    // endregion
}

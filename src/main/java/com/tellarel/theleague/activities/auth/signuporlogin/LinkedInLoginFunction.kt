/*
 * Turns the activity's LinkedIn login call into a no-argument function value that a screen can
 * take as a click handler.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

internal class LinkedInLoginFunction(
    private val activity: SignupOrLoginActivity
) : Function0<Unit> {
    override fun invoke() {
        performLinkedInLogin()
    }

    // region Linked in login
    private fun performLinkedInLogin() {
        activity.loginWithLinkedIn()
    }
    // endregion
}

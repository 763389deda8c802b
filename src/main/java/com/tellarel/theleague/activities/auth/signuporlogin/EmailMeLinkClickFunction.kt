package com.tellarel.theleague.activities.auth.signuporlogin

/**
 * Click callback for the emailed-link option, delegated to the activity.
 */
internal class EmailMeLinkClickFunction(
    private val activity: SignupOrLoginActivity
) : Function0<Unit> {
    override fun invoke() {
        performEmailMeLinkClick()
    }

    // region Email me a link click
    private fun performEmailMeLinkClick() {
        activity.onEmailMeLinkClick()
    }
    // endregion
}

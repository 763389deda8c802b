/*
 * Runs passwordless email sign-in. A click listener logs an event and prompts for an email
 * address, then the address is checked and Firebase Auth is asked to email a sign-in link that
 * must be opened in the app. The result of that asynchronous task picks which confirmation dialog
 * appears, and on success the email is saved to preferences and logged. Control flows from click
 * to prompt to onEmailEntered to sendMagicLink to onMagicLinkSent.
 */
package com.tellarel.theleague.util.login

import android.content.Context
import android.view.View
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.util.AppHelper
import com.tellarel.theleague.util.AppPreferences
import com.tellarel.theleague.util.ConfirmationUtil
import com.tellarel.theleague.util.PromptDialogs
import com.tellarel.theleague.util.logging.AppEvent
import kotlin.jvm.JvmStatic

object MagicLinkLogin {
    @JvmStatic
    fun createSendLinkListener(ctx: Context, appEventName: String): View.OnClickListener {
        // Each click uses the ctx captured when the listener was created, not the clicked view's
        // own context.
        return View.OnClickListener { view -> showEmailPrompt(appEventName, ctx, view) }
    }

    private fun showEmailPrompt(
        appEventName: String,
        ctx: Context,
        view: View?
    ) {
        // The event is logged before the dialog shows, so it counts prompts opened, not links
        // requested.
        LeagueApp.logEvent(AppEvent("main", appEventName))
        // A null reply becomes an empty string, so sendMagicLink always gets a non-null value and
        // leaves the check to isValidEmail.
        PromptDialogs.createPromptDialog(ctx, "Send me a link",
            "What email address is your account under?",
            "Email", null, "Send", true
        ) { s -> onEmailEntered(ctx, s.orEmpty()) }.show()
    }

    private fun onEmailEntered(ctx: Context, email: String) {
        sendMagicLink(ctx, email)
    }

    /**
     * Public and static so callers, including Java, can send a link without the prompt; an address
     * that fails the check never reaches Firebase.
     */
    @JvmStatic
    fun sendMagicLink(ctx: Context, email: String) {
        if (AppHelper.isValidEmail(email)) {
            //Send email to Firebase to issue a magic link
            val actionCodeSettings = ActionCodeSettings.newBuilder()
                .setUrl("https://app.example/magiclink")
                // The sign-in operation has to always be completed in the app unlike other out of band email actions (password reset and verification).
                .setHandleCodeInApp(true)
                .setIOSBundleId("example.ios.app")
                .setAndroidPackageName("com.tellarel.theleague",  /*installIfNotAvailable*/
                    true,  /*minimumVersion*/"1")
                .build()
            val auth = FirebaseAuth.getInstance()
            // The listener runs on completion whether the send succeeded or failed, so
            // onMagicLinkSent must handle both outcomes.
            auth.sendSignInLinkToEmail(
                email, actionCodeSettings)
                .addOnCompleteListener { task -> onMagicLinkSent(email, ctx, task) }
        } else {
            val dialog = ConfirmationUtil.createSimpleConfirmationDialog(ctx,
                "Invalid Email", "Please enter a valid email address.", "OK", null)
            dialog.show()
        }
    }

    private fun onMagicLinkSent(email: String, ctx: Context, task: Task<*>) {
        val alertTitle: String
        val alertMessage: String
        if (task.isSuccessful) {
            // The email is stored only when the send succeeds.
            AppPreferences.instance.setLastLoginEmail(email)
            LeagueApp.logEvent(
                AppEvent(
                    "main",
                    "magicLinkSent",
                    email
                )
            )
            alertTitle = "Login link sent"
            alertMessage =
                "A login link will be sent if the email already exists. Please follow the instructions in that email to complete the process."
        } else {
            alertTitle = "Send Link Failed"
            alertMessage =
                "There was a problem contacting the Lumen servers. Please check your connection and try again later."
        }
        // Both branches share one dialog builder; only the title and message differ.
        val dialog = ConfirmationUtil.createSimpleConfirmationDialog(ctx, alertTitle, alertMessage, "OK", null)
        dialog.show()
    }
}

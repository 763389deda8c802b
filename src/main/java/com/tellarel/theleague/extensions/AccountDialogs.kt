/*
 * Shows app alerts and a "Refresh Profile" dialog that lets the user re-link Facebook, LinkedIn or
 * Instagram. Plain alerts are shown on LeagueApp's current activity and do nothing when there is
 * none. The sync dialog picks its buttons from session state and global settings. It is held in a
 * Ref.ObjectRef so that click handlers created while building it can later dismiss it. Facebook
 * sync runs login and then the account-connect call, and each connect outcome hides the progress
 * indicator and closes the dialog.
 */
package com.tellarel.theleague.extensions

import android.app.Activity
import android.app.Dialog
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.instagram.InstagramWebViewAuthActivity
import com.tellarel.theleague.activities.auth.linkedin.LinkedinAuthInfoSheetActivity
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.prompts.StyledDialog
import com.tellarel.theleague.util.AppHelper
import com.tellarel.theleague.util.PromptDialogs
import com.tellarel.theleague.util.social.FacebookLoginHelper
import kotlin.jvm.internal.Ref

class AccountDialogs {
    companion object {
        fun showEmailTakenError() {
            showAlert(
                R.string.email_already_in_use_title,
                R.string.email_already_in_use_message
            )
        }

        fun showMissingEmailError() {
            showAlert(R.string.email_required_title, R.string.email_required_message)
        }

        fun showErrorMessage(message: String) {
            showAlertWithMessage(R.string.oh_oh, message)
        }

        /**
         * Returns without showing anything when activity is null. The callback fires only after a
         * successful Facebook connect.
         */
        fun showSyncAccountsDialog(
            activity: Activity?,
            callback: ConfirmationCallback? = null
        ) {
            if (activity == null) return

            // The button lambdas are created inside apply, before the dialog is assigned, so they
            // read the dialog through this holder when clicked rather than capturing it directly.
            val syncAccountsDialog = Ref.ObjectRef<Dialog?>()
            // With no current user this is false, so the LinkedIn button is still offered.
            val isLinkedInSyncing = CurrentSession.getCurrentUser()?.linkedInSyncInProgress ?: false

            syncAccountsDialog.element = StyledDialog(activity).apply {
                setTitleText("Refresh Profile")
                setMessageText("Sync your profile with your other accounts")

                // The Facebook button is left out entirely while global settings report Facebook
                // problems.
                if (!CurrentSession.getGlobalSettings().isFBHavingIssues) {
                    addPrimaryButton("Sync Facebook") {
                        syncFacebook(activity, syncAccountsDialog, callback)
                    }
                }

                if (isLinkedInSyncing.not()) {
                    addPrimaryButton("Sync LinkedIn") {
                        openLinkedInAuth(syncAccountsDialog, activity)
                    }
                }

                if (CurrentSession.getGlobalSettings().isInstagramSyncEnabled) {
                    addPrimaryButton("Sync Instagram") {
                        openInstagramAuth(syncAccountsDialog, activity)
                    }
                }

                // Cancel also hides the progress indicator, in case a Facebook sync had started
                // one.
                showCancelButton(null) { dismissSyncDialog2(syncAccountsDialog) }
            }

            syncAccountsDialog.element?.show()
        }

        /**
         * Closes the sync dialog before launching the LinkedIn sheet so it does not stay behind
         * the new activity.
         */
        private fun openLinkedInAuth(
            syncAccountsDialog: Ref.ObjectRef<Dialog?>,
            activity: Activity
        ) {
            syncAccountsDialog.element?.dismiss()
            LinkedinAuthInfoSheetActivity.start(activity)
        }

        private fun openInstagramAuth(
            syncAccountsDialog: Ref.ObjectRef<Dialog?>,
            activity: Activity
        ) {
            syncAccountsDialog.element?.dismiss()
            InstagramWebViewAuthActivity.start(activity)
        }

        /**
         * Progress is shown only after login succeeds. Cancel and error therefore just close the
         * dialog, while every connect outcome also hides the progress indicator.
         */
        private fun syncFacebook(
            activity: Activity,
            syncAccountsDialog: Ref.ObjectRef<Dialog?>,
            callback: ConfirmationCallback?
        ) {
            FacebookLoginHelper.logIn(activity, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    LeagueApp.showProgressAsync("Syncing account")
                    CurrentSession.connectUserWithFacebook(activity,
                        false,
                        true,
                        object : CurrentSession.ConnectCallback {

                            override fun onAuthConnectFailure() {
                                dismissSyncDialog(syncAccountsDialog)
                            }

                            override fun onAuthConnectSuccess() {
                                callback?.onConfirmed()
                                dismissSyncDialog(syncAccountsDialog)
                            }

                            // Closes the dialog, then routes the user to the screen for their user
                            // state. The routing is skipped if there is no current user.
                            override fun onExistingAccount(isLinkedAccount: Boolean) {
                                dismissSyncDialog(syncAccountsDialog)
                                CurrentSession.getCurrentUser()?.let {
                                    AppHelper.goToActivityByUserState(
                                        activity,
                                        it.userState,
                                        true
                                    )
                                }
                            }
                        })
                }

                override fun onCancel() {
                    syncAccountsDialog.element?.dismiss()
                }

                override fun onError(error: FacebookException) {
                    syncAccountsDialog.element?.dismiss()
                }

            })
        }

        /**
         * Resolves both strings against the current activity and falls through to the String
         * overload, so there is no callback.
         */
        fun showAlert(titleRes: Int, messageRes: Int) {
            val activity = LeagueApp.getCurrentActivity() ?: return
            val title = activity.getString(titleRes)
            val message = activity.getString(messageRes)

            showAlert(title, message)
        }

        fun showAlertWithMessage(titleRes: Int, message: String) {
            val activity = LeagueApp.getCurrentActivity() ?: return
            val title = activity.getString(titleRes)

            showAlert(title, message)
        }

        @JvmOverloads
        fun showAlert(
            title: String,
            message: String,
            callback: PromptDialogs.StringCallback? = null
        ) {
            val activity = LeagueApp.getCurrentActivity() ?: return
            // Builds a single-button OK prompt labelled with dialog_ok and hands it to LeagueApp
            // to display, passing the callback through unchanged.
            LeagueApp.showDialog(
                PromptDialogs.createOkPrompt(
                    activity,
                    title,
                    message,
                    activity.getString(R.string.dialog_ok),
                    callback
                )
            )
        }

        /**
         * Same effect as dismissSyncDialog2 and used by the Facebook connect outcomes: it hides
         * progress, then dismisses.
         */
        private fun dismissSyncDialog(
            syncAccountsDialog: Ref.ObjectRef<Dialog?>,
        ) {
            dismissSyncDialog2(syncAccountsDialog)
        }

        private fun dismissSyncDialog2(syncAccountsDialog: Ref.ObjectRef<Dialog?>) {
            LeagueApp.hideProgressAsync()
            syncAccountsDialog.element?.dismiss()
        }

        /**
         * Implemented by callers that need to react once a Facebook sync has connected
         * successfully.
         */
        interface ConfirmationCallback {
            fun onConfirmed()
        }
    }
}

/*
 * Routes each tap of a waitlist page to a screen or a login flow, using the host fragment for its
 * activity and startActivity. The dependencies arrive as lambdas, so the phone-verification
 * factory and the Facebook connect callback are read only when a tap needs them, after the
 * fragment's injection has run. Only the membership and invite taps are logged.
 */
package com.tellarel.theleague.activities.infosheet

import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.tellarel.theleague.activities.PhoneVerificationIntentFactory
import com.tellarel.theleague.activities.auth.sms.SmsAuthFlow
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity
import com.tellarel.theleague.activities.instagram.InstagramWebViewAuthActivity
import com.tellarel.theleague.activities.main.SettingsFragment
import com.tellarel.theleague.activities.settings.editprofile.EditProfileActivity
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.ui.waitlist.ActionHandler
import com.tellarel.theleague.util.AppHelper
import com.tellarel.theleague.util.social.FacebookLoginHelper
import com.tellarel.theleague.util.social.SocialLoginHelper

/**
 * The taps of a waitlist page (the Compose one and the standard one): membership, invites and the
 * tasks of the checklist, each started from the page's fragment.
 */
internal class WaitlistActionHandler(
    private val fragment: Fragment,
    private val activityFactory: () -> PhoneVerificationIntentFactory,
    private val facebookConnectCallback: () -> CurrentSession.ConnectCallback,
    private val onFacebookError: (String) -> Unit,
    private val trackEvent: (String) -> Unit,
) : ActionHandler {

    override fun onBecomeAMemberClick() {
        trackEvent("become_a_member_tapped")
        InterstitialWebViewActivity.startWaitlistInterstitial(fragment.requireActivity())
    }

    override fun onReferButtonClick() {
        trackEvent("invite_friends_tapped")
        AppHelper.shareApp(fragment.requireActivity(), false)
    }

    /**
     * Completing the profile and uploading photos both open the same edit-profile screen.
     */
    override fun onCompleteProfileClick() {
        fragment.startActivity(Intent(fragment.requireActivity(), EditProfileActivity::class.java))
    }

    override fun onSyncLinkedInClick() {
        SocialLoginHelper.verifyLinkedIn(fragment.requireActivity(), null, true)
    }

    override fun onSyncFacebookClick() {
        FacebookLoginHelper.logIn(fragment.requireActivity(), object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The login result can arrive after the fragment has left its activity.
                // fragment.activity is then null and the result is dropped, where requireActivity
                // would throw.
                val activity = fragment.activity ?: return
                CurrentSession.connectUserWithFacebook(activity, true, true, facebookConnectCallback())
            }

            // A cancelled login does nothing.
            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
                // The exception's details are not passed on; the page gets a fixed message.
                onFacebookError("Failed to login to Facebook")
            }
        })
    }

    /**
     * The factory is fetched at tap time. The flow is labelled as adding a phone from the waitlist
     * task.
     */
    override fun onAddPhoneClick() {
        fragment.startActivity(activityFactory().createIntent(fragment.requireActivity(), SmsAuthFlow.SmsAuthSource.AddPhone, SmsAuthFlow.VerificationSource.WaitlistTask))
    }

    override fun onEnablePushNotificationClick() {
        AppHelper.openNotificationSettings(fragment.requireActivity())
    }

    override fun onUploadPhotoClick() {
        fragment.startActivity(Intent(fragment.requireActivity(), EditProfileActivity::class.java))
    }

    override fun onSyncInstagramClick() {
        val intent = Intent(fragment.requireActivity(), InstagramWebViewAuthActivity::class.java)
        // The flag tells the Instagram screen to sync the current user after linking.
        intent.putExtra(SettingsFragment.EXTRA_SHOULD_SYNC_CURRENT_USER_KEY, true)
        fragment.startActivity(intent)
    }
}

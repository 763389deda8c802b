/*
 * Shows a re-login screen offering Facebook, LinkedIn, email, phone and magic-link sign-in, with
 * some choices hidden depending on a mode taken from the launching intent. onCreate inflates the
 * binding, resolves the mode, wires the click listeners in bindViews and then sets visibility in
 * updateModeViews, which runs again on every onResume. A Facebook login goes through
 * FacebookLoginHelper, whose result comes back via onActivityResult. It then goes through
 * CurrentSession.fbLogin. On success the signup flag is set and the next screen is chosen from the
 * person's user state.
 */
package com.tellarel.theleague.activities.onboarding

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.activities.PhoneVerificationIntentFactory
import com.tellarel.theleague.activities.auth.linkedin.LinkedinWebviewAuthActivity
import com.tellarel.theleague.activities.auth.sms.SmsAuthFlow
import com.tellarel.theleague.databinding.ReloginLayoutBinding
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.db.UserState
import com.tellarel.theleague.extensions.setVisibleIf
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.AppHelper
import com.tellarel.theleague.util.AppSettings
import com.tellarel.theleague.util.LastLoginHelper
import com.tellarel.theleague.util.PromptDialogs
import com.tellarel.theleague.util.login.MagicLinkLogin
import com.tellarel.theleague.util.logging.AppEvent
import com.tellarel.theleague.util.social.FacebookLoginHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class ReLoginActivity : HiltReLoginActivity() {

    @Inject
    lateinit var activityFactory: PhoneVerificationIntentFactory

    private lateinit var binding: ReloginLayoutBinding
    /**
     * Presenter name shared by every analytics event this screen logs.
     */
    private val appEventPresenter = "mainLoginScreen.mainLoginScreen"

    /**
     * The intent carries the constant's name (for example "SMSLogin"), not modeName, so that
     * onCreate can read it back with Mode.valueOf.
     */
    enum class Mode(val modeName: String) {
        Login("login"),
        SMSLogin("sms_login")
    }

    private lateinit var mode: Mode

    companion object IntentBuilder {
        const val EXTRA_RELOGIN_MODE = "EXTRA_RELOGIN_MODE"

        /**
         * Callers that pass no mode get Login. The extra holds mode.name, which must match an enum
         * constant exactly.
         */
        fun createIntent(activity: Context, mode: Mode = Mode.Login): Intent {
            val intent = Intent(activity, ReLoginActivity::class.java)
            intent.putExtra(EXTRA_RELOGIN_MODE, mode.name)
            return intent
        }
    }

    private fun showNoAccountAlert() {
        val dialog = PromptDialogs.createOkPrompt(this, "Error", "There is no League account associated with this Facebook account", "OK", null)
        dialog.show()
    }

    @SuppressLint("SetTextI18n")
    private fun updateModeViews() {

        // SMS mode hides the last-login hint, magic link, Facebook, LinkedIn and email options.
        // The phone button's visibility is not touched here, so it keeps whatever the layout gives
        // it.
        val isSmsMode = this.mode == Mode.SMSLogin

        binding.lastLoginText.setVisibleIf(!isSmsMode)
        binding.magicLinkContainer.setVisibleIf(!isSmsMode)
        binding.reloginFacebookButton.setVisibleIf(!isSmsMode)
        binding.reloginLinkedinButton.setVisibleIf(!isSmsMode)
        binding.reloginEmailButton.setVisibleIf(!isSmsMode)

        // The hint text and its analytics event are set inside the callback, using the value it
        // passes as `it`. This also runs in SMS mode, where the text is hidden.
        LastLoginHelper.obtainLastLogin(this) {
            LeagueApp.logEvent(AppEvent(appEventPresenter, "onboarding.login_with_hint"))
            binding.lastLoginText.text = "You last logged in with $it"
        }
    }

    private fun completeLogin(state: UserState?) {
        AppHelper.goToActivityByUserState(this, state, true)
    }

    private fun loginWithFacebook() {
        FacebookLoginHelper.logIn(this, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                CurrentSession.fbLogin(this@ReLoginActivity, true, object : CurrentSession.LoginCallback {
                    override fun onFailure(throwable: Throwable?) {
                        // The no-account case is recognised only by this exact message text. Any
                        // other message, or a null throwable, falls through to the generic
                        // snackbar.
                        if (throwable?.message == "There is no League account associated with that identity") {
                            showNoAccountAlert()
                        } else {
                            Timber.e(throwable, "ReLoginActivity fbLogin.onFailure error")
                            showSnackbar("Facebook Login Failed")
                        }
                    }

                    override fun onSuccess(person: Person?) {
                        // The flag is set before the person is checked, so it is true even when
                        // person is null and no navigation follows.
                        AppSettings.userCompletedSignup = true
                        person?.let { completeLogin(it.userState) }
                    }
                })
            }

            // A cancelled Facebook dialog leaves the screen as it is, with no message.
            override fun onCancel() {

            }

            override fun onError(exception: FacebookException) {
                Timber.e(exception, "ReLoginActivity loginToFBWithPermissions onError error")
                showSnackbar("Facebook Login Failed")
            }
        })
    }

    private fun openEmailLogin() {
        this.startActivity(Intent(this, SignInWithEmailActivity::class.java))
    }

    private fun startFacebookLogin() {
        // When the global settings report Facebook trouble, the login is not attempted and the
        // settings' description is shown instead.
        if (!CurrentSession.getGlobalSettings().isFBHavingIssues) {
            loginWithFacebook()
        } else {
            val dialog = PromptDialogs.createOkPrompt(this, "Facebook Issue", CurrentSession.getGlobalSettings().fbIssueDescription, "OK", null)
            dialog.show()
        }
    }

    private fun startLinkedinLogin() {
        LinkedinWebviewAuthActivity.startLoginForResult(this)
    }

    private fun startPhoneLogin() {
        this.startActivity(activityFactory.createIntent(this, SmsAuthFlow.SmsAuthSource.Login, null))
    }

    private fun bindViews() {

        binding.sendMeALinkLeft.text = CurrentSession.getGlobalSettings().sendMeALinkStringLeft
        binding.sendMeALinkRight.text = CurrentSession.getGlobalSettings().sendMeALinkStringRight

        // The listener built here handles sending the link. The string passed to it is this
        // screen's click identifier.
        binding.magicLinkContainer.setOnClickListener(MagicLinkLogin.createSendLinkListener(
                this,
                "reloginMagicLinkClick"
        ))

        binding.reloginFacebookButton.setOnClickListener {
            LeagueApp.analyticsLogger.logEvent(AppEvent(appEventPresenter, "loginWithFacebook"))
            startFacebookLogin()
        }

        binding.reloginSmsButton.setOnClickListener {
            LeagueApp.analyticsLogger.logEvent(AppEvent(appEventPresenter, "tapped.phone"))
            startPhoneLogin()
        }

        binding.reloginLinkedinButton.setOnClickListener {
            LeagueApp.analyticsLogger.logEvent(AppEvent(appEventPresenter, "linkedInLogin"))
            startLinkedinLogin()

        }

        binding.reloginEmailButton.setOnClickListener {
            LeagueApp.analyticsLogger.logEvent(AppEvent(appEventPresenter, "leagueEmailLogin"))
            openEmailLogin()
        }
    }

    /**
     * Forwarding to FacebookLoginHelper lets the callback given in loginWithFacebook receive its
     * result. Other results, such as LinkedIn's, are left to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FacebookLoginHelper.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ReloginLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra falls back to Login. A name that matches no constant makes valueOf throw
        // IllegalArgumentException.
        val modeName = intent.extras?.getString(EXTRA_RELOGIN_MODE) ?: Mode.Login.name
        this.mode = Mode.valueOf(modeName)

        // bindViews must run after the binding is assigned above. updateModeViews then applies
        // mode-based visibility on top of the wired views.
        bindViews()
        updateModeViews()
    }

    override fun onResume() {
        super.onResume()
        // Running again on resume refreshes the last-login hint after returning from another
        // sign-in screen.
        updateModeViews()
    }
}

/*
 * Lets a new user choose how to sign up, either Facebook or SMS on screen, with LinkedIn kept as a
 * flow reachable through activity results. When the settings require it, every method is gated
 * behind accepting the terms. onActivityCreated first fills texts, visibility and bounce
 * animations, then wires the click listeners. Each tap goes through a connectWith method, which
 * checks shouldRun, logs the tap, and either advances the presenter directly (SMS) or starts an
 * external login. Facebook and LinkedIn outcomes end in AuthConnectCallback, which sends existing
 * users on by their state or records the auth type and advances onboarding. hasAcceptedTos is
 * shared by the checkbox, the gate and the checkbox tint.
 */
package com.tellarel.theleague.activities.onboarding.v2.fragments

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.general.BasicWebViewActivity
import com.tellarel.theleague.activities.policyprompt.PolicyPromptActivity
import com.tellarel.theleague.activities.policyprompt.PolicyPromptTypes
import com.tellarel.theleague.databinding.NewOnboardingIntroBinding
import com.tellarel.theleague.db.AuthType
import com.tellarel.theleague.db.RelationshipStatus
import com.tellarel.theleague.extensions.setClickableSpan
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.AppHelper
import com.tellarel.theleague.util.PromptDialogs
import com.tellarel.theleague.util.logging.AppEvent
import com.tellarel.theleague.util.social.FacebookLoginHelper
import com.tellarel.theleague.util.social.SocialLoginHelper

/**
 * Onboarding auth fragment
 * Handles authentication method selection (Facebook, LinkedIn, SMS) and terms of service acceptance
 */
class OnboardingAuthFragment : OnboardingBaseFragment() {

    /**
     * Set in onCreateView and read from onActivityCreated onward; touching it before inflation
     * throws because it is lateinit.
     */
    private lateinit var binding: NewOnboardingIntroBinding
    /**
     * Flipped only by the checkbox click; shouldRun and the tint logic both read it.
     */
    private var hasAcceptedTos = false

    // Analytics events
    private val appEventPresenter = "onboarding"
    /**
     * Every event name below starts with this prefix and is logged under the "onboarding"
     * presenter; for example, eventTappedSms becomes "intro.sms".
     */
    private val appEventSubPresenter = "intro" + "."

    private val eventTappedLinkedIn = appEventSubPresenter + "linkedin"
    private val eventTappedFacebook = appEventSubPresenter + "facebook"
    private val eventTappedSms = appEventSubPresenter + "sms"
    /**
     * For example, this yields "intro.facebook.signup.success"; the failed and cancelled variants
     * differ only in their suffix.
     */
    private val eventFacebookSignUpSuccess = appEventSubPresenter + "facebook" + ".signup.success"
    private val eventFacebookSignUpFailed = appEventSubPresenter + "facebook" + ".failed"
    private val eventFacebookSignUpCancelled = appEventSubPresenter + "facebook" + ".cancelled"
    private val eventLinkedInSignUpSuccess = appEventSubPresenter + "linkedin" + ".signup.success"
    private val eventLinkedInSignUpFailed = appEventSubPresenter + "linkedin" + ".failed"
    private val eventFacebookLoginSuccess = appEventSubPresenter + "facebook" + ".login.success"
    private val eventLinkedInLoginSuccess = appEventSubPresenter + "linkedin" + ".login.success"
    private val eventTOSAccepted = appEventSubPresenter + "accepted_tos"
    private val eventTOSDeclined = appEventSubPresenter + "declined_tos"

    companion object {
        /**
         * Takes no arguments, so the fragment needs no bundle to start.
         */
        fun createInstance(): OnboardingAuthFragment {
            return OnboardingAuthFragment()
        }
    }

    /**
     * One shared instance, because the LinkedIn result arrives later through onActivityResult
     * rather than through a local closure like Facebook's.
     */
    private val linkedInAuthCallback = createConnectCallback(AuthType.LINKED_IN)

    // TOS acceptance is only enforced when the opt-in threshold is fully rolled out
    private fun shouldRun(): Boolean {
        // With a threshold of 50 this returns true whatever the checkbox says; with 100, or any
        // value of 100 or more, it is true only after the checkbox is ticked.
        return CurrentSession.getGlobalSettings().tosOptInRequiredThreshold < 100 || hasAcceptedTos
    }

    /**
     * Binds the outcome of a connect attempt to the auth type that started it, so logging and
     * presenter updates use the right type.
     */
    inner class AuthConnectCallback(private val authType: AuthType): CurrentSession.ConnectCallback {
        /**
         * Only Facebook and LinkedIn log a login event here. If there is no current user, nothing
         * is logged beyond that and no navigation happens.
         */
        override fun onExistingAccount(didLogin: Boolean) {
            when (authType) {
                AuthType.FACEBOOK -> LeagueApp.logEvent(AppEvent(appEventPresenter, eventFacebookLoginSuccess))
                AuthType.LINKED_IN -> LeagueApp.logEvent(AppEvent(appEventPresenter, eventLinkedInLoginSuccess))
                else -> { }
            }

            CurrentSession.getCurrentUser()?.let {
                AppHelper.goToActivityByUserState(activity, it.userState, true)
            }
        }

        /**
         * Does nothing; callers log their failure or cancel events before calling it.
         */
        override fun onAuthConnectFailure() { }

        override fun onAuthConnectSuccess() {
            // Connect state is cleared and the auth type recorded before proceed, so the next step
            // sees the chosen type.
            presenter.clearConnectState()
            presenter.setAuthType(authType)
            presenter.proceed()
        }
    }

    private fun createConnectCallback(authType: AuthType): CurrentSession.ConnectCallback {
        return AuthConnectCallback(authType)
    }

    private fun startWebViewActivity(title: String, url: String) {
        // The title and URL travel as intent extras under these exact keys.
        val intent = Intent(activity, BasicWebViewActivity::class.java)
        intent.putExtra("EXTRA_TITLE", title)
        intent.putExtra("EXTRA_URL", url)
        startActivity(intent)
    }

    /**
     * Logs the failure event first, then forwards to the shared callback, whose failure handler
     * does nothing.
     */
    private fun handleLinkedInFailure() {
        LeagueApp.logEvent(AppEvent(appEventPresenter, eventLinkedInSignUpFailed))
        linkedInAuthCallback.onAuthConnectFailure()
    }

    private fun handleLinkedInSuccess() {
        LeagueApp.logEvent(AppEvent(appEventPresenter, eventLinkedInSignUpSuccess))
        linkedInAuthCallback.onAuthConnectSuccess()
    }

    private fun setTosAccepted(agreed: Boolean) {
        // Both agreements always move together. If the presenter has no person, the choice is not
        // recorded anywhere.
        presenter.getPerson()?.privacyPolicyAgreed = agreed
        presenter.getPerson()?.termsOfServiceAgreed = agreed
    }

    /**
     * Setup click listeners
     */
    private fun setupClickListeners() {
        // The back button routes to the presenter's primary action, not to a back navigation here.
        binding.backButton.setOnClickListener { onPrimaryClick(it) }
        binding.facebookButton.setOnClickListener { onFacebookClick(it) }
        binding.linkedinButton.setOnClickListener { onLinkedInClick(it) }
        binding.smsButton.setOnClickListener { onSmsClick(it) }

        // Sets the neutral tint and attaches the policy links; this runs after
        // updateAuthMethodViews.
        updateTosState(false)
    }

    /**
     * Handle primary button click
     */
    private fun onPrimaryClick(view: View) {
        presenter.onPrimaryAction()
    }

    /**
     * Handle Facebook button click
     */
    private fun onFacebookClick(view: View) {
        connectWithFacebook(eventTappedFacebook)
    }

    /**
     * Handle LinkedIn button click
     */
    private fun onLinkedInClick(view: View) {
        connectWithLinkedIn(eventTappedLinkedIn)
    }

    /**
     * Handle SMS button click
     */
    private fun onSmsClick(view: View) {
        connectWithSms(eventTappedSms)
    }

    private fun updateAuthMethodViews() {
        // Title and subhead come from global settings per relationship status; any other status
        // leaves the layout's own text.
        when (presenter.relationshipStatus.value) {
            RelationshipStatus.Single ->  {
                binding.introTitle.setText(CurrentSession.getGlobalSettings().onboardingAuthMethodTitleSingle)
                binding.introDescription.setText(CurrentSession.getGlobalSettings().onboardingAuthMethodSubheadSingle)
            }
            RelationshipStatus.NotSingle -> {
                binding.introTitle.setText(CurrentSession.getGlobalSettings().onboardingAuthMethodTitleNotSingle)
                binding.introDescription.setText(CurrentSession.getGlobalSettings().onboardingAuthMethodSubheadNotSingle)
            }
            else -> { }
        }

        // LinkedIn is hidden unconditionally, so its flow has no visible entry point on this
        // screen.
        binding.linkedinButton.visibility = View.GONE

        // Facebook shows only when the threshold is at least 100; a value of 99 hides it.
        if (CurrentSession.getGlobalSettings().onboardingFacebookSignupThreshold < 100) {
            binding.facebookButton.visibility = View.GONE
        }

        // Checkbox visibility follows the same test as shouldRun, so a hidden checkbox never
        // blocks sign-up.
        if (CurrentSession.getGlobalSettings().tosOptInRequiredThreshold < 100) {
            binding.tosCheckbox.visibility = View.GONE
        } else {
            binding.tosCheckbox.visibility = View.VISIBLE
            binding.tosCheckbox.setOnClickListener { view -> onTosCheckboxClick(view) }
        }

        // Alternates the Facebook and SMS buttons twice.
        val bounces = ArrayList<Int>()
        bounces.add(R.id.onboarding_new_auth_fb_button)
        bounces.add(R.id.onboarding_new_auth_sms_button)
        bounces.add(R.id.onboarding_new_auth_fb_button)
        bounces.add(R.id.onboarding_new_auth_sms_button)

        val startDelay = 500L
        // Each bounce lasts 500 ms and starts after 500 × index ms, giving delays of 0, 500, 1000
        // and 1500. Each bounce therefore begins as the previous one ends.
        bounces.forEachIndexed { index, i -> animateBounce(i, startDelay, (startDelay * index)) }
    }

    private fun onTosCheckboxClick(view: View) {
        // Toggles the flag and then recolors the checkbox to match, which clears any red
        // highlight.
        hasAcceptedTos = !hasAcceptedTos
        context?.let {
            binding.tosCheckbox.buttonTintList =
                ColorStateList.valueOf(ContextCompat.getColor(it, if (hasAcceptedTos) {
                    R.color.onboarding_checkbox_checked_color
                } else {
                    R.color.onboarding_gray_color
                }))
        }

        val an = if (hasAcceptedTos) {
            // Accepting also calls updateTosState, which re-applies the normal tint and rebuilds
            // the policy link spans.
            updateTosState(false)
            setTosAccepted(true)
            AppEvent(appEventPresenter, eventTOSAccepted)
        } else {
            setTosAccepted(false)
            AppEvent(appEventPresenter, eventTOSDeclined)
        }

        LeagueApp.logEvent(an)
    }

    private fun animateBounce(@IdRes viewIdRes: Int, duration: Long = 500, delay: Long = 10) {
        // Once the fragment's view is gone, the animation is silently skipped.
        view?.let {
            YoYo.with(Techniques.Bounce).duration(duration).delay(delay).playOn(it.findViewById(viewIdRes))
        }
    }

    private fun showTosRequiredDialog() {
        // Dismissing the prompt turns the checkbox red to point the user at it.
        LeagueApp.showDialog(PromptDialogs.createOkPrompt(context, "TOS Acceptance Required", "You must agree to the Terms of Service and Privacy Policy to continue", getString(R.string.dialog_ok), { s -> onTosDialogDismissed(s) } ))
    }

    private fun onTosDialogDismissed(s: String?) {
        updateTosState(true)
    }

    /**
     * Connect with Facebook
     */
    private fun connectWithFacebook(event: String?) {
        // Blocks the attempt until the terms are accepted, whenever acceptance is required.
        if (!shouldRun()) {
            showTosRequiredDialog()
            return
        }

        if (event != null) {
            LeagueApp.logEvent(AppEvent(appEventPresenter, event))
        }

        // A fresh callback is created on each tap, carrying the FACEBOOK auth type.
        val callback = createConnectCallback(AuthType.FACEBOOK)

        FacebookLoginHelper.logIn(this, object: FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                LeagueApp.logEvent(AppEvent(appEventPresenter, eventFacebookSignUpSuccess))
                // SDK login success only starts the session connect; the callback then decides
                // between an existing account and a new sign-up.
                CurrentSession.connectUserWithFacebook(activity, true, true,  callback)
            }

            override fun onCancel() {
                LeagueApp.logEvent(AppEvent(appEventPresenter, eventFacebookSignUpCancelled))
                // Cancel and error each log their own event, then reach the same no-op failure
                // handler.
                callback.onAuthConnectFailure()
            }

            override fun onError(error: FacebookException) {
                LeagueApp.logEvent(AppEvent(appEventPresenter, eventFacebookSignUpFailed))
                callback.onAuthConnectFailure()
            }
        })
    }

    /**
     * Connect with LinkedIn
     */
    private fun connectWithLinkedIn(event: String?) {
        if (!shouldRun()) {
            showTosRequiredDialog()
            return
        }

        if (event != null) {
            LeagueApp.logEvent(AppEvent(appEventPresenter, event))
        }

        // Unlike Facebook, no callback is passed here; the request-code 500 branch in
        // onActivityResult calls the LinkedIn handlers.
        SocialLoginHelper.login(this@OnboardingAuthFragment)
    }

    /**
     * Connect with SMS
     */
    private fun connectWithSms(event: String?) {
        if (!shouldRun()) {
            showTosRequiredDialog()
            return
        }

        if (event != null) {
            LeagueApp.logEvent(AppEvent(appEventPresenter, event))
        }

        // SMS needs no external login, so the auth type is recorded and onboarding advances at
        // once.
        presenter.setAuthType(AuthType.SMS)
        presenter.proceed()
    }

    /**
     * Update the TOS checkbox tint and the policy links
     */
    private fun updateTosState(shouldHighlight: Boolean) {
        context?.let {
            // Red overrides everything while highlighting; otherwise the color reflects whether
            // the terms have been accepted.
            binding.tosCheckbox.buttonTintList = ColorStateList.valueOf(if (shouldHighlight) {
                Color.RED
            } else {
                ContextCompat.getColor(it, if (hasAcceptedTos) {
                    R.color.onboarding_checkbox_checked_color
                } else {
                    R.color.onboarding_gray_color
                })
            })
        }

        binding.privacyPolicyText.setClickableSpan(getString(R.string.privacy_policy)) {
            // At a threshold of exactly 100, the in-app policy prompt opens with the policy type;
            // otherwise a web view loads the URL from settings.
            if (CurrentSession.getGlobalSettings().tosOptInRequiredThreshold == 100) {
                val intent = Intent(activity, PolicyPromptActivity::class.java).apply {
                    putExtra("type", PolicyPromptTypes.PolicyType.PrivacyPolicy)
                }
                startActivity(intent)

            } else {
                startWebViewActivity(getString(R.string.privacy_policy), CurrentSession.getGlobalSettings().privacy_policy_url)
            }
        }

        // The terms-of-service link is attached to the same text view and branches the same way.
        binding.privacyPolicyText.setClickableSpan(getString(R.string.terms_of_service)) {
            if (CurrentSession.getGlobalSettings().tosOptInRequiredThreshold == 100) {
                val intent = Intent(activity, PolicyPromptActivity::class.java).apply {
                    putExtra("type", PolicyPromptTypes.PolicyType.TermsOfService)
                }
                startActivity(intent)

            } else {
                startWebViewActivity(getString(R.string.terms_of_service), CurrentSession.getGlobalSettings().terms_of_service_url)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Views and animations are configured before the listeners, and the latter set the initial
        // TOS tint and links.
        updateAuthMethodViews()
        setupClickListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to the Facebook helper first, so its login can finish, before the
        // LinkedIn code is checked.
        FacebookLoginHelper.handleActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Any result code other than RESULT_OK, including cancel, counts as a LinkedIn
            // failure.
            500 -> {
                if (resultCode == Activity.RESULT_OK) {
                    handleLinkedInSuccess()
                } else {
                    handleLinkedInFailure()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it, and the fragment manager adds the returned
        // root.
        binding = NewOnboardingIntroBinding.inflate(inflater, container, false)
        return binding.root
    }
}

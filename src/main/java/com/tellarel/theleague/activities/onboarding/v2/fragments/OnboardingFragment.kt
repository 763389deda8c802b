/*
 * Shows the returning-user sign-in screen and starts each login route from it: Facebook, LinkedIn,
 * SMS phone verification and email. onCreateView inflates the binding that every other method
 * writes to, so it must run before onActivityCreated sets up the view, wires the clicks and looks
 * up the last-login hint. Facebook and LinkedIn outcomes both end in a
 * CurrentSession.LoginCallback built by createLoginCallback, which marks signup done and routes by
 * user state, or shows an error dialog. Results of started activities come back through
 * onActivityResult, which feeds the Facebook helper and the LinkedIn callback.
 */
package com.tellarel.theleague.activities.onboarding.v2.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.PhoneVerificationIntentFactory
import com.tellarel.theleague.activities.auth.linkedin.LinkedinWebviewAuthActivity
import com.tellarel.theleague.activities.auth.sms.SmsAuthFlow
import com.tellarel.theleague.activities.general.BasicActivity
import com.tellarel.theleague.activities.general.BasicWebViewActivity
import com.tellarel.theleague.activities.onboarding.SignInWithEmailActivity
import com.tellarel.theleague.databinding.NewOnboardingIntroBinding
import com.tellarel.theleague.db.AuthType
import com.tellarel.theleague.db.LastLogin
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.db.onboarding.JourneyStep
import com.tellarel.theleague.extensions.setClickableSpan
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.LeagueCallback
import com.tellarel.theleague.util.AppHelper
import com.tellarel.theleague.util.AppPreferences
import com.tellarel.theleague.util.PromptDialogs
import com.tellarel.theleague.util.login.MagicLinkLogin
import com.tellarel.theleague.util.logging.AppEvent
import com.tellarel.theleague.util.social.FacebookLoginHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

/**
 * Hilt injects activityFactory before the fragment is used, and loginWithSms relies on it.
 */
@AndroidEntryPoint
class OnboardingFragment : HiltOnboardingReturningUserFragment() {

    /**
     * Presenter name attached to every AppEvent this fragment logs, for both the with-hint and
     * without-hint outcomes.
     */
    val appEventPresenter = "onboarding"

    @Inject
    lateinit var activityFactory: PhoneVerificationIntentFactory

    /**
     * Set in onCreateView; because the property is lateinit, any access before then throws.
     */
    private lateinit var binding: NewOnboardingIntroBinding

    /**
     * Created once per fragment instance and reused for every LinkedIn result, so each LinkedIn
     * failure is logged with AuthType.LINKED_IN.
     */
    private val linkedInLoginCallback = createLoginCallback(AuthType.LINKED_IN)

    companion object {
        // Builds an Intent for the generic BasicActivity host with the toolbar hidden; the
        // supported-fragment extra selects which fragment that host shows.
        fun createIntent(from: Activity): Intent {
            val intent = Intent(from, BasicActivity::class.java)
            intent.putExtra("EXTRA_SUPPORTED_FRAGMENT", 4)
            intent.putExtra("EXTRA_HIDE_TOOLBAR", true)
            return intent
        }
    }

    /**
     * Asks whether to create a new account after a Facebook login found none. Confirming connects
     * the user through CurrentSession. Cancelling, a connect failure, or finding an existing
     * account all reach the given callback as failures, so the user sees the login-failed dialog.
     */
    private fun showCreateFacebookAccountDialog(callback: CurrentSession.LoginCallback) {
        val handleUserResponse = object : PromptDialogs.ConfirmCancelCallback {
            override fun onConfirm(text: String?) {
                CurrentSession.connectUserWithFacebook(
                    activity,
                    false,
                    true,
                    object : CurrentSession.ConnectCallback {
                        override fun onAuthConnectFailure() {
                            callback.onFailure(Exception("Failed to authenticate"))
                        }

                        // Sets the onboarding journey to the about step before navigating, so the
                        // destination chosen by user state starts from there. If there is no
                        // current user, a null user state is passed on.
                        override fun onAuthConnectSuccess() {
                            AppPreferences.instance.setOnboardingCurrentViewstateId(
                                JourneyStep.aboutViewStateString
                            )
                            val currentUser = CurrentSession.getCurrentUser()
                            val userState = currentUser?.userState
                            AppHelper.goToActivityByUserState(activity, userState, true)
                        }

                        // didLogin is ignored, so an account that appears at this point is still
                        // reported as a failure.
                        override fun onExistingAccount(didLogin: Boolean) {
                            Timber.d("OnboardingReturningUserFragment.continueCreateNewAccountWithFacebookDialog Found an existing facebook account after previously not finding one")
                            callback.onFailure(Exception("Failed to authenticate"))
                        }
                    })
            }

            override fun onCancelled() {
                callback.onFailure(Exception("Declined to create new account"))
            }
        }

        val title = "Confirmation"
        val message =
            "There isn’t a user associated with that facebook account. Are you sure you want to create a new facebook account?"
        val positiveText = "Yes"
        val negativeText = "No"

        PromptDialogs.createPromptWithListener(
            activity, title, message,
            positiveText, negativeText, handleUserResponse
        ).show()
    }

    /**
     * Shared ending for Facebook and LinkedIn logins; loginType is used only to label the failure
     * log.
     */
    private fun createLoginCallback(loginType: AuthType): CurrentSession.LoginCallback {
        return object : CurrentSession.LoginCallback {

            override fun onSuccess(person: Person?) {
                // The signup flag is set even when person is null. In that case no navigation
                // happens and the screen stays as it is.
                AppPreferences.instance.setUserCompletedSignup(true)

                if (person != null) {
                    AppHelper.goToActivityByUserState(activity, person.userState, true)
                }
            }

            override fun onFailure(t: Throwable?) {
                Timber.e(t, "Login with %s failed", loginType)
                // activity is null once the fragment is detached, and then the failure is only
                // logged with no dialog. The message falls back to a generic text when the
                // throwable or its message is null.
                if (activity != null) {
                    PromptDialogs.createOkPrompt(
                        activity, "Login Failed",
                        t?.message ?: "Unable to log in. Please try again.",
                        "OK", null
                    ).show()
                }
            }
        }
    }

    /**
     * Opens BasicWebViewActivity with the title and URL passed as extras.
     */
    private fun openWebView(title: String, url: String) {
        val intent = Intent(activity, BasicWebViewActivity::class.java)
        intent.putExtra("EXTRA_TITLE", title)
        intent.putExtra("EXTRA_URL", url)
        startActivity(intent)
    }

    /**
     * Reads activity once into a local, so the null check and the Intent use the same value.
     */
    private fun openEmailSignIn() {
        val activity = activity
        if (activity != null) {
            val intent = Intent(activity, SignInWithEmailActivity::class.java)
            startActivity(intent)
        }
    }

    private fun loginWithFacebook() {
        // When global settings flag a Facebook outage, no login is attempted and the configured
        // description is shown instead.
        if (CurrentSession.getGlobalSettings().isFBHavingIssues) {
            PromptDialogs.createOkPrompt(
                activity, "Facebook Issue",
                CurrentSession.getGlobalSettings().fbIssueDescription,
                "OK", null
            ).show()
        } else {
            // A new callback is made for each attempt, and every Facebook outcome ends in it,
            // including a cancel and an SDK error.
            val facebookLoginCallback = createLoginCallback(AuthType.FACEBOOK)
            FacebookLoginHelper.logIn(this, object : FacebookCallback<LoginResult> {

                override fun onSuccess(loginResult: LoginResult) {
                    // The Facebook SDK result is then passed to CurrentSession.fbLogin to open an
                    // app session.
                    CurrentSession.fbLogin(activity, true, object : CurrentSession.LoginCallback {
                        override fun onSuccess(user: Person?) {
                            facebookLoginCallback.onSuccess(user)
                        }

                        override fun onFailure(t: Throwable?) {
                            // Only this exact message text opens the create-account dialog. Any
                            // other failure is passed to the login callback.
                            if (t != null && t.message.equals("There is no League account associated with that identity")) {
                                showCreateFacebookAccountDialog(facebookLoginCallback)
                            } else {
                                facebookLoginCallback.onFailure(t)
                            }
                        }
                    })
                }

                override fun onCancel() {
                    facebookLoginCallback.onFailure(Exception("loginWithFB cancelled"))
                }

                override fun onError(error: FacebookException) {
                    facebookLoginCallback.onFailure(error)
                }
            })
        }
    }

    /**
     * Completion is handled in onActivityResult, which checks for request code 500.
     */
    private fun loginWithLinkedIn() {
        LinkedinWebviewAuthActivity.startForResultFromFragment(this)
    }

    /**
     * Starts the phone verification flow in Login mode through the injected factory. Nothing
     * happens if the fragment is detached.
     */
    private fun loginWithSms() {
        val activity = activity
        if (activity != null) {
            val intent =
                activityFactory.createIntent(activity, SmsAuthFlow.SmsAuthSource.Login, null)
            activity.startActivity(intent)
        }
    }

    /**
     * The LinkedIn result only says whether it succeeded, so a failure carries a fixed exception
     * message and a success passes on whatever user CurrentSession holds now, which may be null.
     */
    private fun onLinkedInFailure() = linkedInLoginCallback.onFailure(Exception("onHandleLinkedInFailure"))

    private fun onLinkedInSuccess() = linkedInLoginCallback.onSuccess(CurrentSession.getCurrentUser())

    @SuppressLint("SetTextI18n")
    private fun showLastLoginHint() {
        val lastLogin = AppPreferences.instance.lastLogin()
        if (lastLogin != null && lastLogin.isNotEmpty()) {
            binding.introDescription.text = "You last logged in with $lastLogin"
            LeagueApp.logEvent(AppEvent(appEventPresenter, "onboarding.login_with_hint"))
        } else {
            // The advertising ID lookup blocks, so it runs on a background thread. Any exception
            // thrown here logs the without-hint event.
            AsyncTask.execute {
                try {
                    val advertisingId =
                        AdvertisingIdClient.getAdvertisingIdInfo(LeagueApp.getAppContext()).id
                    val apiImpl = CurrentSession.getAPIImpl()
                    val call = apiImpl.getLastKnownLogin(advertisingId)
                    call.enqueue(object : LeagueCallback<LastLogin>() {
                        override fun onRequestFailure(call: Call<LastLogin>, t: Throwable) {
                            Timber.e(t)
                            LeagueApp.logEvent(
                                AppEvent(appEventPresenter, "onboarding.login_without_hint")
                            )
                        }

                        override fun onRequestResponse(
                            call: Call<LastLogin>,
                            response: Response<LastLogin>
                        ) {
                            val body = response.body()
                            // An empty body ends the lookup with no hint and no event logged.
                            if (body == null) {
                                return
                            }
                            val authType = AuthType.from(body.provider)
                            // A provider that maps to NOT_LOGGED_IN leaves the current description
                            // in place.
                            if (authType != AuthType.NOT_LOGGED_IN) {
                                val authTypeDisplayName = authType.displayName()
                                // Saving the display name means the next visit takes the local
                                // branch and skips this request.
                                AppPreferences.instance.setLastLogin(authTypeDisplayName)
                                val activity = activity
                                // The text change is posted to the main thread. If the fragment
                                // was detached, activity is null and only the view update is
                                // skipped; the preference is still saved.
                                activity?.runOnUiThread {
                                    binding.introDescription.text =
                                        "You last logged in with " + authType.displayName()
                                }
                                LeagueApp.logEvent(
                                    AppEvent(appEventPresenter, "onboarding.login_with_hint")
                                )
                            }
                        }
                    })
                } catch (e: Exception) {
                    Timber.e(e)
                    LeagueApp.logEvent(
                        AppEvent(appEventPresenter, "onboarding.login_without_hint")
                    )
                }
            }
        }
    }

    /**
     * Wires each button to its login route and each legal link to an in-app web view.
     */
    private fun bindClickListeners() {
        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.facebookButton.setOnClickListener { loginWithFacebook() }
        binding.linkedinButton.setOnClickListener { loginWithLinkedIn() }
        binding.smsButton.setOnClickListener { loginWithSms() }
        binding.loginViaEmail.setOnClickListener { openEmailSignIn() }

        val privacyPolicyText: TextView = binding.privacyPolicyText
        // The URL is read from global settings when the link is tapped, not when it is bound.
        privacyPolicyText.setClickableSpan(getString(R.string.privacy_policy)) {
            val title = getString(R.string.privacy_policy)
            val privacy_policy_url = CurrentSession.getGlobalSettings().privacy_policy_url
            openWebView(title, privacy_policy_url)
        }

        // The terms span is set on the same text view as the privacy span, each tied to its own
        // string within that text.
        val termsOfServiceText: TextView = binding.privacyPolicyText
        termsOfServiceText.setClickableSpan(getString(R.string.terms_of_service)) {
            val title = getString(R.string.terms_of_service)
            val terms_of_service_url = CurrentSession.getGlobalSettings().terms_of_service_url
            openWebView(title, terms_of_service_url)
        }
    }

    /**
     * Applies the returning-user title and subhead from global settings, shows email login, and
     * hides the terms checkbox and the policy text.
     */
    private fun configureReturningUserView() {
        binding.introTitle.text = CurrentSession.getGlobalSettings().returningAuthMethodTitle
        binding.introDescription.text = CurrentSession.getGlobalSettings().returningAuthMethodSubhead
        binding.loginViaEmail.visibility = View.VISIBLE
        binding.tosCheckbox.visibility = View.GONE
        binding.privacyPolicyText.visibility = View.GONE

        // add bounce animation to buttons
        val buttonIds = ArrayList<Int>()
        buttonIds.add(R.id.onboarding_new_auth_fb_button)
        buttonIds.add(R.id.onboarding_new_auth_sms_button)
        buttonIds.add(R.id.onboarding_new_auth_linkedin_button)
        buttonIds.add(R.id.onboarding_new_auth_fb_button)
        buttonIds.add(R.id.onboarding_new_auth_sms_button)
        buttonIds.add(R.id.onboarding_new_auth_linkedin_button)
        // Each entry starts 500 ms after the one before: entries 0 to 5 start at 0, 500, 1000,
        // 1500, 2000 and 2500 ms, and each bounce lasts 500 ms.
        var i = 0
        buttonIds.forEach {
            playBounceAnimation(it, 500, (500 * i++).toLong())
        }

        // The send-link row is shown only when this setting is on. Only the right-hand text gets a
        // click listener, which comes from MagicLinkLogin.
        if (CurrentSession.getGlobalSettings().isReturningUserSendLoginLinkEnabled) {
            binding.sendLinkLeft.visibility = View.VISIBLE
            binding.sendLinkLeft.text = CurrentSession.getGlobalSettings().sendMeALinkStringLeft

            binding.sendLinkRight.visibility = View.VISIBLE
            binding.sendLinkRight.text = CurrentSession.getGlobalSettings().sendMeALinkStringRight

            MagicLinkLogin.createSendLinkListener(requireActivity(), "returningMagicLinkClick")
                .also { binding.sendLinkRight.setOnClickListener(it) }

        } else {
            binding.sendLinkLeft.visibility = View.GONE
            binding.sendLinkRight.visibility = View.GONE
        }
    }

    /**
     * Skipped when the fragment has no view yet. With the defaults, the bounce lasts 500 ms and
     * starts after 10 ms.
     */
    private fun playBounceAnimation(@IdRes viewIdRes: Int, duration: Long = 500, delay: Long = 10) {
        val view = view
        if (view != null) {
            YoYo.with(Techniques.Bounce)
                .duration(duration)
                .delay(delay)
                .playOn(view.findViewById(viewIdRes))
        }
    }

    /**
     * Runs after onCreateView, so binding is already set. The hint lookup runs last, so its text
     * replaces the subhead that configureReturningUserView writes.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        configureReturningUserView()
        bindClickListeners()
        showLastLoginHint()
    }

    /**
     * Every result goes to the Facebook helper first. After that, request code 500 is mapped to
     * LinkedIn: success on RESULT_OK, failure on any other code, including a cancel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Facebook
        FacebookLoginHelper.handleActivityResult(requestCode, resultCode, data)

        // LinkedIn
        if (requestCode == 500) {
            if (resultCode == Activity.RESULT_OK) {
                onLinkedInSuccess()
            } else {
                onLinkedInFailure()
            }
        }
    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * root view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewOnboardingIntroBinding.inflate(inflater, container, false)
        return binding.root
    }
}

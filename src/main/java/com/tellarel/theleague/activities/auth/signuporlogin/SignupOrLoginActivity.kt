/*
 * Hosts the sign-up and login screen as Compose content over a view model that tracks the session
 * state. A launched effect reacts to each change of that state: an anonymous member moves from the
 * loading route to the start route, and a verified or onboarding member is sent on to the activity
 * for their user state. The navigation content calls back into the public methods here for email,
 * magic link, LinkedIn, Facebook and policy links. Activity results go to the Facebook SDK first,
 * and then the view model is refreshed.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.compose.rememberNavController
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.auth.linkedin.LinkedinWebviewAuthActivity
import com.tellarel.theleague.activities.onboarding.SignInWithEmailActivity
import com.tellarel.theleague.activities.policyprompt.PolicyPromptActivity
import com.tellarel.theleague.activities.policyprompt.PolicyPromptTypes
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.extensions.openWebView
import com.tellarel.theleague.extensions.showToast
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.ui.appTheme
import com.tellarel.theleague.util.AppHelper
import com.tellarel.theleague.util.AppPreferences
import com.tellarel.theleague.util.PromptDialogs
import com.tellarel.theleague.util.login.MagicLinkLogin
import com.tellarel.theleague.util.social.FacebookLoginHelper
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

/**
 * The sign-up or login screen of a new device: a Compose NavHost (SignupOrLoginNavContent) over
 * SignupOrLoginViewModel. Once the session is known, an anonymous member sees the start route,
 * and a verified or onboarding member is routed by their user state.
 */
@AndroidEntryPoint
class SignupOrLoginActivity : Hilt_SignupOrLoginBaseActivity() {

    /**
     * The view model is scoped to this activity's store and built by its default factory on first
     * access.
     */
    val viewModel: SignupOrLoginViewModel by ViewModelLazy(
        SignupOrLoginViewModel::class,
        ViewModelStoreProvider(this),
        DefaultViewModelFactoryProvider(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            // Raised by the sign-up method screens when the terms are not agreed.
            val isLoading = remember { mutableStateOf(false) }

            // The effect is keyed on the session state, so it runs again each time that value
            // changes, and the earlier run is cancelled.
            LaunchedEffect(viewModel.userSessionState) {
                when (viewModel.userSessionState) {
                    SignupOrLoginViewModel.SessionState.Anonymous ->
                        if (navController.currentDestination?.route == "loading") {
                            navController.navigate("start") {
                                // Removing loading from the back stack keeps Back from landing on
                                // the spinner.
                                popUpTo("loading") { inclusive = true }
                            }
                        }
                    // A login (a member past sign-up) marks sign-up done, as ReLoginActivity's does;
                    // a new sign-up goes on through onboarding.
                    SignupOrLoginViewModel.SessionState.Verified -> {
                        AppPreferences.userCompletedSignup = true
                        routeByUserState()
                    }
                    SignupOrLoginViewModel.SessionState.Onboarding -> routeByUserState()
                    // Unknown is the state before the session is resolved, so nothing happens yet.
                    SignupOrLoginViewModel.SessionState.Unknown -> Unit
                }
            }

            appTheme {
                // SignupOrLoginNavContent returns a composable function, which is invoked here
                // right away.
                SignupOrLoginNavContent(navController, isLoading, this)()
            }
        }

        // The session is initialised after the content is set, so the effect is already in place
        // to observe the state it settles into.
        viewModel.initializeSession()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the Facebook SDK so the login callbacks below receive it.
        FacebookLoginHelper.handleActivityResult(requestCode, resultCode, data)
        // Every returned result triggers a refresh, including the LinkedIn login started by
        // loginWithLinkedIn.
        viewModel.onRefresh()
    }

    private fun routeByUserState() {
        // With no current user nothing happens, and the screen stays where it is.
        CurrentSession.getCurrentUser()?.let {
            AppHelper.goToActivityByUserState(this, it.userState, true)
        }
    }

    fun loginWithEmail() {
        startActivity(Intent(this, SignInWithEmailActivity::class.java))
    }

    fun onEmailMeLinkClick() {
        // The send-link listener is fired directly, with the window's decor view standing in for
        // the clicked view.
        MagicLinkLogin.createSendLinkListener(this, "returningUserMagicLinkClick").onClick(window.decorView)
    }

    fun loginWithLinkedIn() {
        // Its result comes back through onActivityResult above.
        LinkedinWebviewAuthActivity.startLoginForResult(this)
    }

    // A returning member logs in with Facebook.
    fun loginWithFacebook() {
        FacebookLoginHelper.logIn(this, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                CurrentSession.fbLogin(this@SignupOrLoginActivity, true, object : CurrentSession.LoginCallback {
                    override fun onFailure(throwable: Throwable?) {
                        // Only this exact server message gets the explanatory dialog. Any other
                        // failure is logged and shown as a toast.
                        if (throwable?.message == "There is no League account associated with that identity") {
                            PromptDialogs.createOkPrompt(this@SignupOrLoginActivity, "Error", "There is no League account associated with this Facebook account", "OK", null).show()
                        } else {
                            Timber.e(throwable, "SignupOrLoginActivity fbLogin.onFailure error")
                            showToast("Facebook Login Failed")
                        }
                    }

                    override fun onSuccess(person: Person?) {
                        AppPreferences.userCompletedSignup = true
                        // A null person still marks sign-up done but opens nothing.
                        person?.let { AppHelper.goToActivityByUserState(this@SignupOrLoginActivity, it.userState, true) }
                    }
                })
            }

            // A cancelled Facebook dialog leaves the member on this screen without a message.
            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
                Timber.e(error, "SignupOrLoginActivity loginWithFacebook onError")
                showToast("Facebook Login Failed")
            }
        })
    }

    // A new member signs up by connecting Facebook to the stub user.
    fun continueAuth() {
        // One connect callback serves both the connect result and the SDK error path, so both
        // report failures the same way.
        val callback = SignupOrLoginConnectCallback(this)
        FacebookLoginHelper.logIn(this, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                CurrentSession.connectUserWithFacebook(this@SignupOrLoginActivity, true, true, callback)
            }

            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
                // A Facebook SDK error is reported as a failed connect. No server call is made.
                callback.onAuthConnectFailure()
            }
        })
    }

    fun onTosClick() {
        openPolicy(PolicyPromptTypes.PolicyType.TermsOfService, getString(R.string.terms_of_service), viewModel.tosUrl)
    }

    fun onPrivacyPolicyClick() {
        openPolicy(PolicyPromptTypes.PolicyType.PrivacyPolicy, getString(R.string.privacy_policy), viewModel.privacyPolicyUrl)
    }

    // Where the terms must be opted into, the policy opens in the in-app prompt; else as a page.
    private fun openPolicy(type: PolicyPromptTypes.PolicyType, title: String, url: String) {
        if (viewModel.isTosOptInRequired) {
            // Only the policy type is passed on, so in this branch the title and URL are not used.
            startActivity(Intent(this, PolicyPromptActivity::class.java).putExtra("type", type))
        } else {
            openWebView(title, url)
        }
    }
}

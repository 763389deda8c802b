package com.tellarel.theleague.activities.onboarding

import android.content.Intent
import android.os.Bundle
import com.tellarel.theleague.BaseActivity
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.VersionGate
import com.tellarel.theleague.activities.auth.signuporlogin.SignupOrLoginActivity
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.GlobalSettings
import com.tellarel.theleague.network.LeagueCallbackNoBounceOn401
import com.tellarel.theleague.util.AppHelper
import com.tellarel.theleague.util.AppPreferences
import com.tellarel.theleague.util.DeepLinkHandler
import io.branch.referral.Branch
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

/**
 * The launcher. It refreshes the global settings, takes in a Branch referral or a deep link, and
 * then sends the member on: to the main screen while under maintenance or on an unsupported
 * version, by user state after an e-mail sign-in link or when logged in, to the re-login screen on a device that logged in
 * before, and to sign-up or login otherwise.
 */
class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBranchSession()

        // A deep link the app handles itself starts its own screen.
        val deepLink = intent.data
        if (deepLink != null && DeepLinkHandler.handle(this, deepLink.toString())) {
            finish()
            return
        }

        // Routing waits for fresh settings; on failure the cached settings are used.
        CurrentSession.updateGlobalSettings(false, object : LeagueCallbackNoBounceOn401<GlobalSettings>() {
            override fun onRequestResponse(call: Call<GlobalSettings>?, response: Response<GlobalSettings>?) {
                route()
            }

            override fun onRequestFailure(call: Call<GlobalSettings>?, t: Throwable?) {
                route()
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    private fun initBranchSession() {
        Branch.sessionBuilder(this).withCallback(Branch.BranchReferralInitListener { referringParams, error ->
            if (error == null && referringParams != null) {
                try {
                    // The referral is saved before the golden ticket is read.
                    CurrentSession.saveBranchReferral(referringParams)
                    val id = referringParams.getString("goldenTicketUUID")
                    AppPreferences.setUnredeemedGoldenTicket(id.lowercase())
                } catch (e: Exception) {
                    Timber.d("Splash referral without a golden ticket")
                }
            }
        }).withData(intent.data).init()
    }

    private fun route() {
        if (isFinishing) return

        if (AppPreferences.isUnderMaintenance() || !VersionGate.isVersionSupported()) {
            LeagueApp.showMainActivity()
            finish()
            return
        }

        // The e-mail sign-in link that MagicLinkLogin had mailed: its code logs in the address it
        // went to, then the member goes on by user state; a link refused routes as without one.
        val link = intent.data
        if (link != null && link.path == "/magiclink") {
            intent.data = null
            CurrentSession.leaguePasswordlessLogin(this, AppPreferences.lastLoginEmail(), link.getQueryParameter("oobCode"),
                object : CurrentSession.LoginCallback {
                    override fun onSuccess(user: Person) {
                        AppPreferences.userCompletedSignup = true
                        AppHelper.goToActivityByUserState(this@SplashActivity, user.userState, true)
                    }
                    override fun onFailure(error: Throwable) = route()
                })
            return
        }

        val user = CurrentSession.getCurrentUser()
        if (user != null && CurrentSession.getAuthToken() != null) {
            // Starts the screen for the user's state with a cleared task and finishes this one.
            AppHelper.goToActivityByUserState(this, user.userState, true)
            return
        }

        val next = if (AppPreferences.lastLogin() != null) {
            Intent(this, ReLoginActivity::class.java)
        } else {
            Intent(this, SignupOrLoginActivity::class.java)
        }
        next.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(next)
        finish()
    }
}

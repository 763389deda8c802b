/*
 * Maps each parsed WebAction to its effect on the given activity: finishing it, sending the user
 * to login, opening an interstitial web view, sharing the app or starting an email. handle is the
 * only entry point, and its when has a branch for each subclass of WebAction. Some branches first
 * log an app event under one fixed presenter name.
 */
package com.tellarel.theleague.webaction

import android.app.Activity
import android.content.Intent
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity
import com.tellarel.theleague.repositories.CurrentSessionRepository2
import com.tellarel.theleague.services.AppEventLogger
import com.tellarel.theleague.util.AppHelper
import com.tellarel.theleague.util.TransitionHelper
import com.tellarel.theleague.util.logging.AppEvent
import timber.log.Timber

/**
 * Carries out the app-link actions that a screen does not handle itself (see WebAction). One
 * handler is provided per activity by di.ActionsModule.
 */
class WebActionHandler(
    private val currentSessionRepository: CurrentSessionRepository2,
    private val appEventLogger: AppEventLogger
) {

    fun handle(activity: Activity, action: WebAction) {
        when (action) {
            is WebAction.BackWebAction -> {
                appEventLogger.logEvent(AppEvent(APP_EVENT_PRESENTER, EVENT_INTERSTITIAL_CANCELLED))
                // Cancel closes the calling activity itself, the same effect as the back key.
                activity.finish()
            }
            is WebAction.LogoutAction -> LeagueApp.bounceToLogin()
            is WebAction.InterstitialAction -> {
                val openInterstitial = Intent(activity, InterstitialWebViewActivity::class.java)
                openInterstitial.putExtra(InterstitialWebViewActivity.extraInterstitialTag, action.tag)
                // The interstitial screen is told it was opened from a link.
                openInterstitial.putExtra(InterstitialWebViewActivity.extraPresenterName, "link")
                TransitionHelper.startActivityWithSlideInAnimation(activity, openInterstitial)
            }
            is WebAction.ShareAppAction -> AppHelper.shareApp(activity, action.withGoldenTicket)
            is WebAction.MailToAction -> AppHelper.startEmailIntent(activity, action.uri)
            is WebAction.TicketPurchaseAction, is WebAction.PurchaseAction -> {
                // Purchases need the screen's purchase listener; the screens that sell handle
                // these before calling here.
                appEventLogger.logEvent(AppEvent(APP_EVENT_PRESENTER, EVENT_PURCHASE_TICKETS))
                // Only a warning is logged, so a purchase link that reaches here has no visible
                // effect for the user.
                Timber.w("Purchase link not handled on %s", activity.localClassName)
            }
        }
    }

    /**
     * These are the names for the events logged above; all of them share one presenter.
     */
    private companion object {
        const val APP_EVENT_PRESENTER = "main.main"
        const val EVENT_INTERSTITIAL_CANCELLED = "url.cancel"
        const val EVENT_PURCHASE_TICKETS = "url.ticketPurchase"
    }
}

/*
 * Decides what follows a tap on a prospect. With no current user or a VIP user, the instant-match
 * callback runs at once. A prospect with paidToSkip sends the user straight to the VIP upgrade
 * interstitial. Otherwise an instant-match dialog is shown, and its two lambdas lead either to the
 * upgrade interstitial or to the power-move dialog, which receives powerMoveCallback.
 */
package com.tellarel.theleague.util

import android.content.Context
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity
import com.tellarel.theleague.db.Prospect
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.prompts.InstantMatchPrompt
import com.tellarel.theleague.prompts.PowerMovePrompt
import com.tellarel.theleague.util.logging.AppEvent

fun showProspectPrompt(
    context: Context,
    prospect: Prospect,
    powerMoveCallback: PromptDialogs.StringCallback,
    instantMatchCallback: Callback2
) {
    val self = CurrentSession.getCurrentUser()
    if (self == null || self.isVIP) {
        // VIP users (or no signed-in user) go straight to the instant match
        instantMatchCallback.onDone()
        return
    }

    if (prospect.paidToSkip) {
        // Logs the same event and opens the same interstitial as logAndOpenUpgrade("vip",
        // "you_liked"), but without showing a dialog first.
        val upgradeCallback = {
            LeagueApp.analyticsLogger.logEvent(AppEvent("prospect", "prompt_vip_upgrade", "vip", "you_liked"))
            InterstitialWebViewActivity.startInterstitial(LeagueApp.getCurrentActivity(), "you_liked", "vip")
        }
        upgradeCallback()
    } else {
        val d = InstantMatchPrompt.createInstantMatchDialog(
            context,
            prospect,
            { upgradeTag: String? -> logAndOpenUpgrade("vip", "you_liked", upgradeTag) },
            { terminalText: String? -> startPowerMoveFlow(context, prospect, powerMoveCallback, terminalText) }
        )
        d.show()
    }
}


private fun logAndOpenUpgrade(purchaseTag: String, purchasePresenter: String, terminalText: String?) {
    // Tag and presenter swap places between the event and the interstitial call, so keep both
    // argument orders when editing.
    LeagueApp.analyticsLogger.logEvent(AppEvent("prospect", "prompt_vip_upgrade", purchaseTag, purchasePresenter))
    InterstitialWebViewActivity.startInterstitial(LeagueApp.getCurrentActivity(), purchasePresenter, purchaseTag)
}

private fun startPowerMoveFlow(
    context: Context,
    prospect: Prospect,
    powerMoveCallback: PromptDialogs.StringCallback,
    powerMoveTerminalText: String?
) {
    LeagueApp.showDialog(
        PowerMovePrompt.buildPowerMoveDialog(
            context, prospect.name, prospect.personID, prospect.gender, null, powerMoveCallback
        )
    )
}

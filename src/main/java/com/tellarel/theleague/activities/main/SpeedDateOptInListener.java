/*
 * Handles the answer to the speed date waitlist prompt opened by AcceptPotentialClickListener.
 * Confirm shows a success dialog, stores today's formatted date as the waitlist timestamp, sends
 * the opt-in with that date and logs it. Cancel does nothing.
 */
package com.tellarel.theleague.activities.main;

import androidx.annotation.Nullable;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.activities.speeddate.SpeedDateUtil;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.AppPreferences;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.logging.AppEvent;

import java.util.Calendar;

import timber.log.Timber;

class SpeedDateOptInListener implements PromptDialogs.ConfirmCancelCallback {
    final AcceptPotentialClickListener listener;

    SpeedDateOptInListener(AcceptPotentialClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm(@Nullable String inputText) {
        LeagueApp.showDialog(PromptDialogs.createOkPrompt(
                listener.adapter.fragment.getActivity(),
                "Success",
                CurrentSession.getGlobalSettings().speedDateMarketSuccessMessage,
                "OK",
                null));
        // The timestamp is stored before the request, and its presence is what stops
        // AcceptPotentialClickListener from prompting again. It stays stored even when the request
        // fails, because SpeedDateWaitlistCallback only logs failures.
        String dateString = SpeedDateUtil.INSTANCE.formatDate(Calendar.getInstance().getTime());
        AppPreferences.instance.setLeagueLiveWaitlistTimestamp(dateString);
        Timber.d("ScoutFragment::optInForNextSpeedDate: %s", dateString);
        CurrentSession.getAPIImpl().optInForNextSpeedDate(dateString).enqueue(new SpeedDateWaitlistCallback(this));
        LeagueApp.analyticsLogger.logEvent(new AppEvent(ScoutFragment.SPEED_DATE_CATEGORY, "opted_in"));
    }

    /**
     * "Not Now" stores nothing, so the prompt can show again on a later accept.
     */
    @Override
    public void onCancelled() {

    }

}

/*
 * Receives the reply to the speed date waitlist opt-in. A failure is only logged. A non-null
 * status posts an ObjectPayloadEvent carrying this callback, and ScoutFragment.onUserChanged
 * refreshes the ticket badge on that event while the fragment is started.
 */
package com.tellarel.theleague.activities.main;

import com.tellarel.theleague.db.SpeedDateWaitlistStatus;
import com.tellarel.theleague.eventbus.ObjectPayloadEvent;
import com.tellarel.theleague.network.LeagueCallback;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

class SpeedDateWaitlistCallback extends LeagueCallback<SpeedDateWaitlistStatus> {
    final SpeedDateOptInListener optInListener;

    SpeedDateWaitlistCallback(SpeedDateOptInListener optInListener) {
        this.optInListener = optInListener;
    }

    @Override
    public void onRequestFailure(Call<SpeedDateWaitlistStatus> call, Throwable t) {
        Timber.e(t, "VideoFragment::optIntoWaitlist: onRequestFailure:");
    }

    @Override
    public void onRequestResponse(Call<SpeedDateWaitlistStatus> call, Response<SpeedDateWaitlistStatus> response) {
        try {
            SpeedDateWaitlistStatus status = (SpeedDateWaitlistStatus) response.body();
            // An empty body posts nothing, and any exception while reading the reply is logged
            // instead of thrown.
            if (status != null) {
                EventBus.getDefault().post(new ObjectPayloadEvent(this));
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}

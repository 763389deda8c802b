/*
 * Receives the server's answer to a person accept sent by AcceptPotentialClickListener. A failure
 * undoes the local accept and posts a LoginEvent; a success may ask for an app rating later and
 * syncs matches.
 */
package com.tellarel.theleague.activities.main;

import android.app.Activity;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.PotentialAcceptResponse;
import com.tellarel.theleague.eventbus.LoginEvent;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.MessagesManager;
import com.tellarel.theleague.util.AppPreferences;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

class PotentialAcceptCallback extends LeagueCallback<PotentialAcceptResponse> {
    final AcceptPotentialClickListener listener;

    PotentialAcceptCallback(AcceptPotentialClickListener listener, Activity activity) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void onRequestFailure(Call<PotentialAcceptResponse> call, Throwable t) {
        // 0 puts the potential back to unanswered, so the heart button comes back when the row is
        // redrawn.
        listener.potential.isAccepted = 0;
        listener.adapter.fragment.batch.save();
        if (listener.adapter.fragment.isAdded()) {
            listener.adapter.fragment.recyclerView.getAdapter().notifyItemChanged(listener.position);
            LeagueApp.showSnackbar(t.getMessage());
        }
        // The LoginEvent goes out on every failure, whether or not the fragment is still attached.
        EventBus.getDefault().post(new LoginEvent());
    }

    @Override
    public void onRequestResponse(Call<PotentialAcceptResponse> call, Response<PotentialAcceptResponse> response) {
        // Only a preference flag is set here. scrollToTopAndNotify reads it later and shows the
        // rating dialog, and showRatingRequest clears it.
        if (response.body().shouldShowAppReview()) {
            AppPreferences.instance.setRequestUserFeedback(true);
        }
        MessagesManager.getInstance().syncMatches();
    }
}

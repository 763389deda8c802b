/*
 * Receives the server's answer to an event invitation decline sent by EventDeclineClickListener.
 * On failure the invitation goes back to 0, is saved and its row redrawn, and the error shows only
 * while the fragment is attached. On success the row is redrawn and matches are synced.
 */
package com.tellarel.theleague.activities.main;

import android.app.Activity;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.MessagesManager;

import retrofit2.Call;
import retrofit2.Response;

class EventDeclineCallback extends LeagueCallback<Void> {
    final EventDeclineClickListener listener;
    EventDeclineCallback(EventDeclineClickListener listener, Activity activity) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void onRequestFailure(Call<Void> call, Throwable t) {
        listener.invitation.isAccepted = 0;
        listener.adapter.fragment.batch.saveEventInvitation(listener.invitation);
        listener.adapter.fragment.recyclerView.getAdapter().notifyItemChanged(listener.position);
        // The snackbar needs an attached fragment, because the reply can come after the user has
        // left the screen.
        if (listener.adapter.fragment.isAdded()) {
            listener.adapter.fragment.recyclerView.getAdapter().notifyItemChanged(listener.position);
            LeagueApp.showSnackbar(t.getMessage());
        }
    }

    @Override
    public void onRequestResponse(Call<Void> call, Response<Void> response) {
        listener.adapter.fragment.recyclerView.getAdapter().notifyItemChanged(listener.position);
        MessagesManager.getInstance().syncMatches();
    }
}

/*
 * Receives the server's answer to a person reject sent from ScoutAdapter.onRejectClicked. A
 * failure puts the potential back to 0, saves the batch and, while the fragment is attached,
 * redraws the row and shows the error; a success needs no work.
 */
package com.tellarel.theleague.activities.main;

import android.app.Activity;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.Potential;
import com.tellarel.theleague.network.LeagueCallback;

import retrofit2.Call;
import retrofit2.Response;

class PotentialRejectCallback extends LeagueCallback<Void> {
    final ScoutAdapter adapter;
    final Potential potential;
    final int position;

    PotentialRejectCallback(ScoutAdapter adapter, Activity activity, Potential potential, int position) {
        super(activity);
        this.adapter = adapter;
        this.potential = potential;
        this.position = position;
    }

    @Override
    public void onRequestFailure(Call<Void> call, Throwable t) {
        potential.isAccepted = 0;
        adapter.fragment.batch.save();
        if (adapter.fragment.isAdded()) {
            adapter.fragment.recyclerView.getAdapter().notifyItemChanged(position);
            LeagueApp.showSnackbar(t.getMessage());
        }
    }

    /**
     * The reject state was already set and saved before the request, so a success changes nothing.
     */
    @Override
    public void onRequestResponse(Call<Void> call, Response<Void> response) {
    }
}

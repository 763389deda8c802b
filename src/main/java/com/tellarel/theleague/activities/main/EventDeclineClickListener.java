/*
 * Declines an event invitation from a scout row. It sets state 2 with a timestamp, saves and logs
 * it, scrolls on at once and redraws the row. It then sends the decline request, and
 * EventDeclineCallback resets the invitation to 0 if the request fails.
 */
package com.tellarel.theleague.activities.main;

import android.view.View;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.EventInvitation;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.containers.RejectOrAcceptContainer;
import com.tellarel.theleague.util.logging.AppEvent;

import java.util.Date;

import retrofit2.Call;

class EventDeclineClickListener implements View.OnClickListener {
    final ScoutAdapter adapter;
    final EventInvitation invitation;
    final int position;

    EventDeclineClickListener(ScoutAdapter adapter, EventInvitation invitation, int position) {
        this.adapter = adapter;
        this.invitation = invitation;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 2 is the declined state. bindPotentialViewHolder then shows the reject overlay, and the
        // non-null acceptedAt makes findNextScrollablePosition skip the row.
        invitation.isAccepted = 2;
        invitation.acceptedAt = new Date();
        adapter.fragment.batch.saveEventInvitation(invitation);
        LeagueApp.analyticsLogger.logEvent(new AppEvent(ScoutFragment.SCOUT_CATEGORY, ScoutFragment.rejectGroupEvent, invitation.eventInvitationId));
        // Unlike an accept, a decline shows no prompt, so the list scrolls right away from the row
        // below this one.
        adapter.fragment.autoScrollToNextPotential(position + 1);
        adapter.fragment.recyclerView.getAdapter().notifyItemChanged(position);

        // true in the container marks a decline; the accept listener sends false.
        Call<Void> request = CurrentSession.getAPIImpl().acceptRejectEvent(invitation.event.event_id, invitation.eventInvitationId, new RejectOrAcceptContainer(true));
        request.enqueue(new EventDeclineCallback(this, adapter.fragment.getActivity()));
    }

}

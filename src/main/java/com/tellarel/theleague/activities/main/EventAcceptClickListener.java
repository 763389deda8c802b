/*
 * Accepts an event invitation from a scout row. It sets the invitation to accepted with a
 * timestamp, saves it, logs the event and blurs the screen behind a join prompt. The accept
 * request goes out last, and EventAcceptCallback undoes the local state if it fails. Scrolling to
 * the next row waits until the join prompt reports back through resumePendingScroll.
 */
package com.tellarel.theleague.activities.main;

import android.view.View;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.EventInvitation;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.containers.RejectOrAcceptContainer;
import com.tellarel.theleague.prompts.EventJoinPrompt;
import com.tellarel.theleague.util.BitmapUtil;
import com.tellarel.theleague.util.logging.AppEvent;

import java.util.Date;

import retrofit2.Call;

class EventAcceptClickListener implements View.OnClickListener {
    final ScoutAdapter adapter;
    final EventInvitation invitation;
    final int position;

    EventAcceptClickListener(ScoutAdapter adapter, EventInvitation invitation, int position) {
        this.adapter = adapter;
        this.invitation = invitation;
        this.position = position;
    }

    /**
     * Callback of the join prompt; its string is ignored. The scroll resumes only when a target
     * was stored, and -1 means there is none.
     */
    private void resumePendingScroll(String s) {
        if (adapter.fragment.pendingScrollPosition != -1) {
            adapter.fragment.autoScrollToNextPotential(adapter.fragment.pendingScrollPosition);
        }
    }

    @Override
    public void onClick(View v) {
        invitation.isAccepted = 1;
        // findNextScrollablePosition treats any invitation with a non-null acceptedAt as answered,
        // so setting it here makes later scrolls skip this row.
        invitation.acceptedAt = new Date();
        adapter.fragment.batch.saveEventInvitation(invitation);
        LeagueApp.analyticsLogger.logEvent(new AppEvent(ScoutFragment.SCOUT_CATEGORY, ScoutFragment.groupHeartEvent, invitation.eventInvitationId));

        // The target is stored instead of scrolled to, so the list does not move behind the
        // prompt; resumePendingScroll uses it later.
        adapter.fragment.pendingScrollPosition = position + 1;
        BitmapUtil.blurView(adapter.fragment.getContext(), adapter.fragment.fragmentView);
        adapter.fragment.recyclerView.getAdapter().notifyItemChanged(position);
        LeagueApp.showDialog(EventJoinPrompt.createJoinPrompt(adapter.fragment.requireContext(), invitation.event.event_id, invitation.event.is_group, msg -> resumePendingScroll(msg)));
        // An accept passes false to RejectOrAcceptContainer, while EventDeclineClickListener
        // passes true for a decline.
        Call<Void> request = CurrentSession.getAPIImpl().acceptRejectEvent(invitation.event.event_id, invitation.eventInvitationId, new RejectOrAcceptContainer(false));
        request.enqueue(new EventAcceptCallback(this, adapter.fragment.getActivity()));
    }

}

/*
 * Completes a join request. On success it stores the accepted event locally and shows the joined
 * dialog. On failure it shows an OK prompt carrying the error's message.
 */
package com.tellarel.theleague.activities.general;

import android.app.Dialog;

import com.tellarel.theleague.db.AcceptedEvent;
import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.PromptDialogs;

import retrofit2.Call;
import retrofit2.Response;

class JoinEventCallback extends LeagueCallback<AcceptedEvent> {
    final JoinClickListener clickListener;

    JoinEventCallback(JoinClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onRequestResponse(Call<AcceptedEvent> call, Response<AcceptedEvent> response) {
        AcceptedEvent acceptedEvent = response.body();
        AttendingEvent newEvent = AttendingEvent.buildFrom(acceptedEvent);
        // Once saved, AttendingEvent.getAttendingEventWithID finds this id. The join button then
        // hides when the row is next bound, and events or groups lists filter the item out when
        // next opened.
        newEvent.save();

        clickListener.adapter.activity.showJoinedDialog(clickListener.listable);
    }

    @Override
    public void onRequestFailure(Call<AcceptedEvent> call, Throwable t) {
        String titlePrefix = "Join %s Failed";
        // The title says event only when the item reports isEvent. Anything else, including a null
        // item, reads as group.
        String title = String.format(titlePrefix,
                (clickListener.listable != null && clickListener.listable.isEvent()) ? "event" : "group");

        Dialog dialog = PromptDialogs.createOkPrompt(clickListener.adapter.activity, title, t.getMessage(), "OK", null);
        clickListener.adapter.activity.showDialog(dialog);
    }
}

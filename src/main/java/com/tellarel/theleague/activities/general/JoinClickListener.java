/*
 * Handles a tap on a join button. It logs an attend-request analytics event with the item id, asks
 * the server to accept that id, and hands the reply to JoinEventCallback. The callback reaches the
 * activity through this listener's adapter and listable fields.
 */
package com.tellarel.theleague.activities.general;

import android.view.View;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.AcceptedEvent;
import com.tellarel.theleague.db.ItemListable;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.logging.AppEvent;

import retrofit2.Call;

class JoinClickListener implements View.OnClickListener {
    final ItemListAdapter adapter;
    final ItemListable listable;

    JoinClickListener(ItemListAdapter adapter_, ItemListable listable_) {
        adapter = adapter_;
        listable = listable_;
    }

    @Override
    public void onClick(View v) {
        AppEvent ev = new AppEvent(ItemListActivity.MATCH_PROFILE_EVENT, ItemListActivity.ATTEND_EVENT_REQUEST, listable.getID());
        LeagueApp.analyticsLogger.logEvent(ev);

        Call<AcceptedEvent> call = CurrentSession.getAPIImpl().acceptEvent(listable.getID());
        call.enqueue(new JoinEventCallback(this));
    }
}

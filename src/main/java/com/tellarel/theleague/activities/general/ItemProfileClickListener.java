/*
 * Opens the profile for a tapped row. People go to PersonProfileActivity. Everything else goes to
 * EventProfileActivity, started for a result, whose OK makes ItemListActivity leave the list.
 */
package com.tellarel.theleague.activities.general;

import android.content.Intent;
import android.view.View;

import com.tellarel.theleague.activities.profiles.EventProfileActivity;
import com.tellarel.theleague.activities.profiles.PersonProfileActivity;
import com.tellarel.theleague.db.ItemListable;

class ItemProfileClickListener implements View.OnClickListener {
    final ItemListAdapter adapter;
    final ItemListable listable;
    final int position;

    ItemProfileClickListener(ItemListAdapter adapter_, ItemListable listable_, int position_) {
        adapter = adapter_;
        listable = listable_;
        position =position_;
    }

    @Override
    public void onClick(View v) {
        String id = listable.getID();
        if (listable.isPerson()) {
            // position counts the header row, so position - 1 is the index in items. Row 1 passes
            // 0.
            PersonProfileActivity.start(adapter.activity, id, position - 1, true, null);
        } else {
            Intent ii = new Intent(adapter.activity, EventProfileActivity.class);
            ii.putExtra("EVENT_ID", id);
            ii.putExtra("SHOW_BACK_NAV", true);
            adapter.activity.startActivityForResult(ii, ItemListActivity.REQUEST_EVENT_PROFILE);
        }
    }
}

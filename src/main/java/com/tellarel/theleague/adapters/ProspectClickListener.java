/*
 * Click listener for a prospect row's instant-match button. It keeps the adapter, prospect,
 * holder, position and message from bind time and passes them with the clicked view to
 * MessagesAdapter.onProspectClick.
 */
package com.tellarel.theleague.adapters;

import android.view.View;

import com.tellarel.theleague.db.Prospect;

public final class ProspectClickListener implements View.OnClickListener {
    public final MessagesAdapter adapter;
    public final Prospect prospect;
    public final MessageViewHolder holder;
    /**
     * The position when the row was bound. It does not change if the row later moves.
     */
    public final int position;
    public final MessagesAdapter.Message2 message;

    public ProspectClickListener(MessagesAdapter adapter, Prospect prospect, MessageViewHolder holder, int position, MessagesAdapter.Message2 message) {
        this.adapter = adapter;
        this.prospect = prospect;
        this.holder = holder;
        this.position = position;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        MessagesAdapter.onProspectClick(this.adapter, this.prospect, this.holder, this.position, this.message, view);
    }
}

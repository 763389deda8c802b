package com.tellarel.theleague.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain row holder: InfiniteLoadAdapter's default row, and the base of the message rows.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}

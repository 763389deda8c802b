package com.tellarel.theleague.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder of the recycler lists: it holds the row's view and binds nothing of its own.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Plain ViewHolder that wraps an item view; its onClick handler does nothing.
 */
package com.tellarel.theleague.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class InfiniteLoadRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    public InfiniteLoadRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View view) {

    }
}

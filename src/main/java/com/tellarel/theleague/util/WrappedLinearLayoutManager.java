package com.tellarel.theleague.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

/**
 * A LinearLayoutManager named by its list's tag. A layout pass that finds the adapter out of step
 * with the list (IndexOutOfBoundsException) is logged under the tag instead of crashing.
 */
public class WrappedLinearLayoutManager extends LinearLayoutManager {

    private final String tag;

    public WrappedLinearLayoutManager(String tag, Context context) {
        super(context);
        this.tag = tag;
    }

    public WrappedLinearLayoutManager(String tag, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.tag = tag;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Timber.e(e, "%s: inconsistent layout", tag);
        }
    }
}

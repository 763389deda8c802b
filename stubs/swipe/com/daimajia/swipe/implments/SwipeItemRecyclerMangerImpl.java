// Stand-in for SwipeItemRecyclerMangerImpl of the daimajia swipe layout library (com.daimajia.swipe:library).
package com.daimajia.swipe.implments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

/** The manager for a RecyclerView adapter, which must also implement SwipeAdapterInterface. */
public class SwipeItemRecyclerMangerImpl extends SwipeItemMangerImpl {

    public SwipeItemRecyclerMangerImpl(RecyclerView.Adapter<?> adapter) {
        super((SwipeAdapterInterface) adapter);
    }

    public void bindView(View target, int position) {
        bind(target, position);
    }
}

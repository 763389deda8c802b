/*
 * RecyclerView adapter over a caller-supplied list that asks its Listener for more items when
 * scrolling nears the end. A scroll listener added in the constructor calls onLoadMore once and
 * then sets loading, which blocks repeat calls until the caller adds items with addItems and calls
 * setLoaded. Creating and binding views is left to the Listener; without one, a default layout is
 * inflated and nothing is bound.
 */
package com.tellarel.theleague.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarel.theleague.R;

import java.util.ArrayList;

public class InfiniteLoadRecyclerViewAdapter<T> extends RecyclerView.Adapter<InfiniteLoadRecyclerViewHolder> {
    /**
     * Number of positions from the end at which loading starts; set to 5 in the constructor.
     */
    public int visibleThreshold;
    private ArrayList<T> itemList;
    private Context context;
    private Listener listener;
    private int lastVisibleItem, totalItemCount;
    /**
     * True from a load trigger or setLoading until setLoaded is called.
     */
    private boolean loading;

    public InfiniteLoadRecyclerViewAdapter(Context context, ArrayList<T> itemList, RecyclerView recyclerView) {
        visibleThreshold = 5;
        this.itemList = itemList;
        this.context = context;

        // Without a LinearLayoutManager already set, no scroll listener is added, so onLoadMore
        // never fires.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return;
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // With 20 items, last visible position 15 and threshold 5, the check is 20 <= 20,
                // so loading starts.
                if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    // end has been reached
                    if (listener != null) {
                        listener.onLoadMore();
                    }
                    // Set even when no listener is attached, so later scrolls do not trigger until
                    // setLoaded.
                    loading = true;
                }
            }
        });
    }

    @Override
    public InfiniteLoadRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (listener != null) {
            return listener.onCreateViewHolder(parent, viewType);
        } else {
            View typeListItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.infinate_load_recycler_default_item_view, parent, false);
            return new InfiniteLoadRecyclerViewHolder(typeListItem);
        }
    }

    @Override
    public void onBindViewHolder(InfiniteLoadRecyclerViewHolder holder, int position) {
        if (listener != null) {
            listener.onBindViewHolder(holder, itemList.get(position), position);
        }
    }

    public void addItems(ArrayList<T> items) {
        int positionStart = itemList.size();
        // itemList is the list given to the constructor, so the caller's list grows too.
        itemList.addAll(items);
        // Notifies only the appended range, so existing rows keep their positions.
        notifyItemRangeInserted(positionStart, items.size());
    }

    public void clearItems() {
        // The size is captured before clear, which would make it 0.
        final int positionStart = itemList.size();
        itemList.clear();
        notifyItemRangeRemoved(0, positionStart);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLoading() {
        loading = true;
    }

    public void setLoaded() {
        loading = false;
    }

    public interface Listener<T> {
        InfiniteLoadRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(InfiniteLoadRecyclerViewHolder holder, T t, int position);

        void onLoadMore();
    }
}

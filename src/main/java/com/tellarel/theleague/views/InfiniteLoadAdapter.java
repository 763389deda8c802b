/*
 * Backs a RecyclerView list that grows by pages. A scroll listener asks the callbacks for more
 * items when the last visible row nears the end, and the caller appends them with addItems. The
 * loading flag blocks repeat requests until finishLoading is called. Binding and view creation go
 * to the callbacks, with a default item layout when none are set.
 */
package com.tellarel.theleague.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarel.theleague.R;

import java.util.ArrayList;

public class InfiniteLoadAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {

    /**
     * Held by reference, so addItems and clearItems change the caller's list too.
     */
    private ArrayList<T> items;
    private AdapterCallbacks callbacks;

    private int lastVisiblePosition;
    private int firstVisiblePosition;

    private Context context;
    public int loadThreshold = 5;

    private boolean loading;

    public interface AdapterCallbacks<T> {
        void onLoadMore();
        void onBindItem(ItemViewHolder holder, T item, int position);
        ItemViewHolder onCreateItemView(ViewGroup viewGroup, int viewType);
    }

    /**
     * Example: with 20 items, adding 10 notifies an insert of 10 rows starting at position 20.
     */
    public void addItems(ArrayList<T> itemsToAdd) {
        int start = items.size();
        items.addAll(itemsToAdd);
        notifyItemRangeInserted(start, itemsToAdd.size());
    }

    public void clearItems() {
        int count = items.size();
        items.clear();
        notifyItemRangeRemoved(0, count);
    }

    public InfiniteLoadAdapter(Context context, ArrayList<T> items, RecyclerView recList) {
        this.items = items;
        this.context = context;

        final RecyclerView.LayoutManager lm = recList.getLayoutManager();
        final LinearLayoutManager llm = lm instanceof LinearLayoutManager ? (LinearLayoutManager)lm : null;
        // Paging needs a LinearLayoutManager; with any other layout manager no listener is added
        // and onLoadMore never fires.
        if ( llm != null )
        {
            recList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // firstVisiblePosition receives the total item count here. Example: 30 items,
                    // last visible 25 and threshold 5 give 30 <= 30, so a load is requested.
                    firstVisiblePosition = llm.getItemCount();
                    lastVisiblePosition = llm.findLastVisibleItemPosition();

                    // ask for more items once the scroll comes within loadThreshold of the end
                    if (!loading && firstVisiblePosition <= lastVisiblePosition + loadThreshold) {
                        if ( callbacks != null )
                            callbacks.onLoadMore();
                        // Set even with no callbacks, and it stays set until finishLoading, so the
                        // caller must call that after adding items or no further load is
                        // requested.
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        if ( callbacks != null )
            callbacks.onBindItem(viewHolder, items.get(position), position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemViewHolder itemView;

        if ( callbacks == null ) {
            itemView = new ItemViewHolder(LayoutInflater.from(
                viewGroup.getContext()).inflate(R.layout.infinate_load_recycler_default_item_view, viewGroup, false));
        } else {
            itemView = callbacks.onCreateItemView(viewGroup, viewType);
        }
        return itemView;
    }

    public void setCallbacks(AdapterCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void finishLoading() {
        loading = false;
    }

    public void startLoading() {
        loading = true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

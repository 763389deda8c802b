// Stand-in for ChatKit's MessagesListAdapter (com.github.stfalcon:chatkit): the messages of a chat, newest first.
package com.stfalcon.chatkit.messages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MessageHolders.BaseMessageViewHolder<?>> {

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {
        void onMessageViewClick(View view, MESSAGE message);
    }

    public interface Formatter<MESSAGE> {
        String format(MESSAGE message);
    }

    private static final class Item<MESSAGE> {
        MESSAGE message;
        boolean selected;

        Item(MESSAGE message) {
            this.message = message;
        }
    }

    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    // Position 0 is the newest message; MessagesList lays the list out from the bottom.
    private final List<Item<MESSAGE>> items = new ArrayList<>();
    private final SparseArray<OnMessageViewClickListener<MESSAGE>> viewClickListeners = new SparseArray<>();
    private OnLoadMoreListener loadMoreListener;
    private OnMessageClickListener<MESSAGE> messageClickListener;
    private RecyclerView recyclerView;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position).message, senderId);
    }

    @Override
    public MessageHolders.BaseMessageViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        return holders.createHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(MessageHolders.BaseMessageViewHolder<?> holder, int position) {
        final Item<MESSAGE> item = items.get(position);
        holder.imageLoader = imageLoader;
        holder.selected = item.selected;
        // Listeners go on before onBind, so a holder may replace them with its own.
        holder.itemView.setOnClickListener(v -> {
            if (messageClickListener != null) messageClickListener.onMessageClick(item.message);
        });
        for (int i = 0; i < viewClickListeners.size(); i++) {
            final OnMessageViewClickListener<MESSAGE> listener = viewClickListeners.valueAt(i);
            View view = holder.itemView.findViewById(viewClickListeners.keyAt(i));
            if (view != null) view.setOnClickListener(v -> listener.onMessageViewClick(v, item.message));
        }
        ((MessageHolders.BaseMessageViewHolder<MESSAGE>) holder).onBind(item.message);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    /** Adds a new message at the bottom of the list, scrolling to it when asked. */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, new Item<>(message));
        notifyItemInserted(0);
        if (scroll && recyclerView != null) recyclerView.scrollToPosition(0);
    }

    /** Adds older messages above the ones shown, in the given order (reversed first if asked). */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> older = new ArrayList<>(messages);
        if (reverse) Collections.reverse(older);
        int start = items.size();
        for (MESSAGE message : older) items.add(new Item<>(message));
        notifyItemRangeInserted(start, older.size());
    }

    /** Replaces the message with the same id and redraws its row; false when it is not shown. */
    public boolean update(MESSAGE message) {
        int position = positionOf(message);
        if (position < 0) return false;
        items.get(position).message = message;
        notifyItemChanged(position);
        return true;
    }

    public void delete(MESSAGE message) {
        int position = positionOf(message);
        if (position < 0) return;
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> listener) {
        this.messageClickListener = listener;
    }

    public void registerViewClickListener(int viewId, OnMessageViewClickListener<MESSAGE> listener) {
        viewClickListeners.put(viewId, listener);
    }

    /** Puts the selected messages, formatted, on the clipboard and optionally clears the selection. */
    public void copySelectedMessagesText(Context context, Formatter<MESSAGE> formatter, boolean deselect) {
        StringBuilder text = new StringBuilder();
        for (int i = items.size() - 1; i >= 0; i--) {
            Item<MESSAGE> item = items.get(i);
            if (!item.selected) continue;
            if (text.length() > 0) text.append('\n');
            text.append(formatter.format(item.message));
            if (deselect) {
                item.selected = false;
                notifyItemChanged(i);
            }
        }
        if (text.length() == 0) return;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("messages", text.toString()));
    }

    void onLoadMore(int page, int totalItemsCount) {
        if (loadMoreListener != null) loadMoreListener.onLoadMore(page, totalItemsCount);
    }

    private int positionOf(MESSAGE message) {
        String id = message.getId();
        for (int i = 0; i < items.size(); i++) {
            MESSAGE shown = items.get(i).message;
            if (shown == message || (id != null && id.equals(shown.getId()))) return i;
        }
        return -1;
    }
}

// Stand-in for ChatKit's MessagesList (com.github.stfalcon:chatkit): a RecyclerView of messages laid out from the bottom.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;

public class MessagesList extends RecyclerView {

    /** Older messages are asked for when this few rows are left above the last one shown. */
    private static final int LOAD_MORE_THRESHOLD = 5;

    public MessagesList(Context context) {
        super(context);
    }

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessagesList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public <MESSAGE extends IMessage> void setAdapter(final MessagesListAdapter<MESSAGE> adapter) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        setLayoutManager(layoutManager);
        super.setAdapter(adapter);
        clearOnScrollListeners();
        addOnScrollListener(new OnScrollListener() {
            private int page = 0;
            private int askedAtCount = -1;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int total = adapter.getItemCount();
                if (total == 0 || total == askedAtCount) return;
                if (layoutManager.findLastVisibleItemPosition() + LOAD_MORE_THRESHOLD >= total) {
                    askedAtCount = total;
                    page++;
                    adapter.onLoadMore(page, total);
                }
            }
        });
    }
}

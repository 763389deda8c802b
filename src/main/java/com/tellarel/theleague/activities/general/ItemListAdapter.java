/*
 * Adapter for ItemListActivity in which row 0 is a header button and rows from 1 onward show
 * activity.items shifted by one. The view type is the layout resource id, so onCreateViewHolder
 * inflates button_cell or list_item_cell from it, and both use ItemListActivity.ItemViewHolder.
 * Binding reads listMode to pick the header's create action and the local attending-event store to
 * decide whether a join button shows. Clicks go to JoinClickListener and ItemProfileClickListener,
 * which call back into the activity.
 */
package com.tellarel.theleague.activities.general;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarel.theleague.R;
import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.db.ItemListable;
import com.tellarel.theleague.db.MutualFriend;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import timber.log.Timber;

class ItemListAdapter extends RecyclerView.Adapter {
    /**
     * JoinClickListener and ItemProfileClickListener read this to reach the activity.
     */
    final ItemListActivity activity;

    ItemListAdapter(ItemListActivity activity_) {
        activity = activity_;
    }

    /**
     * Click handlers for the header button. The View parameter only lets them serve as method
     * references.
     */
    private void onCreateEventClicked(View view) {
        activity.startCreation(false);
    }
    private void onCreateGroupClicked(View view) {
        activity.startCreation(true);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {

        LayoutInflater inflater;
        int resourceId;
        // viewType is the layout id returned by getItemViewType, so it names the layout to inflate
        // directly.
        if (viewType == R.layout.button_cell) {
            inflater = activity.getLayoutInflater();
            resourceId = R.layout.button_cell;
        }
        else {
            inflater = activity.getLayoutInflater();
            resourceId = R.layout.list_item_cell;
        }

        View v = inflater.inflate(resourceId, parent, false);

        // ItemViewHolder is an inner class of ItemListActivity, so it needs the activity as its
        // enclosing instance.
        ItemListActivity.ItemViewHolder holder = activity.new ItemViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ItemListActivity.ItemViewHolder viewHolder = (ItemListActivity.ItemViewHolder) holder;
        // Header row: events mode offers event creation and groups mode offers group creation. Any
        // other mode hides the button and sets no listener.
        if( position == 0) {
            Button button = viewHolder.actionButton;
            View.OnClickListener onClickBtn;
            if (activity.listMode == ItemListActivity.MODE_EVENTS) {
                button.setVisibility(View.VISIBLE);
                button.setText("Create A League Event");
                onClickBtn = this::onCreateEventClicked;
            } else if (activity.listMode == ItemListActivity.MODE_GROUPS) {
                button.setVisibility(View.VISIBLE);
                button.setText("Create A League Group");
                onClickBtn = this::onCreateGroupClicked;
            } else {
                button.setVisibility(View.GONE);
                return;
            }
            button.setOnClickListener(onClickBtn);
            return;
        }
        else {

            // Shifts past the header, so position 3 shows items[2].
            ItemListable item = activity.items.get(position - 1);
            if (item == null) {
                Timber.w("ItemListActivity onBindViewHolder item is null");
                return;
            }

            viewHolder.titleView.setText(item.getName());

            // Description
            if (item.isPerson()) {
                // Person items are treated as MutualFriend, so any other person type throws
                // ClassCastException here.
                MutualFriend mf = (MutualFriend) item;
                viewHolder.descriptionView.setText(mf.getDetails());
                viewHolder.labelView.setText(mf.getProfessionalDetails());

                // Hide join button
                Button button = viewHolder.joinButton;
                button.setVisibility(View.GONE);

            } else {
                String desc = item.getDescription() == null ? "" : item.getDescription();
                viewHolder.descriptionView.setText(desc);

                // Label
                String descUsersSurtax = item.isGroup() ? " Members" : " Interested";
                // A group with number info 12 reads "12 Members" and an event reads "12
                // Interested". Null number info gives an empty label.
                String labelString = item.getNumberInfo() != null ? item.getNumberInfo() + descUsersSurtax : "";
                viewHolder.labelView.setText(labelString);

                // JOIN button
                boolean hasAttendingEvent = AttendingEvent.getAttendingEventWithID(item.getID()) != null;
                Button button = viewHolder.joinButton;
                if (hasAttendingEvent) { //member
                    button.setVisibility(View.GONE);
                } else {
                    button.setVisibility(View.VISIBLE);
                    String btnTxt = item.isGroup() ? "Join Group" : "Join Event";
                    button.setText(btnTxt);
                }
                // The listener is set even when the button is hidden, so a recycled row never
                // keeps the previous item's listener.
                button.setOnClickListener(new JoinClickListener(this, item));
            }

            //////// Image
            Integer imageResourceId = activity.items.get(position - 1).getImageResourceId();
            String imageUrl = activity.items.get(position - 1).getImageURL();
            if (imageResourceId != null) {
                viewHolder.messageImage.setBackgroundColor(ContextCompat.getColor(activity, R.color.black));
            } else {
                viewHolder.messageImage.setBackground(null);
            }

            RequestCreator creator;
            if (imageResourceId != null) {
                creator = Picasso.get().load(imageResourceId);

            } else {
                // download image at the url
                int fallbackResourceId = R.drawable.bad_image;
                // A null or empty URL loads bad_image directly. A URL that fails to load falls
                // back to bad_image.
                if (imageUrl == null || imageUrl.isEmpty())
                    creator = Picasso.get().load(fallbackResourceId);
                else
                    creator = Picasso.get().load(imageUrl).error(fallbackResourceId);
            }

            // fit waits until the view has been measured and resizes the image to it. centerCrop
            // then fills the view and trims the overflow.
            creator.fit()
                    .centerCrop()
                    .into(viewHolder.messageImage);

            // Passes the adapter position, which counts the header. The listener subtracts 1 for
            // person profiles.
            viewHolder.itemView.setOnClickListener(new ItemProfileClickListener(this, item, position));
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // With no items, the list still has one row: the header.
        return activity.items.size() + 1;  // includes first button
    }

    @Override
    public int getItemViewType (int position) {
        // Layout ids double as view types.
        int type = R.layout.list_item_cell;
        if (position == 0)
            type = R.layout.button_cell;

        return type;
    }
}

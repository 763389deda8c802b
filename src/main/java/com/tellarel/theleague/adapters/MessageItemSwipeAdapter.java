/*
 * Binds a RecyclerView list of message rows (matches, friends, events, groups and "likes you"
 * entries) plus one trailing footer row, each row wrapped in a SwipeLayout that reveals action
 * buttons. Data comes from a caller-owned list of MessageItem objects; getItemCount and
 * getItemViewType reserve the last position for the footer, and onBindViewHolder sends each
 * position to bindMessageItem or bindFooter. bindMessageItem first resets shared views, then a
 * switch on the item type sets visibility, swipe state and click handlers. Every click is
 * forwarded to a MessageItemActionListener with the item and the position captured at bind time.
 * Event attendance counts and the footer text are injected through setters and only take effect on
 * the next bind.
 */
package com.tellarel.theleague.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.ExpiryDate;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.BitmapUtil;
import com.tellarel.theleague.util.EventAttendanceUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter for presenting swipe and tap actions to the messages list
 */
public class MessageItemSwipeAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder>{
    /**
     * Receives every row action; it stays null until setMessageItemActionListener is called, so
     * most click handlers check it before calling.
     */
    private MessageItemActionListener listener;
    /**
     * The caller's own list object is kept, not a copy, so removeItem changes the caller's list as
     * well.
     */
    private ArrayList<MessageItem> data;
    private Context ctx;
    /**
     * View type ids: every position except the last is a message row, and the last is always the
     * footer.
     */
    private final int TYPE_MESSAGE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    /**
     * Pixel size read from a dimension resource; Picasso resizes each row image to this square
     * before center-cropping it.
     */
    private int imageSizeInPx;
    private Drawable noImageDrawable;
    /**
     * Starts as a fresh instance so event and group rows can be bound before setEventAttendance
     * supplies real counts.
     */
    private EventAttendanceUtil eventAttendance = new EventAttendanceUtil();
    /**
     * Shown by bindFooter; it stays null until setFooterMessage is called.
     */
    private String footerMessage;
    /**
     * One listener instance is shared by all rows; when any row starts to open, it pulses the four
     * action views inside that row's own layout.
     */
    private final SimpleSwipeListener pulseListener = new SimpleSwipeListener() {
        @Override
        public void onStartOpen(SwipeLayout layout) {
            YoYo.with(Techniques.Pulse)
                    .duration(500)
                    .delay(10)
                    .playOn(layout.findViewById(R.id.message_swipe_action_remove));
            YoYo.with(Techniques.Pulse)
                    .duration(500)
                    .delay(10)
                    .playOn(layout.findViewById(R.id.message_swipe_action_flag));
            YoYo.with(Techniques.Pulse)
                    .duration(500)
                    .delay(10)
                    .playOn(layout.findViewById(R.id.message_swipe_action_expire));
            YoYo.with(Techniques.Pulse)
                    .duration(500)
                    .delay(10)
                    .playOn(layout.findViewById(R.id.message_swipe_action_push_enabled_icon));
        }
    };

    public MessageItemSwipeAdapter(Context ctx, ArrayList<MessageItem> data){
        this.ctx = ctx;
        this.data = data;
        // getDimension returns a float in pixels; the cast drops the fraction.
        imageSizeInPx = (int) this.ctx.getResources().getDimension(R.dimen.message_item_image_size);
        noImageDrawable = BitmapUtil.layoutToDrawable(this.ctx, R.layout.view_no_profile_image);
    }

    public void setMessageItemActionListener(MessageItemActionListener listener){
        this.listener = listener;
    }

    /**
     * Attendance counts change the secondary-details text of event and group rows, so every
     * visible row is rebound.
     */
    public void setEventAttendance(EventAttendanceUtil eventAttendance){
        this.eventAttendance = eventAttendance;
        this.notifyDataSetChanged();
    }

    /**
     * Each callback gets the bound item and the adapter position captured when the row was bound,
     * not a position looked up at click time.
     */
    public interface MessageItemActionListener{
        void unexpireMatch(MessageItem match, int position);
        void expire(MessageItem expiredObject, int position);
        void block(MessageItem expiredObject, int position);
        void flag(MessageItem expiredObject, int position);
        void enableNotifications(MessageItem group, int position, boolean enable);
        void acceptInvitation(MessageItem friend, int position);
        void rejectInvitation(MessageItem friend, int position);
        void openProfile(MessageItem postLike, int position);
        void openMessage(MessageItem messageItem, int position);
        void rejectHearted(MessageItem messageItem, int position);
        void matchWithHearted(MessageItem messageItem, int position);
    }

    /**
     * The swipe base class uses this id to find the SwipeLayout inside every row, which is the
     * same for all positions.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.message_item_swipeLayout;
    }

    /**
     * Open rows are closed before the removal, because the swipe state is tracked by position and
     * would otherwise carry over to the row that moves into this slot.
     */
    public void removeItem(int position) {
        closeAllItems();
        if ( data != null){
            data.remove(position);
            notifyItemRemoved(position);
            // Click handlers captured their positions at bind time, so every row after the removed
            // one must be rebound to get its new position.
            notifyItemRangeChanged(position, data.size());
        }
    }

    /**
     * Not followed by a notify call, so the new text appears only when the footer is next bound.
     */
    public void setFooterMessage(String footerMessage){
        this.footerMessage = footerMessage;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 data items getItemCount is 4, so position 3 is the footer; with an empty list,
        // position 0 is the footer.
        if (position == getItemCount()-1) return TYPE_FOOTER;
        return TYPE_MESSAGE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the footer inflates a message row.
        if (viewType != TYPE_FOOTER){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.messages_item, parent, false);
            return new MessageItemViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_message_list_footer, parent, false);
        return new FooterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mainViewHolder, int position) {
        if(getItemViewType(position) != TYPE_FOOTER){
            MessageItemViewHolder viewHolder = (MessageItemViewHolder)mainViewHolder;
            bindMessageItem(viewHolder, position);
        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder)mainViewHolder;
            bindFooter(footerViewHolder, position);
        }
    }

    /**
     * Rows are recycled, so each call must set every view that a previous item could have changed;
     * the reset block, the type switch and the trailing text setup run in that order.
     */
    public void bindMessageItem(MessageItemViewHolder viewHolder, final int position){
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        // Removing before adding keeps a recycled row from holding the shared pulse listener more
        // than once and pulsing several times per swipe.
        viewHolder.swipeLayout.removeSwipeListener(pulseListener);
        viewHolder.swipeLayout.addSwipeListener(pulseListener);

        viewHolder.swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick(SwipeLayout layout, boolean surface) {
            }
        });

        // Returning false leaves the long press unconsumed.
        viewHolder.swipeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        // Both item and the final position are captured by the click handlers created below.
        final MessageItem item = data.get(position);
        viewHolder.surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openMessage(item, position);
            }
        });

        String imageURL = item.getImageURL();
                if (item != null){
                    Picasso.get().load(imageURL)
                            .error(R.drawable.bad_image)
                            .resize(imageSizeInPx, imageSizeInPx)
                            .centerCrop()
                            .into(viewHolder.image);
        }

        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( listener != null )
                    listener.openProfile(item, position);
            }
        });
        String secondaryDetails = item.getSecondaryDetails();
        boolean pushEnabled;
        // Reset to the defaults that the type switch expects before it changes only what differs
        // for each type.
        viewHolder.memberEventImage.setVisibility(View.GONE);
        viewHolder.image.setVisibility(View.VISIBLE);
        viewHolder.powerAction.setVisibility(View.GONE);
        viewHolder.secondaryDetails.setVisibility(View.VISIBLE);
        viewHolder.friendRequestLayout.setVisibility(View.GONE);

        switch( item.getType() ){
            case MessageItem.TYPE_MATCH:
            case MessageItem.TYPE_FRIEND:
                //setup swipe actions
                Match match = (Match)item;
                // Swiping is turned off for rows with no person and for concierge rows, so their
                // action buttons can't be revealed.
                boolean swipeEnabled = match.person != null && match.person.isConcierge() == false;
                viewHolder.swipeLayout.setSwipeEnabled(swipeEnabled);
                viewHolder.pushActionLayout.setVisibility(View.GONE);
                viewHolder.blockFlagActions.setVisibility(View.VISIBLE);
                // While a friendship is pending, the request row replaces the secondary details
                // line.
                viewHolder.friendRequestLayout.setVisibility(match.isFriendshipPending() ? View.VISIBLE : View.GONE);
                viewHolder.secondaryDetails.setVisibility(match.isFriendshipPending() ? View.GONE : View.VISIBLE);

                //setup our progress bar
                ExpiryDate expiryDate = item.getExpiryDate();
                // With no expiry date, both the expire action and the progress bar are hidden;
                // otherwise the bar and label show the date's state and description.
                if (expiryDate == null){
                    viewHolder.expireActionLayout.setVisibility(View.GONE);
                    viewHolder.expiryProgressBar.setVisibility(View.GONE);
                } else {
                    viewHolder.expiry.setVisibility(View.VISIBLE);
                    viewHolder.expiryProgressBar.setVisibility(View.VISIBLE);
                    viewHolder.expiryProgressBar.set(expiryDate);
                    viewHolder.expiry.setText(expiryDate.description);
                }

                // An expired match overrides the pending and expiry layout above: it shows
                // secondary details and a rematch button that asks the listener to unexpire it.
                if( match.fromExpiredQuery ){
                    viewHolder.expireActionLayout.setVisibility(View.GONE);
                    viewHolder.expiryProgressBar.setVisibility(View.GONE);

                    viewHolder.friendRequestLayout.setVisibility(View.GONE);
                    viewHolder.secondaryDetails.setVisibility(View.VISIBLE);
                    viewHolder.rematchButton.setVisibility(View.VISIBLE);
                    viewHolder.rematchButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if ( listener != null )
                                listener.unexpireMatch(item, position);
                        }
                    });
                } else if( match.requestedFriendship() ){
                    // When the other side requested friendship, the deny and accept buttons are
                    // shown and the pending marker is hidden.
                    viewHolder.expireActionLayout.setVisibility(View.VISIBLE);
                    viewHolder.pendingInvitation.setVisibility(View.GONE);
                    viewHolder.denyInvitation.setVisibility(View.VISIBLE);
                    viewHolder.acceptInviation.setVisibility(View.VISIBLE);
                    viewHolder.rematchButton.setVisibility(View.GONE);
                    viewHolder.denyInvitation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if ( listener != null )
                                listener.rejectInvitation(item, position);

                        }
                    });
                    viewHolder.acceptInviation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if ( listener != null )
                                listener.acceptInvitation(item, position);
                        }
                    });
                } else {
                    // Otherwise the request row shows only the pending marker; accept is INVISIBLE
                    // rather than GONE, so it keeps its space in the layout.
                    viewHolder.expiry.setVisibility(expiryDate == null ? View.GONE : View.VISIBLE);
                    viewHolder.pendingInvitation.setVisibility(View.VISIBLE);
                    viewHolder.denyInvitation.setVisibility(View.GONE);
                    viewHolder.acceptInviation.setVisibility(View.INVISIBLE);
                    viewHolder.rematchButton.setVisibility(View.GONE);
                }
                break;

            case MessageItem.TYPE_EVENT:
            case MessageItem.TYPE_GROUP:
                //setup swipe actions
                viewHolder.swipeLayout.setSwipeEnabled(true);
                viewHolder.blockFlagActions.setVisibility(View.GONE);
                //hide the rematch action for events
                viewHolder.rematchButton.setVisibility(View.GONE);


                //local copy of the event's ID we're looking at
                Resources resources = ctx.getResources();
                String id = item.getId();

                //before we show an event, find if people are attending
                int friendCount = eventAttendance.getFriendCountForEvent(id);
                int matchCount = eventAttendance.getmatchCountForEvent(id);

                //build the secondary details section appropriately.
                if(matchCount > 0){
                    //prepend a bullet when there are already details showing
                    String bullet = secondaryDetails != null ? secondaryDetails + " • " : "";
                    secondaryDetails = bullet
                            + resources.getQuantityString(R.plurals.numberOfMatches, matchCount, matchCount);
                }
                if(friendCount > 0){
                    String bullet = secondaryDetails != null ? secondaryDetails + " • " : "";
                    secondaryDetails = bullet
                            + resources.getQuantityString(R.plurals.numberOfFriends, friendCount, friendCount);
                }

                //member-created events show their own image instead of the regular one
                if(item.isMemberCreatedEvent()){
                    viewHolder.memberEventImage.setVisibility(View.VISIBLE);
                    viewHolder.image.setVisibility(View.GONE);

                } else {
                    viewHolder.memberEventImage.setVisibility(View.GONE);
                    viewHolder.image.setVisibility(View.VISIBLE);
                }

                viewHolder.expiry.setVisibility(View.GONE);
                viewHolder.expiryProgressBar.setVisibility(View.GONE);
                viewHolder.pushActionLayout.setVisibility(View.VISIBLE);

                // The current push state picks the icon and label, and the click asks the listener
                // for the opposite state.
                pushEnabled = item.pushEnabled();

                //icon and label of the notification action follow the current push state
                if(pushEnabled){
                    viewHolder.pushIcon.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_remove_alert_white_48dp));
                    viewHolder.pushText.setText("Disable\nAlerts");
                } else {
                    viewHolder.pushIcon.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_add_alert_white_48dp));
                    viewHolder.pushText.setText("Enable\nAlerts");
                }

                viewHolder.pushIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ( listener != null )
                            listener.enableNotifications(item, position, !pushEnabled);
                    }
                });

                break;

            case MessageItem.TYPE_LIKES_YOU:
                // "Likes you" rows can't be swiped; they offer deny, which rejects, and a power
                // action labelled from a string resource, which matches.
                viewHolder.swipeLayout.setSwipeEnabled(false);
                viewHolder.secondaryDetails.setVisibility(View.VISIBLE);
                viewHolder.friendRequestLayout.setVisibility(View.VISIBLE);
                viewHolder.denyInvitation.setVisibility(View.VISIBLE);
                viewHolder.denyInvitation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ( listener != null )
                            listener.rejectHearted(item, position);
                    }
                });
                viewHolder.powerAction.setText(LeagueApp.getInstance().getText(R.string.match));
                viewHolder.powerAction.setVisibility(View.VISIBLE);
                viewHolder.powerAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ( listener != null )
                            listener.matchWithHearted(item, position);
                    }
                });

                // These are hidden explicitly because a recycled row may still show them from a
                // match or friend binding.
                viewHolder.expireActionLayout.setVisibility(View.GONE);
                viewHolder.expiryProgressBar.setVisibility(View.GONE);
                viewHolder.pendingInvitation.setVisibility(View.GONE);
                viewHolder.rematchButton.setVisibility(View.GONE);
                viewHolder.acceptInviation.setVisibility(View.GONE);
                break;
        }
        // title, details, secondary details, and message
        setOrHideTextView(viewHolder.title, item.getTitle());
        setOrHideTextView(viewHolder.details, item.getDetails());
        // This reads the visibility the switch above just set, so it must stay after the switch.
        // When the switch leaves secondaryDetails untouched, as it does for events and groups, the
        // visibility set before the switch decides.
        setOrHideTextView(viewHolder.secondaryDetails, secondaryDetails, viewHolder.secondaryDetails.getVisibility() == View.GONE);
        // The fallback photo message template, with its "%s" placeholder removed, is matched as a
        // substring; a match replaces the message with a tagline chosen by the item type.
        if(item.getMessage() != null && item.getMessage().contains(CurrentSession.getGlobalSettings().fallback_photo_message_text.replace("%s", ""))) {
            switch (item.getType()) {
                case MessageItem.TYPE_MATCH:
                    setOrHideTextView(viewHolder.message, CurrentSession.getGlobalSettings().photo_message_tagline_for_match);
                    break;
                case MessageItem.TYPE_FRIEND:
                    setOrHideTextView(viewHolder.message, CurrentSession.getGlobalSettings().photo_message_tagline_for_friend);
                    break;
                case MessageItem.TYPE_EVENT:
                case MessageItem.TYPE_GROUP:
                    setOrHideTextView(viewHolder.message, CurrentSession.getGlobalSettings().photo_message_tagline_for_event);
                    break;
                default:
                    setOrHideTextView(viewHolder.message, "Photo Message");
            }
        } else {
            setOrHideTextView(viewHolder.message, item.getMessage());
        }
        // getMessageColor is read as a color resource id and resolved through the context.
        viewHolder.message.setTextColor(ContextCompat.getColor(ctx, item.getMessageColor()));

        //show the badge only when the item requires a notification.
        viewHolder.notificationBadge.setVisibility(item.requiresNotification() ? View.VISIBLE : View.INVISIBLE);

        //setup swipe listeners
        viewHolder.expireAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( listener != null )
                    listener.expire(item, position);

            }
        });
        viewHolder.flagAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( listener != null )
                    listener.flag(item, position);
            }
        });
        viewHolder.deleteAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( listener != null )
                    listener.block(item, position);
            }
        });
        // Hands the row to the base class's item manager so it can keep this position's swipe open
        // or closed state across recycling.
        mItemManger.bindView(viewHolder.itemView, position);
    }

    /**
     * Only the footer text is set; the position is not used.
     */
    public void bindFooter(FooterViewHolder footerViewHolder, final int position){
        footerViewHolder.footerMessage.setText(footerMessage);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so the count is never below 1.
        return data.size() + 1;
    }

    /**
     * Set or hide a text view when we set its new text field.
     */
    private void setOrHideTextView(TextView v, String text){
        try {
            if(text == null){
                v.setVisibility(View.GONE);
            } else {
                v.setText(text);
                v.setVisibility(View.VISIBLE);
            }
        } catch( Exception e ){}
    }

    /**
     * When defaultToHidden is true, the view is hidden whatever the text is; otherwise this falls
     * back to the two-argument overload.
     */
    private void setOrHideTextView(TextView v, String text, boolean defaultToHidden){
        if(defaultToHidden)
            v.setVisibility(View.GONE);
        else
            setOrHideTextView(v, text);
    }

    /**
     * Inner class defining the footer view holder.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView footerMessage;
        /**
         * The footer row layout has a single text view, which bindFooter fills with the adapter's
         * footer message.
         */
        public FooterViewHolder(View v) {
            super(v);
            footerMessage = (TextView)v.findViewById(R.id.message_footer_text);
        }
    }


    /**
     * Simple interface over potential messageItems to allow simpler sorting
     * between matches, friends, groups and events.
     */
    public interface MessageItem {
        /**
         * Type codes read by bindMessageItem's switch; a value outside these five skips the
         * switch, so the row keeps only the reset defaults.
         */
        int TYPE_MATCH = 1;
        int TYPE_FRIEND = 2;
        int TYPE_EVENT = 3;
        int TYPE_GROUP = 4;
        int TYPE_LIKES_YOU = 5;

        String getTitle();
        String getDetails();
        String getSecondaryDetails();
        String getMessage();
        int getType();
        int getMessageColor();
        String getImageURL();
        String getId();
        boolean hasBeenRead();
        boolean pushEnabled();
        boolean requiresNotification();
        /**
         * Boxed, so an item may return null here.
         */
        Long getExpiryTimestamp();
        boolean isMemberCreatedEvent();
        ExpiryDate getExpiryDate();
        /**
         * Returns values used to order items when sorting; this adapter doesn't read them and
         * shows items in list order.
         */
        ArrayList<Float> getSortingValues();
    }
}

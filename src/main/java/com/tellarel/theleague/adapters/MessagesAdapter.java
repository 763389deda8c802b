/*
 * Runs a RecyclerView list of conversations whose rows swipe open, using the daimajia swipe
 * library, and adds one footer row after the last message. getItemViewType marks the final
 * position as the footer, and onCreateViewHolder and onBindViewHolder pick the layout and the bind
 * method from that type. bindMessage sets up a row for each message type: it shows or hides
 * buttons, expiry views and swipe actions, and it attaches click handlers that capture the message
 * and its position. Those handlers reach one shared MessageActionListener through private notify
 * helpers. Prospect rows also open payment or confirmation prompts that mark the prospect as paid
 * to skip and then rebind the row.
 */
package com.tellarel.theleague.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.main.MessagesFragment;
import com.tellarel.theleague.db.ExpiryDate;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.Prospect;
import com.tellarel.theleague.db.UserState;
import com.tellarel.theleague.extensions.ViewExtensionsKt;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.prompts.PowerMovePrompt;
import com.tellarel.theleague.util.BitmapUtil;
import com.tellarel.theleague.util.EventAttendanceIndex;
import com.tellarel.theleague.util.ProspectPromptsKt;
import com.tellarel.theleague.util.PromptDialogs;

import java.util.ArrayList;
import java.util.List;

public class MessagesAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    /**
     * Shown by bindFooter. setFooterText does not notify the adapter, so new text appears only
     * when the footer is next bound.
     */
    private String footerText;
    /**
     * The footer type belongs only to the last adapter position. Every other position uses the
     * item type.
     */
    private final int VIEW_TYPE_ITEM = 1;
    private final int VIEW_TYPE_FOOTER = 2;
    /**
     * Provides the resources, colour state lists, fonts and drawables for binding, and the Glide
     * context for photo loading.
     */
    private Context context;
    /**
     * Set once in the constructor from the message_item_image_size dimension, cast from float
     * pixels to int.
     */
    private int imageSize;
    /**
     * The constructor stores the caller's list as given, and removeMessage changes this same list.
     * getItemCount reads it on every call, so it must not be null while the list is shown.
     */
    private List<Message2> messages;
    /**
     * Stays null until setListener is called. Most notify helpers then do nothing.
     */
    private MessageActionListener listener;
    /**
     * Starts as an empty index so event and group rows can bind before setCounts is called.
     */
    private EventAttendanceIndex counts = new EventAttendanceIndex();
    /**
     * Shared by every row, so a rebind can swap it out instead of stacking copies.
     */
    private final SimpleSwipeListener pulseListener = new SimpleSwipeListener(){

        // Runs when any row begins to open. Each of the four action views in the revealed layer
        // pulses for 500 ms after a 10 ms delay.
        @Override
        public void onStartOpen(SwipeLayout swipeLayout) {
            YoYo.with(Techniques.Pulse).duration(500L).delay(10L).playOn(swipeLayout.findViewById(R.id.message_swipe_action_remove));
            YoYo.with(Techniques.Pulse).duration(500L).delay(10L).playOn(swipeLayout.findViewById(R.id.message_swipe_action_flag));
            YoYo.with(Techniques.Pulse).duration(500L).delay(10L).playOn(swipeLayout.findViewById(R.id.message_swipe_action_expire));
            YoYo.with(Techniques.Pulse).duration(500L).delay(10L).playOn(swipeLayout.findViewById(R.id.message_swipe_action_push_enabled_icon));
        }
    };

    /**
     * Holder for the single footer row. It caches the TextView so bindFooter does not look it up
     * on each bind.
     */
    class MessageFooterHolder extends RecyclerView.ViewHolder {

        public TextView footerText;

        public MessageFooterHolder(View view) {
            super(view);
            this.footerText = view.findViewById(R.id.message_footer_text);
        }
    }

    /**
     * Removes the message at an adapter position and animates its row away. Open rows are closed
     * first so the swipe manager does not keep an open state for positions that are about to
     * shift.
     */
    public void removeMessage(int position) {
        this.closeAllItems();
        if (this.messages != null) {
            this.messages.remove(position);
            this.notifyItemRemoved(position);
            // Click handlers capture their position when bound, so the rows from the removed
            // position onward are rebound to pick up their new positions. For example, removing
            // position 1 makes the old position 2 rebind as 1.
            this.notifyItemRangeChanged(position, this.messages.size());
        }
    }

    /**
     * Routes by view type. The cast must match the holder onCreateViewHolder created for the same type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Any view type other than the footer is treated as a message row.
        if (getItemViewType(position) != this.VIEW_TYPE_FOOTER) {
            this.bindMessage((MessageViewHolder)viewHolder, position);
        } else {
            this.bindFooter((MessageFooterHolder)viewHolder, position);
        }
    }

    /**
     * Replaces the whole attendance index and rebinds every row, because any event or group row
     * may now show different match or friend counts.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setCounts(EventAttendanceIndex eventAttendanceIndex) {
        this.counts = eventAttendanceIndex;
        this.notifyDataSetChanged();
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type other than the footer inflates the message item layout. Passing false
        // for attachToRoot leaves it to the RecyclerView to add the view.
        if (viewType != VIEW_TYPE_FOOTER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.messages_item, viewGroup, false);
            return new MessageViewHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_message_list_footer, viewGroup, false);
        return new MessageFooterHolder(view);
    }

    public MessagesAdapter(Context context, List<Message2> messages) {
        this.context = context;
        this.messages = messages;
        // The dimension comes back as a float pixel value and is truncated when cast to int.
        this.imageSize = (int)this.context.getResources().getDimension(R.dimen.message_item_image_size);
    }

    /**
     * Each notify helper follows the same pattern: it checks for a listener, then passes the
     * message and the position captured at bind time. The clicked view is not used.
     */
    private void notifyMessageClicked(Message2 message2, int position, View view) {
        MessageActionListener messageActionListener = this.listener;
        if (messageActionListener != null) {
            messageActionListener.removeMessage(message2, position);
        }
    }

    private void notifyOpenProfile(Message2 message2, int position, View view) {
        MessageActionListener messageActionListener = this.listener;
        if (messageActionListener != null) {
            messageActionListener.openProfile(message2, position);
        }
    }

    private void notifyFlag(Message2 message2, int position, View view) {
        MessageActionListener messageActionListener = this.listener;
        if (messageActionListener != null) {
            messageActionListener.flag(message2, position);
        }
    }

    /**
     * Calls the listener without a null check, so setListener must have been given a listener
     * before a row that uses this handler is clicked.
     */
    private void notifySkip(Message2 message2, int position, View view) {
        this.listener.skip(message2, position);
    }

    private void notifyDelete(Message2 message2, int position, View view) {
        MessageActionListener messageActionListener = this.listener;
        if (messageActionListener != null) {
            messageActionListener.delete(message2, position);
        }
    }

    private void notifyDismiss(Message2 message2, int position, View view) {
        MessageActionListener messageActionListener = this.listener;
        if (messageActionListener != null) {
            messageActionListener.dismiss(message2, position);
        }
    }

    private void notifyAccept(Message2 message2, int position, View view) {
        MessageActionListener messageActionListener = this.listener;
        if (messageActionListener != null) {
            messageActionListener.acceptFriendship(message2, position);
        }
    }

    private void notifyDecline(Message2 message2, int position, View view) {
        MessageActionListener messageActionListener = this.listener;
        if (messageActionListener != null) {
            messageActionListener.declineFriendship(message2, position);
        }
    }

    /**
     * The prompt's result string is not read. The prospect is marked paid to skip and its power
     * button disabled before notifyItemChanged(position) runs.
     */
    private void skipPaidProspect(Prospect prospect, MessageViewHolder messageViewHolder, int position, String ignoredString) {
        prospect.setProspectAsPaidToSkip();
        messageViewHolder.powerActionButton.setEnabled(false);
        this.notifyItemChanged(position);
    }

    /**
     * The power button's click path: it opens the payment prompt, and its string callback then
     * calls skipPaidProspect for this prospect and row.
     */
    private void showSkipPrompt(Prospect prospect, MessageViewHolder messageViewHolder, int position, View view) {
        this.showPaymentPrompt(view.getContext(), prospect, (result) -> this.skipPaidProspect(prospect, messageViewHolder, position, result));
    }

    /**
     * Result callback of the prospect confirmation prompt. It marks the prospect as paid to skip
     * and disables the power button before the row is rebound.
     */
    private void skipProspectAfterConfirm(Prospect prospect, MessageViewHolder messageViewHolder, int position, String ignoredString) {
        prospect.setProspectAsPaidToSkip();
        messageViewHolder.powerActionButton.setEnabled(false);
        this.notifyItemChanged(position);
    }

    /**
     * Hides a TextView when its text is null. Otherwise it sets the text and makes the view
     * visible. Here 0 is View.VISIBLE and 8 is View.GONE.
     */
    @Deprecated
    private void setTextOrHide(TextView textView, String text) {
        try {
            int visibility = 0;
            // A null text leaves the old text in place and only hides the view. A recycled row
            // therefore keeps stale text, but the text is not visible.
            if (text == null) {
                visibility = 8;
            } else {
                textView.setText(text);
            }
            textView.setVisibility(visibility);
        } catch (Exception exception) {
        }
    }

    /**
     * When hide is true the view is made GONE and the text is not touched, whatever text is passed
     * in.
     */
    @Deprecated
    private void setTextOrHideIf(TextView textView, String text, boolean hide) {
        if (hide) {
            textView.setVisibility(8);
        } else {
            this.setTextOrHide(textView, text);
        }
    }

    /**
     * Builds the power-move dialog from the prospect's name, person ID and gender, and shows it
     * through LeagueApp. The dialog calls stringCallback with its string result.
     */
    private void showPaymentPrompt(Context context, Prospect prospect, PromptDialogs.StringCallback stringCallback) {
        LeagueApp.showDialog(PowerMovePrompt.buildPowerMoveDialog(context, prospect.name, prospect.personID, prospect.getGender(), null, stringCallback));
    }

    /**
     * Static entry point used by ProspectClickListener. It forwards to the private
     * handleProspectClick on the given adapter.
     */
    public static void onProspectClick(MessagesAdapter messagesAdapter, Prospect prospect, MessageViewHolder messageViewHolder, int position, Message2 message2, View view) {
        messagesAdapter.handleProspectClick(prospect, messageViewHolder, position, message2, view);
    }

    /**
     * Set as the double-click listener on every row, so double clicks do nothing.
     */
    private static void onDoubleClickStub(SwipeLayout swipeLayout, boolean surface) {
    }

    /**
     * Returning false leaves the long click unconsumed, so Android's normal long-click handling
     * goes on.
     */
    private static boolean onLongClickStub(View view) {
        return false;
    }

    /**
     * Like notifySkip, this has no null check and needs a listener to have been set.
     */
    private void notifyProceed(Message2 message2, int position) {
        this.listener.confirmSkip(message2, position);
    }

    /**
     * Opens the prospect prompt with two callbacks. The first marks the prospect as skipped
     * through skipProspectAfterConfirm, and the second reports confirmSkip to the listener.
     */
    private void handleProspectClick(Prospect prospect, MessageViewHolder messageViewHolder, int position, Message2 message2, View view) {
        ProspectPromptsKt.showProspectPrompt(view.getContext(), prospect, (result) -> this.skipProspectAfterConfirm(prospect, messageViewHolder, position, result), () -> this.notifyProceed(message2, position));
    }

    private void notifyRemindMe(Message2 message2, int position, View view) {
        MessageActionListener messageActionListener = this.listener;
        if (messageActionListener != null) {
            messageActionListener.delete(message2, position);
        }
    }

    private void notifyMute(Message2 message2, int position, View view) {
        MessageActionListener messageActionListener = this.listener;
        if (messageActionListener != null) {
            messageActionListener.mute(message2, position);
        }
    }

    private void notifyExpire(Message2 message2, int position, View view) {
        MessageActionListener messageActionListener = this.listener;
        if (messageActionListener != null) {
            messageActionListener.expire(message2, position);
        }
    }

    public void setListener(MessageActionListener messageActionListener) {
        this.listener = messageActionListener;
    }

    /**
     * Every row uses the same SwipeLayout id. The swipe item manager uses this id to find the
     * layout inside each item view.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.message_item_swipeLayout;
    }

    /**
     * The position is not used, because there is only one footer.
     */
    public void bindFooter(MessageFooterHolder messageFooterHolder, int position) {
        messageFooterHolder.footerText.setText(this.footerText);
    }

    /**
     * Sets up a recycled message row from scratch for the message at this position. Shared swipe
     * settings come first, then the image and type-specific layouts, then the title, details and
     * tagline, and finally the swipe action handlers.
     */
    @SuppressLint(value={"ResourceType"})
    public void bindMessage(MessageViewHolder messageViewHolder, int position) {
        // Swiping is turned back on for every bind because types 5, 1 and 2 may have turned it off
        // on this recycled holder.
        messageViewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        messageViewHolder.swipeLayout.setSwipeEnabled(true);
        // Removing the shared listener before adding it keeps one copy per row, however often the
        // holder is rebound.
        messageViewHolder.swipeLayout.removeSwipeListener(this.pulseListener);
        messageViewHolder.swipeLayout.addSwipeListener(this.pulseListener);
        // These listeners replace any double-click or long-click handlers left from an earlier
        // bind.
        messageViewHolder.swipeLayout.setOnDoubleClickListener((swipeLayout, surface) -> MessagesAdapter.onDoubleClickStub(swipeLayout, surface));
        messageViewHolder.swipeLayout.setOnLongClickListener((view) -> MessagesAdapter.onLongClickStub(view));
        Message2 message2 = this.messages.get(position);
        // Pending-match rows (type 5) get foreground and image tap handlers only when
        // MessagesFragment.canSeeHeartedYou() returns true.
        if (message2.getType() != 5 || MessagesFragment.canSeeHeartedYou()) {
            messageViewHolder.foregroundView.setOnClickListener((view) -> this.notifySkip(message2, position, view));
        }
        String imageURL = message2.getImageURL();
        // The photo is loaded through Glide when there is a URL.
        if (imageURL != null) {
            BitmapUtil.loadPhotoGlideContext(this.context, imageURL, messageViewHolder.image);
        } else {
            // Clearing the drawable stops a recycled row from showing the previous message's
            // photo.
            messageViewHolder.image.setImageDrawable(null);
        }
        if (message2.getType() != 5 || MessagesFragment.canSeeHeartedYou()) {
            messageViewHolder.image.setOnClickListener((view) -> this.notifyDelete(message2, position, view));
        }
        // A local copy, because event and group rows append attendance counts to it before it is
        // shown.
        String secondaryDetails = message2.getSecondaryDetails();
        // The switch is on the Message2 type constants. Types not listed leave the type-specific
        // views as the last bind set them.
        switch (message2.getType()) {
            default: {
                break;
            }
            case 6: {
                // Type 6 must be implemented by Prospect, or this cast throws.
                Prospect prospect = (Prospect)message2;
                ViewExtensionsKt.setGone(messageViewHolder.rematchButton);
                ViewExtensionsKt.setVisible(messageViewHolder.actionButtonsLayout);
                ViewExtensionsKt.setGone(messageViewHolder.rejectClickLayout);
                ViewExtensionsKt.setGone(messageViewHolder.pendingClickLayout);
                ViewExtensionsKt.setGone(messageViewHolder.acceptClickLayout);
                ViewExtensionsKt.setVisible(messageViewHolder.powerActionButton);
                ViewExtensionsKt.setVisible(messageViewHolder.instantMatchButton);
                ViewExtensionsKt.setVisible(messageViewHolder.swipeBlockFlagLayout);
                ViewExtensionsKt.setVisible(messageViewHolder.swipeFlag);
                ViewExtensionsKt.setGone(messageViewHolder.blockActionLayout);
                ViewExtensionsKt.setGone(messageViewHolder.swipeExpireLayout);
                ViewExtensionsKt.setGone(messageViewHolder.swipeActiveMvdLayout);
                ViewExtensionsKt.setGone(messageViewHolder.swipeInactiveMvdLayout);
                messageViewHolder.powerActionButton.setBackgroundResource(R.drawable.power_move_background);
                messageViewHolder.powerActionButton.setTextColor(ContextCompat.getColorStateList(this.context, R.drawable.power_move_text_color));
                messageViewHolder.powerActionButton.setTypeface(ResourcesCompat.getFont(this.context, R.font.neuehaasunicaw1g_normal));
                // The power button opens the payment prompt. Instant match goes through
                // ProspectClickListener to the confirmation prompt.
                messageViewHolder.powerActionButton.setOnClickListener(view -> this.showSkipPrompt(prospect, messageViewHolder, position, view));
                messageViewHolder.instantMatchButton.setBackgroundResource(R.drawable.selector_button_league_blue);
                messageViewHolder.instantMatchButton.setTextColor(ContextCompat.getColorStateList(this.context, R.drawable.instant_match_button_text_color));
                messageViewHolder.instantMatchButton.setTypeface(ResourcesCompat.getFont(this.context, R.font.neuehaasunicaw1g_normal));
                messageViewHolder.instantMatchButton.setOnClickListener(new ProspectClickListener(this, prospect, messageViewHolder, position, message2));
                // Keeps the power button disabled on rebind once the prospect has been marked paid
                // to skip.
                if (prospect.getPaidToSkip()) {
                    messageViewHolder.powerActionButton.setEnabled(false);
                } else {
                    messageViewHolder.powerActionButton.setEnabled(true);
                }
                messageViewHolder.instantMatchButton.setEnabled(true);
                // This replaces the foreground handler attached above, so prospect rows use this
                // one.
                messageViewHolder.foregroundView.setOnClickListener((view) -> this.notifyRemindMe(message2, position, view));
                break;
            }
            case 5: {
                // Pending-match rows cannot be swiped. Their reject layout and power button act as
                // chat-request and match buttons.
                messageViewHolder.swipeLayout.setSwipeEnabled(false);
                messageViewHolder.swipeActiveMvdLayout.setVisibility(8);
                messageViewHolder.swipeInactiveMvdLayout.setVisibility(8);
                messageViewHolder.secondaryDetails.setVisibility(0);
                messageViewHolder.actionButtonsLayout.setVisibility(0);
                messageViewHolder.rejectClickLayout.setVisibility(0);
                // With canSeeHeartedYou false, the reject layout and power button get no new
                // handlers in this bind.
                if (MessagesFragment.canSeeHeartedYou()) {
                    messageViewHolder.rejectClickLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (MessagesAdapter.this.listener != null) {
                                MessagesAdapter.this.listener.chatRequest(message2, position);
                            }
                        }
                    });
                }
                // The label comes from the match string resource, read through the application
                // instance.
                messageViewHolder.powerActionButton.setText((CharSequence)LeagueApp.getInstance().getText(R.string.match));
                messageViewHolder.powerActionButton.setVisibility(0);
                if (MessagesFragment.canSeeHeartedYou()) {
                    messageViewHolder.powerActionButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (MessagesAdapter.this.listener != null) {
                                MessagesAdapter.this.listener.openMatch(message2, position);
                            }
                        }
                    });
                }
                messageViewHolder.swipeExpireLayout.setVisibility(8);
                messageViewHolder.expiryBar.setVisibility(8);
                messageViewHolder.yourTurnLabel.setVisibility(8);
                messageViewHolder.pendingClickLayout.setVisibility(8);
                messageViewHolder.rematchButton.setVisibility(8);
                messageViewHolder.acceptClickLayout.setVisibility(8);
                break;
            }
            case 3: 
            case 4: {
                // Event and group rows have no block, flag, rematch or video-date swipe actions.
                messageViewHolder.swipeBlockFlagLayout.setVisibility(8);
                messageViewHolder.rematchButton.setVisibility(8);
                messageViewHolder.swipeActiveMvdLayout.setVisibility(8);
                messageViewHolder.swipeInactiveMvdLayout.setVisibility(8);
                Resources resources = this.context.getResources();
                String id = message2.getId();
                // Both counts are looked up by message id in the index from setCounts. A count of
                // zero adds nothing.
                int friendCount = this.counts.getFriendCount(id);
                int matchCount = this.counts.getMatchCount(id);
                if (matchCount > 0) {
                    // The match text comes first, then the friend text, joined by " • ". If
                    // secondaryDetails was null and only friendCount is 1, the result is just the
                    // friend plural string, with no leading separator.
                    secondaryDetails = (secondaryDetails != null ? secondaryDetails + " \u2022 " : "") + resources.getQuantityString(R.plurals.numberOfMatches, matchCount, new Object[]{matchCount});
                }
                if (friendCount > 0) {
                    secondaryDetails = (secondaryDetails != null ? secondaryDetails + " \u2022 " : "") + resources.getQuantityString(R.plurals.numberOfFriends, friendCount, new Object[]{friendCount});
                }
                // Watermarks are shown only on API 26 and higher. Member-created events and groups
                // use their own top drawable, and all other rows choose between the online and
                // league watermark.
                if (Build.VERSION.SDK_INT >= 26) {
                    if (message2.isMemberCreatedEvent()) {
                        if (message2.getType() == 3) {
                            messageViewHolder.watermarkTop.setBackgroundResource(R.drawable.member_event_top);
                        } else {
                            messageViewHolder.watermarkTop.setBackgroundResource(R.drawable.member_group_top);
                        }
                    } else if (message2.getType() == 3 || message2.getType() == 4) {
                        if (message2.isOnlineEvent()) {
                            messageViewHolder.watermarkTop.setBackgroundResource(R.drawable.online_event_top);
                        } else {
                            messageViewHolder.watermarkTop.setBackgroundResource(R.drawable.league_watermark);
                        }
                    }
                    messageViewHolder.watermarkTop.setVisibility(0);
                    messageViewHolder.watermarkBot.setVisibility(0);
                    messageViewHolder.watermarkBorder.setVisibility(0);
                } else {
                    messageViewHolder.watermarkTop.setVisibility(8);
                    messageViewHolder.watermarkBot.setVisibility(8);
                    messageViewHolder.watermarkBorder.setVisibility(8);
                }
                // Without a photo, the title text takes the image's place. Events pass false and
                // groups pass true to setHeaderBackground.
                if (imageURL == null && message2.getType() == 3) {
                    messageViewHolder.setHeaderBackground(false);
                    messageViewHolder.image.setVisibility(8);
                    messageViewHolder.customEventTitle.setVisibility(0);
                    messageViewHolder.customEventTitle.setText((CharSequence)message2.getTitle());
                } else if (imageURL == null && message2.getType() == 4) {
                    messageViewHolder.setHeaderBackground(true);
                    messageViewHolder.image.setVisibility(8);
                    messageViewHolder.customEventTitle.setVisibility(0);
                    messageViewHolder.customEventTitle.setText((CharSequence)message2.getTitle());
                } else {
                    // With a photo, the image is shown and both the title text and the profile
                    // picture layout are hidden.
                    messageViewHolder.customEventTitle.setVisibility(8);
                    messageViewHolder.profilePicLayout.setVisibility(8);
                    messageViewHolder.image.setVisibility(0);
                }
                messageViewHolder.expiry.setVisibility(8);
                messageViewHolder.expiryBar.setVisibility(8);
                messageViewHolder.yourTurnLabel.setVisibility(8);
                messageViewHolder.swipePushEnabled.setVisibility(0);
                // Captured for the click handler, which asks the listener for the opposite state.
                // For example, true shows "Disable Alerts", and a tap sends enabled=false.
                boolean pushEnabled = message2.pushEnabled();
                if (pushEnabled) {
                    messageViewHolder.swipePushEnabledIcon.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_remove_alert_white_48dp));
                    messageViewHolder.swipePushEnabledText.setText((CharSequence)"Disable\nAlerts");
                } else {
                    messageViewHolder.swipePushEnabledIcon.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_add_alert_white_48dp));
                    messageViewHolder.swipePushEnabledText.setText((CharSequence)"Enable\nAlerts");
                }
                // The alert toggle sits on the icon only, not on the text beside it.
                messageViewHolder.swipePushEnabledIcon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (MessagesAdapter.this.listener != null) {
                            MessagesAdapter.this.listener.setAlertsEnabled(message2, position, !pushEnabled);
                        }
                    }
                });
                break;
            }
            case 1: 
            case 2: {
                messageViewHolder.swipeActiveMvdLayout.setVisibility(0);
                // Friends only get video dates when the member is in the league and the feature is on for friends
                if (message2.getType() == 2 && (CurrentSession.getCurrentUser() == null || CurrentSession.getCurrentUser().userState != UserState.InLeague || !CurrentSession.getGlobalSettings().isMatchVideoDateEnabledForFriends)) {
                    messageViewHolder.swipeActiveMvdLayout.setVisibility(8);
                }
                // Types 1 and 2 must be implemented by Match, or this cast throws.
                Match match = (Match)message2;
                // Swiping is allowed only when the match has a person who is not a concierge.
                messageViewHolder.swipeLayout.setSwipeEnabled(match.person != null && !match.person.isConcierge());
                messageViewHolder.swipePushEnabled.setVisibility(8);
                messageViewHolder.swipeBlockFlagLayout.setVisibility(0);
                messageViewHolder.swipeInactiveMvdLayout.setVisibility(8);
                // A pending friendship shows the action buttons in place of the secondary details
                // line.
                messageViewHolder.actionButtonsLayout.setVisibility(match.isFriendshipPending() ? 0 : 8);
                messageViewHolder.secondaryDetails.setVisibility(match.isFriendshipPending() ? 8 : 0);
                if (CurrentSession.getCurrentUser() == null || CurrentSession.getCurrentUser().userState != UserState.InLeague || !CurrentSession.getGlobalSettings().isMatchVideoDateEnabled) {
                    messageViewHolder.swipeActiveMvdLayout.setVisibility(8);
                }
                ExpiryDate expiryDate = message2.getExpiryDate();
                // This branch reads expiryDate.description directly, so it relies on the expiry
                // date not being null whenever shouldShowYourTurn is true.
                if (match.shouldShowYourTurn()) {
                    messageViewHolder.expiry.setVisibility(0);
                    messageViewHolder.yourTurnLabel.setVisibility(0);
                    messageViewHolder.expiryBar.setVisibility(8);
                    messageViewHolder.expiry.setText((CharSequence)expiryDate.description);
                } else if (expiryDate == null) {
                    // With no expiry date, the bar, the your-turn label and the expire swipe
                    // action are all hidden.
                    messageViewHolder.yourTurnLabel.setVisibility(8);
                    messageViewHolder.swipeExpireLayout.setVisibility(8);
                    messageViewHolder.expiryBar.setVisibility(8);
                } else {
                    messageViewHolder.expiry.setVisibility(0);
                    messageViewHolder.yourTurnLabel.setVisibility(8);
                    messageViewHolder.expiryBar.setVisibility(0);
                    messageViewHolder.expiryBar.set(expiryDate);
                    messageViewHolder.expiry.setText((CharSequence)expiryDate.description);
                }
                // An expired match loses the active video-date action and expiry UI and shows a
                // rematch button instead. The inactive video-date action follows the global
                // video-date setting.
                if (match.fromExpiredQuery) {
                    messageViewHolder.swipeActiveMvdLayout.setVisibility(8);
                    if (!CurrentSession.getGlobalSettings().isMatchVideoDateEnabled) {
                        messageViewHolder.swipeInactiveMvdLayout.setVisibility(8);
                    } else {
                        messageViewHolder.swipeInactiveMvdLayout.setVisibility(0);
                    }
                    messageViewHolder.swipeExpireLayout.setVisibility(8);
                    messageViewHolder.expiryBar.setVisibility(8);
                    messageViewHolder.yourTurnLabel.setVisibility(8);
                    messageViewHolder.actionButtonsLayout.setVisibility(8);
                    messageViewHolder.secondaryDetails.setVisibility(0);
                    messageViewHolder.rematchButton.setVisibility(0);
                    messageViewHolder.rematchButton.setOnClickListener((view) -> this.notifyDismiss(message2, position, view));
                } else if (match.requestedFriendship()) {
                    // A requested friendship shows both the accept and reject layouts along with
                    // the expire swipe action.
                    messageViewHolder.swipeExpireLayout.setVisibility(0);
                    messageViewHolder.pendingClickLayout.setVisibility(8);
                    messageViewHolder.rejectClickLayout.setVisibility(0);
                    messageViewHolder.acceptClickLayout.setVisibility(0);
                    messageViewHolder.rematchButton.setVisibility(8);
                    messageViewHolder.rejectClickLayout.setOnClickListener((view) -> this.notifyAccept(message2, position, view));
                    messageViewHolder.acceptClickLayout.setOnClickListener((view) -> this.notifyDecline(message2, position, view));
                } else {
                    // In any other case the pending layout is shown.
                    messageViewHolder.expiry.setVisibility(0);
                    messageViewHolder.pendingClickLayout.setVisibility(0);
                    messageViewHolder.rejectClickLayout.setVisibility(8);
                    // Here 4 is View.INVISIBLE, so the accept layout keeps its space without being
                    // shown.
                    messageViewHolder.acceptClickLayout.setVisibility(4);
                    messageViewHolder.rematchButton.setVisibility(8);
                }
                // Concierge matches never show expiry text or the expiry bar, whichever branch
                // above ran.
                if (match.person == null || !match.person.isConcierge()) break;
                messageViewHolder.expiry.setVisibility(8);
                messageViewHolder.expiryBar.setVisibility(8);
                break;
            }
        }
        // Null title or details hide their views.
        this.setTextOrHide(messageViewHolder.title, message2.getTitle());
        this.setTextOrHide(messageViewHolder.details, message2.getDetails());
        // secondaryDetails stays hidden if the type branch above made it GONE, so the switch
        // decides whether it shows.
        this.setTextOrHideIf(messageViewHolder.secondaryDetails, secondaryDetails, messageViewHolder.secondaryDetails.getVisibility() == 8);
        // A GIF message shows the configured GIF tagline in place of its raw text.
        if (message2.getMessage() != null && message2.getMessage().contains(".gif")) {
            this.setTextOrHide(messageViewHolder.tagline, CurrentSession.getGlobalSettings().gif_message_tagline);
        } else if (message2.getMessage() != null && message2.getMessage().contains(CurrentSession.getGlobalSettings().fallback_photo_message_text.replace("%s", ""))) {
            // A photo message is one that contains the fallback photo template with its "%s"
            // placeholder removed. The tagline then depends on the type: types 5, 6 and unknown
            // types get the literal "Photo Message".
            switch (message2.getType()) {
                case 3: 
                case 4: {
                    this.setTextOrHide(messageViewHolder.tagline, CurrentSession.getGlobalSettings().photo_message_tagline_for_event);
                    break;
                }
                case 2: {
                    this.setTextOrHide(messageViewHolder.tagline, CurrentSession.getGlobalSettings().photo_message_tagline_for_friend);
                    break;
                }
                case 1: {
                    this.setTextOrHide(messageViewHolder.tagline, CurrentSession.getGlobalSettings().photo_message_tagline_for_match);
                    break;
                }
                default: {
                    this.setTextOrHide(messageViewHolder.tagline, "Photo Message");
                }
            }
        } else {
            this.setTextOrHide(messageViewHolder.tagline, message2.getMessage());
        }
        // getMessageColor must return a colour resource id, because it is resolved through
        // ContextCompat.getColor.
        messageViewHolder.tagline.setTextColor(ContextCompat.getColor(this.context, message2.getMessageColor()));
        // Here 4 is INVISIBLE, so the notification dot keeps its space when hidden.
        messageViewHolder.notificationCircle.setVisibility(message2.requiresNotification() ? 0 : 4);
        // The swipe action handlers are attached again on every bind so they capture this row's
        // current message and position.
        messageViewHolder.swipeExpire.setOnClickListener((view) -> this.notifyMute(message2, position, view));
        messageViewHolder.swipeFlag.setOnClickListener((view) -> this.notifyExpire(message2, position, view));
        messageViewHolder.swipeRemove.setOnClickListener((view) -> this.notifyMessageClicked(message2, position, view));
        messageViewHolder.swipeActiveMvd.setOnClickListener((view) -> this.notifyOpenProfile(message2, position, view));
        messageViewHolder.swipeInactiveMvd.setOnClickListener((view) -> this.notifyFlag(message2, position, view));

        // Hand the row to the swipe item manager
        this.mItemManger.bindView(messageViewHolder.itemView, position);

    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows the footer alone.
        return this.messages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot is the footer. For example, with 3 messages the count is 4 and position 3
        // is the footer.
        if (position == this.getItemCount() - 1) {
            return this.VIEW_TYPE_FOOTER;
        }
        return this.VIEW_TYPE_ITEM;
    }

    /**
     * Each callback gets the message and the adapter position captured when the row was last
     * bound.
     */
    public static interface MessageActionListener {
        public void openProfile(Message2 message, int position);

        public void removeMessage(Message2 message, int position);

        public void chatRequest(Message2 message, int position);

        public void mute(Message2 message, int position);

        public void openMatch(Message2 message, int position);

        public void flag(Message2 message, int position);

        public void expire(Message2 message, int position);

        public void setAlertsEnabled(Message2 message, int position, boolean enabled);

        public void acceptFriendship(Message2 message, int position);

        public void declineFriendship(Message2 message, int position);

        public void dismiss(Message2 message, int position);

        public void skip(Message2 message, int position);

        public void confirmSkip(Message2 message, int position);

        public void delete(Message2 message, int position);
    }

    /**
     * A no-op base class, so a listener can override only the callbacks it needs.
     */
    public static abstract class MessageActionAdapter implements MessageActionListener {
        @Override
        public void openProfile(Message2 message2, int position) {
        }

        @Override
        public void removeMessage(Message2 message2, int position) {
        }

        @Override
        public void chatRequest(Message2 message2, int position) {
        }

        @Override
        public void mute(Message2 message2, int position) {
        }

        @Override
        public void openMatch(Message2 message2, int position) {
        }

        @Override
        public void flag(Message2 message2, int position) {
        }

        @Override
        public void expire(Message2 message2, int position) {
        }

        @Override
        public void setAlertsEnabled(Message2 message2, int position, boolean enabled) {
        }

        @Override
        public void acceptFriendship(Message2 message2, int position) {
        }

        @Override
        public void declineFriendship(Message2 message2, int position) {
        }

        @Override
        public void dismiss(Message2 message2, int position) {
        }

        @Override
        public void skip(Message2 message2, int position) {
        }

        @Override
        public void confirmSkip(Message2 message2, int position) {
        }

        @Override
        public void delete(Message2 message2, int position) {
        }
    }

    /**
     * A row's data source. getType must return one of the constants below, and bindMessage casts
     * types 1 and 2 to Match and type 6 to Prospect.
     */
    public static interface Message2 {
        int TYPE_MATCH = 1;
        int TYPE_FRIEND = 2;
        int TYPE_EVENT = 3;
        int TYPE_GROUP = 4;
        int TYPE_PENDING_MATCH = 5;
        int TYPE_PROSPECT = 6;


        /**
         * The value chooses the branch in bindMessage and the photo tagline. Constants declared in
         * an interface are implicitly static and final.
         */
        int getType();
       public ArrayList<Float> getSortingValues();
        public String getId();

        public String getImageURL();

        public String getTitle();

        public String getDetails();

        public String getSecondaryDetails();

        public String getMessage();

        public int getMessageColor();

        public Long getSortByDateMs();

        public ExpiryDate getExpiryDate();

        public boolean hasBeenRead();

        public boolean requiresNotification();

        public boolean pushEnabled();

        public boolean shouldShowYourTurn();

        public boolean isMemberCreatedEvent();

        public boolean isOnlineEvent();
    }

}

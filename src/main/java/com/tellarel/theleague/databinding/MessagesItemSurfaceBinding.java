/*
 * Wraps the view tree inflated from R.layout.messages_item_surface_view and exposes each named
 * child as a typed final field, so callers skip repeated findViewById lookups. Both inflate
 * overloads end in bind. bind looks up every child and fails on the first absent one. Otherwise it
 * hands the views to the private constructor, so an instance only exists with every field filled.
 * The root must be a LinearLayout; it is held in rootView and also exposed as messageRootLayout.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.tellarel.theleague.views.ExpiryProgressBar;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root through
 * getRoot().
 */
public final class MessagesItemSurfaceBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView customEventTitle;

    @NonNull
    public final ImageView instagramIcon;

    @NonNull
    public final TextView messageAcceptClickLayout;

    @NonNull
    public final LinearLayout messageActionButtonsLayout;

    @NonNull
    public final TextView messageDetails;

    @NonNull
    public final TextView messageExpiry;

    /**
     * Typed as the app's own ExpiryProgressBar, so the view under message_expiry_bar must be that
     * class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ExpiryProgressBar messageExpiryBar;

    @NonNull
    public final LinearLayout messageExpiryLayout;

    /**
     * Same object as rootView, because bind casts the root instead of looking this id up.
     */
    @NonNull
    public final LinearLayout messageRootLayout;

    @NonNull
    public final TextView messageFriendClickLayout;

    @NonNull
    public final AppCompatImageView messageImage;

    @NonNull
    public final TextView messageInstantMatchButton;

    /**
     * Declared as a plain View, so any widget type under message_notification_circle binds here.
     */
    @NonNull
    public final View messageNotificationCircle;

    @NonNull
    public final TextView messagePendingClickLayout;

    @NonNull
    public final TextView messagePowerActionButton;

    @NonNull
    public final TextView messageRejectClickLayout;

    @NonNull
    public final TextView messageSecondaryDetails;

    @NonNull
    public final TextView messageTagline;

    @NonNull
    public final TextView messageTitle;

    @NonNull
    public final Button rematchButton;

    @NonNull
    public final TextView testIndexNumber;

    @NonNull
    public final ImageView watermarkBorder;

    @NonNull
    public final ImageView watermarkBot;

    @NonNull
    public final ImageView watermarkTop;

    @NonNull
    public final TextView yourTurnLabel;

    /**
     * Only bind calls this. Arguments are positional and many share the TextView type, so swapping
     * two of them in bind still compiles but wires fields to the wrong views.
     */
    private MessagesItemSurfaceBinding(@NonNull LinearLayout rootView,
            @NonNull TextView customEventTitle, @NonNull ImageView instagramIcon,
            @NonNull TextView messageAcceptClickLayout,
            @NonNull LinearLayout messageActionButtonsLayout, @NonNull TextView messageDetails,
            @NonNull TextView messageExpiry, @NonNull ExpiryProgressBar messageExpiryBar,
            @NonNull LinearLayout messageExpiryLayout, @NonNull LinearLayout messageRootLayout,
            @NonNull TextView messageFriendClickLayout, @NonNull AppCompatImageView messageImage,
            @NonNull TextView messageInstantMatchButton, @NonNull View messageNotificationCircle,
            @NonNull TextView messagePendingClickLayout, @NonNull TextView messagePowerActionButton,
            @NonNull TextView messageRejectClickLayout, @NonNull TextView messageSecondaryDetails,
            @NonNull TextView messageTagline, @NonNull TextView messageTitle,
            @NonNull Button rematchButton, @NonNull TextView testIndexNumber,
            @NonNull ImageView watermarkBorder, @NonNull ImageView watermarkBot,
            @NonNull ImageView watermarkTop, @NonNull TextView yourTurnLabel) {
        this.rootView = rootView;
        this.customEventTitle = customEventTitle;
        this.instagramIcon = instagramIcon;
        this.messageAcceptClickLayout = messageAcceptClickLayout;
        this.messageActionButtonsLayout = messageActionButtonsLayout;
        this.messageDetails = messageDetails;
        this.messageExpiry = messageExpiry;
        this.messageExpiryBar = messageExpiryBar;
        this.messageExpiryLayout = messageExpiryLayout;
        this.messageRootLayout = messageRootLayout;
        this.messageFriendClickLayout = messageFriendClickLayout;
        this.messageImage = messageImage;
        this.messageInstantMatchButton = messageInstantMatchButton;
        this.messageNotificationCircle = messageNotificationCircle;
        this.messagePendingClickLayout = messagePendingClickLayout;
        this.messagePowerActionButton = messagePowerActionButton;
        this.messageRejectClickLayout = messageRejectClickLayout;
        this.messageSecondaryDetails = messageSecondaryDetails;
        this.messageTagline = messageTagline;
        this.messageTitle = messageTitle;
        this.rematchButton = rematchButton;
        this.testIndexNumber = testIndexNumber;
        this.watermarkBorder = watermarkBorder;
        this.watermarkBot = watermarkBot;
        this.watermarkTop = watermarkTop;
        this.yourTurnLabel = yourTurnLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the result is unattached and LayoutInflater has no parent to
     * build LayoutParams from the root element's layout_ attributes.
     */
    @NonNull
    public static MessagesItemSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false, so it can use parent for layout params without attaching,
     * and it returns the inflated root rather than parent for bind.
     */
    @NonNull
    public static MessagesItemSurfaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.messages_item_surface_view, parent, false);
        // Attachment is done by hand after inflation. If attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also binds a view that was inflated elsewhere from this layout. Lookups run in a fixed
     * order, so when several ids are absent only the earliest in this sequence is reported.
     */
    @NonNull
    public static MessagesItemSurfaceBinding bind(@NonNull View rootView) {
        // Every child view is required; the first missing id is reported.
        int id;
        // Labeled block: each step stores its id before the lookup, so a break leaves id naming
        // the view that was not found and control falls to the throw below. The only normal exit
        // is the return at the end.
        missingId: {
            id = R.id.custom_event_title;
            // findChildViewById searches the root's descendants, and the generic result is cast to
            // the declared type at this assignment. A wrong widget type in the layout therefore
            // throws ClassCastException instead of reaching the null check.
            TextView customEventTitle = ViewBindings.findChildViewById(rootView, id);
            if (customEventTitle == null) {
                break missingId;
            }

            id = R.id.instagram_icon;
            ImageView instagramIcon = ViewBindings.findChildViewById(rootView, id);
            if (instagramIcon == null) {
                break missingId;
            }

            id = R.id.message_accept_click_layout;
            TextView messageAcceptClickLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageAcceptClickLayout == null) {
                break missingId;
            }

            id = R.id.message_action_buttons_layout;
            LinearLayout messageActionButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageActionButtonsLayout == null) {
                break missingId;
            }

            id = R.id.message_details;
            TextView messageDetails = ViewBindings.findChildViewById(rootView, id);
            if (messageDetails == null) {
                break missingId;
            }

            id = R.id.message_expiry;
            TextView messageExpiry = ViewBindings.findChildViewById(rootView, id);
            if (messageExpiry == null) {
                break missingId;
            }

            id = R.id.message_expiry_bar;
            ExpiryProgressBar messageExpiryBar = ViewBindings.findChildViewById(rootView, id);
            if (messageExpiryBar == null) {
                break missingId;
            }

            id = R.id.message_expiry_layout;
            LinearLayout messageExpiryLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageExpiryLayout == null) {
                break missingId;
            }

            // The root is taken directly rather than by id, so message_root_layout is never
            // checked. The cast throws ClassCastException if the root is not a LinearLayout, but
            // only after the eight lookups above have all succeeded.
            LinearLayout messageRootLayout = (LinearLayout) rootView;

            id = R.id.message_friend_click_layout;
            TextView messageFriendClickLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageFriendClickLayout == null) {
                break missingId;
            }

            id = R.id.message_image;
            AppCompatImageView messageImage = ViewBindings.findChildViewById(rootView, id);
            if (messageImage == null) {
                break missingId;
            }

            id = R.id.message_instant_match_button;
            TextView messageInstantMatchButton = ViewBindings.findChildViewById(rootView, id);
            if (messageInstantMatchButton == null) {
                break missingId;
            }

            id = R.id.message_notification_circle;
            View messageNotificationCircle = ViewBindings.findChildViewById(rootView, id);
            if (messageNotificationCircle == null) {
                break missingId;
            }

            id = R.id.message_pending_click_layout;
            TextView messagePendingClickLayout = ViewBindings.findChildViewById(rootView, id);
            if (messagePendingClickLayout == null) {
                break missingId;
            }

            id = R.id.message_power_action_button;
            TextView messagePowerActionButton = ViewBindings.findChildViewById(rootView, id);
            if (messagePowerActionButton == null) {
                break missingId;
            }

            id = R.id.message_reject_click_layout;
            TextView messageRejectClickLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageRejectClickLayout == null) {
                break missingId;
            }

            id = R.id.message_secondaryDetails;
            TextView messageSecondaryDetails = ViewBindings.findChildViewById(rootView, id);
            if (messageSecondaryDetails == null) {
                break missingId;
            }

            id = R.id.message_tagline;
            TextView messageTagline = ViewBindings.findChildViewById(rootView, id);
            if (messageTagline == null) {
                break missingId;
            }

            id = R.id.message_title;
            TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
            if (messageTitle == null) {
                break missingId;
            }

            id = R.id.rematch_button;
            Button rematchButton = ViewBindings.findChildViewById(rootView, id);
            if (rematchButton == null) {
                break missingId;
            }

            id = R.id.test_index_number;
            TextView testIndexNumber = ViewBindings.findChildViewById(rootView, id);
            if (testIndexNumber == null) {
                break missingId;
            }

            id = R.id.watermark_border;
            ImageView watermarkBorder = ViewBindings.findChildViewById(rootView, id);
            if (watermarkBorder == null) {
                break missingId;
            }

            id = R.id.watermark_bot;
            ImageView watermarkBot = ViewBindings.findChildViewById(rootView, id);
            if (watermarkBot == null) {
                break missingId;
            }

            id = R.id.watermark_top;
            ImageView watermarkTop = ViewBindings.findChildViewById(rootView, id);
            if (watermarkTop == null) {
                break missingId;
            }

            id = R.id.your_turn_label;
            TextView yourTurnLabel = ViewBindings.findChildViewById(rootView, id);
            if (yourTurnLabel == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null, which is what backs the @NonNull
            // fields.
            return new MessagesItemSurfaceBinding((LinearLayout) rootView, customEventTitle,
                    instagramIcon, messageAcceptClickLayout, messageActionButtonsLayout,
                    messageDetails, messageExpiry, messageExpiryBar, messageExpiryLayout,
                    messageRootLayout, messageFriendClickLayout, messageImage,
                    messageInstantMatchButton, messageNotificationCircle,
                    messagePendingClickLayout, messagePowerActionButton, messageRejectClickLayout,
                    messageSecondaryDetails, messageTagline, messageTitle, rematchButton,
            testIndexNumber, watermarkBorder, watermarkBot, watermarkTop, yourTurnLabel);
        }
        // getResourceName turns the int id into a package:type/entry string. For example, if
        // message_image is absent, the break leaves id = R.id.message_image and the message ends
        // in ":id/message_image".
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning a partly filled binding, so a layout edit that drops or
        // renames an id fails at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

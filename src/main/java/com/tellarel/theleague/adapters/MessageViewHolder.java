/*
 * Holds the views of one messages_item row and fills them for a single Instagram search result.
 * bind first resets the parts a recycled holder may still show, then fills text through
 * setTextOrHide and loads the profile image. It also wires taps to open the profile, open
 * Instagram, send a friend request and show the power-move prompt, logging each tap with the
 * person id and query id. The friend and power-move controls are chosen from the cached
 * FriendshipStatus for that person. boundPersonId records which profile the holder shows now, so a
 * late friend-request failure reverts the buttons only if the holder still shows that same person.
 * setHeaderBackground is a separate styling call that sets the profile picture layout's background
 * and shows it.
 */
package com.tellarel.theleague.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daimajia.swipe.SwipeLayout;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.profiles.PersonProfileActivity;
import com.tellarel.theleague.db.AssociatedProfile;
import com.tellarel.theleague.db.FriendshipStatus;
import com.tellarel.theleague.db.FriendshipStatusCache;
import com.tellarel.theleague.db.InstaSearchQuery;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.MutualFriend;
import com.tellarel.theleague.network.MessagesManager;
import com.tellarel.theleague.prompts.PowerMovePrompt;
import com.tellarel.theleague.util.AppHelper;
import com.tellarel.theleague.util.BitmapUtil;
import com.tellarel.theleague.util.logging.AppEvent;
import com.tellarel.theleague.views.ExpiryProgressBar;
import com.tellarel.theleague.views.ItemViewHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageViewHolder extends ItemViewHolder {

    /**
     * The layout whose view ids the constructor looks up; the view passed in must be inflated from
     * it.
     */
    public static int layoutResId = R.layout.messages_item;

    public SwipeLayout swipeLayout;

    public ImageView image;
    public TextView title;
    public View expiryLayout;
    public TextView expiry;
    public TextView details;
    public TextView secondaryDetails;
    public TextView tagline;
    public TextView statusLabel;
    public View notificationCircle;
    public TextView indexNumber;
    public View profilePicLayout;
    public TextView customEventTitle;
    public ImageView watermarkTop;
    public ImageView watermarkBot;
    public View watermarkBorder;
    public final View foregroundView;
    public View blockActionLayout;
    public ExpiryProgressBar expiryBar;
    public View actionButtonsLayout;
    public TextView yourTurnLabel;

    public View swipeRemove;
    public View swipeFlag;
    public View swipeExpire;
    public View swipeActiveMvd;
    public View swipeInactiveMvd;
    public View swipeBlockFlagLayout;
    public View swipeExpireLayout;
    public View swipePushEnabled;
    public View swipeActiveMvdLayout;
    public View swipeInactiveMvdLayout;
    public TextView swipePushEnabledText;
    public ImageView swipePushEnabledIcon;
    public View acceptClickLayout;
    public View rejectClickLayout;
    public View pendingClickLayout;
    public View friendClickLayout;

    public TextView powerActionButton;

    public Button rematchButton;

    public View instagramIcon;

    public TextView instantMatchButton;


    /**
     * When true, bind shows the list position and the profile's testingIndex in indexNumber.
     */
    private boolean showIndex = false;
    /**
     * The person id of the profile bound most recently; async callbacks compare against it because
     * the holder may have been rebound since.
     */
    private String boundPersonId = null;

    public MessageViewHolder(View itemView) {
        super(itemView);
        swipeLayout = (SwipeLayout) this.itemView.findViewById(R.id.message_item_swipeLayout);

        image = (ImageView) itemView.findViewById(R.id.message_image);
        title = (TextView) itemView.findViewById(R.id.message_title);

        expiryLayout = itemView.findViewById(R.id.message_expiry_layout);
        expiry = (TextView) itemView.findViewById(R.id.message_expiry);
        details = (TextView) itemView.findViewById(R.id.message_details);
        secondaryDetails = (TextView) itemView.findViewById(R.id.message_secondaryDetails);
        tagline = (TextView) itemView.findViewById(R.id.message_tagline);
        notificationCircle = itemView.findViewById(R.id.message_notification_circle);

        foregroundView = itemView.findViewById(R.id.message_foreground_view);

        indexNumber = (TextView) itemView.findViewById(R.id.test_index_number);

        expiryBar = (ExpiryProgressBar) itemView.findViewById(R.id.message_expiry_bar);
        // Hidden from creation; bind never makes it visible.
        expiryBar.setVisibility(View.GONE);

        yourTurnLabel = (TextView) itemView.findViewById(R.id.your_turn_label);

        profilePicLayout = itemView.findViewById(R.id.custom_event_profile_pic_layout);
        customEventTitle = (TextView) itemView.findViewById(R.id.custom_event_title);

        watermarkTop = (ImageView) itemView.findViewById(R.id.watermark_top);
        watermarkBot = (ImageView) itemView.findViewById(R.id.watermark_bot);
        watermarkBorder = itemView.findViewById(R.id.watermark_border);

        swipeRemove = itemView.findViewById(R.id.message_swipe_action_remove);
        swipeFlag = itemView.findViewById(R.id.message_swipe_action_flag);
        swipeExpire = itemView.findViewById(R.id.message_swipe_action_expire);
        swipeActiveMvd = itemView.findViewById(R.id.message_swipe_action_active_mvd);
        swipeInactiveMvd = itemView.findViewById(R.id.message_swipe_action_inactive_mvd);
        swipeBlockFlagLayout = itemView.findViewById(R.id.message_swipe_action_block_flag_layout);
        swipeExpireLayout = itemView.findViewById(R.id.message_swipe_action_expire_layout);
        blockActionLayout = itemView.findViewById(R.id.block_action_layout);
        swipePushEnabled = itemView.findViewById(R.id.message_swipe_action_push_enabled);
        swipeActiveMvdLayout = itemView.findViewById(R.id.message_swipe_action_active_mvd_layout);
        swipeInactiveMvdLayout = itemView.findViewById(R.id.message_swipe_action_inactive_mvd_layout);
        swipePushEnabledText = (TextView)itemView.findViewById(R.id.message_swipe_action_push_enabled_text);
        swipePushEnabledIcon = (ImageView)itemView.findViewById(R.id.message_swipe_action_push_enabled_icon);

        actionButtonsLayout = itemView.findViewById(R.id.message_action_buttons_layout);
        acceptClickLayout = itemView.findViewById(R.id.message_accept_click_layout);
        rejectClickLayout = itemView.findViewById(R.id.message_reject_click_layout);
        pendingClickLayout = itemView.findViewById(R.id.message_pending_click_layout);
        friendClickLayout = itemView.findViewById(R.id.message_friend_click_layout);

        powerActionButton = (TextView) itemView.findViewById(R.id.message_power_action_button);

        rematchButton = (Button) itemView.findViewById(R.id.rematch_button);

        instagramIcon = itemView.findViewById(R.id.instagram_icon);

        instantMatchButton = (TextView) itemView.findViewById(R.id.message_instant_match_button);
    }

    private void sendFriendRequest(final AssociatedProfile associatedProfile) {
        // A successful response changes nothing, so the pending state that was set when the button
        // was tapped stays on screen.
        MessagesManager.getInstance().initiateFriendRequest(associatedProfile.personID, new Callback<Match>() {
            @Override
            public void onResponse(Call<Match> call, Response<Match> response) {
            }

            @Override
            public void onFailure(Call<Match> call, Throwable t) {
                // We hide the pending, and show friendRequest button.
                if (boundPersonId != null && boundPersonId.equals(associatedProfile.personID)) {
                    pendingClickLayout.setVisibility(View.GONE);
                    friendClickLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * null string -> gone
     * otherwise, visible with `setText(str)`
     */
    @Deprecated
    private void setTextOrHide(TextView textView, String str) {
        // Any exception while setting the text or visibility is swallowed, and the view keeps
        // whatever state it had.
        try {
            if (str != null) {
                textView.setText(str);
            }
            textView.setVisibility(str == null ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
        }
    }

    public void bind(final Fragment fragment, final AssociatedProfile profile, final int position, final InstaSearchQuery query) {
        // A null query leads to a null query id in every analytics event this bind logs.
        final String queryId = query == null ? null : query.queryId;

        boundPersonId = profile.personID;
        // Logged on every bind, so rebinding the same profile while scrolling logs another view
        // event.
        LeagueApp.analyticsLogger.logEvent(new AppEvent("search", "insta.viewed_result", boundPersonId, queryId));

        if (showIndex) {
            // For example, position 4 with testingIndex 10 shows "4 / 10".
            indexNumber.setText(String.valueOf(position) + " / " + String.valueOf(profile.testingIndex));
            indexNumber.setVisibility(View.VISIBLE);
        }

        // Recycled holders may carry state from an earlier bind, so these parts are reset before
        // this profile's parts are shown.
        expiryLayout.setVisibility(View.GONE);
        rematchButton.setVisibility(View.GONE);
        swipeExpireLayout.setVisibility(View.GONE);
        swipeActiveMvdLayout.setVisibility(View.GONE);
        acceptClickLayout.setVisibility(View.GONE);
        rejectClickLayout.setVisibility(View.GONE);
        notificationCircle.setVisibility(View.GONE);
        tagline.setVisibility(View.GONE);
        instagramIcon.setVisibility(View.VISIBLE);

        setTextOrHide(title, profile.instagramHandle);
        setTextOrHide(details, profile.getInstagramDetails());
        setTextOrHide(secondaryDetails, profile.getProfessionalDetails());

        final float imageSize = LeagueApp.getInstance().getResources().getDimension(R.dimen.message_item_image_size);
            // Set Image
        String imageUrl = profile.getImageURL();
        // Clearing the drawable when there is no URL keeps a recycled holder from showing the
        // previous person's photo.
        if (imageUrl != null) {
            BitmapUtil.loadPhotoGlideFragment(fragment, imageUrl, image);
        } else {
            image.setImageDrawable(null);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the profile from the app's current activity, not from the view's context.
                Activity currentActivity = LeagueApp.getCurrentActivity();
                currentActivity.startActivity(PersonProfileActivity.createProfileIntent(currentActivity, profile));
                LeagueApp.analyticsLogger.logEvent(new AppEvent("search", "insta.tapped_profile", boundPersonId, queryId));
            }
        });
        instagramIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.openInstagram(LeagueApp.getCurrentActivity(), profile.instagramHandle);
                LeagueApp.analyticsLogger.logEvent(new AppEvent("search", "insta.tapped_insta_profile", boundPersonId, queryId));
            }
        });

        // Both are hidden first, and then one of three outcomes is chosen: the friend button, the
        // pending label, or an invisible friend slot that keeps its layout space.
        friendClickLayout.setVisibility(View.GONE);
        pendingClickLayout.setVisibility(View.GONE);
        final FriendshipStatus status = FriendshipStatusCache.get(profile.personID);
        if (profile.acceptingFriendships() && status.canBeFriended) {
            friendClickLayout.setVisibility(View.VISIBLE);
            friendClickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches to pending straight away, before the request returns;
                    // sendFriendRequest switches back only on failure.
                    friendClickLayout.setVisibility(View.GONE);
                    pendingClickLayout.setVisibility(View.VISIBLE);
                    sendFriendRequest(profile);
                    LeagueApp.analyticsLogger.logEvent(new AppEvent("search", "insta.tapped_friend", boundPersonId, queryId));
                }
            });

        } else if (status.isFriendshipPending) {
            pendingClickLayout.setVisibility(View.VISIBLE);
        } else {
            friendClickLayout.setVisibility(View.INVISIBLE);
        }

        // The power move is offered only when there is no match, no expired match and no pending
        // friendship. Otherwise it is made INVISIBLE rather than GONE, so the row layout does not
        // shift.
        if (!status.isMatch && !status.isExpiredMatch && !status.isFriendshipPending) {
            powerActionButton.setVisibility(View.VISIBLE);
            powerActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    MutualFriend friend = profile;
                    // The prompt's result is passed to ignoreResult and discarded.
                    PowerMovePrompt.buildPowerMoveDialog(context, friend.name, friend.personID, friend.getGender(), null, value -> ignoreResult(value)).show();
                    LeagueApp.analyticsLogger.logEvent(new AppEvent("search", "insta.tapped_powermove", boundPersonId, queryId));
                }
            });
        } else {
            powerActionButton.setVisibility(View.INVISIBLE);
        }

        actionButtonsLayout.setVisibility(View.VISIBLE);
    }

    private static void ignoreResult(String value) { ; }

    /**
     * isGroup is unboxed, so a null argument throws a NullPointerException.
     */
    public void setHeaderBackground(Boolean isGroup) {
        if (isGroup) {
            profilePicLayout.setBackgroundResource(R.drawable.member_created_group_background);
        } else {
            profilePicLayout.setBackgroundResource(R.drawable.member_created_event_background);
        }
        profilePicLayout.setVisibility(View.VISIBLE);
    }
}

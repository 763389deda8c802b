/*
 * Binds one reusable list row to an Instagram search result. It hides the row's message, expiry
 * and swipe widgets, fills the title and detail text from the profile and loads a square photo. It
 * then shows friend-request or power-move controls chosen from the cached friendship status.
 * Binding and every tap log a search analytics event tagged with the bound person id and the query
 * id. The holder remembers which person it currently shows, so a friend request that fails after
 * the row was rebound to someone else does not reset the new row's controls.
 */
package com.tellarel.theleague.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.daimajia.swipe.SwipeLayout;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.fullscreenactionsheet.PowerMoveFullScreenActionSheetActivity;
import com.tellarel.theleague.activities.profiles.PersonProfileActivity;
import com.tellarel.theleague.db.AssociatedProfile;
import com.tellarel.theleague.db.FriendshipStatus;
import com.tellarel.theleague.db.FriendshipStatusCache;
import com.tellarel.theleague.db.InstaSearchQuery;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.network.MessagesManager;
import com.tellarel.theleague.util.AppHelper;
import com.tellarel.theleague.util.logging.AppEvent;
import com.tellarel.theleague.views.ExpiryProgressBar;
import com.tellarel.theleague.views.InfiniteLoadRecyclerViewHolder;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageItemViewHolder extends InfiniteLoadRecyclerViewHolder {

    public static int layoutId = R.layout.messages_item;
    /**
     * When true, each bind shows the adapter index next to the profile's testing index.
     */
    private boolean testMode = false;

    /**
     * Null until the first bind, then the person id of the latest bind. Click listeners read it
     * when tapped, and the friend-request failure callback compares it with its own person to see
     * whether the row still shows them.
     */
    @Nullable
    private String currentlyBoundPersonId = null;

    public SwipeLayout swipeLayout;
    public TextView testIndexNumber;
    public ImageView image;
    public TextView title;
    public View messageExpiryLayout;
    public TextView expiry;
    public TextView details;
    public TextView secondaryDetails;
    public TextView message;
    public View notificationBadge;
    public final View surfaceView;
    public ExpiryProgressBar expiryProgressBar;
    public View memberEventImage;
    public View deleteAction;
    public View flagAction;
    public View expireAction;
    public View blockFlagActions;
    public View expireActionLayout;
    public View pushActionLayout;
    public TextView pushText;
    public ImageView pushIcon;

    public View friendRequestLayout;
    public View acceptInviation;
    public View denyInvitation;

    public View pendingInvitation;
    public View requestFriend;
    public TextView powerAction;
    public Button rematchButton;
    public View instagramIcon;

    public MessageItemViewHolder(View itemView) {
        super(itemView);
        swipeLayout = itemView.findViewById(R.id.message_item_swipeLayout);
        testIndexNumber = itemView.findViewById(R.id.test_index_number);
        image = itemView.findViewById(R.id.message_image);
        title = itemView.findViewById(R.id.message_title);
        messageExpiryLayout = itemView.findViewById(R.id.message_expiry_layout);
        expiry = itemView.findViewById(R.id.message_expiry);
        details = itemView.findViewById(R.id.message_details);
        secondaryDetails = itemView.findViewById(R.id.message_secondaryDetails);
        message = itemView.findViewById(R.id.message_tagline);
        notificationBadge = itemView.findViewById(R.id.message_notification_circle);
        surfaceView = itemView.findViewById(R.id.message_foreground_view);
        expiryProgressBar = itemView.findViewById(R.id.message_expiry_bar);
        memberEventImage = itemView.findViewById(R.id.custom_event_profile_pic_layout);
        // The event-picture layout is reused inside this row, so its title and hosted-by text are
        // hidden once at creation rather than on every bind.
        memberEventImage.findViewById(R.id.custom_event_title).setVisibility(View.GONE);
        memberEventImage.findViewById(R.id.custom_event_hosted_by).setVisibility(View.GONE);

        deleteAction = itemView.findViewById(R.id.message_swipe_action_remove);
        flagAction = itemView.findViewById(R.id.message_swipe_action_flag);
        expireAction = itemView.findViewById(R.id.message_swipe_action_expire);
        blockFlagActions = itemView.findViewById(R.id.message_swipe_action_block_flag_layout);
        expireActionLayout = itemView.findViewById(R.id.message_swipe_action_expire_layout);

        pushActionLayout = itemView.findViewById(R.id.message_swipe_action_push_enabled);
        pushText = itemView.findViewById(R.id.message_swipe_action_push_enabled_text);
        pushIcon = itemView.findViewById(R.id.message_swipe_action_push_enabled_icon);

        friendRequestLayout = itemView.findViewById(R.id.message_action_buttons_layout);
        acceptInviation = itemView.findViewById(R.id.message_accept_click_layout);
        denyInvitation = itemView.findViewById(R.id.message_reject_click_layout);

        pendingInvitation = itemView.findViewById(R.id.message_pending_click_layout);
        requestFriend = itemView.findViewById(R.id.message_friend_click_layout);
        powerAction = itemView.findViewById(R.id.message_power_action_button);
        rematchButton = itemView.findViewById(R.id.rematch_button);
        instagramIcon = itemView.findViewById(R.id.instagram_icon);
    }

    /**
     * The person must be non-null because its id is read at once. The query may be null, and then
     * every analytics event of this bind carries a null query id.
     */
    public void bindWithInstaSearchResult(final Fragment fragment, final AssociatedProfile person,
        int index,@Nullable final InstaSearchQuery query) {
        final String queryId = query == null ? null : query.queryId;
        currentlyBoundPersonId = person.personID;
        LeagueApp.analyticsHelper.logAppEvent(new AppEvent("search", "insta.viewed_result", currentlyBoundPersonId, queryId));

        if (testMode) {
            // Shows the adapter position against the profile's own testing index, for example "3 /
            // 17".
            testIndexNumber.setText(String.valueOf(index) + " / " + person.testingIndex);
            testIndexNumber.setVisibility(View.VISIBLE);
        }

        // Widgets used only by other row contents are hidden on every bind, so a recycled row
        // never keeps them.
        messageExpiryLayout.setVisibility(View.GONE);
        rematchButton.setVisibility(View.GONE);
        expireActionLayout.setVisibility(View.GONE);
        acceptInviation.setVisibility(View.GONE);
        denyInvitation.setVisibility(View.GONE);
        notificationBadge.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
        instagramIcon.setVisibility(View.VISIBLE);

        // Any null field hides its view. For example, a profile with no professional details has
        // no secondary line.
        setOrHideTextView(title, person.instagramHandle);
        setOrHideTextView(details, person.getInstagramDetails());
        setOrHideTextView(secondaryDetails, person.getProfessionalDetails());

        // getDimension returns pixels as a float, and the cast drops the fraction. The same size
        // for width and height, together with centerCrop, gives a square thumbnail.
        int imageSize = (int) LeagueApp.getInstance().getResources().getDimension(R.dimen.message_item_image_size);
        String imageUrl = person.getImageURL();
        if (imageUrl != null) {
            Picasso.get().load(imageUrl).error(R.drawable.bad_image).resize(imageSize, imageSize).centerCrop().into(image);
        } else {
            // Cancelling first stops a load still pending from an earlier bind from filling this
            // row's image after it is cleared.
            Picasso.get().cancelRequest(image);
            image.setImageDrawable(null);
        }

        // Listeners are replaced on every bind, so each one captures the current person and query
        // id.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Activity activity = LeagueApp.getTopActivity();
                activity.startActivity(PersonProfileActivity.createSearchResultProfileInstance(activity, person));
                LeagueApp.analyticsHelper.logAppEvent(new AppEvent("search", "insta.tapped_profile", currentlyBoundPersonId, queryId));
            }
        });

        instagramIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = LeagueApp.getTopActivity();
                AppHelper.openInstagram(activity, person.instagramHandle);
                LeagueApp.analyticsHelper.logAppEvent(new AppEvent("search", "insta.tapped_insta_profile", currentlyBoundPersonId, queryId));
            }
        });

        // Both controls are hidden first, and at most one is shown again by the branch below.
        requestFriend.setVisibility(View.GONE);
        pendingInvitation.setVisibility(View.GONE);
        FriendshipStatus friendshipStatus = FriendshipStatusCache.get(person.personID);
        // There are three outcomes: a friendable person gets the request button, a pending
        // friendship shows the pending marker, and otherwise the request button is INVISIBLE,
        // which keeps its space unlike GONE.
        if (person.acceptingFriendships() && friendshipStatus.canBeFriended) {
            requestFriend.setVisibility(View.VISIBLE);
            requestFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The controls switch to pending before the network call, and
                    // sendFriendRequest switches them back if the call fails.
                    requestFriend.setVisibility(View.GONE);
                    pendingInvitation.setVisibility(View.VISIBLE);
                    sendFriendRequest(person);
                    LeagueApp.analyticsHelper.logAppEvent(new AppEvent("search", "insta.tapped_friend", currentlyBoundPersonId, queryId));
                }
            });
        } else if (friendshipStatus.isFriendshipPending) {
            pendingInvitation.setVisibility(View.VISIBLE);
        } else {
            requestFriend.setVisibility(View.INVISIBLE);
        }

        // A power move is offered only when the person is not a current or expired match and no
        // friendship is pending. INVISIBLE keeps the button's space in the row.
        if (friendshipStatus.isMatch || friendshipStatus.isExpiredMatch || friendshipStatus.isFriendshipPending) {
            powerAction.setVisibility(View.INVISIBLE);
        } else {
            powerAction.setVisibility(View.VISIBLE);
            powerAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name passed on is the handle with "@" added, so "someone" becomes
                    // "@someone".
                    PowerMoveFullScreenActionSheetActivity.startPowerMoveOnPerson(
                        "scout", fragment, person.personID, "@" + person.instagramHandle,
                        person.getGender(), 0, true, true);
                    LeagueApp.analyticsHelper.logAppEvent(new AppEvent("search", "insta.tapped_powermove", currentlyBoundPersonId, queryId));
                }
            });
        }

        // The action-buttons container is shown for every search result, whichever controls inside
        // it are visible.
        friendRequestLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Sets and shows the text, or hides the view when the text is null. An empty string still
     * leaves the view visible. Any exception is swallowed, which leaves the view as it was.
     */
    private void setOrHideTextView(TextView textView, String text) {
        try {
            if (text == null) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A success needs no work because the pending marker is already showing.
     */
    private void sendFriendRequest(final AssociatedProfile person) {
        MessagesManager.getInstance().initiateFriendRequest(person.personID, new Callback<Match>() {
            @Override
            public void onResponse(Call<Match> call, Response<Match> response) {
            }

            @Override
            public void onFailure(Call<Match> call, Throwable t) {
                // Was I unbound from this? If so... ignore because it's gone.
                if (currentlyBoundPersonId != null && currentlyBoundPersonId.equals(person.personID)) {
                    pendingInvitation.setVisibility(View.GONE);
                    requestFriend.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}

/*
 * Runs the chat screen for one event or group. onCreate reads the event id from the intent and
 * looks up the stored AttendingEvent. From it, onCreate derives the group, member-created and
 * owner flags, then installs the ChatKit adapter, header and input before loading messages.
 * Outgoing text and photos end in sendGifMessage, which posts to the API, updates the on-screen
 * row and the event's most recent message, and hands the server copy to PubNubManager. History is
 * paged from local storage or from synchronous API calls, 50 older or 200 newer messages at a
 * time. The action menu toggles chat notifications or leaves the event; each request's callback
 * keeps attendingEvent in step with the result.
 */
package com.tellarel.theleague.activities.chat.chatkit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.chat.chatkit.customholder.IncomingImageMessageHolder;
import com.tellarel.theleague.activities.chat.chatkit.customholder.IncomingTextMessageHolder;
import com.tellarel.theleague.activities.chat.chatkit.customholder.OutcomingImageMessageHolder;
import com.tellarel.theleague.activities.chat.chatkit.customholder.OutcomingTextMessageHolder;
import com.tellarel.theleague.activities.customevent.CustomEventActivity;
import com.tellarel.theleague.activities.general.FullscreenImageViewPagerActivity;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.activities.main.MessagesFragment;
import com.tellarel.theleague.activities.profiles.EventProfileActivity;
import com.tellarel.theleague.activities.profiles.PersonProfileActivity;
import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.db.Event;
import com.tellarel.theleague.db.Message;
import com.tellarel.theleague.db.Note;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.eventbus.ChatMessageEvent;
import com.tellarel.theleague.eventbus.ObjectPayloadEvent;
import com.tellarel.theleague.extensions.DateExtensionsKt;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.containers.SaveEventMessageContainer;
import com.tellarel.theleague.prompts.StyledDialog;
import com.tellarel.theleague.util.ActivityTransitions;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.PubNubManager;
import com.tellarel.theleague.util.logging.AppEvent;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Acts as ChatKit's input and attachment listener itself; messagesAdapter, messagesList,
 * messageInput and the header views used below are not declared here and come from
 * ChatInputActivity.
 */
public class ChatKitChatEventActivity extends ChatInputActivity implements MessageInput.InputListener, MessageInput.AttachmentsListener {

    // extras
    public static String eventIdExtra = "EVENT_ID";
    /**
     * Extra holding the attending invitation id: expireEvent falls back to it when its argument is
     * null, and onNewIntent reads it when switching chats.
     */
    public static String attendingIdExtra = "ATTENDING_ID";
    public static String isGroupExtra = "IS_GROUP";
    protected static final int requestCodeOne = 1;
    protected static final int requestCodeTwo = 2;
    protected static final int requestCodeThree = 3;
    protected static final int requestCodeFour = 4;
    /**
     * Screen name attached to every analytics event logged here, and passed to
     * PersonProfileActivity.start on avatar taps.
     */
    private static String screenName = "message.message";
    private static String sendButtonAction = "sendButtonPressed";
    private static String photoTapAction = "photoImageTapped";

    // params
    String eventId;

    // this is the attending invitation id that links the current user with this event
    private String eventInvitationId;
    private static String expireEventAction = "expireEvent";
    /**
     * Set from the stored event in onCreate and onNewIntent; picks group or event wording, the
     * host button, the header tile and the extra menu entry.
     */
    protected boolean isGroup;
    /**
     * Read only by setupHeader, where it takes priority over the online-event watermark.
     */
    private boolean isMemberCreated;
    private boolean isCurrentUserOwner = false;

    // the id of the event owner (from the backend)
    @Nullable
    public String eventOwnerId;

    /**
     * Stored record for this chat, looked up by event id. It carries send_push, the invitation id
     * and the event whose most recent message is rewritten and saved after sends.
     */
    private AttendingEvent attendingEvent;

    private void startEventCreation() {
        Person u = CurrentSession.getCurrentUser();
        // Members go straight to CustomEventActivity with this chat as the parent (id, title,
        // picture); non-members get the membership interstitial with a slide-in transition
        // instead.
        if (u.member()) {
            Intent myIntent = new Intent(this, CustomEventActivity.class);
            myIntent.putExtra("EXTRA_PARENT_GROUP_ID", eventId);
            myIntent.putExtra("EXTRA_PARENT_NAME", title);
            myIntent.putExtra("EXTRA_DEFAULT_PHOTO", pictureUrl);
            startActivity(myIntent);
        } else {
            Intent myIntent = new Intent(this, InterstitialWebViewActivity.class);
            myIntent.putExtra(InterstitialWebViewActivity.extraInterstitialTag, "membership");
            myIntent.putExtra(InterstitialWebViewActivity.extraPresenterName, "event_creation");
            ActivityTransitions.startActivityWithSlideIn(this, myIntent);
        }
    }

    /**
     * Turn off notifications for current user
     */
    private void disableNotifications() {
        // The flag changes before the request but is only persisted by save() on success. The
        // failure callback sets it back to true, so a failed request leaves the in-memory value as
        // it was.
        attendingEvent.send_push = false;
        CurrentSession.getAPIImpl().disableEventNotifications(eventId)
                .enqueue(new LeagueCallback<Void>() {
                    @Override
                    public void onRequestFailure(Call<Void> call, Throwable t) {
                        LeagueApp.showSnackbar(t.getMessage());
                        attendingEvent.send_push = true;
                        Timber.e("disableEventNotifications failed (%s)", t.getMessage());
                    }

                    @Override
                    public void onRequestResponse(Call<Void> call, Response<Void> response) {
                        attendingEvent.save();
                    }
                });

    }

    /**
     * Turn on notifications for current user
     */
    private void enableNotifications() {
        // Same pattern as disableNotifications in reverse: set to true now, restored to false on
        // failure, saved only on success.
        attendingEvent.send_push = true;
        CurrentSession.getAPIImpl()
                .enableEventNotifications(eventId)
                .enqueue(new LeagueCallback<Void>() {
                    @Override
                    public void onRequestFailure(Call<Void> call, Throwable t) {
                        LeagueApp.showSnackbar(t.getMessage());
                        attendingEvent.send_push = false;
                        Timber.e("enableEventNotifications failed (%s)", t.getMessage());
                    }

                    @Override
                    public void onRequestResponse(Call<Void> call, Response<Void> response) {
                        attendingEvent.save();
                    }
                });
    }

    /**
     * Remove event/group invitation from server and from local app
     */
    private void expireEvent(String eventId, String eventInvitationId) {

        // Null arguments fall back to the launching intent's extras, so a caller with unset fields
        // still works when the intent carries both ids.
        if (eventId == null) {
            eventId = getIntent().getStringExtra(eventIdExtra);
        }

        if (eventInvitationId == null) {
            eventInvitationId = getIntent().getStringExtra(attendingIdExtra);
        }

        // If either id is still missing, the configured failure text is shown, an error is logged
        // with the user id when one exists, and no request is sent.
        if ((eventId == null) || (eventInvitationId == null)) {
            LeagueApp.showSnackbar(CurrentSession.getGlobalSettings().expire_event_failiure_due_to_null_eventid_eventinvitation);
            Timber.e("Event Id Or EventInvitation is null when trying to expire an event for user: "
                    + (CurrentSession.getCurrentUser() != null ? CurrentSession.getCurrentUser().personId : " user_id"));
            return;
        }

        // do analytics logging, pass the current event id
        LeagueApp.analyticsLogger.logEvent(new AppEvent(screenName, expireEventAction, eventId));
        // The parameters were reassigned above, so they can't be captured by the anonymous
        // callback; these effectively final copies can.
        String finalEventId = eventId;
        String finalEventInvitationId = eventInvitationId;

        CurrentSession.getAPIImpl().expireEvent(eventId, eventInvitationId).enqueue(new LeagueCallback<Void>(this, "Expiring...") {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                LeagueApp.showSnackbar(isGroup ? "Could not expire group" : "Could not expire event");
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                // On success the event leaves the current user's list, the stored attending record
                // is removed, an ObjectPayloadEvent carrying this activity is posted on the
                // default EventBus, and the screen finishes.
                CurrentSession.getCurrentUser().removeEvent(finalEventId);
                AttendingEvent.removeAttendingEvent(finalEventInvitationId);
                EventBus.getDefault().post(new ObjectPayloadEvent(ChatKitChatEventActivity.this));
                try {
                    ChatKitChatEventActivity.this.finish();
                } catch (Exception e) {
                }
            }
        });
    }

    /*
     * helper function to color text patterns with a blue highlight
     */
    private SpannableStringBuilder highlightPattern(SpannableStringBuilder chatText, Pattern pattern) {
        // Each match gets its own league_blue span on the same builder, which is mutated in place
        // and returned. Example: "hi @here and @here" gets two spans, covering 3–8 and 13–18.
        Matcher m = pattern.matcher(chatText);

        while (m.find()) {
            Integer startIdx = m.start();
            Integer endIdx = m.end();

            // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either edge of a match does not take
            // the color.
            chatText.setSpan(new ForegroundColorSpan(
                    getResources().getColor(R.color.league_blue)),
                    startIdx,
                    endIdx,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return chatText;
    }

    private void setupMessageAdapter() {
        // Custom holders and layouts replace ChatKit's defaults for all four row kinds: incoming
        // and outgoing, text and image.
        MessageHolders holdersConfig = new MessageHolders()
                .setIncomingTextConfig(IncomingTextMessageHolder.class, R.layout.item_custom_incoming_text_message)
                .setOutcomingTextConfig(OutcomingTextMessageHolder.class, R.layout.item_custom_outcoming_text_message)
                .setIncomingImageConfig(IncomingImageMessageHolder.class, R.layout.item_custom_incoming_image_message)
                .setOutcomingImageConfig(OutcomingImageMessageHolder.class, R.layout.item_custom_outcoming_image_message);

        ImageLoader imageLoader = this::loadAvatar2;
        // currentPersonId is the adapter's sender id, which ChatKit compares with each message's
        // user id to choose outgoing or incoming rows.
        messagesAdapter = new MessagesListAdapter<>(this.currentPersonId, holdersConfig, imageLoader);
        // This activity is the load-more listener that ChatKit calls when the user scrolls toward
        // older messages.
        messagesAdapter.setLoadMoreListener(this);
        // Avatar taps go to onAvatarClick, taps on a whole message open its options, and taps on
        // an image view open it fullscreen.
        messagesAdapter.registerViewClickListener(R.id.messageUserAvatar, this::onAvatarClick);
        messagesAdapter.setOnMessageClickListener(this::onMessageSelected);
        messagesAdapter.registerViewClickListener(R.id.image, this::openImage);
        messagesList.setAdapter(messagesAdapter);
    }

    private void onMessageSelected(ChatMessage message) {
        showMessageOptions(message);
    }

    private void openImage(View view, ChatMessage msg) {
        // Opens a gallery holding only this message's image, starting at index 0. The analytics
        // event is tagged with otherPersonId, which equals eventId on this screen.
        Intent myIntent = new Intent(getBaseContext(), FullscreenImageViewPagerActivity.class);
        myIntent.putExtra("IMAGE_INDEX", 0);
        myIntent.putExtra("ACTIVITY_TYPE", 1);
        // Double-brace initialization creates an anonymous ArrayList subclass holding the single
        // image url.
        myIntent.putStringArrayListExtra("IMAGES",
                new ArrayList<String>() {{
                    add(msg.getImageUrl());
                }});
        startActivity(myIntent);
        LeagueApp.analyticsLogger.logEvent(new AppEvent(screenName, photoTapAction, otherPersonId));
    }

    private void loadAvatar2(ImageView imageSelf, String imageUrl, Object payload) {
        // The literal text "null" is the marker that onMessageAddedToList writes for senders
        // without an avatar. It shows the placeholder instead of attempting a load. payload is
        // not used.
        if ("null".equals(imageUrl)) {
            imageSelf.setImageResource(R.drawable.missing_avatar);
        } else {
            super.loadAvatarInto(imageSelf, imageUrl);
        }
    }

    private void onAvatarClick(View view, ChatMessage message) {
        // A sender id equal to the event id marks a row posted as the event, so its avatar opens
        // the event profile. Any other sender opens that person's profile. eventId is dereferenced
        // here, so it must be set.
        String messagePersonId = message.sender.person_id;
        if (eventId.equals(messagePersonId)) {
            // tapped the event avatar
            openChatDetails();
        } else {
            PersonProfileActivity.start(this, messagePersonId, null, true, screenName);
        }
    }

    private void kickPerson(ChatMessage message, String reason) {
        removePerson(message, reason);
    }

    /**
     * Upload path used by retryPictureUpload. On success the row is removed, the message is posted
     * through sendGifMessage, its error flag is cleared, and it is re-added as the newest row with
     * a scroll. Photo mode is then reset on the UI.
     */
    private void uploadPicture(final ChatMessage message, final Bitmap bitmap, RequestBody payload) {
        CurrentSession.getAPIImpl().saveUserUploadedPictureForEventChat(payload, this.eventId)
                .enqueue(new LeagueCallback<Object>(this, "Uploading") {
                    @Override
                    public void onRequestFailure(Call<Object> call, Throwable t) {
                    }

                    @Override
                    public void onRequestResponse(Call<Object> call, Response<Object> response) {
                        messagesAdapter.delete(message);
                        sendGifMessage(message);
                        message.setIsError(false);
                        messagesAdapter.addToStart(message, true);
                        resetPhotoModeOnUi();
                    }
                });
    }

    /**
     * The String argument is ignored; it only lets this method serve as a
     * PromptDialogs.StringCallback for a menu button, like the three wrappers below.
     */
    private void hostToGroup(String message) {
        startEventCreation();
    }

    private void turnOffNotifications(String message) {
        disableNotifications();
    }

    private void turnOnNotifications(String message) {
        enableNotifications();
    }

    private void leaveEvent(String message) {
        expireEvent(eventId, eventInvitationId);
    }

    /**
     * The View argument is ignored; it matches the click-listener signature used by
     * setupJoinButton.
     */
    private void onJoinTapped(View view) {
        startEventCreation();
    }

    private void onMenuTapped(View view) {
        showActionMenuPopup(view);
    }

    /**
     * The host-event row appears only in groups; events hide it entirely, with GONE, so it takes
     * no space.
     */
    private void setupJoinButton() {
        if (isGroup) {
            hostEventForGroupLayout.setVisibility(View.VISIBLE);
            hostEventForGroupLayout.setOnClickListener(this::onJoinTapped);
        } else {
            hostEventForGroupLayout.setVisibility(View.GONE);
        }
    }

    private void setupHeader() {
        // Without a picture url, the title text and a group or event colored tile replace the
        // picture; with one, only messageImage is shown.
        if (pictureUrl == null) {
            customEventTitle.setVisibility(View.VISIBLE);
            customEventTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
            customEventProfilePicLayout.setVisibility(View.VISIBLE);
            customEventProfilePicLayout.setBackgroundResource(
                    isGroup ? R.drawable.member_created_group_background :
                            R.drawable.member_created_event_background);
            messageImage.setVisibility(View.GONE);
        } else {
            customEventTitle.setVisibility(View.GONE);
            customEventProfilePicLayout.setVisibility(View.GONE);
            messageImage.setVisibility(View.VISIBLE);
        }

        // Watermarks are shown only on API 26 and later. Member-created chats win over online
        // events, which win over the default watermark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isMemberCreated) {
                watermarkTop.setBackgroundResource(
                        isGroup ? R.drawable.member_group_top : R.drawable.member_event_top);
            } else if (attendingEvent.isOnlineEvent()) {
                watermarkTop.setBackgroundResource(R.drawable.online_event_top);
            } else {
                watermarkTop.setBackgroundResource(R.drawable.league_watermark);
            }
            watermarkTop.setVisibility(View.VISIBLE);
            watermarkBottom.setVisibility(View.VISIBLE);
        } else {
            watermarkTop.setVisibility(View.GONE);
            watermarkBottom.setVisibility(View.GONE);
        }

        chatActionIcon.setVisibility(View.VISIBLE);
        chatActionIcon.setOnClickListener(this::onMenuTapped);
    }

    @Override
    public boolean sendGifMessage(ChatMessage outcomingMessage) {
        // This is a substring check on the lower-cased text, so "@HERE" and "@here!" both count.
        boolean hasHereMention = outcomingMessage.text.toLowerCase().contains("@here");
        boolean hasHereStandalone = hasHereMention;

        // A push is requested only when the owner's message contains @here; the same text from
        // anyone else is saved with sendPush false.
        boolean sendPush = false;
        if (isCurrentUserOwner) {
            // only the owner notifies everyone with @here
            if (hasHereStandalone) {
                sendPush = true;
            }
        }
        // Each send gets a fresh random UUID alongside the text, photo key and photo flag.
        SaveEventMessageContainer container = new SaveEventMessageContainer(outcomingMessage.getText(),
                UUID.randomUUID().toString(),
                outcomingMessage.photoKey,
                outcomingMessage.isPhoto,
                sendPush);
        Timber.e(container.toString());

        CurrentSession.getAPIImpl().saveEventMessage(this.eventId, container)
                .enqueue(new LeagueCallback<ChatMessage>(this) {
                    @Override
                    public void onRequestFailure(Call<ChatMessage> call, Throwable t) {
                        // A failed save removes the row that was added for this message.
                        messagesAdapter.delete(outcomingMessage);
                    }

                    @Override
                    public void onRequestResponse(Call<ChatMessage> call, Response<ChatMessage> response) {
                        ChatMessage serverMessage = response.body();
                        // The server copy is stored locally under otherPersonId, the event id
                        // here, before its text is overwritten below.
                        ChatMessage.saveSingle(serverMessage, otherPersonId);

                        serverMessage.text = outcomingMessage.getText();
                        outcomingMessage.setReadReceipt(0);

                        if (lastMessage != null) {
                            serverMessage.text = lastMessage.text;
                        }

                        // For photos picked from the device, the visible row's text becomes the
                        // local uri and its photoKey is cleared before the adapter update.
                        if (outcomingMessage.isPhoto) {
                            if (outcomingMessage.localPhotoUri != null) {
                                outcomingMessage.text = outcomingMessage.localPhotoUri;
                                outcomingMessage.photoKey = null;
                            }
                        }

                        messagesAdapter.update(outcomingMessage);

                        // update last message for event/group
                        if (attendingEvent.event.most_recent_message == null) {
                            attendingEvent.event.most_recent_message = new Message();
                        }
                        attendingEvent.event.most_recent_message.text = serverMessage.text;
                        attendingEvent.event.most_recent_message.sent_at = serverMessage.created_at;
                        attendingEvent.event.most_recent_message.sender_person_id = CurrentSession.getCurrentUser().personId;
                        attendingEvent.save();

                        // The server copy is handed to PubNubManager together with otherPersonId,
                        // after the local record is updated.
                        PubNubManager.getInstance().sendMessage(serverMessage, otherPersonId);
                    }
                });

        // Returns true as soon as the request is queued; the outcome only shows in the callbacks.
        return true;
    }

    @Override
    protected void sendPhotoMessage(final Bitmap bitmap, Uri uri) {
        // createPhotoMessage returns null when the picked picture can't be found; the user then
        // gets a toast and nothing is uploaded.
        final ChatMessage message = createPhotoMessage(bitmap, uri);
        if (message == null) {
            Toast.makeText(ChatKitChatEventActivity.this, "Failed to find picture selected in local Hard Drive", Toast.LENGTH_SHORT).show();
            return;
        }

        // PhotoUploadListener uploads the compressed payload to the event picture endpoint, and
        // PhotoUploadCallback then either sends the photo or marks the row as an error and
        // retries.
        ImageCompressCallback listener = new PhotoUploadListener(this, message);
        compressAndDeliver(bitmap, listener);
    }

    @Override
    List<ChatMessage> loadLocalMessages(Date dateLoadedTo) {
        // Reads at most 50 stored messages for this event relative to dateLoadedTo; the
        // since-variant below asks for 200 with both flags true.
        List messages = ChatMessage.getChatMessagesForEvent(otherPersonId, dateLoadedTo, 50, false, false);
        return messages;
    }

    @Override
    List<ChatMessage> fetchRemoteMessages(Date dateLoadedTo) {
        // Runs synchronously through execute(), so it must be called off the main thread. It asks
        // for pages of 50, newest first by created_at, before dateLoadedTo. Any exception makes it
        // return null.
        List<ChatMessage> messages = null;
        try {
            String dateLoadedToStr = null;
            if (dateLoadedTo != null) {
                dateLoadedToStr = DateExtensionsKt.formatApiDateTime(dateLoadedTo);
            }
            System.out.println("Date converted to String: " + dateLoadedToStr);
            messages = CurrentSession.getAPIImpl()
                    .getEventMessages(
                            eventId,
                            dateLoadedToStr,
                            50,
                            "desc",
                            "created_at",
                            null)
                    .execute()
                    .body();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return messages;
    }


    @Override
    List<ChatMessage> loadLocalMessagesSince(Date dateLoadedSince)
    {
         List messages =  ChatMessage.getChatMessagesForEvent(otherPersonId, dateLoadedSince, 200, true, true);
        return messages;
    }

    @Override
    void onNoMessages() {
        // no-op for chatkit messages
    }

    @Override
    List<ChatMessage> fetchRemoteMessagesSince(Date dateLoadedSince) {
        List<ChatMessage> messages = null;
        try {
            String dateLoadedSinceStr = null;
            if (dateLoadedSince != null) {
                dateLoadedSinceStr = DateExtensionsKt.formatApiDateTime(dateLoadedSince);
            }
            Timber.e("Date converted to String: " + dateLoadedSinceStr);
             messages = CurrentSession.getAPIImpl()
                    .getEventMessagesAfter(eventId,
                            dateLoadedSinceStr,
                            200,
                            "asc",
                            "created_at",
                            null)
                    .execute()
                    .body();
        } catch (Exception ex) {
            Timber.e("ChatKitChatEventActivity.fetchRecentMessagesRemote () failed");
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
        return messages;
    }

    @Override
    protected void onMessagesLoaded() {
        // Subscription starts only once messages have loaded, with a one-element list holding this
        // event's id.
        PubNubManager.getInstance().subscribe(new ArrayList<>(Arrays.asList(this.eventId)), true);
    }

    @Override
    protected void onChatDestroyed() {
        // Also called by onNewIntent before switching, so the old event's subscription is dropped
        // first.
        PubNubManager.getInstance().unsubscribe(new ArrayList<>(Arrays.asList(this.eventId)));
    }

    @Override
    public String getChatId() {
        return eventId;
    }

    @Override
    boolean isEventForThisChat(ChatMessageEvent event) {
        // A live message belongs to this chat only when its key equals the event id.
        return event.key.equals(eventId);
    }

    @Override
    void onMessageUpdated(ChatMessage chatMessage) {
    }

    protected void removePerson(ChatMessage chatMessage, String reason) {
        // The person comes from the message's user. On success, all stored messages of that person
        // in this event are deleted and the tapped row is removed from the adapter.
        String personId = chatMessage.getUser().person_id;
        CurrentSession.getAPIImpl().kickPersonFromEvent(eventId, personId, new Note(reason))
                .enqueue(new LeagueCallback<Void>(this, "Removing") {
                    @Override
                    public void onRequestFailure(Call<Void> call, Throwable t) {
                    }

                    @Override
                    public void onRequestResponse(Call<Void> call, Response<Void> response) {
                        ChatMessage.removeAllMessagesForPersonEvent(eventId, personId);
                        messagesAdapter.delete(chatMessage);
                    }
                });
    }

    /**
     * The text typed into the reason dialog flows through kickPerson to the API as a Note; the
     * prompt says Group or Event according to isGroup.
     */
    protected void confirmRemove(ChatMessage chatMessage) {
        String groupOrEvent = isGroup ? "Group" : "Event";
        showReasonDialog("Remove?",
                "Are you sure you want to remove " + chatMessage.sender.getName() + " from " + groupOrEvent,
                "Remove",
                true, (reason) -> {
                    kickPerson(chatMessage, reason);
                });
    }


    @Override
    public void onAddAttachments() {
        // Adds an empty ChatMessage as the newest row; nothing is sent to the server.
        messagesAdapter.addToStart(new ChatMessage(), true);
    }


    @Override
    public boolean onSubmit(CharSequence input) {

        // validate empty input:
        if ((input == null) || input.toString().trim().equals("")) {
            // Null, empty or whitespace-only input returns false, which tells ChatKit not to clear
            // the field, and nothing is logged or sent.
            return false;
        }

        // do analytics logging, pass the current event id
        LeagueApp.analyticsLogger.logEvent(new AppEvent(screenName, sendButtonAction, this.otherPersonId,
                "text"));

        // sendTextMessage builds the outgoing message from the raw input, and sendGifMessage posts
        // it; its true return lets ChatKit clear the input.
        return this.sendGifMessage(this.sendTextMessage(input.toString()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without a user the base's onCreate sends the user to log in, before anything below reads
        // the session.
        if (!isUserLoggedIn()) {
            super.onCreate(savedInstanceState);
            return;
        }

        // The event state is read before super.onCreate, and the views are used only after it. A
        // stored AttendingEvent for this id is required, because its fields are read straight
        // away.
        eventId = getIntent().getStringExtra(eventIdExtra);
        this.attendingEvent = AttendingEvent.getAttendingEventWithID(eventId);
        eventInvitationId = this.attendingEvent.event_invitation_id;
        isGroup = this.attendingEvent.event.is_group;
        isMemberCreated = attendingEvent.event.isMemberCreated();
        // otherPersonId doubles as the event id for the inherited paths, for local storage lookups
        // and for analytics.
        otherPersonId = eventId;

        String currentUserId = CurrentSession.getCurrentUser().personId;
        eventOwnerId = (this.attendingEvent!=null && this.attendingEvent.event!=null)? this.attendingEvent.event.getEventOwnerId() : null;
        // Example: owner "p1" and current user "p1" give true; a missing owner id or any other
        // user gives false.
        this.isCurrentUserOwner = ((this.eventOwnerId != null) && (this.eventOwnerId.equals(currentUserId)));

        super.onCreate(savedInstanceState);


        // set the input label to hint that the user can use @here message
        String message = (isGroup) ? getResources().getString(R.string.group_input_hint) : "Message " + getIntent().getStringExtra(EXTRA_TITLE);
        if (isCurrentUserOwner) {
            // customize bottom label for event/group owners
            message = "Use @here to notify everyone";
        }
        messageInput.getInputEditText().setHint(message);

        messageInput.getInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A typing indicator is sent to PubNubManager on every text change, keyed by the
                // event id.
                PubNubManager.getInstance().sendTypingIndicator(eventId);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The adapter is installed before the header is set up and before loadMessagesInitially
        // starts the load, which comes last.
        setupMessageAdapter();
        setupJoinButton();
        messageInput.setInputListener(this);

        typingBalanceSpace.setVisibility(View.GONE);
        typingIndicator.setVisibility(View.GONE);
        setupHeader();

        loadMessagesInitially();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a different event id switches chats. The old subscription is dropped, the event
        // state is reread, the chat is marked viewed and messages reload; the same id leaves the
        // screen as it is.
        String newEventId = intent.getStringExtra(eventIdExtra);
        if (!newEventId.equals(eventId)) {
            onChatDestroyed();
            eventId = newEventId;
            otherPersonId = eventId;
            attendingEvent = AttendingEvent.getAttendingEventWithID(eventId);
            isGroup = attendingEvent.event.is_group;
            eventOwnerId = attendingEvent.event.getEventOwnerId();
            isCurrentUserOwner = eventOwnerId != null && eventOwnerId.equals(CurrentSession.getCurrentUser().personId);

            // Unlike onCreate, which takes the invitation id from the stored record, this path
            // takes it from the new intent's extra.
            eventInvitationId = intent.getStringExtra(attendingIdExtra);
            refreshMessageList();
            loadMessagesInitially();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume marks the stored attending event as viewed again.
        refreshMessageList();
    }

    /**
     * Retry uploading a picture from my device
     */
    public void retryPictureUpload(ChatMessage message) {
        try {
            // message.text must hold a local image uri. It is parsed, loaded as a bitmap and
            // compressed, and the payload goes to uploadPicture. Any exception is logged, recorded
            // in Crashlytics and shown as a toast.
            ImageCompressCallback listener = new ImageCompressCallback() {
                @Override
                public void onImageCompressed(Bitmap bitmap, RequestBody fileObject) {
                    uploadPicture(message, bitmap, fileObject);
                }
            };
            Uri selectedImage = Uri.parse(message.text);

            Bitmap myBitmap;
            myBitmap = loadBitmap(selectedImage);
            compressAndDeliver(myBitmap, listener);
        } catch (Exception e) {
            Timber.i(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this, "Failed grabbing local URI", Toast.LENGTH_SHORT).show();
        }
    }


    public SpannableStringBuilder highlightHere(SpannableStringBuilder chatText) {
        // add more filters as needed:
        Pattern pattern = Pattern.compile("@here");
        return highlightPattern(chatText, pattern);
    }

    public SpannableStringBuilder highlightMentions(SpannableStringBuilder chatText) {
        // add more filters as needed:
        Pattern pattern = Pattern.compile("@[a-zA-Z]{1,2}\\d+(m|f|M|F)");
        return highlightPattern(chatText, pattern);
    }


    public void showActionMenuPopup(View view) {
        // The menu is built from the current state. The host entry appears for groups only, and
        // the notification toggle only when send_push is known, labeled for its current value.
        // Leave and cancel are always added.
        StyledDialog sd = new StyledDialog(this);

        if (isGroup) {
            sd.addPrimaryButton("Host Event to Group", this::hostToGroup);
        }

        // A null send_push means the stored record has no setting yet, so no toggle is offered.
        if (this.attendingEvent.send_push != null) {
            String addLabel;
            PromptDialogs.StringCallback addAction;
            if (this.attendingEvent.send_push) {
                addLabel = "Turn off chat notifications";
                addAction = this::turnOffNotifications;
            } else {
                addLabel = "Turn on chat notifications";
                addAction = this::turnOnNotifications;
            }

            sd.addPrimaryButton(addLabel, addAction);
        }

        String removeLabel = this.isGroup ? "Leave Group" : "Leave Event";
        // Leave passes the current eventId and eventInvitationId to expireEvent, which falls back
        // to the intent extras for nulls.
        sd.addSecondaryButton(removeLabel, this::leaveEvent);
        sd.showDefaultCancelButton();

        LeagueApp.showDialog(sd);
    }

    @Override
    protected void refreshMessageList() {
        // Marks the stored attending event viewed, so the messages list shows it as read.
        MessagesFragment.markEventViewed(AttendingEvent.getAttendingEventWithID(this.eventId));
    }


    /**
     * update the most recent message text and timestamp of the event
     */
    @Override
    protected void updateLiveChatInfo(ChatMessage newMessage) {
        // The stored event's summary takes the new message's text and created_at. It is created
        // first if absent, then saved with the attending record.
        Event e = attendingEvent.event;
        if (e.most_recent_message == null) {
            e.most_recent_message = new Message();
        }
        e.most_recent_message.text = newMessage.text;
        e.most_recent_message.sent_at = newMessage.created_at;
        // The sender is always recorded as the current user, whatever message is passed in.
        e.most_recent_message.sender_person_id = CurrentSession.getCurrentUser().personId;
        this.attendingEvent.save();
    }

    @Override
    protected void openChatDetails() {
        // Opens the event profile for this chat with back navigation enabled; avatar taps on
        // event-posted rows also land here.
        Intent myIntent = new Intent(getBaseContext(), EventProfileActivity.class);
        myIntent.putExtra("EVENT_ID", eventId);
        myIntent.putExtra("SHOW_BACK_NAV", true);
        startActivity(myIntent);
    }

    @Override
    void scrollToLatest() {

    }

    @Override
    public void onMessageAddedToList(ChatMessage message) {
        // A missing avatar is filled only when the chat has a picture url. The current user's
        // messages get the cached avatar url, or else the session user's; everyone else gets the
        // "null" marker that loadAvatar2 turns into the placeholder.
        if ((message.sender.avatar_url == null) && (this.pictureUrl != null)) {
                message.sender.avatar_url = (message.sender.getId() != null&& message.sender.getId().equals(this.currentPersonId ))?
                        ChatKitChatEventActivity.this.currentUserAvatarUrl != null ?
                                ChatKitChatEventActivity.this.currentUserAvatarUrl :
                                CurrentSession.getCurrentUser().getAvatarUrl() : "null";
        }
    }

}

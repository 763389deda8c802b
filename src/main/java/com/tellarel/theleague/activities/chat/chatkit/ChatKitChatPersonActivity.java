/*
 * Hosts a one-to-one chat with a single match and handles sending and retrying messages,
 * icebreakers, the match action menu (expire, ignore, block, flag) and match video calls. onCreate
 * reads the person id, looks up the match, builds the chat adapter and input, and then loads
 * messages through the inherited load/fetch hooks that this class implements. Sends go through
 * sendGifMessage, whose callbacks update the message list, the local message store, PubNub and the
 * saved Match together. The shared `match` field must be loaded before almost every method, so
 * onCreate stops early when no match is found. Video-call availability is computed by a chain of
 * checks, the last of which loads cached messages to see whether both sides have written.
 */
package com.tellarel.theleague.activities.chat.chatkit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.chat.chatkit.customholder.ChatMessageViewHolder;
import com.tellarel.theleague.activities.chat.chatkit.customholder.EmptyMessageHolder;
import com.tellarel.theleague.activities.chat.chatkit.customholder.IncomingImageMessageHolder;
import com.tellarel.theleague.activities.chat.chatkit.customholder.IncomingTextMessageHolder;
import com.tellarel.theleague.activities.chat.chatkit.customholder.OutcomingImageMessageHolder;
import com.tellarel.theleague.activities.chat.chatkit.customholder.OutcomingTextMessageHolder;
import com.tellarel.theleague.activities.general.FullscreenImageViewPagerActivity;
import com.tellarel.theleague.activities.main.MessagesFragment;
import com.tellarel.theleague.activities.matchvideodate.MatchVideoDateActivity;
import com.tellarel.theleague.activities.profiles.PersonProfileActivity;
import com.tellarel.theleague.activities.speeddate.SpeedDateUtil;
import com.tellarel.theleague.activities.speeddate.SpeedDateViewModel;
import com.tellarel.theleague.activities.speeddate.VideoDateFragment;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.db.ChatMessageSender;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.MatchVideoDateState;
import com.tellarel.theleague.db.Note;
import com.tellarel.theleague.db.UserState;
import com.tellarel.theleague.eventbus.ChatMessageEvent;
import com.tellarel.theleague.extensions.DateExtensionsKt;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.MessagesManager;
import com.tellarel.theleague.network.containers.SaveMessageContainer;
import com.tellarel.theleague.prompts.FlagOptionsDialog;
import com.tellarel.theleague.prompts.StyledDialog;
import com.tellarel.theleague.util.GcmMessageListenerService;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.PubNubManager;
import com.tellarel.theleague.util.logging.AppEvent;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class ChatKitChatPersonActivity
    extends ChatInputActivity implements MessageInput.InputListener, MessageHolders.ContentChecker<ChatMessage>, MessageInput.AttachmentsListener {

    /**
     * Request codes passed to startActivityForResult; onActivityResult in this class only acts on
     * REQUEST_VIDEO_CALL.
     */
    protected static final int REQUEST_PICK_IMAGE = 1;
    protected static final int REQUEST_TAKE_PHOTO = 2;
    protected static final int REQUEST_PICK_FILE = 3;
    protected static final int REQUEST_PICK_LOCATION = 4;
    /**
     * Custom chatkit content type for failed sends: it is registered in setupMessageAdapter with
     * this activity as the ContentChecker, and hasContentFor selects it for messages flagged as
     * errors.
     */
    private static final byte MESSAGE_TYPE_ERROR = 1;

    /**
     * Intent extra holding the other person's id, read in onCreate, onNewIntent and, as a
     * fallback, in loadLocalMessages and fetchRemoteMessages.
     */
    public static String EXTRA_PERSON_ID = "PERSON_ID";

    /**
     * Used for both outgoing (startVideoCall) and incoming (startIncomingVideoCall) calls, so one
     * result branch handles the end-of-call dialogs for both.
     */
    public static final int REQUEST_VIDEO_CALL = 1;
    private static String LOG_EVENT_SOURCE = "message.message";
    private static String EVENT_ICEBREAKER_VIEWED = "icebreaker_viewed";
    private static String EVENT_ICEBREAKER_TAPPED = "icebreaker_tapped";
    private static String EVENT_ICEBREAKER_SENT = "icebreaker_sent";
    private static String EVENT_SEND_BUTTON_PRESSED = "sendButtonPressed";
    private static String EVENT_PHOTO_IMAGE_TAPPED = "photoImageTapped";

    private MessagesManager messagesManager;
    String personId;
    private MessagesList messagesList2;
    protected Match match;
    private String messageHint;
    /**
     * True only while the input holds the icebreaker text exactly as inserted: the text watcher
     * clears it on any edit, and a successful send clears it after logging.
     */
    private boolean icebreakerSent = false;
    private String incomingCallerName;
    private String incomingCallId;

    /**
     * Written by loadCachedMessages on a worker thread and read by getVideoDateAvailability only
     * after join() returns.
     */
    List<ChatMessage> cachedMessages;

    /**
     * These four wrappers drop the notes string from the action menu; each opens its own
     * confirmation, and the block, expire and ignore dialogs supply fresh notes to their
     * callbacks.
     */
    private void confirmIgnoreRequest(String notes) {
        confirmIgnore();
    }

    private void confirmExpireMatch(String notes) {
        confirmExpire();
    }

    private void confirmBlockMatch(String notes) {
        confirmBlock();
    }

    private void confirmFlagMatch(String notes) {
        showFlagDialog();
    }

    /**
     * Ordered outcome of getVideoDateAvailability: HIDDEN hides the call icon, the DISABLED_*
     * values keep it visible but tinted and explain why on tap, and ENABLED offers to start the
     * call.
     */
    private enum VideoDateAvailability {
        HIDDEN, DISABLED_CONVO_STATUS, DISABLED_EXPIRED_MATCH, DISABLED_LEAGUE_LIVE, ENABLED
    }

    private void startVideoCallConfirmed(String notes) {
        startVideoCall();
    }

    /**
     * Outgoing call: the video date id and token extras are sent empty, unlike the incoming path,
     * which fills them from the launching intent.
     */
    private void startVideoCall() {
        LeagueApp.logEvent(new AppEvent(LOG_EVENT_SOURCE, "mvd_start_call"));
        Intent i = new Intent(this, MatchVideoDateActivity.class);
        i.putExtra(MatchVideoDateActivity.EXTRA_MATCH_ID, match.match_id);
        i.putExtra(MatchVideoDateActivity.EXTRA_INITIAL_STATE, MatchVideoDateState.Calling);
        i.putExtra(MatchVideoDateActivity.EXTRA_OTHER_PERSON_ID, match.person.personId);
        i.putExtra(MatchVideoDateActivity.EXTRA_OTHER_PERSON_NAME, match.person.name());
        i.putExtra(MatchVideoDateActivity.EXTRA_OTHER_PERSON_AVATAR_URL, match.person.getAvatarUrl());
        i.putExtra(MatchVideoDateActivity.EXTRA_VIDEO_DATE_ID, "");
        i.putExtra(MatchVideoDateActivity.EXTRA_TOKEN, "");
        startActivityForResult(i, REQUEST_VIDEO_CALL);
    }

    /**
     * Runs when the call icon is tapped (or onCreate gets the should-start extra); HIDDEN has no
     * case, so it does nothing.
     */
    private void handleVideoDateAvailability(VideoDateAvailability availability) {
        switch (availability) {
            case DISABLED_CONVO_STATUS:
                showUnavailableDialog("You must have an active conversation before initiating a video call with your match", "mvd_disabled.active_convo");
                break;
            case DISABLED_LEAGUE_LIVE:
                showUnavailableDialog("League Live is on! Video Chat is disabled during this time. Enjoy the party!", "mvd_disabled.ll");
                break;
            case DISABLED_EXPIRED_MATCH:
                showUnavailableDialog("You’re only allowed to video chat active matches. Please unexpire this match to start a video call", "mvd_disabled.expired");
                break;
            case ENABLED:
                LeagueApp.logEvent(new AppEvent(LOG_EVENT_SOURCE, "mvd_prompt_displayed"));
                PromptDialogs.createPromptWithStringCallback(this, "Start Call", String.format("Do you want to call %s now?", match.person.getNameDescription()), "OK", "Cancel", (notes) ->
                        startVideoCallConfirmed(notes)
                ).show();
                break;
        }
    }

    private void showUnavailableDialog(String message, String logMessage) {
        LeagueApp.logEvent(new AppEvent(LOG_EVENT_SOURCE, logMessage));
        PromptDialogs.createOkPrompt(this, "Not available", message, "OK", null).show();
    }

    /**
     * An active match is preferred; an expired one is looked up only when no active match exists.
     * Because the lookup is skipped once match is set, onNewIntent clears match before calling
     * this for a different person.
     */
    private void loadMatch() {
        if (match == null) {
            match = Match.getMatchForPersonId(personId);
        }
        if (match == null) {
            match = Match.getExpiredMatchForPersonId(personId);
        }
    }

    private void refreshMatches() {
        // Expired matches are synced only when rematching is allowed; the active list is always
        // synced.
        if (CurrentSession.getGlobalSettings().allow_rematch) {
            messagesManager.syncExpiredMatches();
        }
        messagesManager.syncMatches();
    }

    /**
     * Pushes the match's expiry to now plus the global expiration time, given in seconds, possibly
     * fractional. Example: 86400 s gives 86,400,000 ms, so expiry is exactly one day from now; 1.5
     * s rounds to 1500 ms.
     */
    private void refreshExpirationDate() {
        double sec = CurrentSession.getGlobalSettings().match_expiration_time.doubleValue();
        long msec = Math.round(sec * 1000);
        Date now = new Date();
        match.expiration_date = new Date(now.getTime() + msec);
    }

    private void setupVideoCallButton() { // set visibility for videoDate icon
        // Availability is computed once here and captured by the click listener, so later changes
        // (such as the conversation becoming two-sided) are not seen by the icon until this runs
        // again.
        VideoDateAvailability availability = getVideoDateAvailability();

        switch (availability) {
            case HIDDEN:
                videoDateActionIcon.setVisibility(View.GONE);
                break;
            case DISABLED_CONVO_STATUS:
            // Disabled states stay visible but tinted so that a tap can show the reason dialog
            // instead of silently doing nothing.
            case DISABLED_LEAGUE_LIVE:
            case DISABLED_EXPIRED_MATCH:
                videoDateActionIcon.setVisibility(View.VISIBLE);
                videoDateActionIcon.setColorFilter(ContextCompat.getColor(LeagueApp.getAppContext(), R.color.league_almost_white));
                break;
            case ENABLED:
                videoDateActionIcon.setVisibility(View.VISIBLE);
                break;
        }
        videoDateActionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleVideoDateAvailability(availability);
            }
        });
    }

    /**
     * onCreate calls this when the launching intent carries both the EXTRA_VIDEO_DATE_ID and
     * EXTRA_TOKEN extras; the values are passed back under the same keys, with Receiving as the
     * initial state and no launch animation.
     */
    private void startIncomingVideoCall(String callerName, String tokenId) {
        LeagueApp.logEvent(new AppEvent(LOG_EVENT_SOURCE, "mvd_incoming_call", callerName));
        Intent i = new Intent(this, MatchVideoDateActivity.class);
        i.putExtra(MatchVideoDateActivity.EXTRA_MATCH_ID, match.match_id);
        i.putExtra(MatchVideoDateActivity.EXTRA_INITIAL_STATE, MatchVideoDateState.Receiving);
        i.putExtra(MatchVideoDateActivity.EXTRA_OTHER_PERSON_ID, match.person.personId);
        i.putExtra(MatchVideoDateActivity.EXTRA_OTHER_PERSON_NAME, match.person.name());
        i.putExtra(MatchVideoDateActivity.EXTRA_OTHER_PERSON_AVATAR_URL, match.person.getAvatarUrl());
        i.putExtra(MatchVideoDateActivity.EXTRA_VIDEO_DATE_ID, callerName);
        i.putExtra(MatchVideoDateActivity.EXTRA_TOKEN, tokenId);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(i, REQUEST_VIDEO_CALL);
    }

    private void setupIcebreakerButton()
    {
        icebreakerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText fires the input's TextWatcher, which resets icebreakerSent to false, so
                // the flag must be set after this line or it would be cleared at once.
                messageInput.getInputEditText().setText(match.icebreaker);
                icebreakerSent = true;
                LeagueApp.analyticsLogger.track(new AppEvent(LOG_EVENT_SOURCE, EVENT_ICEBREAKER_TAPPED, match.match_id, match.icebreaker, match.person.personId));
            }
        });
    }

    private void blockMatch(String matchId, String notes) {
        // On success the match lists are resynced and the chat closes; on failure only a toast is
        // shown and the chat stays open. expireMatch and flagMatch below follow the same pattern.
        CurrentSession.getAPIImpl().blockMatch(matchId, new Note(notes)).enqueue(new LeagueCallback<Void>(this, "Blocking...") {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                Toast.makeText(ChatKitChatPersonActivity.this, "Could not block match", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                refreshMatches();
                finish(); // close this chat window
            }
        });
    }

    private void expireMatch(String matchId, String notes) {
        CurrentSession.getAPIImpl().expireMatch(matchId, new Note(notes)).enqueue(new LeagueCallback<Void>(this, "Expiring...") {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                Toast.makeText(ChatKitChatPersonActivity.this, "Could not expire match", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                refreshMatches();
                finish(); // close this chat window
            }
        });
    }

    private void flagMatch(String matchId, String reason, String notes) {
        // The chosen reason and the details typed in the flag dialog travel in one Note, with the
        // fixed "Messages" value between them.
        Note note = new Note(reason, "Messages", notes);
        CurrentSession.getAPIImpl().flagMatch(matchId, note).enqueue(new LeagueCallback<Void>(this, "Flagging...") {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                Toast.makeText(ChatKitChatPersonActivity.this, "Could not flag match", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                refreshMatches();
                finish(); // close this chat window
            }
        });
    }

    /**
     * Checks run in a fixed order and the first match wins. Example: an expired romantic match
     * seen during League Live by a non-exempt user gives DISABLED_LEAGUE_LIVE, because that check
     * comes before the expired-match check. Only when every earlier check passes are the cached
     * messages loaded to confirm a two-sided conversation.
     */
    private ChatKitChatPersonActivity.VideoDateAvailability getVideoDateAvailability() {
        // video date is enabled in global settings
        if (!CurrentSession.getGlobalSettings().isMatchVideoDateEnabled) {
            return VideoDateAvailability.HIDDEN;
        }

        // can't video chat with Concierge
        if (match.person.isConcierge()) {
            return VideoDateAvailability.HIDDEN;
        }

        // can only video chat with match type romantic or if you have setting for to video chat with Friends
        if (!match.match_type.equals(Match.MatchType_Romantic) && !CurrentSession.getGlobalSettings().isMatchVideoDateEnabledForFriends) {
            return VideoDateAvailability.HIDDEN;
        }

        // can't video chat unless you're InLeague
        if (CurrentSession.getCurrentUser() != null) {
            if (CurrentSession.getCurrentUser().userState != UserState.InLeague) {
                return VideoDateAvailability.HIDDEN;
            }
        }

        if (SpeedDateUtil.INSTANCE.isLeagueLiveActive() && !SpeedDateUtil.INSTANCE.isExemptFromLeagueLive(CurrentSession.getCurrentUser())) {
            return VideoDateAvailability.DISABLED_LEAGUE_LIVE;
        }

        if (match.fromExpiredQuery) {
            return VideoDateAvailability.DISABLED_EXPIRED_MATCH;
        }

        // confirm an active conversation has begun between matches
        Thread loadExistingMessages = new Thread(() -> loadCachedMessages());
        loadExistingMessages.start();
        try {
            loadExistingMessages.join();

            // A null result (no local messages and no fetched list) counts as no conversation, and
            // so does an empty list, because the loop then finds neither side.
            if (cachedMessages == null) {
                return VideoDateAvailability.DISABLED_CONVO_STATUS;
            }
            boolean foundFromUser = false;
            boolean foundFromOther = false;

            for (ChatMessage message : cachedMessages) {
                // Messages without a sender id count for neither side; the loop stops as soon as
                // both the current user and the other person have been seen.
                if (message.getUser().getId() == null) continue;
                boolean isUser = message.getUser().getId().equals(CurrentSession.getCurrentUser().personId);
                if (!foundFromUser && isUser) foundFromUser = true;
                if (!foundFromOther && !isUser) foundFromOther = true;
                if (foundFromUser && foundFromOther) break;
            }
            if (!foundFromUser || !foundFromOther) {
                return VideoDateAvailability.DISABLED_CONVO_STATUS;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return VideoDateAvailability.ENABLED;
    }

    private void setupMessageAdapter() {
        // Besides the custom text and image holders, an extra content type renders failed sends
        // with separate incoming and outgoing error layouts; chatkit asks hasContentFor to decide
        // which messages use it.
        MessageHolders holders = new MessageHolders()
                .setIncomingTextConfig(IncomingTextMessageHolder.class, R.layout.item_custom_incoming_text_message)
                .setOutcomingTextConfig(OutcomingTextMessageHolder.class, R.layout.item_custom_outcoming_text_message)
                .setIncomingImageConfig(IncomingImageMessageHolder.class, R.layout.item_custom_incoming_image_message)
                .setOutcomingImageConfig(OutcomingImageMessageHolder.class, R.layout.item_custom_outcoming_image_message)
                .registerContentType(MESSAGE_TYPE_ERROR, EmptyMessageHolder.class, R.layout.item_custom_incoming_error_message, ChatMessageViewHolder.class, R.layout.item_custom_outcoming_error_message, this);

        ImageLoader imageLoader = (v, url, payload) -> loadAvatarImage(v, url, payload);

        // chatkit compares each message's sender id with currentPersonId to choose the outgoing or
        // incoming holder.
        messagesAdapter = new MessagesListAdapter<>(currentPersonId, holders, imageLoader);
        messagesAdapter.setLoadMoreListener(this);
        messagesAdapter.registerViewClickListener(R.id.messageUserAvatar, (v,message)->onAvatarClicked(v,message));
        messagesAdapter.setOnMessageClickListener((m) -> onMessageClicked(m));
        messagesAdapter.registerViewClickListener(R.id.image, (v,m)-> onImageMessageClicked(v,m));

        messagesList2.setAdapter(messagesAdapter);
    }

    private void blockMatchWithNote(String notes){
        blockMatch(match.match_id, notes);
    }

    private void expireMatchWithNote(String notes){
        expireMatch(match.match_id, notes);
    }

    /**
     * Local messages before lastMessageDate are used when there are any; only a null or empty
     * local result falls back to fetchMessagesWithFallback.
     */
    private void loadCachedMessages() {
        List<ChatMessage> localMessages = loadLocalMessages(lastMessageDate);
        if (localMessages == null || localMessages.size() <= 0) {
            localMessages = fetchMessagesWithFallback();
        }
        cachedMessages = localMessages;
    }

    private void ignoreMatchWithNote(String notes){
        // Ignoring a pending request goes through the same expire call and callback as expiring a
        // match.
        expireMatch(match.match_id, notes);
    }

    private void loadAvatarImage(ImageView imageView, String url, Object payload) {
        super.loadAvatarInto(imageView, url);
    }

    @Override
    void onMessageUpdated(ChatMessage message) {
    }

    /**
     * The profile opens only when the sender has an avatar URL; onMessageAddedToList fills that
     * URL for messages that arrive without one.
     */
    private void onAvatarClicked(View view, ChatMessage message) {
        // Open this person's profile
        ChatMessageSender sender = message.sender;
        if (sender.avatar_url != null) {
            PersonProfileActivity.start(this, sender.getId(), null, true, LOG_EVENT_SOURCE);
        }
    }

    private void onMessageClicked(ChatMessage message) {
        showMessageOptions(message);
    }

    private void onImageMessageClicked(View view, ChatMessage message2) {
        // The fullscreen viewer gets a one-item list holding this message's image, starting at
        // index 0.
        Intent intent = new Intent(this, FullscreenImageViewPagerActivity.class);
        intent.putExtra("IMAGE_INDEX", 0);
        intent.putExtra("ACTIVITY_TYPE", 1);
        intent.putStringArrayListExtra("IMAGES", new ArrayList<String>() {{
            add(message2.getImageUrl());
        }});
        startActivity(intent);

        LeagueApp.analyticsLogger.track(new AppEvent(LOG_EVENT_SOURCE, EVENT_PHOTO_IMAGE_TAPPED, otherPersonId));
    }

    private void closeOnError(String ok) {
        finish();
    }

    @Override
    public boolean sendGifMessage(ChatMessage chatMessage) {
        SaveMessageContainer container = new SaveMessageContainer(chatMessage.getText(), chatMessage.isPhoto, chatMessage.photoKey);
        Timber.e(container.toString());

        if (shouldScrollToLatest) {
            mainHandler.post(postLoadCheck);
        }

        // Captured now because the text watcher resets icebreakerSent whenever the input changes,
        // which can happen before the response arrives.
        final boolean wasIcebreaker = icebreakerSent;

        CurrentSession.getAPIImpl().saveMessage(personId, chatMessage.message_id, container).enqueue(new LeagueCallback<ChatMessage>(this){
            @Override
            public void onRequestFailure(Call<ChatMessage> call, Throwable t) {
                // The failed message is removed and re-added with its error flag set, so
                // hasContentFor renders it with the error layout; a retry with a new message id
                // starts immediately.
                Timber.i(t);
                messagesAdapter.delete(chatMessage);
                chatMessage.setIsError(true);
                messagesAdapter.addToStart(chatMessage, true);
                retryMessageSend(chatMessage);
            }

            @Override
            public void onRequestResponse(Call<ChatMessage> call, Response<ChatMessage> response) {
                ChatMessage newMessage = response.body();
                newMessage.sender.avatar_url = CurrentSession.getCurrentUser().getAvatarUrl();

                // Copy over locally needed values
                newMessage.localPhotoUri = chatMessage.localPhotoUri;
                newMessage.text = chatMessage.text;

                PubNubManager.getInstance().sendMessage(newMessage, personId);
                ChatMessage.saveSingle(newMessage, otherPersonId);

                // track icebreaker sent
                if (wasIcebreaker && match != null) {
                    LeagueApp.analyticsLogger.track(new AppEvent(LOG_EVENT_SOURCE, EVENT_ICEBREAKER_SENT, match.match_id, match.icebreaker, match.person.personId));
                    icebreakerSent = false;
                }

                // Check for the previous message and update its read status.
                if (lastMessage != null)
                {
                    // The read receipt is cleared on the previous own message before newMessage
                    // takes its place as lastMessage.
                    lastMessage.setReadReceipt(0);
                    lastMessage.save();

                    // For photo messages the local URI replaces the text and photoKey is cleared;
                    // retryLocalPhotoUpload parses message.text as a URI, so this keeps a local
                    // URI there.
                    if (lastMessage.isPhoto && lastMessage.localPhotoUri != null) {
                        lastMessage.text = lastMessage.localPhotoUri;
                        lastMessage.photoKey = null;
                    }

                    messagesAdapter.update(lastMessage);
                }

                lastMessage = newMessage;
                if (chatMessage.isPhoto && chatMessage.localPhotoUri != null) {
                    chatMessage.text = chatMessage.localPhotoUri;
                    chatMessage.photoKey = null;
                }

                messagesAdapter.update(chatMessage);


                // The match row mirrors the latest message as its tagline, notes that the current
                // user wrote last, and gets a fresh expiry before being saved.
                match.tagline = newMessage.text;
                match.last_message_date = newMessage.created_at;
                match.other_person_sent_most_recent_message = false;
                refreshExpirationDate();
                match.save();

                // Only show the read receipt after the message has been sent successfully
                if (isActive) {
                    long largestCreatedAtMillis = computeReadTimeMillis();
                    updateReadReceiptIfOwn(chatMessage, largestCreatedAtMillis);
                }
            }
        });

        // Concierge keywords are matched case-insensitively: "#yes" ends the static video date
        // only when none is in progress, and "#sure" is handed to the speed-date view model only
        // while one is in progress.
        if(CurrentSession.getGlobalSettings().isAlertFriendOnGetInLineEnabled && match.person.isConcierge()) {
            if(chatMessage.text != null) {
                if(chatMessage.text.equalsIgnoreCase("#yes") && !VideoDateFragment.isDateInProgress()) {
                    VideoDateFragment.endDateFromStatic(false);
                }

                if(chatMessage.text.equalsIgnoreCase("#sure") && VideoDateFragment.isDateInProgress()) {
                    SpeedDateViewModel v = new ViewModelProvider(this).get(SpeedDateViewModel.class);
                    v.handleSureReply();
                }
            }
        }
        // Always true, so chatkit clears the input even though the send itself may still fail.
        return true;
    }

    @Override
    protected void sendPhotoMessage(@Nullable Bitmap photo, @Nullable Uri localPhotoUri) {
        // A null message means the chosen picture could not be turned into a message; the user
        // gets a toast and nothing is uploaded.
        ChatMessage m = createPhotoMessage(photo, localPhotoUri);
        if (m == null) {
            Toast.makeText(this, "Failed to find picture selected in local Hard Drive",
                    Toast.LENGTH_SHORT).show();
        }
        else {
            compressAndDeliver(photo, new PhotoUploadListener(this, m));
        }
    }


    @Override
    List<ChatMessage> loadLocalMessages(@Nullable Date date) {
        if (personId == null) {
            personId = getIntent().getStringExtra(EXTRA_PERSON_ID);
        }
        return ChatMessage.getChatMessagesWithMatch(personId, date, 50, false, false);
    }

    /**
     * Re-uploads a photo whose text holds a local URI; a bad URI or unreadable bitmap is logged
     * and reported to Crashlytics, and the user sees a toast.
     */
    public void retryLocalPhotoUpload(ChatMessage message) {
        try {
            Uri chosenUri = Uri.parse(message.text);
            Bitmap bitmap = loadBitmap(chosenUri);
            compressAndDeliver(bitmap, new LocalPhotoUploadListener(this, message));
        } catch (Exception e) {
            Timber.i(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this, "Failed grabbing local URI", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    List<ChatMessage> fetchRemoteMessages(@Nullable Date date) {
        if (personId == null) {
            personId = getIntent().getStringExtra(EXTRA_PERSON_ID);
        }
        List<ChatMessage> messages = null;
        try {
            String start = null;
            if (date != null) {
                start = DateExtensionsKt.formatApiDateTime(date);
            }
            System.out.println("Date converted to String: " + start);
            Response<List<ChatMessage>> chatMessage = CurrentSession.getAPIImpl().getMessages(
                    personId, start, 50, "desc",
                    "created_at", "true")
                    .execute();
            messages = chatMessage.body();

        } catch (Exception e) {
            Timber.e("CHAT getListOfMessages() failed");
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return messages;
    }

    /**
     * Each attempt sends under a new random message id. A failed retry does nothing, so the error
     * bubble stays in the list.
     */
    public void retryMessageSend(ChatMessage chatMessage) {

        String id = UUID.randomUUID().toString();

        SaveMessageContainer container = new SaveMessageContainer(chatMessage.getText(), chatMessage.isPhoto, chatMessage.photoKey);
        CurrentSession.getAPIImpl().saveMessage(personId, id, container).enqueue(new LeagueCallback<ChatMessage>(this){
            @Override
            public void onRequestFailure(Call<ChatMessage> call, Throwable t) {
            }

            @Override
            public void onRequestResponse(Call<ChatMessage> call, Response<ChatMessage> response) {
                // The error bubble is replaced by the server's copy added at the start of the
                // list; unlike sendGifMessage, the local photo URI and text are not copied over.
                messagesAdapter.delete(chatMessage);
                // The message was sent successfully. Notify the PubNub listeners.
                ChatMessage newMessage = response.body();
                newMessage.sender.avatar_url = CurrentSession.getCurrentUser().getAvatarUrl();

                PubNubManager.getInstance().sendMessage(newMessage, personId);
                ChatMessage.saveSingle(newMessage, otherPersonId);

                // Check for the previous message and update its read status.
                if (lastMessage != null)
                {
                    lastMessage.setReadReceipt(0);
                    lastMessage.save();
                    messagesAdapter.update(lastMessage);
                }

                lastMessage = newMessage;
                messagesAdapter.addToStart(lastMessage, true);

                // Update the tagline for this match.
                match.tagline = newMessage.text;
                match.last_message_date = newMessage.created_at;
                match.other_person_sent_most_recent_message = false;
                refreshExpirationDate();
                match.save();

                // Only show the read receipt after the message has been sent successfully
                if (isActive) {
                    long largestCreatedAtMillis = computeReadTimeMillis();
                    updateReadReceiptIfOwn(newMessage, largestCreatedAtMillis);
                }
            }
        });
    }

    @Override
    List<ChatMessage> loadLocalMessagesSince(@Nullable Date date) {
        return ChatMessage.getChatMessagesWithMatch(personId, date, 50, true, true);
    }

    @Override
    void onNoMessages() {
        if (match != null && match.icebreaker != null && !match.expired &&
                match.match_type.equals(Match.MatchType_Romantic) && !shouldScrollToLatest) {
            shouldScrollToLatest = true;

            icebreakerLayout.setVisibility(View.VISIBLE);
            // The %name% placeholder in the hint is replaced case-insensitively with the match's
            // first name, so %NAME% and %Name% both match.
            String hint = CurrentSession.getGlobalSettings().conversationStarterHintText.replaceAll("(?i)%name%", match.person.getFirstName());
            icebreakerHeader.setText(hint);
            icebreakerContent.setText(match.icebreaker);
            LeagueApp.analyticsLogger.track(new AppEvent(LOG_EVENT_SOURCE, EVENT_ICEBREAKER_VIEWED, match.match_id, match.icebreaker, match.person.personId));

            setupIcebreakerButton();
        }
    }

    @Override
    List<ChatMessage> fetchRemoteMessagesSince(@Nullable Date date) {
        List<ChatMessage> messages = null;
        try {
            String start = null;
            if (date != null) {
                start = DateExtensionsKt.formatApiDateTime(date);
            }

            Timber.e("Date converted to String: " + start);
            Response<List<ChatMessage>> chatMessage = CurrentSession.getAPIImpl().getRecentMessages(
                    start, 200, "asc", "created_at")
                    .execute();
            messages = chatMessage.body();
        } catch (Exception e) {
            Timber.e("CHAT getRecentMessages() failed");
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return messages;
    }

    @Override
    protected void onMessagesLoaded() {

    }

    /**
     * Input stays disabled with an explanatory hint while the friendship is pending; otherwise the
     * normal "Message <title>" hint from onCreate is restored.
     */
    public void updateFriendshipStatus() {
        FirebaseCrashlytics.getInstance().log("updateFriendshipMessagingStatus, " + personId + " ");

        if (match.isFriendshipPending()) {
            disableInput("Your friend request is pending");
        } else {
            enableInput(messageHint);
        }
    }

    @Override
    protected void onChatDestroyed() {

    }

    @Override
    public String getChatId() {
        return personId;
    }

    @Override
    boolean isEventForThisChat(ChatMessageEvent eventBus) {
        eventBus.message.sender.shortIdentity = null;
        return eventBus.text.equals(personId);
    }


    @Override
    public void onAddAttachments() {
        // Adds an empty ChatMessage at the top of the list; no attachment picker is opened here.
        messagesAdapter.addToStart(new ChatMessage(), true);
    }

    public void confirmBlock() {
        showReasonDialog("Block?", "Are you sure you want to block this match?", "Block Match", true, (notes) ->
                blockMatchWithNote(notes)

        );
    }

    public void confirmExpire() {
        showReasonDialog("Expire?", "Are you sure you want to expire this match?", "Expire Match", false, (notes) ->
                expireMatchWithNote(notes)
        );
    }

    @Override
    public boolean onSubmit(CharSequence input) {
        // Empty or whitespace-only input returns false, which tells chatkit to keep the input as
        // it is; nothing is sent or tracked.
        if (input == null || input.toString().trim().equals("")) {
            return false;
        }

        LeagueApp.analyticsLogger.track(new AppEvent(LOG_EVENT_SOURCE, EVENT_SEND_BUTTON_PRESSED, otherPersonId, "text"));
        // The text is turned into a ChatMessage by sendTextMessage and then goes through the same
        // send path as other messages.
        return sendGifMessage(sendTextMessage(input.toString()));
    }

    public void showFlagDialog() {
        final List<String> options = CurrentSession.getGlobalSettings().flagResponseOptions;
        new FlagOptionsDialog(this, options, new PromptDialogs.InputCancelCallback() {
            @Override
            public void onTextResult(final DialogInterface dialogInterface, int which, String details) {
                // which indexes the same settings list the dialog was built from, so the reason
                // sent is that option's text.
                final String reason = options.get(which);
                flagMatch(match.match_id, reason, details);
                dialogInterface.dismiss();
            }

            @Override
            public void onCancel() {
            }
        }).display();

    }

    @Override
    public boolean hasContentFor(ChatMessage message, byte type) {
        switch (type) {
            case MESSAGE_TYPE_ERROR:
                // A null error flag counts as not an error; every other content type gets false,
                // so chatkit's normal holders apply.
                return (message.getIsError() != null && message.getIsError());
            default:
                return false;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results of the video call are handled; the dialog shown depends on the
        // extras the call screen returned.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_VIDEO_CALL:
                    boolean declinedCall = data.getBooleanExtra("declined_call", false);
                    boolean missedCall = data.getBooleanExtra("missed_call", false);
                    boolean didExpire = data.getBooleanExtra("did_expire", false);
                    String recipientName = data.getStringExtra("other_person_name");

                    // Without the other person's name no dialog is shown. When several flags are
                    // set, a declined call wins over a missed call, and both win over the expired
                    // or ended message.
                    if (recipientName != null) {
                        Dialog d;

                        if (declinedCall) {
                            String title = CurrentSession.getGlobalSettings().matchVideoDateDeclinedAlertTitle;
                            // The declined-call text comes from global settings with %NAME%
                            // replaced case-sensitively by the returned name.
                            String message = CurrentSession.getGlobalSettings().matchVideoDateDeclinedAlertMessage.replace("%NAME%", recipientName);
                            d = PromptDialogs.createOkPrompt(this, title, message, "OK", null);
                        } else if (missedCall) {
                            d = PromptDialogs.createOkPrompt(this, "Uh oh", "Looks like " + recipientName + " already left the call", "OK", null);
                        } else {
                            String title = didExpire ? "Out of Time" : "Call Ended";
                            String message = didExpire ? "The call has timed out. If you would like to continue your conversation, feel free to call again." : "Your video date with " + recipientName + " is complete";
                            d = PromptDialogs.createOkPrompt(this, title, message, "OK", null);
                        }

                        d.show();
                    }

                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); //before we do anything else, we call onCreate in ChatInputActivity

        // When the user is sent to login, nothing below runs, so no adapter, match or listeners
        // are set up.
        if (redirectToLoginIfNeeded()) {
            return;
        }

        messagesManager = MessagesManager.getInstance();
        personId = getIntent().getStringExtra(EXTRA_PERSON_ID);

        // otherPersonId mirrors personId so inherited code can use it; onNewIntent keeps the two
        // in step.
        otherPersonId = personId;
        isActive = CurrentSession.getGlobalSettings().enable_read_receipts;

        loadMatch();

        // Without a match the chat cannot run; the alert closes the activity, and returning here
        // skips adapter and input setup, which all depend on match.
        if (match == null) {
            typingIndicator.setVisibility(View.GONE);
            LeagueApp.showAlertDialog("There was a problem loading the chat history for this match. If this problem persists, please contact your Concierge.", (ok) -> {
                        closeOnError(ok);
                    }
            );
            return;
        }

        messagesList2 = (MessagesList) findViewById(R.id.messagesList);
        setupMessageAdapter();

        messageHint = "Message " + getIntent().getStringExtra(EXTRA_TITLE);
        messageInput.setInputListener(this);
        messageInput.getInputEditText().setHint(messageHint);
        messageInput.getInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                System.out.print(charSequence);
                // Any change to the input, including the one caused by inserting the icebreaker,
                // clears icebreakerSent.
                icebreakerSent = false;

                // user entering empty text, stop indicator
                if (i2 == 0) {
                    PubNubManager.getInstance().isTyping = false;
                }

                PubNubManager.getInstance().sendTypingIndicator(personId);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        typingBalanceSpace.setVisibility(View.VISIBLE);
        typingIndicator.setVisibility(View.GONE);

        // setupVideoCallButton and the icon choice below each call getVideoDateAvailability, so
        // the cached-message load can run more than once during onCreate.
        setupVideoCallButton();

        if (match.person.isConcierge()) {
            chatActionIcon.setVisibility(View.GONE);
        } else
        {
            // The "more" icon is used when video dates are enabled and the call is not hidden for
            // this match; otherwise the reject icon is shown, and both open the same action menu.
            chatActionIcon.setImageResource((CurrentSession.getGlobalSettings().isMatchVideoDateEnabled && getVideoDateAvailability() != VideoDateAvailability.HIDDEN) ? R.drawable.ic_more_icon2 : R.drawable.reject_button);
            chatActionIcon.setColorFilter(null);
            chatActionIcon.setOnClickListener((view) -> showActionMenuPopup(view));
        }

        updateFriendshipStatus();
        loadMessagesInitially();

        incomingCallerName = getIntent().getStringExtra(MatchVideoDateActivity.EXTRA_VIDEO_DATE_ID);
        incomingCallId = getIntent().getStringExtra(MatchVideoDateActivity.EXTRA_TOKEN);
        boolean shouldStart = getIntent().getBooleanExtra(MatchVideoDateActivity.EXTRA_SHOULD_START, false);

        // An incoming call is passed in through the caller-name and token extras; both must be
        // present to start the receiving screen.
        if (incomingCallerName != null && incomingCallId != null) {
            startIncomingVideoCall(incomingCallerName, incomingCallId);
        }

        // With the should-start extra, availability is handled as if the call icon had been
        // tapped, so unavailable states still show their dialogs.
        if (shouldStart) {
            handleVideoDateAvailability(getVideoDateAvailability());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String pid = intent.getStringExtra(EXTRA_PERSON_ID);
        // Messages and the match reload only for a different person.
        if (!pid.equals(personId)) {
            personId = pid;
            otherPersonId = pid;
            match = null;
            loadMatch();
            loadMessagesInitially();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadMatch only does work when match is still null, so the input state is reapplied from
        // the match already held.
        loadMatch();
        if (match != null) {
            updateFriendshipStatus();
        }
    }

    public void confirmIgnore() {
        showReasonDialog("Ignore?", "Are you sure you want to ignore this request?", "Ignore Request", true, (notes) ->
                ignoreMatchWithNote(notes)
        );
    }

    /**
     * The primary button is Ignore for a pending friendship and Expire otherwise; Block and Flag
     * are always offered, and each button opens its own confirmation.
     */
    public void showActionMenuPopup(View view) {
        StyledDialog dialog = new StyledDialog(this);
        PromptDialogs.StringCallback primaryButtonCallback;
        String primaryButtonText;

        if (match.isFriendshipPending()) {
            primaryButtonText = "Ignore";
            primaryButtonCallback = (notes) -> {
                confirmIgnoreRequest(notes);
            };
        } else {
            primaryButtonText = "Expire";
            primaryButtonCallback = (notes) -> {
                confirmExpireMatch(notes);
            };
        }

        dialog.addPrimaryButton(primaryButtonText, primaryButtonCallback);
        dialog.addSecondaryButton("Block", (notes -> {
            confirmBlockMatch(notes);
        }));
        dialog.addSecondaryButton("Flag", (notes -> {
            confirmFlagMatch(notes);
        }));
        dialog.showDefaultCancelButton();

        LeagueApp.showDialog(dialog);
    }

    @Override
    protected void refreshMessageList() {
        // Opening or refreshing the list marks the match viewed, updates read state locally,
        // dismisses this person's notification and sends a read receipt over PubNub.
        MessagesFragment.markMatchViewedForPerson(personId);
        MessagesFragment.markReadReceipt(personId);
        GcmMessageListenerService.dismissPersonIDNotification(personId);
        PubNubManager.getInstance().sendReadReceipt(personId);
    }

    @Override
    protected void updateLiveChatInfo(ChatMessage m) {
        // The sender's person id is filled in first so the comparison below works; only messages
        // from the other person update the match row, with the other-person-sent-last flag set.
        ensureSenderPersonId(m);
        if (!m.sender.person_id.equals(CurrentSession.getCurrentUser().personId)) // did someone else send us a message
        {
            match.tagline = m.text;
            match.last_message_date = m.created_at;
            match.other_person_sent_most_recent_message = true;
            refreshExpirationDate();
            match.save();
        }
    }

    @Override
    protected void openChatDetails() {
        PersonProfileActivity.start(this, personId, null, true, LOG_EVENT_SOURCE);
    }

    @Override
    void scrollToLatest() {
        // Hides the icebreaker panel once the list scrolls to the latest message, and clears the
        // flag that onNoMessages used as its one-time guard.
        if (shouldScrollToLatest) {
            shouldScrollToLatest = false;
            icebreakerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageAddedToList(ChatMessage message) {
        // Avatars are filled only when missing and a chat picture URL exists: own messages take
        // the stored or session avatar, all others take the chat's picture URL.
        if (message.sender.avatar_url == null && pictureUrl != null) {
            String avatar = null;
            if (message.sender.getId() != null && message.sender.getId().equals(currentPersonId)) {
                avatar = currentUserAvatarUrl;
                if (avatar == null) {
                    avatar = CurrentSession.getCurrentUser().getAvatarUrl();
                }
                message.sender.avatar_url = avatar;
            } else {
                message.sender.avatar_url = pictureUrl;
            }
        }
    }
}

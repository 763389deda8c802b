/*
 * Runs a one-to-one chat screen with a single person on top of DralefenChatActivity and its
 * messaging fragment. onCreate reads the person id from the intent and finds the active Match for
 * that person, or the expired one if there is no active match. It then sets up the avatar,
 * read-receipt and error-retry listeners and loads messages; if no match is found, it shows a
 * dialog and finishes instead. Messages come either from the local database or from a blocking API
 * call. Each message sent or received rewrites the match's tagline, last message date, sender flag
 * and expiration, then saves the match. Typing signals and read receipts go through PubNubUtil,
 * keyed by the person id.
 */
package com.tellarel.theleague.activities.chat.dralefen;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.activities.main.MessagesFragment;
import com.tellarel.theleague.activities.profiles.PersonProfileActivity;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.eventbus.NewMessageNotification;
import com.tellarel.theleague.extensions.DateExtensionsKt;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.containers.SaveMessageContainer;
import com.tellarel.theleague.util.ConfirmationUtil;
import com.tellarel.theleague.util.FcmMessageListenerService;
import com.tellarel.theleague.util.PubNubUtil;

import it.dralefen.messaging.listeners.UserClicksAvatarPictureListener;
import it.dralefen.messaging.listeners.UserClicksErrorListener;
import it.dralefen.messaging.listeners.UserClicksReadReceiptListener;
import it.dralefen.messaging.message.Message;
import it.dralefen.messaging.message.TextMessage;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class DralefenChatPersonActivity extends DralefenChatActivity implements TextWatcher {

    /**
     * Intent extra key for the chat partner's id, read in both onCreate and onNewIntent.
     */
    public static String PERSON_ID = "PERSON_ID";
    private String personId;
    /**
     * Changed and saved by onMessageReceived and the send callback; onCreate returns before any
     * listener is set up when neither an active nor an expired match exists.
     */
    private Match match;

    /**
     * Passed to showPersonProfile by both the avatar click and the top bar touch.
     */
    private static String appEventPresenter = "message.message";

    //region Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops before the intent is read when the session check sends the user to login.
        if (bounceToLoginIfSessionNotInProgress()) return;

        personId = getIntent().getStringExtra(PERSON_ID);
        // The base class field is also used by ChatMessage.saveSingle in the send callback, so it
        // must stay in step with personId.
        this.chatReceipientId = personId;

        this.showReadReceipts = CurrentSession.getGlobalSettings().enable_read_receipts;

        // Tries the active match first; the expired lookup lets chats with expired matches still
        // open.
        match = Match.getMatchForPersonId(personId);

        // Check if there's an expired match for this person
        if (match == null) {
            match = Match.getExpiredMatchForPersonId(personId);
        }

        // If no match is found, show an error and close the chat
        if (match == null) {
            // Hides the typing indicator behind the dialog; the activity closes only when the user
            // confirms.
            typing.setVisibility(View.GONE);
            LeagueApp.showModalDialog("There was a problem loading the chat history for this match. If this problem persists, please contact your Concierge.", new ConfirmationUtil.YesConfirmationCallback() {
                @Override
                public void onYes(String emailId) {
                    finish();
                }
            });
            // Returning here skips listener setup and loadMessages, so none of the match-dependent
            // code runs.
            return;
        }

        // The activity acts as the TextWatcher, so every edit in the entry field sends a typing
        // signal.
        dralefenMessagingFragment.mEntryField.addTextChangedListener(this);

        dralefenMessagingFragment.setUserClicksAvatarPictureListener(new UserClicksAvatarPictureListener(){
            @Override
            public void userClicksAvatarPhoto(String avatarPersonId, Message dralefenUIMessage) {
                PersonProfileActivity.showPersonProfile(DralefenChatPersonActivity.this, avatarPersonId, null, true, appEventPresenter);
            }
        });

        // Users without a paid membership are sent to the membership purchase instead
        dralefenMessagingFragment.setUserClicksReadReceiptListener(new UserClicksReadReceiptListener() {
            @Override
            public void clicked(String currentUUID, Message dralefenMessage) {
                if ((CurrentSession.getCurrentUser() != null)
                        && (CurrentSession.getCurrentUser().isMember == false)){
                    showPurchaseMembership();

                }
            }
        });

        dralefenMessagingFragment.setUserClicksErroristener(new UserClicksErrorListener() {
            @Override
            public void userClicksError(String messageId, Message dralefenUIMessage) {
                // Treats an errored message as a TextMessage and clears its error flag before the
                // retry.
                TextMessage message = (TextMessage) dralefenUIMessage;
                dralefenUIMessage.setError(false);
                retrySendingFailedMessageToPerson(personId, message);
            }
        });

        // Scrolls to the newest message at start only when the match has already been read.
        dralefenMessagingFragment.setShouldInitiallyScrollToBottom(match.hasBeenRead());

        topSpace.setVisibility(View.VISIBLE);
        typing.setVisibility(View.INVISIBLE);
        chatActionIcon.setVisibility(View.GONE);

        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String newPersonId = intent.getStringExtra(PERSON_ID);
        // Only a different person causes the match lookup and reload; an intent for the same
        // person leaves the screen as it is.
        if (newPersonId.equals(personId) == false) {
            personId = newPersonId;
            this.chatReceipientId = personId;
            match = Match.getMatchForPersonId(personId);
            if (match == null) {
                match = Match.getExpiredMatchForPersonId(personId);
            }
            loadMessages();
        }
    }
    //endregion

    @Override
    protected void onTopBarTouched(){
        PersonProfileActivity.showPersonProfile(this, personId, null, true, appEventPresenter);
    }

    /***
     * @param fromLocal priority will be querying local DB. If false, will get data from API
     */
    @Override
    List<ChatMessage> getListOfMessages(Date mostRecentDate, boolean fromLocal){
        List<ChatMessage> chatMessages = null;
        if (fromLocal){
            // Reads up to 200 local messages relative to mostRecentDate for this person, with the
            // other flags as passed.
            chatMessages = ChatMessage.getChatMessagesWithMatch(personId, mostRecentDate, 200, true, false, false);
            chatMessages.size();
        }else {
            try {
                // A null date stays null instead of being formatted for the API.
                String dateString = mostRecentDate == null ? null : DateExtensionsKt.formatForAPI(mostRecentDate);

                // execute() is synchronous and blocks the calling thread; the query asks for 200
                // messages sorted by created_at in descending order.
                Response<List<ChatMessage>> response = CurrentSession.getAPIImpl()
                        .getMessages(personId, dateString, 200, "desc", "created_at", "true").execute();

                // Any exception is logged, and null is returned to the caller.
                chatMessages = response.body();
            } catch (Exception e) {
                Timber.e("CHAT getListOfMessages() failed");
                e.printStackTrace();
            }
        }


        return chatMessages;
    }

    // Moves the match expiration to now plus the global match expiration time
    private void updateMatchExpiry(){
        // The setting is scaled by 1000 into milliseconds, e.g. 86400 becomes 86,400,000 ms, which
        // puts the expiration one day after now; the caller must save the match afterwards.
        long millisToAdd = Math.round(CurrentSession.getGlobalSettings().match_expiration_time * 1000.0);

        Date now = new Date();

        match.expiration_date = new Date(now.getTime() + millisToAdd);
    }

    @Override
    boolean isRelevantMessage(NewMessageNotification notification) {
        // Only notifications sent by this chat's person are handled here.
        return notification.from.equals(personId);
    }

    @Override
    protected void onMessageReceived(ChatMessage chatMessage) {
        // An incoming message marks the other person as the most recent sender and extends the
        // expiry.
        match.tagline = chatMessage.text;
        match.last_message_date = chatMessage.created_at;
        match.other_person_sent_most_recent_message = true;

        updateMatchExpiry();

        match.save();
    }

    @Override
    void onMessageSent(final TextMessage message) {
        // A fresh UUID is created for each send and passed to saveMessage alongside the person id.
        String uuid = UUID.randomUUID().toString();
        SaveMessageContainer saveContainer = new SaveMessageContainer(message.getText(),"", false, null);
        Timber.d(saveContainer.toString());
        CurrentSession.getAPIImpl().saveMessage(personId, uuid, saveContainer).enqueue(new LeagueCallback<ChatMessage>(this) {
            @Override
            public void onRequestResponse(Call<ChatMessage> call, Response<ChatMessage> response) {
                ChatMessage chatMessage = response.body();

                // On success, the server's copy is relayed over PubNub, stored locally for the
                // recipient, and marks the current user as the most recent sender.
                PubNubUtil.getInstance().sendMessageThroughPubnub(chatMessage, personId);

                ChatMessage.saveSingle(chatMessage, chatReceipientId);

                match.tagline = chatMessage.text;
                match.last_message_date = chatMessage.created_at;
                match.other_person_sent_most_recent_message = false;

                updateMatchExpiry();

                match.save();
            }

            @Override
            public void onRequestFailure(Call<ChatMessage> call, Throwable t) {
                // On failure, the UI copy is removed and a local unsent record is saved, so the
                // cached reload shows the message from the database instead.
                ChatMessage chatMessage = ChatMessage.createUnsentTextMessageFromCurrentUser(message, personId);
                dralefenMessagingFragment.removeMessage(message);
                chatMessage.save();
                loadCachedMessages();
            }
        });
    }

    @Override
    public String getId() {
        return personId;
    }

    @Override
    protected void markMessageAsViewed(){
        // Marks the chat as viewed locally, records the read receipt, dismisses this person's
        // notification, then tells the other side over PubNub.
        MessagesFragment.markAsViewed(personId);
        MessagesFragment.markReadReceipt(personId);
        FcmMessageListenerService.dismissPersonIDNotification(personId);

        PubNubUtil.getInstance().sendReadReceiptThroughPubnub(personId);
    }


    @Override
    protected void startPubNubSubscribe(){
    }

    @Override
    protected void stopPubNubSubscribe(){
    }

    //region Typing Indicator
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every change, including deletions, with no throttling here.
        PubNubUtil.getInstance().sendTypingThroughPubnub(personId);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    //endregion
}

/*
 * Runs the one-to-one chat with a matched person, filling the same ChatActivity hooks as the event
 * chat but keyed by the other person's id. That id selects the Match, active first with an expired
 * match as fallback; with no Match at all the screen only shows an error and closes. Sent and
 * received messages both refresh the match's tagline, last-message date and expiry. Viewing the
 * chat dismisses this person's notification and sends a read receipt, and edits in the entry field
 * send a typing signal to the other person.
 */
package com.tellarel.theleague.activities.chat;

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
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.containers.SaveMessageContainer;
import com.tellarel.theleague.util.ConfirmationUtil;
import com.tellarel.theleague.util.GcmMessageListenerService;
import com.tellarel.theleague.util.PubNubUtil;

import it.dralefen.messaging.listeners.UserClicksAvatarPictureListener;
import it.dralefen.messaging.listeners.UserClicksErrorListener;
import it.dralefen.messaging.listeners.UserClicksReadReceiptListener;
import it.dralefen.messaging.message.Message;
import it.dralefen.messaging.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class ChatPersonActivity extends ChatActivity implements  TextWatcher {

    /**
     * Intent extra naming the other person. It must be present: onNewIntent calls equals on its
     * value without a null check.
     */
    public static String PERSON_ID = "PERSON_ID";
    private String personId;
    /**
     * The active match for personId, or the expired one when no active match exists. Its preview
     * fields and expiry are updated and saved as messages are sent and received.
     */
    private Match match;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the event chat, super.onCreate runs first and the session check follows. When the
        // check returns true, the rest of setup is skipped.
        super.onCreate(savedInstanceState);
        if (bounceToLoginIfSessionNotInProgress()) {
            return;
        }

        personId = getIntent().getStringExtra(PERSON_ID);
        chatReceipientId = personId;
        showReadReceipts = CurrentSession.getGlobalSettings().enable_read_receipts;

        // An expired match is used when no active one exists, so a chat with an ended match still
        // opens.
        match = Match.getMatchForPersonId(personId);
        if (match == null) {
            match = Match.getExpiredMatchForPersonId(personId);
        }

        // With no match at all, the user can only acknowledge the error, which finishes the
        // activity. No listeners are attached and no messages load.
        if (match == null) {
            typing.setVisibility(View.GONE);
            LeagueApp.showModalDialog("There was a problem loading the chat history for this match. If this problem persists, please contact your Concierge.", new ConfirmationUtil.ActionConfirmationCallback() {
                @Override
                public void onYes(String extra) {
                    finish();
                }
            });

        } else {
            // The activity is the entry field's TextWatcher, and that is what drives the typing
            // signal.
            dralefenMessagingFragment.mEntryField.addTextChangedListener(this);
            dralefenMessagingFragment.setUserClicksAvatarPictureListener(new UserClicksAvatarPictureListener(){
                @Override
                public void userClicksAvatarPhoto(String identityId, Message message) {
                    Intent intent = new Intent(getBaseContext(), PersonProfileActivity.class);
                    intent.putExtra("PERSON_ID", identityId);
                    intent.putExtra("SHOW_BACK_NAV", true);
                    startActivity(intent);
                }
            });
            dralefenMessagingFragment.setUserClicksErroristener(new UserClicksErrorListener() {
                @Override
                public void userClicksError(String identityId, Message message) {
                    TextMessage textMessage = (TextMessage)message;
                    message.setError(false);
                    retrySendingFailedMessageToPerson(personId, textMessage);
                }
            });
            // Tapping a read receipt does something only for a signed-in non-member: it offers
            // membership.
            dralefenMessagingFragment.setUserClicksReadReceiptListener(new UserClicksReadReceiptListener(){
                @Override
                public void clicked(String identityId, Message message) {
                    if (CurrentSession.getCurrentUser() != null && !CurrentSession.getCurrentUser().isMember) {
                        showPurchaseMembership();
                    }
                }
            });
            dralefenMessagingFragment.setShouldInitiallyScrollToBottom(match.hasBeenRead());
            topSpace.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the typing indicator's space in the layout. The
            // action icon is hidden, so person chats have no action menu.
            typing.setVisibility(View.INVISIBLE);
            chatActionIcon.setVisibility(View.GONE);
            loadMessages();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        String newPersonId = intent.getStringExtra(PERSON_ID);
        // A switch happens only when the person is different. The match is looked up with the same
        // fallback as onCreate, but listeners and the viewed state are not redone here.
        if (!newPersonId.equals(personId)) {
            personId = newPersonId;
            chatReceipientId = personId;
            match = Match.getMatchForPersonId(personId);
            if (match == null) {
                match = Match.getExpiredMatchForPersonId(personId);
            }
            loadMessages();
        }
    }


    @Override
    protected void onTopBarTouched() {
        Intent intent = new Intent(getBaseContext(), PersonProfileActivity.class);
        intent.putExtra("PERSON_ID", personId);
        intent.putExtra("SHOW_BACK_NAV", true);
        startActivity(intent);
    }

    @Override
    List<ChatMessage> getListOfMessages(Date createdBefore, boolean fetchLocal) {
        List<ChatMessage> messages = null;
        // The local path reads up to 200 cached messages for personId, bounded by createdBefore.
        // The remote path mirrors the event fetch with a final "true" argument, and any exception
        // leaves the result null.
        if (fetchLocal) {
            messages = ChatMessage.getChatMessagesWithMatch(personId, createdBefore, 200);
            messages.size();
        }
        else {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
                String strDate = createdBefore == null ? null : sdf.format(createdBefore);
                Call<List<ChatMessage>> call = CurrentSession.getAPIImpl().getMessages(personId, strDate, 200, "desc", "created_at", "true");
                Response<List<ChatMessage>> response = call.execute();
                messages = response.body();
            }
            catch (Exception e) {
                Timber.e("CHAT getListOfMessages() failed");
                e.printStackTrace();
            }
        }

        return messages;
    }

    private void updateMatchExpiry() {
        // match_expiration_time is treated as seconds: it is scaled to milliseconds, rounded and
        // added to now. Example: 86400 gives 86,400,000 ms, so the match expires one day from this
        // moment. The new date is not saved here; the callers save the match.
        long expirationTimeOffset = Math.round(CurrentSession.getGlobalSettings().match_expiration_time * 1000);
        Date now = new Date();
        match.expiration_date = new Date(now.getTime() + expirationTimeOffset);
    }

    @Override
    boolean isRelevantMessage(NewMessageNotification newMessageNotification) {
        // Person messages are matched by sender id, not by channel.
        return newMessageNotification.from.equals(personId);
    }

    @Override
    protected void onMessageReceived(ChatMessage newMessage) {
        // A received message becomes the match preview, marks the other person as the last sender
        // and restarts the expiry countdown.
        match.tagline = newMessage.text;
        match.last_message_date = newMessage.created_at;
        match.other_person_sent_most_recent_message = true;
        updateMatchExpiry();
        match.save();
    }


    @Override
    void onMessageSent(final TextMessage message) {

        // Generated on the client and sent with the save request, then reused as the PubNub
        // message id, so both carry the same id.
        final String tempMessageId = UUID.randomUUID().toString();


        SaveMessageContainer mc = new SaveMessageContainer(message.getText(), "");
        Timber.d(mc.toString());
        CurrentSession.getAPIImpl().saveMessage(personId, tempMessageId, mc).enqueue(
                new LeagueCallback<ChatMessage>(this){
                    @Override
                    public void onRequestResponse(Call<ChatMessage> call, Response<ChatMessage> response) {
                        // The PubNub broadcast happens before the reply is stored, and it uses the
                        // locally typed text rather than the server copy.
                        PubNubUtil.getInstance().sendMessageThroughPubnub(message.getText(), tempMessageId, personId);

                        ChatMessage theMessage = response.body();
                        ChatMessage.saveSingle(theMessage, chatReceipientId);
                        match.tagline = theMessage.text;
                        match.last_message_date = theMessage.created_at;
                        // The current user sent this message, so the flag is false, and expiry
                        // restarts just as it does on receipt.
                        match.other_person_sent_most_recent_message = false;
                        updateMatchExpiry();
                        match.save();
                    }
                    @Override
                    public void onRequestFailure(Call<ChatMessage> call, Throwable t) {
                        ChatMessage failedMessageToPerson = ChatMessage.createFrom(message, personId);
                        // The bubble is removed and the failed copy is saved before
                        // loadCachedMessages runs, so the saved copy exists by the time the cache
                        // is reloaded.
                        dralefenMessagingFragment.removeMessage(message);
                        failedMessageToPerson.save();
                        loadCachedMessages();
                    }
                });
    }

    @Override
    public String getId() {
        return personId;
    }

    @Override
    protected void markMessageAsViewed() {
        // Marks the chat viewed, marks the read receipt, dismisses any notification for this
        // person, and then sends a read receipt over PubNub.
        MessagesFragment.markAsViewed(personId);
        MessagesFragment.markReadReceipt(personId);
        GcmMessageListenerService.dismissPersonIDNotification(personId);
        PubNubUtil.getInstance().sendReadReceiptThroughPubnub(personId);
    }

    /**
     * No channel is subscribed per person chat, so both subscription hooks are empty.
     */
    @Override
    protected void startPubNubSubscribe() {
    }
    @Override
    protected void stopPubNubSubscribe() {
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * Every text change sends a typing signal; this method does not throttle them.
     */
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        PubNubUtil.getInstance().sendTypingThroughPubnub(personId);
    }

    @Override public void afterTextChanged(Editable s) {}

}

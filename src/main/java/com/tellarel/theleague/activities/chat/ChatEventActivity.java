/*
 * Runs the group chat for one event or group by filling in the hooks of the shared ChatActivity
 * base: the chat id, the server fetch, the relevance filter and the send and receive handlers. The
 * event id from the launching intent is the key for every step. It picks the locally stored
 * AttendingEvent, becomes chatReceipientId, names the PubNub channel and addresses every API call.
 * Sent and received messages both refresh the event's stored most-recent-message summary. An
 * action icon opens a menu for promoting the event, toggling push alerts and expiring it, and
 * expiring asks for confirmation first.
 */
package com.tellarel.theleague.activities.chat;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.customevent.CustomEventActivity;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.activities.main.MessagesFragment;
import com.tellarel.theleague.activities.profiles.EventProfileActivity;
import com.tellarel.theleague.activities.profiles.PersonProfileActivity;
import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.eventbus.NewMessageNotification;
import com.tellarel.theleague.eventbus.OnUserChanged;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.containers.SaveEventMessageContainer;
import com.tellarel.theleague.util.ConfirmationUtil;
import com.tellarel.theleague.util.PubNubUtil;
import com.tellarel.theleague.util.TransitionHelper;

import it.dralefen.messaging.listeners.UserClicksAvatarPictureListener;
import it.dralefen.messaging.listeners.UserClicksErrorListener;
import it.dralefen.messaging.message.Message;
import it.dralefen.messaging.message.TextMessage;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class ChatEventActivity extends ChatActivity {
    /**
     * Intent extra keys. EVENT_ID must be present, since onNewIntent calls equals on its value
     * without a null check; the two boolean flags default to false when absent.
     */
    public static String EVENT_ID = "EVENT_ID";
    public static String ATTENDING_ID = "ATTENDING_ID";
    public static String IS_GROUP = "IS_GROUP";
    public static String IS_MEMBER_EVENT = "IS_MEMBER_EVENT";

    /**
     * Ids handed to ConfirmationUtil.createListMenu and routed back into handleMenuSelection. They
     * only need to be distinct: the order the items appear in is set by showActionMenuPopup, not
     * by these values.
     */
    protected static final int MENU_CREATE_EVENT  = 1;
    protected static final int MENU_DISABLE_ALERTS = 3;
    protected static final int MENU_ENABLE_ALERTS = 2;
    protected static final int MENU_LEAVE = 4;

    private String eventId;

    /**
     * Sent along with the expire request, and used to delete the local AttendingEvent once that
     * request succeeds.
     */
    private String attendingEventId;
    /**
     * isGroup changes the menu wording and adds the promote item; isMemberEvent picks which header
     * image updateChatAvatar shows.
     */
    private boolean isGroup;
    private boolean isMemberEvent;

    /**
     * Locally stored record for eventId, looked up again whenever the event changes. Its send_push
     * flag and event summary are changed in place and persisted with save().
     */
    private AttendingEvent attendingEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With no session in progress the base's onCreate sends the user to log in and nothing
        // else is set up, because the rest of onCreate needs a current user.
        if (!isSessionInProgress()) {
            super.onCreate(savedInstanceState);
            return;
        }

        // The extras and chatReceipientId are set before super.onCreate, so they are already in
        // place if the base setup reads them.
        eventId = getIntent().getStringExtra(EVENT_ID);
        attendingEventId = getIntent().getStringExtra(ATTENDING_ID);
        isGroup = getIntent().getBooleanExtra(IS_GROUP, false);
        isMemberEvent = getIntent().getBooleanExtra(IS_MEMBER_EVENT, false);
        attendingEvent = AttendingEvent.getAttendingEventWithID(eventId);
        chatReceipientId = eventId;
        super.onCreate(savedInstanceState);

        // The inherited fragment and views are configured only after super.onCreate has run.
        dralefenMessagingFragment.setDefaultDisplayName(CurrentSession.getCurrentUser().shortIdentity);
        dralefenMessagingFragment.setUserClicksAvatarPictureListener(new UserClicksAvatarPictureListener(){
            @Override
            public void userClicksAvatarPhoto(String identityId, Message message) {
                Intent intent = new Intent(getBaseContext(), PersonProfileActivity.class);
                intent.putExtra("PERSON_ID", identityId);
                intent.putExtra("SHOW_BACK_NAV", true);
                startActivity(intent);
            }
        });
        // Tapping a failed bubble clears its error mark first, then resends the same text through
        // retrySendingFailedMessageToEvent.
        dralefenMessagingFragment.setUserClicksErroristener(new UserClicksErrorListener() {
            @Override
            public void userClicksError(String identityId, Message message) {
                TextMessage textMessage = (TextMessage)message;
                textMessage.setError(false);
                retrySendingFailedMessageToEvent(eventId, textMessage);
            }
        });

        dralefenMessagingFragment.setHighlightMentions(true);

        // The chat scrolls to the bottom on open only when the event is already read. This
        // dereferences attendingEvent, so a stored AttendingEvent for eventId must exist; the menu
        // and message handlers rely on it too.
        dralefenMessagingFragment.setShouldInitiallyScrollToBottom(attendingEvent.hasBeenRead());
        // Event chats show neither the top spacer nor the typing indicator.
        topSpace.setVisibility(View.GONE);
        typing.setVisibility(View.GONE);

        updateChatAvatar();

        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        markMessageAsViewed();
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        String newEventId = intent.getStringExtra(EVENT_ID);
        // A switch happens only when the event is different. The unsubscribe must run before
        // eventId is reassigned, because stopPubNubSubscribe reads the field; reversing the order
        // would leave the old channel subscribed. After the switch the new channel is subscribed,
        // marked viewed and loaded, in that order.
        if (!newEventId.equals(eventId)) {
            stopPubNubSubscribe();
            eventId = newEventId;
            attendingEvent = AttendingEvent.getAttendingEventWithID(eventId);
            chatReceipientId = eventId;
            startPubNubSubscribe();
            markMessageAsViewed();
            loadMessages();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public String getId() {
        return eventId;
    }

    @Override
    protected void onTopBarTouched() {
        Intent intent = new Intent(getBaseContext(), EventProfileActivity.class);
        intent.putExtra("EVENT_ID", eventId);
        intent.putExtra("SHOW_BACK_NAV", true);
        startActivity(intent);
    }

    /**
     * Only the server path is implemented. With fetchLocal true, or when the request throws
     * IOException, the method returns null.
     */
    @Override
    List<ChatMessage> getListOfMessages(Date createdBefore, boolean fetchLocal) {
        List<ChatMessage> messages = null;

        if (!fetchLocal) {
            try {
                // The cutoff goes out as a timestamp string with milliseconds and a zone offset. A
                // null createdBefore stays null and is passed on as null.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
                String strDate = null;
                if (createdBefore != null) {
                    strDate = sdf.format(createdBefore);
                }
                System.out.println("Date converted to String: " + strDate);
                // execute() blocks until the reply arrives. The request asks for at most 200
                // messages, newest first by created_at. Retrofit's body() is null for a
                // non-successful response, so callers get null on that path as well.
                messages = CurrentSession.getAPIImpl().getEventMessages(eventId, strDate, 200, "desc", "created_at", null).execute().body();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return messages;
    }

    @Override
    boolean isRelevantMessage(NewMessageNotification newMessageNotification) {
        // Event traffic is matched by channel, which is the event id subscribed in
        // startPubNubSubscribe, not by sender.
        return  newMessageNotification.onChannel.equals(eventId);
    }

    @Override
    protected void onMessageReceived(ChatMessage newMessage) {
        // The summary message object is created on first use, then overwritten with the latest
        // text and time, and the whole AttendingEvent is saved.
        if (attendingEvent.event.most_recent_message == null) {
            attendingEvent.event.most_recent_message = new com.tellarel.theleague.db.Message();
        }
        attendingEvent.event.most_recent_message.text = newMessage.text;
        attendingEvent.event.most_recent_message.sent_at = newMessage.created_at;
        attendingEvent.event.most_recent_message.sender_person_id = CurrentSession.getCurrentUser().personId;
        attendingEvent.save();
    }

    @Override
    void onMessageSent(final TextMessage message) {

        // Each send gets a fresh UUID as its client id. On success the server copy is stored under
        // this chat and the event summary is refreshed. Only after that is the text broadcast over
        // PubNub, with the server's message_id.
        CurrentSession.getAPIImpl().saveEventMessage(eventId, new SaveEventMessageContainer(message.getText(), UUID.randomUUID().toString())).enqueue(
                new LeagueCallback<ChatMessage>(this){
                    @Override
                    public void onRequestResponse(Call<ChatMessage> call, Response<ChatMessage> response) {
                        ChatMessage newMessage = response.body();
                        ChatMessage.saveSingle(newMessage, chatReceipientId);

                        if (attendingEvent.event.most_recent_message == null) {
                            attendingEvent.event.most_recent_message = new com.tellarel.theleague.db.Message();
                        }
                        attendingEvent.event.most_recent_message.text = newMessage.text;
                        attendingEvent.event.most_recent_message.sent_at = newMessage.created_at;
                        attendingEvent.event.most_recent_message.sender_person_id = CurrentSession.getCurrentUser().personId;
                        attendingEvent.save();

                        PubNubUtil.getInstance().sendMessageThroughPubnub(newMessage.text, newMessage.message_id, chatReceipientId);
                    }
                    @Override
                    public void onRequestFailure(Call<ChatMessage> call, Throwable t) {
                        // On failure the typed message is stored locally as a failed ChatMessage
                        // for this event, and the bubble is updated to show the failure.
                        ChatMessage failedMessageToPerson = ChatMessage.createFrom(message, eventId);
                        failedMessageToPerson.save();

                        updateTextMessageUIOnFailed(message, failedMessageToPerson);
                    }
                });
    }

    @Override
    protected void markMessageAsViewed() {
        // Looks the AttendingEvent up again by id instead of using the field, so it marks whatever
        // record is stored at this moment.
        MessagesFragment.markAsViewed(AttendingEvent.getAttendingEventWithID(eventId));
    }

    @Override
    protected void startPubNubSubscribe() {
        // Wraps eventId in a one-element list: the single channel this chat listens on.
        // stopPubNubSubscribe removes that same channel.
        PubNubUtil.getInstance().subscribeTo(new ArrayList<String>(Arrays.asList(eventId)), true);
    }

    @Override
    protected void stopPubNubSubscribe() {
        PubNubUtil.getInstance().unsubscribeFrom(new ArrayList<String>(Arrays.asList(eventId)));
    }

    private void handleMenuSelection(final Integer menuID) {

        switch (menuID) {
            // Members go to CustomEventActivity with this event as parent, and the current title
            // and image are passed as defaults. Anyone else gets the membership interstitial
            // instead.
            case MENU_CREATE_EVENT:
                if (CurrentSession.getCurrentUser().isMember) {
                    Intent createNewIntent = new Intent(this, CustomEventActivity.class);
                    createNewIntent.putExtra("EXTRA_PARENT_GROUP_ID", eventId);
                    createNewIntent.putExtra("EXTRA_PARENT_NAME", titleStr);
                    createNewIntent.putExtra("EXTRA_DEFAULT_PHOTO", imageURL);
                    startActivity(createNewIntent);
                }
                else {
                    Intent web = new Intent(ChatEventActivity.this, InterstitialWebViewActivity.class);
                    web.putExtra(InterstitialWebViewActivity.EXTRA_INTERSTITIAL_TAG, "membership");
                    web.putExtra(InterstitialWebViewActivity.EXTRA_PRESENTER_NAME, "chat");
                    TransitionHelper.startActivityWithSlideInAnimation(this, web);
                }
                break;
            case MENU_ENABLE_ALERTS:
                // Optimistic toggle. send_push changes in memory at once and is saved only when
                // the server accepts. On failure it is flipped back in memory and nothing is
                // persisted, so the next menu shows the old label again.
                attendingEvent.send_push = true;
                CurrentSession.getAPIImpl().enableEventNotifications(eventId).enqueue(new LeagueCallback<Void>() {
                    @Override
                    public void onRequestResponse(Call<Void> call, Response<Void> response) {
                        attendingEvent.save();
                    }

                    @Override
                    public void onRequestFailure(Call<Void> call, Throwable t) {
                        LeagueApp.showNonModalMessage(t.getMessage());
                        attendingEvent.send_push = false;
                        Timber.e(String.format("enableEventNotifications failed (%s)", t.getMessage()));
                    }
                });
                break;
            // Mirror of the enable case, with the values swapped.
            case MENU_DISABLE_ALERTS:
                attendingEvent.send_push = false;
                CurrentSession.getAPIImpl().disableEventNotifications(eventId).enqueue(new LeagueCallback<Void>() {
                    @Override
                    public void onRequestResponse(Call<Void> call, Response<Void> response) {
                        attendingEvent.save();
                    }

                    @Override
                    public void onRequestFailure(Call<Void> call, Throwable t) {
                        LeagueApp.showNonModalMessage(t.getMessage());
                        attendingEvent.send_push = true;
                        Timber.e(String.format("disableEventNotifications failed (%s)", t.getMessage()));

                    }
                });
                break;
            // Nothing is sent here; the request goes out only after the user confirms with Expire.
            case MENU_LEAVE:
                confirmExpire();
                break;
            default:
                break;
        }
    }

    public void showActionMenuPopup(View v) {
        // Labels and ids are kept in two parallel lists, so each add to one needs a matching add
        // to the other at the same index. Example: a group with send_push true yields Promote,
        // Turn off, Leave Group with ids 1, 3, 4.
        ArrayList<String> itemStrings = new ArrayList<>();
        ArrayList<Integer> itemIDs = new ArrayList<>();

        if (isGroup) {
            itemStrings.add("Promote event to Group");
            itemIDs.add(MENU_CREATE_EVENT);
        }

        // A null send_push offers no notification toggle at all. The leave item is added in every
        // case and always comes last.
        if (attendingEvent.send_push != null) {
            if (attendingEvent.send_push) {
                itemStrings.add("Turn off chat notifications");
                itemIDs.add(MENU_DISABLE_ALERTS);
            }
            else {
                itemStrings.add("Turn on chat notifications");
                itemIDs.add(MENU_ENABLE_ALERTS);
            }
        }
        itemStrings.add(isGroup ? "Leave Group" : "Leave Event");
        itemIDs.add(MENU_LEAVE);

        final AlertDialog chatMenu = ConfirmationUtil.createListMenu(this, itemStrings, itemIDs, new ConfirmationUtil.ListMenuCallback() {
            @Override
            public void onSelected(AlertDialog dialog, int menuId) {
                ChatEventActivity.this.handleMenuSelection(menuId);
            }
        });

        LeagueApp.showAlertDialog(chatMenu);
    }

    /**
     * Spans the whole title with the default regular font and with the grey_black colour. The font
     * is loaded from assets again on each call.
     */
    private void applyFontToMenuItem(MenuItem mi) {
        CharSequence title = mi.getTitle();
        Typeface font = Typeface.createFromAsset( getAssets(), getString(R.string.default_regular_font) );
        SpannableString mNewTitle = new SpannableString(title);
        mNewTitle.setSpan(TypefaceUtils.getSpan(font), 0 , mNewTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mNewTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.grey_black)), 0, mNewTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mi.setTitle(mNewTitle);
    }

    private void updateChatAvatar() {
        // Exactly one of the two header images is visible: the member-event image when the extra
        // says so, otherwise the thumbnail.
        if (isMemberEvent) {
            memberEventImage.setVisibility(View.VISIBLE);
            thumbnail.setVisibility(View.GONE);
        }
        else {
            memberEventImage.setVisibility(View.GONE);
            thumbnail.setVisibility(View.VISIBLE);
        }

        chatActionIcon.setVisibility(View.VISIBLE);
        chatActionIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showActionMenuPopup(v);
                    }
                }
        );
    }

    /**
     * The eventId parameter shadows the field and is passed the field's value. Each retry uses a
     * new UUID. On success the bubble is marked sent before the reply is stored. On failure a
     * ChatMessage is built only for the UI update and is not saved here.
     */
    private void retrySendingFailedMessageToEvent(final String eventId, final TextMessage message){

        final String messageId = UUID.randomUUID().toString();
        SaveEventMessageContainer messageEventContainer = new SaveEventMessageContainer(message.getText(), messageId);

        CurrentSession.getAPIImpl().saveEventMessage(eventId, messageEventContainer).enqueue(
                new LeagueCallback<ChatMessage>(this){
                    @Override
                    public void onRequestResponse(Call<ChatMessage> call, Response<ChatMessage> response) {
                        updateMessageOnSentSuccess(message);
                        ChatMessage theMessage = response.body();
                        ChatMessage.saveSingle(theMessage, chatReceipientId);
                    }

                    @Override
                    public void onRequestFailure(Call<ChatMessage> call, Throwable t) {
                        updateTextMessageUIOnFailed(message, ChatMessage.createFrom(message, eventId));
                    }
                });
    }

    /**
     * The Expire wording is used whether the user is leaving an event or a group. Choosing Cancel
     * does nothing.
     */
    private void confirmExpire() {
        String title = isGroup ? "Expire Group" : "Expire Event";
        String msg = "Once you expire this you can never add it again \ud83d\ude31";
        AlertDialog actionConfimationDialog = ConfirmationUtil.createSimpleYesNoDialog(this, title, msg, "Expire", "Cancel", new ConfirmationUtil.YesNoConfirmationCallback() {
            @Override
            public void onYes(String extra) {
                expireEvent(eventId, attendingEventId);
            }

            @Override
            public void onNo() {

            }
        });
        LeagueApp.showAlertDialog(actionConfimationDialog);
    }

    private void expireEvent(final String eventId, final String eventInvitationID) {
        // The callback carries an "Expiring..." label. On success the event is dropped from the
        // current user and from the local store, OnUserChanged is posted so EventBus subscribers
        // see the change, and the screen closes; any exception from finish is swallowed. On
        // failure nothing local changes.
        CurrentSession.getAPIImpl().expireEvent(eventId, eventInvitationID).enqueue(new LeagueCallback<Void>(this, "Expiring...") {
            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                CurrentSession.getCurrentUser().removeEvent(eventId);
                // Uses the attendingEventId field, which holds the same value that confirmExpire
                // passed as eventInvitationID.
                AttendingEvent.removeAttendingEvent(attendingEventId);
                EventBus.getDefault().post(new OnUserChanged(ChatEventActivity.this));
                try {
                    ChatEventActivity.this.finish();
                }
                catch (Exception e) {
                }
            }

            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                LeagueApp.showNonModalMessage("Could not expire match");
            }
        });
    }
}

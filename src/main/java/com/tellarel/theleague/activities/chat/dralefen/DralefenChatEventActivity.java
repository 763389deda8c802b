/*
 * Runs the chat screen for an event or group conversation by filling in the event-specific hooks
 * of DralefenChatActivity. onCreate reads the event id, the attending id and two flags from the
 * intent, sets chatReceipientId, and only then runs the base setup; after that it wires the
 * fragment listeners and loads messages. A sent message goes to the API with a new UUID. On
 * success it is saved locally, recorded as the event's most recent message and published over
 * PubNub; on failure an unsent copy is stored for retry. eventId, attendingEvent and
 * chatReceipientId are shared by all callbacks and are replaced together in onNewIntent.
 */
package com.tellarel.theleague.activities.chat.dralefen;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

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
import com.tellarel.theleague.extensions.DateExtensionsKt;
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

public class DralefenChatEventActivity extends DralefenChatActivity {
    /**
     * These ids are passed next to the menu titles to ConfirmationUtil.createListMenu and are
     * switched on in handleMenuSelection.
     */
    protected static final int MENU_CREATE_EVENT = 1;
    protected static final int MENU_ENABLE_ALERTS = 2;
    protected static final int MENU_DISABLE_ALERTS = 3;
    protected static final int MENU_LEAVE = 4;
    /**
     * Intent extra key for the event id. The same key is used when the event profile screen is
     * opened.
     */
    public static String EVENT_ID = "EVENT_ID";
    private String eventId;
    public static String ATTENDING_ID = "ATTENDING_ID";
    private String attendingEventId;

    /**
     * Read from the intent. isGroup adds the promote option and changes the wording of the leave
     * and expire texts. isMemberEvent chooses which header image is shown.
     */
    private boolean isGroup = false;
    private boolean isMemberEvent = false;
    /**
     * The local record for this event, looked up by eventId. The menu reads its send_push flag,
     * and the message callbacks update its event's most_recent_message.
     */
    private AttendingEvent attendingEvent;

    public static String IS_GROUP = "IS_GROUP";
    public static String IS_MEMBER_EVENT = "IS_MEMBER_EVENT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without a session the base's onCreate sends the user to log in; no extras are read.
        if (!isSessionInProgress()) {
            super.onCreate(savedInstanceState);
            return;
        }
        // These fields are assigned before super.onCreate, so they already hold this event's
        // values when the base class's setup runs. chatReceipientId is the event id; it is passed
        // when messages are saved and published.
        eventId = getIntent().getStringExtra(EVENT_ID);
        attendingEventId = getIntent().getStringExtra(ATTENDING_ID);
        isGroup = getIntent().getBooleanExtra(IS_GROUP, false);
        isMemberEvent = getIntent().getBooleanExtra(IS_MEMBER_EVENT, false);
        attendingEvent = AttendingEvent.getAttendingEventWithID(eventId);
        chatReceipientId = eventId;
        super.onCreate(savedInstanceState);

        dralefenMessagingFragment.setDefaultDisplayName(CurrentSession.getCurrentUser().shortIdentity);

        dralefenMessagingFragment.setUserClicksAvatarPictureListener(new UserClicksAvatarPictureListener() {
            @Override
            public void userClicksAvatarPhoto(String lowestAttendingId, Message message) {
                PersonProfileActivity.showPersonProfile(DralefenChatEventActivity.this, lowestAttendingId, null, true, null);
            }
        });

        // The listener casts to TextMessage, so it expects only text messages to report errors. It
        // clears the error flag before retrying, and retrySendingFailedMessageToEvent sets the
        // flag again if the request fails.
        dralefenMessagingFragment.setUserClicksErroristener(new UserClicksErrorListener() {
            @Override
            public void userClicksError(String v, Message message) {
                TextMessage msg = (TextMessage) message;
                // remove error
                msg.setError(false);
                retrySendingFailedMessageToEvent(eventId, msg);
            }
        });
        dralefenMessagingFragment.setHighlightMentions(true);
        // The chat opens scrolled to the bottom only when the event has already been read.
        dralefenMessagingFragment.setShouldInitiallyScrollToBottom(attendingEvent.hasBeenRead());
        topSpace.setVisibility(View.GONE);

        // event chat that show number of people typing
        typing.setVisibility(View.GONE);
        updateChatAvatar();
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the event is marked as viewed again each
        // time.
        markMessageAsViewed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The running activity can be handed a different event. State is replaced only when the
        // new id differs from the current one. The unsubscribe must run before eventId is
        // reassigned, because stopPubNubSubscribe builds its channel list from eventId.
        String newEventId = intent.getStringExtra(EVENT_ID);
        if (!newEventId.equals(eventId)) {
            stopPubNubSubscribe();
            eventId = newEventId;
            attendingEventId = intent.getStringExtra(ATTENDING_ID);
            attendingEvent = AttendingEvent.getAttendingEventWithID(eventId);
            chatReceipientId = eventId;
            markMessageAsViewed();
            loadMessages();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //
    // DralefenChatActivity overrides
    //

    @Override
    public String getId() {
        return eventId;
    }

    @Override
    protected void onTopBarTouched() {
        // redirect to event profile
        Intent intent = new Intent(getBaseContext(), EventProfileActivity.class);
        intent.putExtra(EVENT_ID, eventId);
        intent.putExtra("SHOW_BACK_NAV", true);
        startActivity(intent);
    }

    @Override
    List<ChatMessage> getListOfMessages(Date beforeDate, boolean noMessages) {
        // noMessages returns null without making a request, and any exception during the call also
        // yields null. Callers therefore get the same result in both cases.
        if (noMessages) return null;
        List<ChatMessage> returnMessages;

        try {
            String dateFormatted = null;
            if (beforeDate != null) {
                // With no beforeDate, the date argument is sent as null.
                dateFormatted = DateExtensionsKt.formatForAPI(beforeDate);
            }
            System.out.println("Date converted to String: " + dateFormatted);
            // execute() is synchronous and blocks the calling thread until the response arrives.
            // The request asks for up to 200 messages in descending created_at order.
            returnMessages = CurrentSession.getAPIImpl().getEventMessages(eventId, dateFormatted, 200, "desc",
                  "created_at", null).execute().body();
        } catch (Exception e) {
            e.printStackTrace();
            returnMessages = null;
        }
        return returnMessages;
    }

    @Override
    boolean isRelevantMessage(NewMessageNotification newMessage) {
        // A notification belongs to this chat when its channel equals the event id.
        return newMessage.onChannel.equals(eventId);
    }

    @Override
    protected void onMessageReceived(ChatMessage asSavedMessage) {
        //update event
        if (attendingEvent.event.most_recent_message == null) {
            attendingEvent.event.most_recent_message = new com.tellarel.theleague.db.Message();
        }
        attendingEvent.event.most_recent_message.text = asSavedMessage.text;
        attendingEvent.event.most_recent_message.sent_at = asSavedMessage.created_at;
        attendingEvent.event.most_recent_message.sender_person_id = CurrentSession.getCurrentUser().personId;
        attendingEvent.save();
    }

    /**
     * The request is asynchronous. Both callbacks capture msg, so the failure path updates the
     * exact bubble the user sent.
     */
    @Override
    void onMessageSent(TextMessage msg) {
        //publish message
        CurrentSession.getAPIImpl().saveEventMessage(eventId, new SaveEventMessageContainer(msg.getText(),
              UUID.randomUUID().toString(), null, false))
              .enqueue(new LeagueCallback<ChatMessage>(this) {
                  @Override
                  public void onRequestResponse(Call<ChatMessage> call, Response<ChatMessage> response) {
                      ChatMessage chatMessage = response.body();
                      // The response body is stored locally under chatReceipientId, the event
                      // summary is updated and saved, and then the body is published over PubNub
                      // under the same id.
                      ChatMessage.saveSingle(chatMessage, chatReceipientId);
                      // update recent event message
                      if (attendingEvent.event.most_recent_message == null) {
                          attendingEvent.event.most_recent_message = new com.tellarel.theleague.db.Message();
                      }
                      attendingEvent.event.most_recent_message.text = chatMessage.text;
                      attendingEvent.event.most_recent_message.sent_at = chatMessage.created_at;
                      attendingEvent.event.most_recent_message.sender_person_id = CurrentSession.getCurrentUser().personId;
                      attendingEvent.save();
                      // send pubnub message
                      PubNubUtil.getInstance().sendMessageThroughPubnub(chatMessage, chatReceipientId);
                  }

                  @Override
                  public void onRequestFailure(Call<ChatMessage> call, Throwable t) {
                      // keep the message so we are able to retry when connection restored
                      ChatMessage failedMessage = ChatMessage.createUnsentTextMessageFromCurrentUser(msg, eventId);
                      // The unsent copy is saved before the UI is updated, so the on-screen
                      // message can be linked to a stored record for a later retry.
                      failedMessage.save();
                      updateTextMessageUIOnFailed(msg, failedMessage);
                  }
              });
    }

    @Override
    protected void markMessageAsViewed() {
        // AttendingEvent is looked up again by eventId instead of using the field, so after
        // onNewIntent the lookup matches the current event.
        MessagesFragment.markAsViewed(AttendingEvent.getAttendingEventWithID(eventId));
    }

    @Override
    protected void startPubNubSubscribe() {
        PubNubUtil.getInstance().subscribeTo(new ArrayList<>(Arrays.asList(eventId)), true);
    }

    @Override
    protected void stopPubNubSubscribe() {
        PubNubUtil.getInstance().unsubscribeFrom(new ArrayList<>(Arrays.asList(eventId)));
    }

    /**
     * Only the four MENU ids are handled; any other id does nothing.
     */
    private void handleMenuSelection(Integer menuID) {
        switch (menuID) {
            case MENU_CREATE_EVENT:
                // Members open event creation with this chat as the parent, passing its title and
                // image. Non-members are shown the membership interstitial instead.
                if (CurrentSession.getCurrentUser().isMember) {
                    Intent intent = new Intent(this, CustomEventActivity.class);

                    intent.putExtra("EXTRA_PARENT_GROUP_ID", eventId);
                    intent.putExtra("EXTRA_PARENT_NAME", titleStr);
                    intent.putExtra("EXTRA_DEFAULT_PHOTO", imageURL);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, InterstitialWebViewActivity.class);
                    intent.putExtra(InterstitialWebViewActivity.EXTRA_INTERSTITIAL_TAG, "membership");
                    intent.putExtra(InterstitialWebViewActivity.EXTRA_PRESENTER_NAME, "chat");
                    TransitionHelper.startActivityWithSlideInAnimation(this, intent);
                }
                break;
            case MENU_ENABLE_ALERTS:
                // send_push is changed before the request is made. Success saves the new value,
                // and failure resets it in memory without saving. Example: with send_push false,
                // turning alerts on sets it to true; if the call fails it goes back to false and
                // the error text is shown.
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
            case MENU_DISABLE_ALERTS:
                // This mirrors the enable case: the flag is set to false first, saved on success,
                // and reset to true if the request fails.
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
            case MENU_LEAVE:
                confirmExpire();
                break;
        }
    }

    public void showActionMenuPopup(View v) {
        // Titles and ids are kept in two parallel lists. Every branch below adds one of each, so
        // an index selects a matching title and id. Example: a group with send_push true gives
        // Promote, Turn off, Leave Group with ids 1, 3 and 4.
        ArrayList<String> optionTitles = new ArrayList<>();
        ArrayList<Integer> optionIDs = new ArrayList<>();

        if (isGroup) {
            // group may create
            optionTitles.add("Promote event to Group");
            optionIDs.add(MENU_CREATE_EVENT);
        }

        // When send_push is null, no notification toggle is offered.
        if (attendingEvent.send_push != null) {
            if (attendingEvent.send_push) {
                optionTitles.add("Turn off chat notifications");
                optionIDs.add(MENU_DISABLE_ALERTS);
            } else {
                optionTitles.add("Turn on chat notifications");
                optionIDs.add(MENU_ENABLE_ALERTS);
            }
        }
        if (isGroup) optionTitles.add("Leave Group");
        else optionTitles.add("Leave Event");
        optionIDs.add(MENU_LEAVE);

        AlertDialog menuDlg = ConfirmationUtil.createListMenu(this, optionTitles, optionIDs, new ConfirmationUtil.ListMenuCallback() {
            @Override
            public void onSelected(AlertDialog dlg, int id) {
                handleMenuSelection(id);
            }
        });
        LeagueApp.showAlertDialog(menuDlg);
    }

    private void applyFontToMenuItem(MenuItem mi) {
        CharSequence title = mi.getTitle();
        // The font is loaded from assets on every call. The typeface span and the grey colour span
        // both cover the whole title.
        Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.default_regular_font));
        SpannableString mNewTitle = new SpannableString(title);
        mNewTitle.setSpan(TypefaceUtils.getSpan(font), 0, mNewTitle.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mNewTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.grey_black)), 0,
              mNewTitle.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    private void updateChatAvatar() {
        // set profile image
        if (isMemberEvent) {
            memberEventImage.setVisibility(View.VISIBLE);
            thumbnail.setVisibility(View.GONE);
        } else {
            memberEventImage.setVisibility(View.GONE);
            thumbnail.setVisibility(View.VISIBLE);
        }
        // The action icon is always shown, and tapping it opens the popup menu.
        chatActionIcon.setVisibility(View.VISIBLE);
        chatActionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActionMenuPopup(v);
            }
        });
    }

    private void retrySendingFailedMessageToEvent(String event_id, TextMessage msg) {

        // Each retry gets a new UUID rather than reusing the one from the failed attempt.
        String randomuuid = UUID.randomUUID().toString();

        SaveEventMessageContainer saveMsg = new SaveEventMessageContainer(msg.getText(), randomuuid, null, false);
        CurrentSession.getAPIImpl().saveEventMessage(event_id, saveMsg).enqueue(new LeagueCallback<ChatMessage>(this) {
            @Override
            public void onRequestResponse(Call<ChatMessage> call, Response<ChatMessage> response) {
                // The on-screen message is marked as sent before the server copy is saved locally
                // under chatReceipientId.
                updateMessageOnSentSuccess(msg);
                ChatMessage resultMsg = response.body();
                ChatMessage.saveSingle(resultMsg, chatReceipientId);
            }

            @Override
            public void onRequestFailure(Call<ChatMessage> call, Throwable t) {
                // This restores the error flag that the error listener cleared before retrying.
                msg.setError(true);
            }
        });
    }

    private void confirmExpire() {
        // The dialog title depends on isGroup. Only "Expire" acts; the no callback is empty.
        LeagueApp.showAlertDialog(ConfirmationUtil.createSimpleYesNoDialog(this,
              isGroup ? "Expire Group" : "Expire Event",
              "Once you expire this you can never add it again 😱", "Expire", "Cancel", new ConfirmationUtil.YesNoConfirmationCallback() {

                  @Override
                  public void onYes(String surveyAnswer) {
                      expireEvent(eventId, attendingEventId);
                  }

                  @Override
                  public void onNo() {
                  }
              }));
    }

    private void expireEvent(String event_id, String eventInvitation_id) {
        // A null argument falls back to the extras of the intent returned by getIntent(). The API
        // is called only when both ids are present.
        final String eventToExpire = event_id == null ? getIntent().getStringExtra(EVENT_ID) : event_id;
        final String invitationToExpire = eventInvitation_id == null ? getIntent().getStringExtra(ATTENDING_ID) : eventInvitation_id;

        if (eventToExpire != null && invitationToExpire != null) {
            LeagueCallback<Void> callback = new LeagueCallback<Void>(DralefenChatEventActivity.this,
                  "Expiring...") {

                @Override
                public void onRequestResponse(Call<Void> call, Response<Void> response) {
                    // On success the event is removed from the current user and the attending
                    // record is deleted locally. OnUserChanged is then posted, and the screen is
                    // closed; any exception from finish() is swallowed.
                    CurrentSession.getCurrentUser().removeEvent(eventToExpire);
                    AttendingEvent.removeAttendingEvent(invitationToExpire);
                    EventBus.getDefault().post(new OnUserChanged(DralefenChatEventActivity.this));
                    try {
                        finish();
                    } catch (Exception e) {
                        // Not Interested in catching this exception.
                    }
                }

                @Override
                public void onRequestFailure(Call<Void> call, Throwable t) {
                    LeagueApp.showNonModalMessage("Could not expire match");
                }
            };
            CurrentSession.getAPIImpl().expireEvent(eventToExpire, invitationToExpire).enqueue(callback);
        } else {
            // Without both ids, a message taken from the global settings is shown. The log line
            // includes the current person id, or a placeholder when there is no user.
            LeagueApp.showNonModalMessage(CurrentSession.getGlobalSettings().expire_event_failiure_due_to_null_eventid_eventinvitation);
            Timber.e("Event Id Or EventInvitation is null when trying to exprire an event for user: "
                  + (CurrentSession.getCurrentUser() != null ? CurrentSession.getCurrentUser().personId : " user_id"));
        }
    }
}

/*
 * Shows a full-screen sheet for joining an event or group chat, where the user can send an opening
 * message and switch chat push notifications on or off. onCreate fills the base-class fields
 * (title, subtitle, prompt, buttons) before calling super.onCreate, which builds the views; after
 * that call the code can use the Send button and message input. The AttendingEvent record found by
 * objectId is shared state: onResume and each MessagesUpdatedEvent rebind it to show the
 * notification option, and sendMessage looks it up again before sending. Sending posts the
 * message, records it as the event's latest message, then opens chat and finishes.
 */
package com.tellarel.theleague.activities.fullscreenactionsheet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.db.Event;
import com.tellarel.theleague.db.Message;
import com.tellarel.theleague.events.ErrorAcceptingMatchEvent;
import com.tellarel.theleague.events.MessagesUpdatedEvent;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.GlobalSettings;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.containers.SaveEventMessageContainer;
import com.tellarel.theleague.util.NavigationUtils;
import com.tellarel.theleague.util.SessionManager;
import com.tellarel.theleague.navigation.chat.ChatNavigator;

import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class CountMeInFullScreenActionSheetActivity extends FullScreenActionSheetActivity
{
    protected AttendingEvent attendingEvent;
    protected boolean isGroup = false;

    public static final int REQUEST_CODE = 2;

    public static final String EXTRA_IS_GROUP = "IS_GROUP";

    /**
     * Returns without launching when the caller is finishing. The three extras are read back in
     * onCreate, and a missing IS_GROUP defaults to false.
     */
    public static void start(Activity activity, String id, String name, boolean isGroup)
    {
        if (activity.isFinishing())
            return;

        Intent startIntent = new Intent(activity, CountMeInFullScreenActionSheetActivity.class);
        startIntent.putExtra("OBJECT_ID", id);
        startIntent.putExtra("OBJECT_NAME", name);
        startIntent.putExtra(CountMeInFullScreenActionSheetActivity.EXTRA_IS_GROUP, isGroup);
        activity.startActivity(startIntent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorAccepingMatch(ErrorAcceptingMatchEvent event)
    {

    }

    /**
     * Does nothing when objectId is null or no local record matches it, so the views stay as they
     * were until a later resume or MessagesUpdatedEvent finds the record. When it is found, Send
     * is enabled and the notification option shows the stored push state.
     */
    private void bindAttendingEvent()
    {
        if (objectId == null)
            return;

        attendingEvent = AttendingEvent.getAttendingEventWithID(objectId);

        if (attendingEvent != null) {
            o.a.b_2.u("HomeRunFullScreenActionsheetActivity eventMatch found");
            enableSendButton();
            optionContainer.setVisibility(View.VISIBLE);
            optionCheckBox.setText("Enable Chat Notifications");
            optionCheckBox.setOnCheckedChangeListener(null);
            optionCheckBox.setChecked(attendingEvent.pushEnabled());
            // The listener is detached before setChecked and attached after it, so every bind shows
            // the stored state without calling onPushToggled.
            optionCheckBox.setOnCheckedChangeListener((view, isChecked) -> onPushToggled(view, isChecked));
        }
    }

    /**
     * Delivered on the main thread because the rebind touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagesUpdatedEvent(MessagesUpdatedEvent event)
    {
        o.a.b_2.u("HomeRunFullScreenActionsheetActivity onMatchesUpdated");
        bindAttendingEvent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Intercept attributes
        this.showImage = false;

        // isGroup picks the wording: true gives "SIGN ME UP!" and the group subtitle, false gives
        // "I'M INTERESTED!" and the event subtitle.
        isGroup = getIntent().getBooleanExtra(CountMeInFullScreenActionSheetActivity.EXTRA_IS_GROUP, false);
        title = isGroup ? "SIGN ME UP!" : "I'M INTERESTED!";
        subtitle = isGroup ? getString(R.string.group_home_run_subtitle) :   getString(R.string.event_home_run_subtitle);
        secondaryButtonText = "Keep Scouting";

        objectId = getIntent().getStringExtra("OBJECT_ID");
        String name = getIntent().getStringExtra("OBJECT_NAME");

        explanation = null;
        showTextInput = true;

        // getGlobalSettings must return non-null here, because its fields are read directly here
        // and again after super.onCreate.
        GlobalSettings settings = CurrentSession.getGlobalSettings();
        inputPrompt = settings.groupTextInputPrompt;

        // Customize action buttons
        actionSheetButtons = new ArrayList<>();
        // Send is the only button, and enableSendButton and disableSendButton reach it as index 0
        // of actionButtons.
        actionSheetButtons.add(new FullScreenActionSheetActivity.ActionSheetButton("Send", view -> onSendClicked(view), true));

        // Let the base class do its work
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate because actionButtons and messageInput exist only once the
        // base class has built the views.
        enableSendButton();

        String msg = settings.groupJoinDefaultMessage;

        // With no default message the input stays empty. Otherwise each %NAME% becomes the name
        // extra, so "Join %NAME%!" with "Book Club" gives "Join Book Club!".
        if (msg != null)
            messageInput.setText(msg.replace("%NAME%", name));

        // Registered last and released in onDestroy, so the subscribers run only while views
        // exist.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        // Rebinds each time the activity returns to the foreground, which picks up a record stored
        // while it was away.
        bindAttendingEvent();
        super.onResume();
    }

    private void onSendClicked(View view)
    {
        // Blocks a second tap while the send is in progress. The null-record and failure paths
        // enable it again.
        disableSendButton();

        sendMessage(messageInput.getText().toString());
    }

    private void onPushToggled(CompoundButton buttonView, boolean isChecked)
    {
        // The box stays disabled until the request completes, so only one toggle request is
        // pending at a time.
        optionCheckBox.setEnabled(false);
        updatePushNotifications(attendingEvent, isChecked);
    }

    private void disableSendButton()
    {
        Button sendButton = actionButtons.get(0);

        sendButton.setEnabled(false);
        sendButton.setAlpha((float) 0.5);
    }

    private void enableSendButton()
    {
        Button sendButton = actionButtons.get(0);

        sendButton.setEnabled(true);
        sendButton.setAlpha((float) 1.0);
    }

    /**
     * Sets send_push before the request. Success persists it with save(). Failure writes the
     * opposite value back to the field and the box, with the listener detached so the revert sends
     * no new request.
     */
    private void updatePushNotifications(final AttendingEvent attendingEvent, boolean enabled)
    {
        final String eventId = attendingEvent.event.event_id;
        attendingEvent.send_push = enabled;

        Call<Void> call;
        LeagueCallback<Void> callback;

        if (enabled)
        {
            call = CurrentSession.getAPIImpl().enableEventNotifications(eventId);
            callback = new LeagueCallback<Void>()
            {
                @Override
                public void onRequestFailure(Call<Void> call, Throwable throwable) {
                    LeagueApp.reportError(throwable.getMessage());
                    attendingEvent.send_push = false;
                    optionCheckBox.setOnCheckedChangeListener(null);
                    optionCheckBox.setChecked(false);
                    optionCheckBox.setOnCheckedChangeListener((view, isChecked) -> onPushToggled(view, isChecked));
                    optionCheckBox.setEnabled(true);
                    o.a.b_2.e(String.format("enableEventNotifications failed (%s)", throwable.getMessage()));
                }

                @Override
                public void onRequestResponse(Call<Void> call, Response<Void> response) {
                    attendingEvent.save();
                    optionCheckBox.setEnabled(true);
                }
            };
        }
        else
        {
            call = CurrentSession.getAPIImpl().disableEventNotifications(eventId);
            callback = new LeagueCallback<Void>()
            {
                @Override
                public void onRequestFailure(Call<Void> call, Throwable throwable) {
                    LeagueApp.reportError(throwable.getMessage());
                    attendingEvent.send_push = true;
                    optionCheckBox.setOnCheckedChangeListener(null);
                    optionCheckBox.setChecked(true);
                    optionCheckBox.setOnCheckedChangeListener((view, isChecked) -> onPushToggled(view, isChecked));
                    optionCheckBox.setEnabled(true);
                    o.a.b_2.e(String.format("disableEventNotifications failed (%s)", throwable.getMessage()));
                }

                @Override
                public void onRequestResponse(Call<Void> call, Response<Void> response) {
                    attendingEvent.save();
                    optionCheckBox.setEnabled(true);
                }
            };
        }

        call.enqueue(callback);
    }

    private void sendMessage(String text)
    {
        NavigationUtils.hideKeyboard(this);

        // Looks the record up again instead of trusting the field, because onResume may have found
        // none. A null result shows an error and enables Send again so the user can retry.
        attendingEvent = AttendingEvent.getAttendingEventWithID(objectId);

        if (attendingEvent == null)
        {
            showErrorMessage("Oh oh!, There appears to be a problem launching chat. Please try again from the Messages tab in a few minutes", R.color.league_blue);
            enableSendButton();
            return;
        }

        // Only exactly "" skips the request and opens chat directly. Whitespace-only text is still
        // sent.
        if (text == null || text.equals(""))
        {
            ChatNavigator.openChat(this, objectId);
            finish();
        }
        else
        {
            String message = text;
            // A fresh random UUID serves as the client message id for this send.
            String messageID = UUID.randomUUID().toString();

            SaveEventMessageContainer smc = new SaveEventMessageContainer(message, messageID, null, false);

            CurrentSession.getAPIImpl().saveEventMessage(objectId, smc).enqueue(new LeagueCallback<ChatMessage>(this)
            {
                @Override
                public void onRequestFailure(Call<ChatMessage> call, Throwable t) {
                    showErrorMessage("Failed to send message, please try again", R.color.league_blue);
                    enableSendButton();
                }

                @Override
                public void onRequestResponse(Call<ChatMessage> call, Response<ChatMessage> response) {
                    ChatMessage newMessage = response.body();

                    // Stores the server's copy under the event id before the event record is
                    // updated.
                    ChatMessage.saveSingle(newMessage, objectId);

                    // Update the event's most recent message
                    Event e = attendingEvent.event;

                    if (e.most_recent_message == null)
                        e.most_recent_message = new Message();

                    // Text and time come from the server response, and the sender is the current
                    // user, so the saved event shows this message as its latest.
                    e.most_recent_message.text = newMessage.text;
                    e.most_recent_message.sent_at= newMessage.created_at;
                    e.most_recent_message.sender_person_id = CurrentSession.getCurrentUser().personId;

                    // Save local
                    attendingEvent.save();

                    SessionManager.getInstance().saveChatMessage(newMessage, objectId);
                    // Chat opens only after both local saves; the sheet then closes.
                    ChatNavigator.openChat(CountMeInFullScreenActionSheetActivity.this, objectId);
                    finish();
                }
            });
        }
    }
}

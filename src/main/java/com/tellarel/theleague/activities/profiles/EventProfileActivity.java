/*
 * Shows one event's profile, chosen by the event id in the intent, with an optional join action.
 * It first renders any locally stored copy of the event, then fetches a fresh one from the API,
 * stores it and renders again. If the global setting allows it, tapping join accepts the event,
 * stores the resulting attendance and returns RESULT_OK once the success dialog is confirmed.
 * While the screen is resumed, it listens on EventBus and reloads attendance when a
 * StringArrayEvent arrives. Load errors show a dialog that closes the screen.
 */
package com.tellarel.theleague.activities.profiles;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.AcceptedEvent;
import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.db.Event;
import com.tellarel.theleague.db.event.EventAttendance;
import com.tellarel.theleague.eventbus.StringArrayEvent;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.MessagesManager;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.logging.AppEvent;
import com.tellarel.theleague.views.ProfileView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class EventProfileActivity extends BaseActivity {
    public static final String SHOW_BACK_NAV_EXTRA = "SHOW_BACK_NAV";
    public static final String EXTRA_EVENT_ID = "EVENT_ID";
    private static String ANALYTICS_SOURCE = "matchProfile.matchProfile";
    private static String ACCEPT_EVENT_ACTION = "attendEventRequest";
    private ProfileView profileView;
    private String eventId;
    private AttendingEvent attendingEvent;
    private Event event;
    private boolean canJoin = false;


    /**
     * Returns null when the intent has no event id.
     */
    public String getEventId() {
        return (String)getIntent().getStringExtra(EXTRA_EVENT_ID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (redirectToLoginIfNeeded()) { return; }

        setContentView(R.layout.profile_fragment_layout);

        canJoin = CurrentSession.getGlobalSettings().join_events_from_event_profile_enabled;

        // Without the extra, the back button stays hidden.
        boolean showBackNav = getIntent().getExtras().getBoolean(SHOW_BACK_NAV_EXTRA, false);
        if (showBackNav) {
            View backButton = findViewById(R.id.back_button);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventProfileActivity.this.onBackPressed();
                }
            });
        }

        profileView = (ProfileView) findViewById(R.id.profile);
        profileView.setMode(2);

        eventId = getEventId();

        // Without an id the error dialog is shown and no fetch is made.
        if (eventId == null) {
            showLoadError();
            return;
        }

        attendingEvent = AttendingEvent.getAttendingEventWithID(eventId);

        if (attendingEvent != null) {
            event = attendingEvent.event;
            // A member-created event that has no parent event is not shown from the cache, so the
            // screen waits for the network copy.
            if (event != null && event.isMemberCreated() && attendingEvent.event.parent_event == null) {
                event = null;
            }
        }

        // refreshAttendance does nothing when no cached event was kept.
        refreshAttendance();
        updateProfileView();

        fetchEvent();
    }
    private void fetchEvent() {
        CurrentSession.getAPIImpl().getEvent(eventId).enqueue(new LeagueCallback<Event>(this, "Fetching Profile...") {
            @Override
            public void onRequestFailure(Call<Event> eventCall, Throwable t) {
                // A failed fetch is reported only when there is no cached event to keep showing.
                if (event == null) {
                    showLoadError();
                }
            }

            @Override
            public void onRequestResponse(Call<Event> call, Response<Event> response) {
                event = response.body();
                event.save();

                if (attendingEvent != null) {
                    // The stored attendance record is pointed at the fresh event, so later cache
                    // reads see the updated data.
                    attendingEvent.event = event;
                    attendingEvent.save();
                }

                updateProfileView();

                // Asks for the friends and matches attending this one event to be synced.
                String[] eventIds = new String[] { eventId };
                MessagesManager.getInstance().syncFriendsAndMatchesAttendingEvents(eventIds);
            }
        });
    }

    private void refreshAttendance() {
        if (event == null) {
            return;
        }
        // Attendance is read from local storage by event id and attached to the event before it is
        // rendered again.
        event.eventAttendance = EventAttendance.getEventAttendanceForEvent(event.event_id);
        updateProfileView();
    }
    private void showLoadError() {
        Dialog dialog = PromptDialogs.createOkPrompt(
                this,
                "Whoops!",
                "We are having troubles loading this profile. Please message your concierge if the issue persists.",
                "Close",
                new PromptDialogs.StringCallback() {
                    @Override
                    public void onText(String text) {
                        finish();
                    }
                }
        );
        // Dismissing the dialog also closes the screen, so it ends whether the user taps Close or
        // dismisses the dialog some other way.
        dialog.setOnDismissListener(this::onDialogDismissed);
        showDialog(dialog);
    }
    private void onDialogDismissed(DialogInterface dialogInterface) {
        finish();
    }

    /**
     * This listener is attached only when event is non-null, because it reads event.event_id right
     * away.
     */
    private View.OnClickListener joinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LeagueApp.analyticsLogger.log(
                    new AppEvent(
                            ANALYTICS_SOURCE,
                            ACCEPT_EVENT_ACTION,
                            event.event_id
                    )
            );
            CurrentSession.getAPIImpl().acceptEvent(event.event_id).enqueue(new LeagueCallback<AcceptedEvent>() {

                @Override
                public void onRequestFailure(Call<AcceptedEvent> call, Throwable t) {
                    // When there is no event, or the event is a group, the title reads "Join group
                    // Failed"; otherwise it reads "Join event Failed".
                    String eventOrGroup = (event == null || event.is_group) ? "group" : "event";
                    String title = String.format("Join %s Failed", eventOrGroup);

                    Dialog dialog = PromptDialogs.createOkPrompt(
                            EventProfileActivity.this,
                            title,
                            t.getMessage(),
                            "OK",
                            null
                    );
                    EventProfileActivity.this.showDialog(dialog);
                }

                @Override
                public void onRequestResponse(Call<AcceptedEvent> call, Response<AcceptedEvent> response) {
                    AcceptedEvent acceptedEvent = response.body();
                    // The accepted event is stored as an attendance record, so the next
                    // updateProfileView finds it and hides the check icon.
                    AttendingEvent attendingEvent = AttendingEvent.buildFrom(acceptedEvent);
                    attendingEvent.save();

                    showJoinSuccess(event);
                }
            });
        }
    };

    private void showJoinSuccess(Event event) {
        Dialog dialog = PromptDialogs.createOkPrompt(
                this,
                "Nice",
                String.format("You're now a member of \"%s\".", event.name()),
                "OK",
                this::onJoinDialogConfirmed
        );
        LeagueApp.showDialog(dialog);
    }

    private void onJoinDialogConfirmed(String s) {
        // RESULT_OK with an empty intent tells the launching screen that the join succeeded.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttendanceUpdated(StringArrayEvent event) {
        Timber.d("MessageFragment onEventAttendanceUpdated");
        refreshAttendance();
    }

    private void updateProfileView() {
        // Joining is only offered for a loaded event; the check icon is hidden once the event has been joined.
        AttendingEvent ae = event != null ? AttendingEvent.getAttendingEventWithID(event.event_id) : null;
        // For example, with an event loaded, the setting on and no stored attendance, the check
        // icon is shown. Once attendance exists the icon is null, but the click listener is still
        // attached while join is enabled.
        boolean joinEnabled = event != null && canJoin;
        boolean hasJoined = (ae != null);
        Drawable icon = (!hasJoined && joinEnabled) ? androidx.core.content.ContextCompat.getDrawable(this, R.drawable.check) : null;

        profileView.bindProfile(
                event,
                null,
                icon,
                null,
                joinEnabled ? joinClickListener : null,
                null,
                null,
                false
        );
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume, so events are delivered only while the screen
        // is in the foreground.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered here and removed in onPause, so each foreground period has exactly one
        // registration.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }
}

/*
 * Defines the app's notification channels and maps push message type strings to channel ids.
 * createChannels registers seven channels, all at default importance, on Android 8.0 (API 26) and
 * later, using the application context from LeagueApp. channelIdForType picks which of those ids a
 * notification for a given message type should be posted to. The two methods share only the string
 * constants, so an id returned by channelIdForType exists on the device only after createChannels
 * has run.
 */
package com.tellarel.theleague.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.tellarel.theleague.LeagueApp;

import java.util.ArrayList;

/**
 * Notification channel helpers for API 26+.
 */
public final class NotificationChannels {
    /**
     * Single shared instance; the private constructor keeps other code from creating more.
     */
    public static final NotificationChannels INSTANCE = new NotificationChannels();

    public static final String DEFAULT_CHANNEL_ID = "LEAGUE_NOTIFICATION_CHANNEL";
    public static final String DEFAULT_CHANNEL_NAME = "Other";
    public static final String EVENT_MESSAGE_CHANNEL_ID = "EVENT_MESSAGE_CHANNEL";
    public static final String EVENT_MESSAGE_CHANNEL_NAME = "Event Messages";
    public static final String EVENT_MESSAGE_PUBNUB_TYPE = "new_event_message";
    public static final String LEAGUE_LIVE_CHANNEL_ID = "LEAGUE_LIVE_CHANNEL";
    public static final String LEAGUE_LIVE_CHANNEL_NAME = "League Live";
    public static final String LEAGUE_LIVE_STARS_ALIGNED_PUBNUB_TYPE = "match_joined_video_date";
    public static final String MATCH_VIDEO_DATE_CHANNEL_ID = "MATCH_VIDEO_DATE_CHANNEL";
    public static final String MATCH_VIDEO_DATE_CHANNEL_NAME = "Match Video Dates";
    public static final String MATCH_VIDEO_DATE_PUBNUB_TYPE = "match_video_date";
    public static final String NEW_FRIENDSHIP_CHANNEL_ID = "NEW_FRIENDSHIP_CHANNEL";
    public static final String NEW_FRIENDSHIP_CHANNEL_NAME = "New Friendships";
    public static final String NEW_FRIENDSHIP_PUBNUB_TYPE = "new_friendship";
    public static final String NEW_MATCH_CHANNEL_ID = "NEW_MATCH_CHANNEL";
    public static final String NEW_MATCH_CHANNEL_NAME = "New Matches";
    public static final String NEW_MATCH_PUBNUB_TYPE = "new_match";
    public static final String NEW_MESSAGE_CHANNEL_ID = "NEW_MESSAGE_CHANNEL";
    public static final String NEW_MESSAGE_CHANNEL_NAME = "New Messages";
    public static final String NEW_MESSAGE_PUBNUB_TYPE = "new_message";

    private NotificationChannels() {
    }

    /**
     * Does nothing below API 26, where NotificationChannel does not exist. It also does nothing if
     * LeagueApp has no context yet, so calling it too early registers no channels. Registering an
     * id that already exists does not create a duplicate, so this can run on every start.
     */
    public final void createChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ArrayList<NotificationChannel> channels = new ArrayList<>();
            channels.add(new NotificationChannel(DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            channels.add(new NotificationChannel(NEW_MESSAGE_CHANNEL_ID, NEW_MESSAGE_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            channels.add(new NotificationChannel(NEW_MATCH_CHANNEL_ID, NEW_MATCH_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            channels.add(new NotificationChannel(EVENT_MESSAGE_CHANNEL_ID, EVENT_MESSAGE_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            channels.add(new NotificationChannel(NEW_FRIENDSHIP_CHANNEL_ID, NEW_FRIENDSHIP_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            channels.add(new NotificationChannel(MATCH_VIDEO_DATE_CHANNEL_ID, MATCH_VIDEO_DATE_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            channels.add(new NotificationChannel(LEAGUE_LIVE_CHANNEL_ID, LEAGUE_LIVE_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            Context context = LeagueApp.getAppContext();
            NotificationManager manager = context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannels(channels);
            }
        }
    }

    // Maps a push message type to the channel its notification belongs to.
    public final String channelIdForType(String messageType) {
        // A null type, or any type not listed below, falls back to the default "Other" channel.
        // The cases are literals equal to the *_PUBNUB_TYPE constants, so changing one of those
        // constants does not change this mapping. For example, "match_joined_video_date" goes to
        // LEAGUE_LIVE_CHANNEL.
        if (messageType != null) {
            switch (messageType) {
                case "new_message":
                    return NEW_MESSAGE_CHANNEL_ID;
                case "new_match":
                    return NEW_MATCH_CHANNEL_ID;
                case "new_event_message":
                    return EVENT_MESSAGE_CHANNEL_ID;
                case "new_friendship":
                    return NEW_FRIENDSHIP_CHANNEL_ID;
                case "match_video_date":
                    return MATCH_VIDEO_DATE_CHANNEL_ID;
                case "match_joined_video_date":
                    return LEAGUE_LIVE_CHANNEL_ID;
            }
        }
        return DEFAULT_CHANNEL_ID;
    }
}

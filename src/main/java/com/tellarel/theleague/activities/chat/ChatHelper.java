/*
 * Opens chat screens for a match or an attended event, choosing between two activity
 * implementations from a global settings flag. Each launch copies the id, title, details,
 * secondary details and picture URL into intent extras, using the key constants of whichever
 * activity was chosen. A conversation with a person can also be requested without an activity in
 * hand, in which case MainActivity is started from the app's top activity and asked to open that
 * person's messages.
 */
package com.tellarel.theleague.activities.chat;

import android.app.Activity;
import android.content.Intent;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatEventActivity;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatPersonActivity;
import com.tellarel.theleague.activities.chat.dralefen.DralefenChatEventActivity;
import com.tellarel.theleague.activities.chat.dralefen.DralefenChatPersonActivity;
import com.tellarel.theleague.activities.main.MainActivity;
import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.network.CurrentSession;

public class ChatHelper
{
    
    public static void launchChatWithMatch(Activity activity, Match match)
    {
        // The flag is read on every launch, so a settings change takes effect on the next chat
        // opened.
        if (CurrentSession.getGlobalSettings().android_dralefen_active_1_15_0) {
            Intent intent = new Intent(activity, DralefenChatPersonActivity.class);
            intent.putExtra(DralefenChatPersonActivity.PERSON_ID, match.person.personId);
            intent.putExtra(DralefenChatPersonActivity.TITLE, match.getTitle());
            intent.putExtra(DralefenChatPersonActivity.DETAILS, match.getDetails());
            intent.putExtra(DralefenChatPersonActivity.SECONDARY_DETAILS, match.getSecondaryDetails());
            intent.putExtra(DralefenChatPersonActivity.PICTURE, match.getImageURL());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ChatKitChatPersonActivity.class);
            intent.putExtra(ChatKitChatPersonActivity.PERSON_ID, match.person.personId);
            intent.putExtra(ChatKitChatPersonActivity.TITLE, match.getTitle());
            intent.putExtra(ChatKitChatPersonActivity.DETAILS, match.getDetails());
            intent.putExtra(ChatKitChatPersonActivity.SECONDARY_DETAILS, match.getSecondaryDetails());
            intent.putExtra(ChatKitChatPersonActivity.PICTURE, match.getImageURL());
            activity.startActivity(intent);
        }
    }
    
    public static void launchEventChat(Activity activity, String eventId) {
        // The event is looked up by id in stored attending events rather than passed in whole.
        AttendingEvent attendingEvent = AttendingEvent.getAttendingEventWithID(eventId);
        
        // An unknown event id makes the call do nothing, with no error shown.
        if (attendingEvent != null)
        {
            if (CurrentSession.getGlobalSettings().android_dralefen_active_1_15_0) {
                Intent intent = new Intent(activity, DralefenChatEventActivity.class);
                intent.putExtra(DralefenChatEventActivity.EVENT_ID, attendingEvent.event.event_id);
                intent.putExtra(DralefenChatEventActivity.TITLE, attendingEvent.getTitle());
                intent.putExtra(DralefenChatEventActivity.DETAILS, attendingEvent.getDetails());
                intent.putExtra(DralefenChatEventActivity.SECONDARY_DETAILS, attendingEvent.getSecondaryDetails());
                intent.putExtra(DralefenChatEventActivity.PICTURE, attendingEvent.getImageURL());
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, ChatKitChatEventActivity.class);
                intent.putExtra(ChatKitChatEventActivity.EVENT_ID, attendingEvent.event.event_id);
                intent.putExtra(ChatKitChatEventActivity.TITLE, attendingEvent.getTitle());
                intent.putExtra(ChatKitChatEventActivity.DETAILS, attendingEvent.getDetails());
                intent.putExtra(ChatKitChatEventActivity.SECONDARY_DETAILS, attendingEvent.getSecondaryDetails());
                intent.putExtra(ChatKitChatEventActivity.PICTURE, attendingEvent.getImageURL());
                activity.startActivity(intent);
            }
        }
    }
    
    public static void showConversationByPersonID(String personID)
    {
        // Uses whichever activity is currently on top, so no caller activity is needed.
        Activity activity = LeagueApp.getTopActivity();
        // Silently returns when no usable activity exists, leaving the conversation unopened.
        if (activity == null || activity.isFinishing())
            return;
        
        Intent mainIntent = new Intent(activity, MainActivity.class);
        mainIntent.putExtra(MainActivity.EXTRA_PERSON_ID, personID);
        // MainActivity reads these two extras to open the message screen for the given person.
        mainIntent.putExtra(MainActivity.EXTRA_SHOULD_OPEN_MESSAGE, true);
        // If a MainActivity already sits in the task, the activities above it are cleared instead
        // of another copy being stacked.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(mainIntent);
    }
}

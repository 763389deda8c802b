/*
 * Opens a chat screen, either the one-to-one chat for a match or the group chat for an attending
 * event. Each method reads a global settings flag from the current session to choose between a
 * Dralefen activity and a ChatKit activity of the same kind. It then puts the same five display
 * values (id, title, details, secondary details, picture) into intent extras, using the chosen
 * activity's own keys, and starts that activity from the given activity.
 */
package com.tellarel.theleague.activities.chat.chatkit;

import android.app.Activity;
import android.content.Intent;

import com.tellarel.theleague.activities.chat.dralefen.DralefenChatEventActivity;
import com.tellarel.theleague.activities.chat.dralefen.DralefenChatPersonActivity;
import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.network.CurrentSession;

public class ChatHelper {

    /**
     * Reads match.person.personId directly, so the match must carry a non-null person before this
     * is called.
     */
    public static void launchChatWithMatch(Activity viewControlledInActivity, Match match) {
        // When the flag is true the Dralefen person chat is started; otherwise the ChatKit one
        // receives identical values.
        if(CurrentSession.getGlobalSettings().android_dralefen_active_1_15_0){
            Intent intent = new Intent(viewControlledInActivity, DralefenChatPersonActivity.class);
            intent.putExtra(DralefenChatPersonActivity.PERSON_ID, match.person.personId);
            intent.putExtra(DralefenChatPersonActivity.TITLE, match.getTitle());
            intent.putExtra(DralefenChatPersonActivity.DETAILS, match.getDetails());
            intent.putExtra(DralefenChatPersonActivity.SECONDARY_DETAILS, match.getSecondaryDetails());
            intent.putExtra(DralefenChatPersonActivity.PICTURE, match.getImageURL());
            viewControlledInActivity.startActivity(intent);
        }
        else{
            Intent intent = new Intent(viewControlledInActivity, ChatKitChatPersonActivity.class);
            intent.putExtra(ChatKitChatPersonActivity.PERSON_ID, match.person.personId);
            intent.putExtra(ChatKitChatPersonActivity.TITLE, match.getTitle());
            intent.putExtra(ChatKitChatPersonActivity.DETAILS, match.getDetails());
            intent.putExtra(ChatKitChatPersonActivity.SECONDARY_DETAILS, match.getSecondaryDetails());
            intent.putExtra(ChatKitChatPersonActivity.PICTURE, match.getImageURL());
            viewControlledInActivity.startActivity(intent);
        }
    }

    /**
     * The event is looked up by id first; if no AttendingEvent exists for eventId, nothing is
     * launched and the caller is not told.
     */
    public static void launchEventChat(Activity viewControlledInActivity, String eventId) {
        AttendingEvent attendingEvent = AttendingEvent.getAttendingEventWithID(eventId);
        if(attendingEvent!=null) {
            if(CurrentSession.getGlobalSettings().android_dralefen_active_1_15_0){
                Intent intent = new Intent(viewControlledInActivity, DralefenChatEventActivity.class);
                // The id sent is the one stored on the looked-up event, not the eventId argument
                // passed in.
                intent.putExtra(DralefenChatEventActivity.EVENT_ID, attendingEvent.event.event_id);
                intent.putExtra(DralefenChatEventActivity.TITLE, attendingEvent.getTitle());
                intent.putExtra(DralefenChatEventActivity.DETAILS, attendingEvent.getDetails());
                intent.putExtra(DralefenChatEventActivity.SECONDARY_DETAILS, attendingEvent.getSecondaryDetails());
                intent.putExtra(DralefenChatEventActivity.PICTURE, attendingEvent.getImageURL());
                viewControlledInActivity.startActivity(intent);
            }
            else{
                // Fallback when the Dralefen flag is off: the ChatKit event chat gets the same
                // values under its own extra keys.
                Intent intent = new Intent(viewControlledInActivity, ChatKitChatEventActivity.class);
                intent.putExtra(ChatKitChatEventActivity.EVENT_ID, attendingEvent.event.event_id);
                intent.putExtra(ChatKitChatEventActivity.TITLE, attendingEvent.getTitle());
                intent.putExtra(ChatKitChatEventActivity.DETAILS, attendingEvent.getDetails());
                intent.putExtra(ChatKitChatEventActivity.SECONDARY_DETAILS, attendingEvent.getSecondaryDetails());
                intent.putExtra(ChatKitChatEventActivity.PICTURE, attendingEvent.getImageURL());
                viewControlledInActivity.startActivity(intent);
            }
        }
    }

}

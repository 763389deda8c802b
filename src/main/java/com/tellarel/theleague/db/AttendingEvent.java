/*
 * Stores, through DBFlow and Gson, the user's place in an event or group chat, and presents it as
 * a Message2 row in the messages list. buildFrom turns an AcceptedEvent into one by taking the
 * event from the local cache. The static helpers read, save or delete all stored rows. Most
 * accessors read through the event field and catch exceptions, so a missing event yields null,
 * false or 0 instead of a crash.
 */
package com.tellarel.theleague.db;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tellarel.theleague.R;
import com.tellarel.theleague.adapters.MessagesAdapter;
import com.tellarel.theleague.db.event.EventAttendance;
import com.tellarel.theleague.network.CurrentSession;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class AttendingEvent extends BaseModel implements MessagesAdapter.Message2 {
    /**
     * Constructs an attending event from an accepted event
     */
    public static AttendingEvent buildFrom(AcceptedEvent accepted) {
        AttendingEvent event = new AttendingEvent();

        // The event comes from the local cache, not from the accepted record; if this yields null,
        // every event-based accessor below falls back to its default.
        event.event = Event.getCachedEventWithId(accepted.event_id);

        // AcceptedEvent
        event.event_invitation_id = accepted.event_invitation_id;
        event.accepted_at = accepted.accepted_at;
        event.created_at = accepted.created_at;
        // A freshly built entry counts as unread, so requiresNotification is true unless the user
        // sent the last message.
        event.viewed_message = false; // default value
        return event;
    }

    @Expose
    @SerializedName("event_invitation_id")
    public String event_invitation_id;

    /**
     * Starts false, but Gson can set it to null, and pushEnabled treats null as enabled.
     */
    @Expose @SerializedName("send_push")
    public Boolean send_push = false;

    @Expose
    @SerializedName("last_read_at")
    public Date last_read_at;

    @Expose
    @SerializedName("accepted_at")
    public Date accepted_at;

    @Expose
    @SerializedName("created_at")
    public String created_at;

    @Expose
    @SerializedName("updated_at")
    public String updated_at;

    @Expose
    @SerializedName("viewed_message")
    public boolean viewed_message;

    @Expose
    @SerializedName("event")
    public Event event;

    /**
     * Unlike the fields above, this one has no Gson annotations.
     */
    @Nullable
    public EventAttendance eventAttendance;

    @Override
    public Long getSortByDateMs() {
        // The sort key is the latest message date, else accepted_at, else 0. For example, with no
        // messages and accepted_at at 1000 ms, the key is 1000.
        if (event == null)
            return 0L;
        Date arbitrary = event.getMostRecentMessageDate();
        if (arbitrary == null) {
            arbitrary = accepted_at;
            if (arbitrary == null) {
                return 0L;
            }
        }

        return arbitrary.getTime();
    }

    public static List<AttendingEvent> getSavedAttendingEvents() {
        // Loads every stored row; getAttendingEventWithID filters this list in memory.
        List<AttendingEvent> found = new Select().from(AttendingEvent.class).queryList();
        return found;
    }

    @Nullable
    public static AttendingEvent getAttendingEventWithID(String id) {
        if (id == null)
            return null;

        // The match uses getId, which is the event's event_id and not event_invitation_id. It is a
        // linear scan that returns the first match.
        List<AttendingEvent> attEvents = getSavedAttendingEvents();
        for (AttendingEvent event : attEvents) {
            if (event.getId() != null && event.getId().equals(id)) {
                return event;
            }
        }
        return null;
    }

    public static void saveAll(List<AttendingEvent> events) {
        for (AttendingEvent e : events) {
            e.save();
        }
    }

    public static void removeAllSaved() {
        // Rows are loaded and then deleted one at a time.
        List<AttendingEvent> eventsToDelete = new Select().from(AttendingEvent.class).queryList();
        for (AttendingEvent event : eventsToDelete) {
            event.delete();
        }
    }

    public static void removeAttendingEvent(String event_invitation_id) {
        // querySingle returns one row, so if several rows share the invitation id, only that one
        // is deleted.
        AttendingEvent attendingEvent = new Select().from(AttendingEvent.class)
                .where(AttendingEvent_Table.event_invitation_id.eq(event_invitation_id))
                .querySingle();
        if (attendingEvent != null) {
            attendingEvent.delete();
        }
    }

    /**
     * A body carrying one "read" flag; two instances are equal when their flags match.
     */
    public static class Viewed {
        @SerializedName("read")
        public boolean read;

        public Viewed(boolean read) {
            this.read = read;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Viewed viewed = (Viewed) o;
            return read == viewed.read;
        }
    }

    private boolean userSentLastMessageToEvent() {
        // Any exception, such as no current user, no event, no recent message or a null sender,
        // counts as "not sent by me".
        try {
            String myID = CurrentSession.getCurrentUser().personId;
            return event.most_recent_message.sender_person_id.equals(myID);
        } catch (Exception ex) {
            return false;
        }
    }

    public boolean isGroup() {
        return event != null && event.is_group;
    }

    @Override
    public boolean isOnlineEvent() {
        try {
            return event.isOnlineEvent();
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean isMemberCreatedEvent() {
        try {
            return event.isMemberCreated();
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean pushEnabled() {
        // A null value from the server is treated as push enabled.
        if (send_push == null)
            return true;
        return send_push;
    }

    @Override
    public int getType() {
        // The row type is 4 for group chats and 3 for ordinary events.
        return this.isGroup() ? 4 : 3;
    }

    @Override
    public boolean shouldShowYourTurn() {
        return false;
    }

    @Nullable
    @Override
    public String getId() {
        // The catch turns a null event into a null id.
        try {
            return event.event_id;
        } catch (Exception e) {
        }

        return null;
    }

    @Nullable
    @Override
    public String getTitle() {
        try {
            return event.name;
        } catch (Exception e) {
        }

        return null;
    }

    @Nullable
    @Override
    public String getSecondaryDetails() {
        try {
            // Text appears only for more than one person. For example, 5 people gives "5 Going"
            // for an event and "5 Members" for a group; 1 or fewer gives null.
            if (event.people_count > 1) {
                if (!isGroup())
                    return event.people_count + " Going";
                else if (isGroup())
                    return event.people_count + " Members";
            }
        } catch (Exception e) {
        }

        return null;
    }

    @Nullable
    @Override
    public ArrayList<Float> getSortingValues() {
        return null;
    }

    @Override
    public String getDetails() {
        // Returns an empty string when there is no event. Groups show their description and events
        // show their built details text.
        if (event == null)
            return "";
        if (event.is_group)
            return event.description;  // group chat
        else {
            // Event details
            return event.getDetailsDescription();
        }

    }

    @Nullable
    @Override
    public String getImageURL() {
        try {
            // Uses the first picture; a null event or an empty picture list ends in the catch and
            // returns null.
            return event.getPictures().get(0);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    @Override
    public String getMessage() {
        if (event != null) {
            Message messageObj = event.most_recent_message;
            if (messageObj != null) {
                return messageObj.text; // Can be null
            }
        }

        return null;
    }

    @Override
    public boolean hasBeenRead() {
        return viewed_message;
    }

    // Message color:
    @Override
    public int getMessageColor() {
        // If the user sent the last message, the row uses the details color. Otherwise an unread
        // row uses league_blue and a read row uses the details color.
        return (userSentLastMessageToEvent()) ?
                R.color.messages_details_color : ((!viewed_message) ? R.color.league_blue : R.color.messages_details_color);
    }

    @Override
    public boolean requiresNotification() {
        // A notification is needed only when someone else sent the last message and it has not
        // been viewed.
        return !userSentLastMessageToEvent() && !viewed_message;
    }

    @Nullable
    @Override
    public ExpiryDate getExpiryDate() {
        return null;
    }
}

package com.tellarel.theleague.db.event;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.tellarel.theleague.db.MutualFriend;
import com.tellarel.theleague.util.EventAttendanceIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends and matches attending one event, cached in the `EventAttendance` table. The server
 * answers friends and matches in separate calls; updateWith merges each into the stored row.
 */
public class EventAttendance extends BaseModel {
    @SerializedName("event_id")
    public String event_id;
    @SerializedName("friends")
    public List<MutualFriend> friends;
    @SerializedName("matches")
    public List<MutualFriend> matches;

    public static EventAttendance getEventAttendanceForEvent(String eventId) {
        return new Select().from(EventAttendance.class).where(EventAttendance_Table.event_id.eq(eventId)).querySingle();
    }

    /** Stores the lists the update carries, keeping the stored one it leaves out. */
    public static void updateWith(EventAttendance update) {
        if (update == null || update.event_id == null) {
            return;
        }
        EventAttendance stored = getEventAttendanceForEvent(update.event_id);
        if (stored == null) {
            update.save();
            return;
        }
        if (update.friends != null) {
            stored.friends = update.friends;
        }
        if (update.matches != null) {
            stored.matches = update.matches;
        }
        stored.save();
    }

    public static void removeAllSaved() {
        new Delete().from(EventAttendance.class).execute();
    }

    public static EventAttendanceIndex createEventAttendanceUtilFromCache() {
        EventAttendanceIndex util = new EventAttendanceIndex();
        util.indexAttendance(new ArrayList<>(new Select().from(EventAttendance.class).queryList()));
        return util;
    }
}

/*
 * Builds per-event attendance tallies by merging each EventAttendance's matches and friends lists
 * into two maps keyed by event id, then answers count queries from those maps. Calls to add
 * accumulate rather than replace, so adding the same attendance twice counts its people twice, and
 * an event never added reports zero.
 */
package com.tellarel.theleague.util;

import com.tellarel.theleague.db.MutualFriend;
import com.tellarel.theleague.db.event.EventAttendance;

import java.util.ArrayList;
import java.util.HashMap;

public class EventAttendanceUtil {
    /**
     * Lists grow across every add call and are never cleared by this class.
     */
    private HashMap<String, ArrayList<MutualFriend>> matchesAttending = new HashMap<>();
    private HashMap<String, ArrayList<MutualFriend>> friendsAttending = new HashMap<>();
    public void add(ArrayList<EventAttendance> attendances) {
        for (EventAttendance attendance : attendances) {
            // A null matches or friends list is skipped, so that map gets no entry from this
            // attendance and its count stays 0 unless another attendance for the same event
            // supplies one.
            if (attendance.matches!=null) {
                if (!matchesAttending.containsKey(attendance.event_id)) {
                    matchesAttending.put(attendance.event_id, new ArrayList<MutualFriend>());
                }
                matchesAttending.get(attendance.event_id).addAll(attendance.matches);
            }
            if (attendance.friends!=null) {
                if (!friendsAttending.containsKey(attendance.event_id)) {
                    friendsAttending.put(attendance.event_id, new ArrayList<MutualFriend>());
                }
                friendsAttending.get(attendance.event_id).addAll(attendance.friends);
            }
        }
    }

    public int getFriendCountForEvent(String eventId) {
        if (!friendsAttending.containsKey(eventId)) {
            return 0;
        }
        return friendsAttending.get(eventId).size();
    }

    public int getmatchCountForEvent(String eventId) {
        if (!matchesAttending.containsKey(eventId)) {
            return 0;
        }
        return matchesAttending.get(eventId).size();
    }
}

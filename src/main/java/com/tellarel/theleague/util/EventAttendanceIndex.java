/*
 * Groups the mutual-friend entries of RSVP records by event id into two lists, one for matches and
 * one for friends, and answers per-event counts from them. Counts reflect only the records passed
 * to indexAttendance so far. Each further call appends to the existing lists instead of replacing
 * them.
 */
package com.tellarel.theleague.util;

import com.tellarel.theleague.db.MutualFriend;
import com.tellarel.theleague.db.event.EventAttendance;

import java.util.ArrayList;
import java.util.HashMap;

public class EventAttendanceIndex {
    private HashMap<String, ArrayList<MutualFriend>> matchesByEvent = new HashMap<>();
    private HashMap<String, ArrayList<MutualFriend>> friendsByEvent = new HashMap<>();

    /**
     * Duplicates are kept: two records for event "e1" carrying 2 and 3 friends give
     * getFriendCount("e1") = 5. A record whose list is null adds no key, so that event counts 0.
     */
    public void indexAttendance(ArrayList<EventAttendance> rsvps) {
        for (EventAttendance rsvp : rsvps) {
            if (rsvp.matches != null) {
                if (!matchesByEvent.containsKey(rsvp.event_id)) {
                    matchesByEvent.put(rsvp.event_id, new ArrayList<>());
                }
                matchesByEvent.get(rsvp.event_id).addAll(rsvp.matches);
            }
            if (rsvp.friends != null) {
                if (!friendsByEvent.containsKey(rsvp.event_id)) {
                    friendsByEvent.put(rsvp.event_id, new ArrayList<>());
                }
                friendsByEvent.get(rsvp.event_id).addAll(rsvp.friends);
            }
        }
    }

    public int getFriendCount(String eventId) {
        if (!friendsByEvent.containsKey(eventId)) {
            return 0;
        }
        return friendsByEvent.get(eventId).size();
    }

    public int getMatchCount(String eventId) {
        if (!matchesByEvent.containsKey(eventId)) {
            return 0;
        }
        return matchesByEvent.get(eventId).size();
    }
}

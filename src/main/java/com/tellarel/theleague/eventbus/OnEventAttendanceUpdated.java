/*
 * Wraps a string array of event ids; the caller's array is kept, not copied.
 */
package com.tellarel.theleague.eventbus;

public class OnEventAttendanceUpdated {

    public String[] eventIds;

    public OnEventAttendanceUpdated(String[] eventIds) {
        this.eventIds = eventIds;
    }
}

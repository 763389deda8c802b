/*
 * Holds a name with every double quote removed (null stays null) and a mutable long timestamp. For
 * example, "\"x\"" with 5 stores x and 5.
 */
package com.tellarel.theleague.eventbus;

public class TimestampedStringEvent {
    public final String name;
    public long timestamp;

    public TimestampedStringEvent(String name, long timestamp) {
        if (name != null) {
            this.name = name.replace("\"", "");
        } else {
            this.name = null;
        }
        this.timestamp = timestamp;
    }
}

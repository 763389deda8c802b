/*
 * Holds a sender string with all double quotes stripped; null stays null.
 */
package com.tellarel.theleague.eventbus;

public class TypingNotification {

    public final String from;

    public TypingNotification(String value) {
        this.from = value != null ? value.replace("\"", "") : null;
    }
}

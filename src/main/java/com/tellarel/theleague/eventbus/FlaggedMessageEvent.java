/*
 * Pairs a mutable boolean with a message string; the constructor stores both unchecked.
 */
package com.tellarel.theleague.eventbus;

public class FlaggedMessageEvent {
    public boolean enabled;
    public String message;

    public FlaggedMessageEvent(boolean enabled, String message) {
        this.enabled = enabled;
        this.message = message;
    }
}

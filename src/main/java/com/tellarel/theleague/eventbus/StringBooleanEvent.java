/*
 * Pairs a string label with a mutable boolean; the constructor stores both unchecked.
 */
package com.tellarel.theleague.eventbus;

public class StringBooleanEvent {
    public String label;
    public boolean enabled;

    public StringBooleanEvent(String label, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }
}

/*
 * Pairs a mutable boolean with a string label; neither value is checked on construction.
 */
package com.tellarel.theleague.eventbus;

public class BooleanStringEvent {
    public boolean enabled;
    public String label;

    public BooleanStringEvent(boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
    }
}

/*
 * Carries a single mutable boolean, set once by its only constructor.
 */
package com.tellarel.theleague.eventbus;

public class BooleanEvent {
    public boolean enabled;

    public BooleanEvent(boolean enabled) {
        this.enabled = enabled;
    }
}

/*
 * Carries a single mutable boolean flag, set by its only constructor.
 */
package com.tellarel.theleague.eventbus;

public class BooleanFlagEvent {
    public boolean flag;

    public BooleanFlagEvent(boolean flag) {
        this.flag = flag;
    }
}

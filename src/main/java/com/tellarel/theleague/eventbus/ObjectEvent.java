/*
 * Wraps any object, or null, in one mutable untyped payload field.
 */
package com.tellarel.theleague.eventbus;

public class ObjectEvent {
    public Object payload;

    public ObjectEvent(Object payload) {
        this.payload = payload;
    }
}

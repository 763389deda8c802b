/*
 * Wraps any object, or null, in one mutable untyped data field.
 */
package com.tellarel.theleague.eventbus;

public class ObjectPayloadEvent {
    public Object data;

    public ObjectPayloadEvent(Object data) {
        this.data = data;
    }
}

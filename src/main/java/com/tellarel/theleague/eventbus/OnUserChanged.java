/*
 * Carries one object reference of any type, stored exactly as given.
 */
package com.tellarel.theleague.eventbus;

public class OnUserChanged {

    public Object senderObject;

    public OnUserChanged(Object senderObject) {
        this.senderObject = senderObject;
    }
}

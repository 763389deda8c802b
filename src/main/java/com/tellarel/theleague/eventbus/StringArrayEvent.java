/*
 * Holds a string array as given; the constructor neither copies nor checks it.
 */
package com.tellarel.theleague.eventbus;

public class StringArrayEvent {
    public String[] tags;

    public StringArrayEvent(String[] tags){
        this.tags = tags;
    }
}

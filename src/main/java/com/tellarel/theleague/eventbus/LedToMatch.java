/*
 * Holds no fields; an instance signals solely through its class identity.
 */
package com.tellarel.theleague.eventbus;

public class LedToMatch {

    public LedToMatch() {
    }

}

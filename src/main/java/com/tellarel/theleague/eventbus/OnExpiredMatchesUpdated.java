/*
 * Pairs a success flag with a message; the constructor's message argument becomes errorMessage.
 */
package com.tellarel.theleague.eventbus;

public class OnExpiredMatchesUpdated {

    public boolean success;
    public String errorMessage;

    public OnExpiredMatchesUpdated(boolean success, String message) {
        this.success = success;
        this.errorMessage = message;
    }
}

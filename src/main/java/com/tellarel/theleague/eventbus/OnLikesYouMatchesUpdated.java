/*
 * Pairs a success flag with a message; the message argument is stored in errorMessage as passed.
 */
package com.tellarel.theleague.eventbus;

public class OnLikesYouMatchesUpdated {

    public boolean success;
    public String errorMessage;

    public OnLikesYouMatchesUpdated(boolean success, String message) {
        this.success = success;
        this.errorMessage = message;
    }
}

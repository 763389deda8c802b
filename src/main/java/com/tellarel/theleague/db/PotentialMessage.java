package com.tellarel.theleague.db;

/** A message sent with a like or power move. */
public class PotentialMessage {
    public String message;

    public PotentialMessage(String message) {
        this.message = message;
    }
}

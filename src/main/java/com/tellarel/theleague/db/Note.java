package com.tellarel.theleague.db;

/** The body of a block, expire or flag request: the reason, where it was given, and any details. */
public class Note {
    public String reason;
    public String location;
    public String details;

    public Note(String reason) {
        this.reason = reason;
    }

    public Note(String reason, String location) {
        this.reason = reason;
        this.location = location;
    }

    public Note(String reason, String location, String details) {
        this.reason = reason;
        this.location = location;
        this.details = details;
    }
}

package com.tellarel.theleague.db;

/** A request body carrying only a reason. */
public class Reason {
    public String reason;

    public Reason(String reason) {
        this.reason = reason;
    }
}

/*
 * Builds the expiry text shown beside a match's progress bar. The remaining time is measured once,
 * in the constructor, against the device clock, so description keeps that text until a new
 * ExpiryDate is made. expirationDate must not be null, because the constructor reads its time.
 */
package com.tellarel.theleague.db;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/** When a match expires, with the text shown beside its progress bar. */
public class ExpiryDate {
    public final Date createdAt;
    public final Date expirationDate;
    public final String description;

    public ExpiryDate(Date createdAt, Date expirationDate) {
        this.createdAt = createdAt;
        this.expirationDate = expirationDate;
        this.description = describe(expirationDate.getTime() - System.currentTimeMillis());
    }

    /**
     * Uses the largest whole unit that is not zero, counting down. For example, 90 minutes left
     * gives 0 days and 1 hour, so "Expires in 1 hour". 30 seconds left rounds down to 0 minutes
     * and is raised to 1, so "Expires in 1 minute". Zero or negative gives "Expired".
     */
    private static String describe(long remaining) {
        if (remaining <= 0) {
            return "Expired";
        }
        long days = TimeUnit.MILLISECONDS.toDays(remaining);
        if (days > 0) {
            return "Expires in " + days + (days == 1 ? " day" : " days");
        }
        long hours = TimeUnit.MILLISECONDS.toHours(remaining);
        if (hours > 0) {
            return "Expires in " + hours + (hours == 1 ? " hour" : " hours");
        }
        long minutes = Math.max(1, TimeUnit.MILLISECONDS.toMinutes(remaining));
        return "Expires in " + minutes + (minutes == 1 ? " minute" : " minutes");
    }
}

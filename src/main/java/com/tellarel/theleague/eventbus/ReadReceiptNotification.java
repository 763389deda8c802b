/*
 * Holds a sender string with every double-quote character removed, with null kept as null, plus a
 * long time value.
 */
package com.tellarel.theleague.eventbus;

public class ReadReceiptNotification {

    public final String from;
    public long time;

    public ReadReceiptNotification(String value, long time) {
        this.from = value != null ? value.replace("\"", "") : null;
        this.time = time;
    }
}

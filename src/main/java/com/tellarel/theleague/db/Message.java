package com.tellarel.theleague.db;

import java.util.Date;

/** The latest message of an event or group chat, as the server summarises it. */
public class Message {
    public String text;
    public Date sent_at;
    public String sender_person_id;

    public Message() {
    }
}

/*
 * Bundles a channel name, a sender value and a ChatMessage. The constructor assigns all three as
 * given, with no checks or copies.
 */
package com.tellarel.theleague.eventbus;

import com.tellarel.theleague.db.ChatMessage;

public class NewMessageNotification {

    public String onChannel;
    public String from;
    public ChatMessage newMessage;

    public NewMessageNotification(String channel, String value, ChatMessage newMessage) {
        this.onChannel = channel;
        this.from = value;
        this.newMessage = newMessage;
    }
}

/*
 * Bundles a string key, a text and a ChatMessage into one mutable holder; the constructor stores
 * each argument as given, with no checks.
 */
package com.tellarel.theleague.eventbus;

import com.tellarel.theleague.db.ChatMessage;

public class ChatMessageEvent {
    public String key;
    public String text;
    public ChatMessage message;

    public ChatMessageEvent(String key, String text, ChatMessage message) {
        this.key = key;
        this.text = text;
        this.message = message;
    }
}

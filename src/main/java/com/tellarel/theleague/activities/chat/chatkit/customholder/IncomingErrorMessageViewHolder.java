/*
 * Binds a ChatMessage exactly as ChatKit's stock incoming image holder does, because onBind only
 * calls the superclass.
 */
package com.tellarel.theleague.activities.chat.chatkit.customholder;

import android.view.View;

import com.tellarel.theleague.db.ChatMessage;
import com.stfalcon.chatkit.messages.MessageHolders;

public class IncomingErrorMessageViewHolder extends MessageHolders.IncomingImageMessageViewHolder<ChatMessage> {

    public IncomingErrorMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);
    }
}

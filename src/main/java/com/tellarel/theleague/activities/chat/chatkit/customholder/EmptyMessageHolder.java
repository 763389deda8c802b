/*
 * Binds a ChatMessage through ChatKit's incoming image view holder with nothing added: onBind only
 * defers to the parent class.
 */
package com.tellarel.theleague.activities.chat.chatkit.customholder;

import android.view.View;

import com.tellarel.theleague.db.ChatMessage;
import com.stfalcon.chatkit.messages.MessageHolders;

public class EmptyMessageHolder extends MessageHolders.IncomingImageMessageViewHolder<ChatMessage> {
    public EmptyMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);
    }
}

/*
 * Chatkit MessageInput subclass that can switch its inner text field on or off while replacing its
 * hint; the three constructors only pass through to MessageInput.
 */
package com.tellarel.theleague.activities.chat.chatkit;

import android.content.Context;
import android.util.AttributeSet;

import com.stfalcon.chatkit.messages.MessageInput;

public class ChatKitDisableableMessageInput extends MessageInput {
    public ChatKitDisableableMessageInput(Context context) {
        super(context);
    }

    public ChatKitDisableableMessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatKitDisableableMessageInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * messageInput is the text field inherited from MessageInput; only it is changed here.
     */
    public void disableWithHint(String hint) {
        messageInput.setHint(hint);
        messageInput.setEnabled(false);
    }

    public void enableWithHint(String hint) {
        messageInput.setHint(hint);
        messageInput.setEnabled(true);
    }
}

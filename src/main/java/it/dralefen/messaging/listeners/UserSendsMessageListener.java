package it.dralefen.messaging.listeners;

import android.net.Uri;

import it.dralefen.messaging.message.TextMessage;

/**
 * Implementers must handle both text overloads and the media callback.
 */
public interface UserSendsMessageListener {
    /**
     * Callback method indicating that the user of the Dralefen Messaging SDK sent a text message
     * @param textMessage
     */
    void onUserSendsTextMessage(TextMessage textMessage);

    /**
     * Overload that receives the raw text instead of a TextMessage.
     */
    void onUserSendsTextMessage(String message);

    void onUserSendsMediaMessage(Uri photoPath);
}

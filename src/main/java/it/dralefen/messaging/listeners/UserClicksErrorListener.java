package it.dralefen.messaging.listeners;

import it.dralefen.messaging.message.Message;

/**
 * Implementers receive the user id and the message whose error icon was clicked.
 */
public interface UserClicksErrorListener {


    /**
     * Callback method indicating the user of the Dralefen Messaging SDK clicked on an Error Message icon.
     * @param userId
     * @param message
     */
    void userClicksError(String userId, Message message);

}

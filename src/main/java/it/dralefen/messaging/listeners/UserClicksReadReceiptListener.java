package it.dralefen.messaging.listeners;

import it.dralefen.messaging.message.Message;

/**
 * Implementers receive the user id and the message whose read receipt was clicked.
 */
public interface UserClicksReadReceiptListener {


    /**
     * Callback method indicating the user of the Dralefen Messaging SDK clicked on a Read Receipt.
     * @param userId
     * @param message
     */
    void clicked(String userId, Message message);

}

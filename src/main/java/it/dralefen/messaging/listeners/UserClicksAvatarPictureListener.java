package it.dralefen.messaging.listeners;

import it.dralefen.messaging.message.Message;

/**
 * Implementers receive the avatar's user id together with the message it belongs to.
 */
public interface UserClicksAvatarPictureListener {


    /**
     * Callback method indicating that the user of the Dralefen Messaging SDK clicked on an Image
     * belonging to an avatar.
     * @param userId
     * @param message
     */
    void userClicksAvatarPhoto(String userId, Message message);

}

package com.tellarel.theleague.network.containers;

/** A message sent to an event or group chat: text, id, the photo key when it is a photo, and whether to push it. */
public class SaveEventMessageContainer {
    public String message;
    public String messageId;
    public String photoKey;
    public boolean isPhoto;
    /** Whether the other members get a push notification; null leaves it to the server. */
    public Boolean sendPush;

    public SaveEventMessageContainer(String message, String messageId) {
        this.message = message;
        this.messageId = messageId;
    }

    public SaveEventMessageContainer(String message, String messageId, String photoKey, boolean isPhoto) {
        this(message, messageId);
        this.photoKey = photoKey;
        this.isPhoto = isPhoto;
    }

    public SaveEventMessageContainer(String message, String messageId, String photoKey, boolean isPhoto, Boolean sendPush) {
        this(message, messageId, photoKey, isPhoto);
        this.sendPush = sendPush;
    }

    @Override
    public String toString() {
        return "SaveEventMessageContainer{messageId=" + messageId + ", isPhoto=" + isPhoto + ", photoKey=" + photoKey + "}";
    }
}

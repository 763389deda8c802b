package com.tellarel.theleague.network.containers;

/** A chat message sent to a match or friend: text, id, and the photo key when it is a photo. */
public class SaveMessageContainer {
    public String message;
    public String messageId;
    public boolean isPhoto;
    public String photoKey;

    public SaveMessageContainer(String message, String messageId) {
        this.message = message;
        this.messageId = messageId;
    }

    public SaveMessageContainer(String message, boolean isPhoto, String photoKey) {
        this.message = message;
        this.isPhoto = isPhoto;
        this.photoKey = photoKey;
    }

    public SaveMessageContainer(String message, String messageId, boolean isPhoto, String photoKey) {
        this(message, messageId);
        this.isPhoto = isPhoto;
        this.photoKey = photoKey;
    }

    @Override
    public String toString() {
        return "SaveMessageContainer{messageId=" + messageId + ", isPhoto=" + isPhoto + ", photoKey=" + photoKey + "}";
    }
}

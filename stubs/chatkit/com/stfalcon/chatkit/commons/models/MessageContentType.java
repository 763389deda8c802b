// Stand-in for ChatKit's MessageContentType (com.github.stfalcon:chatkit): a message with content other than text.
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType extends IMessage {

    /** A message that shows an image when getImageUrl gives one. */
    interface Image extends IMessage {
        String getImageUrl();
    }
}

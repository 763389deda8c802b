package com.tellarel.theleague.activities.chat.chatkit;

import android.graphics.Bitmap;

import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.network.CurrentSession;

import okhttp3.j0_2;

/**
 * After compression, uploads the image for activity.personId. The callback reads the activity and
 * message back from this listener.
 */
class PhotoUploadListener implements ChatInputActivity.ImageCompressCallback {

    final ChatKitChatPersonActivity activity;
    final ChatMessage message;

    PhotoUploadListener(ChatKitChatPersonActivity activity, ChatMessage m) {
        this.activity = activity;
        message = m;
    }

    @Override
    public void onImageCompressed(Bitmap compressedBitmap, j0_2 fileImageBody) {
        CurrentSession.getAPIImpl().saveUserUploadedPictureForPersonChat(fileImageBody, activity.personId)
                .enqueue(new PhotoUploadCallback(this, activity));
    }
}

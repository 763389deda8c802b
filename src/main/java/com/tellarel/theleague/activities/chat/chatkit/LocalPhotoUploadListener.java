/*
 * Image-compression callback for retrying a local photo: once compression yields a request body,
 * it uploads it as a chat picture for the activity's current person and hands the result to
 * LocalPhotoUploadCallback, which re-sends the message.
 */
package com.tellarel.theleague.activities.chat.chatkit;

import android.graphics.Bitmap;

import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.network.CurrentSession;

import okhttp3.RequestBody;

class LocalPhotoUploadListener implements ChatInputActivity.ImageCompressCallback {

    final ChatKitChatPersonActivity activity;
    final ChatMessage message;

    LocalPhotoUploadListener(ChatKitChatPersonActivity activity, ChatMessage m) {
        this.activity = activity;
        message = m;
    }

    @Override
    public void onImageCompressed(Bitmap compressedBitmap, RequestBody fileImageBody) {
        // activity.personId is read when compression finishes, so the upload goes to whichever
        // chat the activity shows at that moment.
        CurrentSession.getAPIImpl().saveUserUploadedPictureForPersonChat(fileImageBody, activity.personId)
                .enqueue(new LocalPhotoUploadCallback(this, activity, "Uploading"));
    }
}

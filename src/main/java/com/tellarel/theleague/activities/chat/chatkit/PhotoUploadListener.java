package com.tellarel.theleague.activities.chat.chatkit;

import android.graphics.Bitmap;

import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.network.CurrentSession;

import okhttp3.RequestBody;

/**
 * Connects compression to upload: the compressed payload goes to the event's picture endpoint, and
 * PhotoUploadCallback handles the result. The person chat's variant uploads for activity.personId; the
 * callback reads the activity and message back from this listener.
 */
class PhotoUploadListener implements ChatInputActivity.ImageCompressCallback {

  final ChatInputActivity activity;
  final ChatMessage message;

  PhotoUploadListener(ChatKitChatEventActivity activity, ChatMessage message) {
    this.activity = activity;
    this.message = message;
  }

  PhotoUploadListener(ChatKitChatPersonActivity activity, ChatMessage m) {
    this.activity = activity;
    message = m;
  }

  @Override
  public void onImageCompressed(Bitmap bitmap, RequestBody payload) {
    if (activity instanceof ChatKitChatEventActivity) {
      CurrentSession.getAPIImpl().saveUserUploadedPictureForEventChat(payload, ((ChatKitChatEventActivity) activity).eventId)
              .enqueue(new PhotoUploadCallback(this, activity));
    } else {
      CurrentSession.getAPIImpl().saveUserUploadedPictureForPersonChat(payload, ((ChatKitChatPersonActivity) activity).personId)
              .enqueue(new PhotoUploadCallback(this, activity));
    }
  }
}

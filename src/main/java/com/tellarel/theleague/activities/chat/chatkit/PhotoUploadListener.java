package com.tellarel.theleague.activities.chat.chatkit;

import android.graphics.Bitmap;

import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.network.CurrentSession;

import okhttp3.j0_2;

/**
 * Connects compression to upload: the compressed payload goes to the event's picture endpoint, and
 * PhotoUploadCallback handles the result.
 */
class PhotoUploadListener implements ChatInputActivity.ImageCompressCallback {

  final ChatKitChatEventActivity activity;
  final ChatMessage message;

  PhotoUploadListener(ChatKitChatEventActivity activity, ChatMessage message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void onImageCompressed(Bitmap bitmap, j0_2 payload) {
    CurrentSession.getAPIImpl().saveUserUploadedPictureForPersonChat(payload, activity.eventId)
            .enqueue(new PhotoUploadCallback(this, activity));
  }
}

package com.tellarel.theleague.activities.chat.chatkit;

import android.app.Activity;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * handles webserver upload result: the result of the first upload of a newly picked photo. On failure
 * the message becomes an error row and a retry starts at once (the event chat's from the picture, the
 * person chat's a local retry). On success the message is sent as a photo whose key is the response
 * body.
 */
class PhotoUploadCallback extends LeagueCallback<Object> {

  /**
   * The listener gives access to both the activity and the pending message.
   */
  final PhotoUploadListener listener;

  PhotoUploadCallback(PhotoUploadListener listener, Activity activity) {
    super(activity);
    this.listener = listener;
  }

  @Override
  public void onRequestFailure(Call<Object> call, Throwable t) {
    // On failure, photo mode is reset and the message is marked as an error and handed back to the
    // adapter. A retry then starts immediately from the local image.
    LeagueApp.showSnackbar(t.getMessage());
    listener.activity.resetPhotoModeOnUi();
    Timber.i(t);
    listener.activity.messagesAdapter.delete(listener.message);
    listener.message.setIsError(true);
    listener.activity.messagesAdapter.addToStart(listener.message, true);
    if (listener.activity instanceof ChatKitChatEventActivity) {
      ((ChatKitChatEventActivity) listener.activity).retryPictureUpload(listener.message);
    } else {
      ((ChatKitChatPersonActivity) listener.activity).retryLocalPhotoUpload(listener.message);
    }
  }

  @Override
  public void onRequestResponse(Call<Object> call, Response<Object> response) {
    // Every "%s" is replaced. For example, "%s sent a photo" becomes the user's name plus " sent a
    // photo".
    Person currentUser = CurrentSession.getCurrentUser();
    // The message text comes from the server template, with "%s" replaced by the user's name. The
    // photo key is the response body as a string.
    String textMessage = CurrentSession.getGlobalSettings().fallback_photo_message_text.replace("%s", currentUser.getName());
    listener.message.text = textMessage;
    listener.message.photoKey = response.body().toString();
    // Send the message to pubnub
    listener.activity.sendGifMessage(listener.message);
    listener.activity.resetPhotoModeOnUi();
  }
}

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
 * handles webserver upload result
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
    listener.activity.messagesAdapter.h0(listener.message);
    listener.message.setIsError(true);
    listener.activity.messagesAdapter.b0(listener.message, true);
    listener.activity.retryPictureUpload(listener.message);
  }

  @Override
  public void onRequestResponse(Call<Object> call, Response<Object> response) {
    Person currentUser = CurrentSession.getCurrentUser();
    // The message text comes from the server template, with "%s" replaced by the user's name. The
    // photo key is the response body as a string.
    String textMessage = CurrentSession.getGlobalSettings().fallback_photo_message_text.replace("%s", currentUser.getName());
    listener.message.text = textMessage;
    listener.message.photoKey = response.body().toString();
    listener.activity.sendGifMessage(listener.message);
    listener.activity.resetPhotoModeOnUi();
  }
}

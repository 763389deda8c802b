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
 * Result of the first upload of a newly picked photo. On failure the message becomes an error row
 * and a local retry starts at once. On success the message is sent as a photo whose key is the
 * response body.
 */
class PhotoUploadCallback extends LeagueCallback<Object> {

    final PhotoUploadListener listener;

    PhotoUploadCallback(PhotoUploadListener listener, Activity activity) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void onRequestFailure(Call<Object> call, Throwable t) {
        LeagueApp.showSnackbar(t.getMessage());
        listener.activity.resetPhotoModeOnUi();
        Timber.i(t);
        listener.activity.messagesAdapter.h0(listener.message);
        listener.message.setIsError(true);
        listener.activity.messagesAdapter.addToStart(listener.message, true);
        listener.activity.retryLocalPhotoUpload(listener.message);
    }

    @Override
    public void onRequestResponse(Call<Object> call, Response<Object> response) {
        Person mCurrentPerson = CurrentSession.getCurrentUser();
        // Every "%s" is replaced. For example, "%s sent a photo" becomes the user's name plus "
        // sent a photo".
        listener.message.text = CurrentSession.getGlobalSettings().fallback_photo_message_text.replace("%s", mCurrentPerson.getName());
        listener.message.photoKey = response.body().toString();
        // Send the message to pubnub
        listener.activity.sendGifMessage(listener.message);
        listener.activity.resetPhotoModeOnUi();
    }
}

/*
 * Finishes a retried local photo upload: once the server answers, the failed bubble is removed,
 * the message is rebuilt with fallback text naming the current user and the photo key from the
 * response, and it is sent again through the activity's normal send path. A failed upload does
 * nothing, so the error bubble stays.
 */
package com.tellarel.theleague.activities.chat.chatkit;

import android.app.Activity;

import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;

import retrofit2.Call;
import retrofit2.Response;

class LocalPhotoUploadCallback extends LeagueCallback<Object> {

    final LocalPhotoUploadListener listener;

    LocalPhotoUploadCallback(LocalPhotoUploadListener listener, Activity activity, String message) {
        super(activity, message);
        this.listener = listener;
    }

    @Override
    public void onRequestFailure(Call<Object> call, Throwable t) {
    }

    @Override
    public void onRequestResponse(Call<Object> call, Response<Object> response) {
        // Remove the old message
        listener.activity.messagesAdapter.delete(listener.message);
        Person mCurrentPerson = CurrentSession.getCurrentUser();

        // %s in the fallback text is replaced with the current user's name.
        listener.message.text = CurrentSession.getGlobalSettings().fallback_photo_message_text.replace("%s", mCurrentPerson.getName());
        // The response body's string form becomes the photo key that sendGifMessage puts into the
        // save request.
        listener.message.photoKey = response.body().toString();

        // Send the message to pubnub
        listener.activity.sendGifMessage(listener.message);

        // The error flag is cleared after the send call so the re-added message uses the normal
        // holder instead of the error layout.
        listener.message.setIsError(false);

        listener.activity.messagesAdapter.addToStart(listener.message, true);
        listener.activity.resetPhotoModeOnUi();
    }
}

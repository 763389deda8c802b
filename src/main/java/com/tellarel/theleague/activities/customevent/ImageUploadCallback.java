package com.tellarel.theleague.activities.customevent;

import android.app.Activity;
import android.app.Dialog;

import com.tellarel.theleague.db.Event;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.PromptDialogs;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Chains the media steps after event creation. imageOnly decides whether the next step is the
 * success dialog or the video upload.
 */
class ImageUploadCallback extends LeagueCallback<Void> {

    final CustomEventActivity activity;
    final Event event;
    final boolean imageOnly;

    ImageUploadCallback(CustomEventActivity activity, Activity a, String s, boolean imageOnly, Event event) {
        super(a, s);

        this.activity = activity;
        this.imageOnly = imageOnly;
        this.event = event;
    }

    @Override
    public void onRequestFailure(Call<Void> call, Throwable t) {
        if (imageOnly) {
            activity.showEventCreated(event);
        }
        else {
            activity.uploadVideo(event);
        }
    }

    @Override
    public void onRequestResponse(Call<Void> call, Response<Void> response) {
        if (imageOnly) {
            Dialog dialog = PromptDialogs.createOkPrompt(activity, "Success", "Image Upload Complete", "OK",
                    new ImageUploadDoneListener(this));
            activity.showDialog(dialog);
        }
        else {
            activity.uploadVideo(event);
        }
    }
}

package com.tellarel.theleague.activities.customevent;

import android.app.Activity;
import android.app.Dialog;

import com.tellarel.theleague.db.Event;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.PromptDialogs;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the event photo upload. When isImage is false, that photo is a picked video's thumbnail.
 */
class ImageUploadCallback extends LeagueCallback<Void> {
    final CustomGroupActivity activity;
    final boolean isImage;
    final Event event;

    ImageUploadCallback(CustomGroupActivity customGroupActivity, Activity host, String title, boolean isImage, Event group) {
        super(host, title);
        activity = customGroupActivity;
        this.isImage = isImage;
        event = group;
    }

    @Override
    public void onRequestFailure(Call<Void> call, Throwable t) {
        // For a thumbnail, failure stops here: the video is not uploaded and onGroupCreated is not
        // called.
        if (isImage) activity.onGroupCreated(event);
    }

    @Override
    public void onRequestResponse(Call<Void> call, Response<Void> response) {
        if (isImage) {
            final Dialog dialog = PromptDialogs.createOkPrompt(activity, "Success", "Image Upload Complete", "OK", new ImageUploadDoneListener(this));
            activity.showDialog(dialog);
        } else {
            // The thumbnail upload succeeded, so the video upload follows, and its own callback
            // ends the flow.
            activity.uploadVideo(event);
        }
    }
}

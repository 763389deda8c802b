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
 * success dialog or the video upload. For CustomGroupActivity it handles the event photo upload:
 * when isImage is false, that photo is a picked video's thumbnail.
 */
class ImageUploadCallback extends LeagueCallback<Void> {

    final CustomEventActivity activity;
    /** Set instead of activity when the callback serves CustomGroupActivity. */
    final CustomGroupActivity groupActivity;
    final Event event;
    final boolean imageOnly;

    ImageUploadCallback(CustomEventActivity activity, Activity a, String s, boolean imageOnly, Event event) {
        super(a, s);

        this.activity = activity;
        this.groupActivity = null;
        this.imageOnly = imageOnly;
        this.event = event;
    }

    ImageUploadCallback(CustomGroupActivity customGroupActivity, Activity host, String title, boolean isImage, Event group) {
        super(host, title);
        activity = null;
        groupActivity = customGroupActivity;
        this.imageOnly = isImage;
        event = group;
    }

    @Override
    public void onRequestFailure(Call<Void> call, Throwable t) {
        if (imageOnly) {
            showCreated();
        }
        else {
            // A failed thumbnail still goes on to the video, whose own callback ends the flow.
            uploadVideo();
        }
    }

    @Override
    public void onRequestResponse(Call<Void> call, Response<Void> response) {
        if (imageOnly) {
            Dialog dialog = PromptDialogs.createOkPrompt(host(), "Success", "Image Upload Complete", "OK",
                    new ImageUploadDoneListener(this));
            if (activity != null) activity.showDialog(dialog); else groupActivity.showDialog(dialog);
        }
        else {
            // The thumbnail upload succeeded, so the video upload follows, and its own callback
            // ends the flow.
            uploadVideo();
        }
    }

    private Activity host() {
        return activity != null ? activity : groupActivity;
    }

    private void uploadVideo() {
        if (activity != null) activity.uploadVideo(event); else groupActivity.uploadVideo(event);
    }

    /** The activity's success step. */
    void showCreated() {
        if (activity != null) activity.showEventCreated(event); else groupActivity.onGroupCreated(event);
    }
}

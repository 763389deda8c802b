/*
 * Finishes the video step of event or group creation, ending in the owning activity's success step
 * whether the upload succeeds or fails. Exactly one of activity and groupActivity is set, fixed by
 * which constructor ran, and each method routes to that one.
 */
package com.tellarel.theleague.activities.customevent;

import android.app.Activity;
import android.app.Dialog;

import com.tellarel.theleague.db.Event;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.PromptDialogs;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Last upload of the video path (for CustomGroupActivity, started only after the thumbnail photo
 * upload).
 */
class VideoUploadCallback extends LeagueCallback<Void> {

    final CustomEventActivity activity;
    /** Set instead of activity when the callback serves CustomGroupActivity. */
    final CustomGroupActivity groupActivity;
    final Event event;

    VideoUploadCallback(CustomEventActivity activity, Activity a, String s, Event e) {
        super(a, s);
        this.activity = activity;
        this.groupActivity = null;
        this.event = e;
    }

    VideoUploadCallback(CustomGroupActivity customGroupActivity, Activity host, String title, Event group) {
        super(host, title);
        activity = null;
        groupActivity = customGroupActivity;
        this.event = group;
    }

    /**
     * A failed video is not reported; the event already exists, so creation still ends in success.
     */
    @Override
    public void onRequestFailure(Call<Void> call, Throwable t) {
        showCreated();
    }

    /**
     * Shows the prompt on whichever activity owns this callback. Its OK goes through
     * VideoUploadDoneListener to showCreated.
     */
    @Override
    public void onRequestResponse(Call<Void> call, Response<Void> response) {
        if (activity != null) {
            Dialog dialog = PromptDialogs.createOkPrompt(activity, "Success", "Video Upload Complete", "OK",
                    new VideoUploadDoneListener(this));
            activity.showDialog(dialog);
        } else {
            final Dialog dialog = PromptDialogs.createOkPrompt(groupActivity, "Success", "Video Upload Complete", "OK", new VideoUploadDoneListener(this));
            groupActivity.showDialog(dialog);
        }
    }

    /** The activity's success step. */
    void showCreated() {
        if (activity != null) activity.showEventCreated(event); else groupActivity.onGroupCreated(event);
    }
}

package com.tellarel.theleague.activities.customevent;

import android.app.Activity;
import android.app.Dialog;

import com.tellarel.theleague.db.Event;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.PromptDialogs;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Last upload of the video path, started only after the thumbnail photo upload succeeded.
 */
class VideoUploadCallback extends LeagueCallback<Void> {
    final CustomGroupActivity activity;
    final Event event;

    VideoUploadCallback(CustomGroupActivity customGroupActivity, Activity host, String title, Event group) {
        super(host, title);
        activity = customGroupActivity;
        this.event = group;
    }

    @Override
    public void onRequestFailure(Call<Void> call, Throwable t) {
        activity.onGroupCreated(event);
    }

    @Override
    public void onRequestResponse(Call<Void> call, Response<Void> response) {
        final Dialog dialog = PromptDialogs.createOkPrompt(activity, "Success", "Video Upload Complete", "OK", new VideoUploadDoneListener(this));
        activity.showDialog(dialog);
    }
}

package com.tellarel.theleague.activities.customevent;

import android.app.Activity;
import android.app.Dialog;

import com.tellarel.theleague.db.Event;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.PromptDialogs;

import retrofit2.Call;
import retrofit2.Response;

class VideoUploadCallback extends LeagueCallback<Void> {

    final CustomEventActivity activity;
    final Event event;

    VideoUploadCallback(CustomEventActivity activity, Activity a, String s, Event e) {
        super(a, s);
        this.activity = activity;
        this.event = e;
    }

    @Override
    public void onRequestFailure(Call<Void> call, Throwable t) {
        activity.showEventCreated(event);
    }

    @Override
    public void onRequestResponse(Call<Void> call, Response<Void> response) {
        Dialog dialog = PromptDialogs.createOkPrompt(activity, "Success", "Video Upload Complete", "OK",
                new VideoUploadDoneListener(this));
        activity.showDialog(dialog);
    }
}

package com.tellarel.theleague.activities.customevent;

import androidx.annotation.Nullable;

import com.tellarel.theleague.util.PromptDialogs;

/**
 * Runs when the user taps OK on the video completion prompt, then finishes through the activity's
 * success step.
 */
class VideoUploadDoneListener implements PromptDialogs.StringCallback {

    final VideoUploadCallback callback;

    VideoUploadDoneListener(VideoUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onText(@Nullable String s) {
        callback.activity.onGroupCreated(callback.event);
    }
}

package com.tellarel.theleague.activities.customevent;

import androidx.annotation.Nullable;

import com.tellarel.theleague.util.PromptDialogs;

/**
 * Runs when the "Video Upload Complete" prompt is acknowledged, then finishes through the activity's
 * success step; the text it receives is ignored.
 */
class VideoUploadDoneListener implements PromptDialogs.StringCallback {

    final VideoUploadCallback callback;

    VideoUploadDoneListener(VideoUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onText(@Nullable String string) {
        callback.showCreated();
    }
}

package com.tellarel.theleague.activities.customevent;

import androidx.annotation.o0_2;

import com.tellarel.theleague.util.PromptDialogs;

/**
 * Runs when the "Video Upload Complete" prompt is acknowledged; the text it receives is ignored.
 */
class VideoUploadDoneListener implements PromptDialogs.StringCallback {

    final VideoUploadCallback callback;

    VideoUploadDoneListener(VideoUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onText(@o0_2 String string) {
        callback.activity.showEventCreated(callback.event);
    }
}

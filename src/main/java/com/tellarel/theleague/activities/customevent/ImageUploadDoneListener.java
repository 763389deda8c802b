package com.tellarel.theleague.activities.customevent;

import androidx.annotation.o0_2;

import com.tellarel.theleague.util.PromptDialogs;

/**
 * Runs when the "Image Upload Complete" prompt is acknowledged (image-only uploads); the text it
 * receives is ignored.
 */
class ImageUploadDoneListener implements PromptDialogs.StringCallback {

    final ImageUploadCallback callback;

    ImageUploadDoneListener(ImageUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onText(@o0_2 String string) {
        callback.activity.showEventCreated(callback.event);
    }
}

package com.tellarel.theleague.activities.customevent;

import androidx.annotation.Nullable;

import com.tellarel.theleague.util.PromptDialogs;

/**
 * Runs when the user taps OK on the image completion prompt, then finishes through the activity's
 * success step.
 */
class ImageUploadDoneListener implements PromptDialogs.StringCallback {

    final ImageUploadCallback callback;

    ImageUploadDoneListener(ImageUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onText(@Nullable String s) {
        callback.activity.onGroupCreated(callback.event);
    }
}

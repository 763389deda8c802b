package com.tellarel.theleague.activities.customevent;

import androidx.annotation.Nullable;

import com.tellarel.theleague.util.PromptDialogs;

/**
 * Runs when the "Image Upload Complete" prompt is acknowledged (image-only uploads), then finishes
 * through the activity's success step; the text it receives is ignored.
 */
class ImageUploadDoneListener implements PromptDialogs.StringCallback {

    final ImageUploadCallback callback;

    ImageUploadDoneListener(ImageUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onText(@Nullable String string) {
        callback.showCreated();
    }
}

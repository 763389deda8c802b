package com.tellarel.theleague.activities.settings.editprofile;

import com.tellarel.theleague.activities.settings.SettingsCellFactory;

/**
 * Redraws the edit-profile sections once a save from a picker result succeeds; a failed save has
 * already been reported and rolled back by the save itself.
 */
class EditProfileSaveCallback implements SettingsCellFactory.ResultCallback {

    private final EditProfileFragment fragment;

    EditProfileSaveCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        if (fragment.isAdded()) {
            fragment.updateUIWithUserData();
        }
    }

    @Override
    public void onFailure() {
    }
}

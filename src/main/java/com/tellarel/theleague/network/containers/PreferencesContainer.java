package com.tellarel.theleague.network.containers;

import com.tellarel.theleague.db.preferences.Preferences;

/** The body that saves a member's preferences. */
public class PreferencesContainer {
    public Preferences preferences;

    public PreferencesContainer(Preferences preferences) {
        this.preferences = preferences;
    }
}

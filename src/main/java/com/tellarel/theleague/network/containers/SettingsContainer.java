package com.tellarel.theleague.network.containers;

import com.tellarel.theleague.db.appsettings.AppSettings;

/** The body that saves a member's app settings. */
public class SettingsContainer {
    public AppSettings appSettings;

    public SettingsContainer(AppSettings appSettings) {
        this.appSettings = appSettings;
    }
}

package com.tellarel.theleague.network.containers;

import com.google.gson.annotations.SerializedName;
import com.tellarel.theleague.db.appsettings.AppSettings;

/** The body that saves a member's app settings. */
public class SettingsContainer {
    @SerializedName("app_settings")
    public AppSettings appSettings;

    public SettingsContainer(AppSettings appSettings) {
        this.appSettings = appSettings;
    }
}

/*
 * Request body that registers this app installation for push. It holds the app and device records
 * and the device id, plus an optional position given as strings.
 */
package com.tellarel.theleague.db;

/** An app installation registered for push: app, device, device id and optional location. */
public class Installation {
    public InstallationApp app;
    public InstallationDevice device;
    public String deviceId;
    public String latitude;
    public String longitude;

    /**
     * With this constructor latitude and longitude stay null.
     */
    public Installation(InstallationApp app, InstallationDevice device, String deviceId) {
        this.app = app;
        this.device = device;
        this.deviceId = deviceId;
    }

    public Installation(InstallationApp app, InstallationDevice device, String deviceId, String latitude, String longitude) {
        this(app, device, deviceId);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Text for logging. It shows only the app's identifier and version, not the device record, and
     * prints "null" for a missing app.
     */
    @Override
    public String toString() {
        return "Installation{app=" + (app != null ? app.identifier + " " + app.version : null)
                + ", deviceId=" + deviceId + ", latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}

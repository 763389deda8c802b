/*
 * Device record of an installation. Each longer constructor calls the one with one argument fewer
 * and then sets its own extra field. Any attribution id that is not passed stays null.
 */
package com.tellarel.theleague.db;

/** The device part of an installation record: push token, OS, model and attribution ids. */
public class InstallationDevice {
    public String token;
    public String os;
    public String model;
    public String osVersion;
    public String appsFlyerId;
    public String advertisingId;

    public InstallationDevice(String token, String os, String model, String osVersion) {
        this.token = token;
        this.os = os;
        this.model = model;
        this.osVersion = osVersion;
    }

    public InstallationDevice(String token, String os, String model, String osVersion, String appsFlyerId) {
        this(token, os, model, osVersion);
        this.appsFlyerId = appsFlyerId;
    }

    public InstallationDevice(String token, String os, String model, String osVersion, String appsFlyerId, String advertisingId) {
        this(token, os, model, osVersion, appsFlyerId);
        this.advertisingId = advertisingId;
    }
}

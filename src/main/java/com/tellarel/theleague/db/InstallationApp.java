package com.tellarel.theleague.db;

/** The app part of an installation record: package and version. */
public class InstallationApp {
    public String identifier;
    public String version;

    public InstallationApp(String identifier, String version) {
        this.identifier = identifier;
        this.version = version;
    }
}

package com.tellarel.theleague.ui;

public final class BuildConfig {
    public static final boolean debug = false;
    public static final String applicationId = "com.tellarel.theleague.ui";
    public static final String buildType = "release";
}

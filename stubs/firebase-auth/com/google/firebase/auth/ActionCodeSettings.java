// Stand-in for Firebase Auth's ActionCodeSettings (firebase-auth is not served): the settings of
// an e-mail sign-in link. Only what the app calls.
package com.google.firebase.auth;

/**
 * The builder fills one settings object, and build returns it. setAndroidPackageName keeps only
 * the package name and drops installIfNotAvailable and minimumVersion, which Firebase's builder
 * records.
 */
public class ActionCodeSettings {
    private String url;
    private boolean handleCodeInApp;
    private String iOSBundleId;
    private String androidPackageName;

    public String getUrl() {
        return url;
    }

    public boolean canHandleCodeInApp() {
        return handleCodeInApp;
    }

    @Override
    public String toString() {
        return "ActionCodeSettings(url=" + url + ", handleCodeInApp=" + handleCodeInApp
                + ", iOSBundleId=" + iOSBundleId + ", androidPackageName=" + androidPackageName + ")";
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final ActionCodeSettings settings = new ActionCodeSettings();

        public Builder setUrl(String url) {
            settings.url = url;
            return this;
        }

        public Builder setHandleCodeInApp(boolean handleCodeInApp) {
            settings.handleCodeInApp = handleCodeInApp;
            return this;
        }

        public Builder setIOSBundleId(String iOSBundleId) {
            settings.iOSBundleId = iOSBundleId;
            return this;
        }

        public Builder setAndroidPackageName(String packageName, boolean installIfNotAvailable, String minimumVersion) {
            settings.androidPackageName = packageName;
            return this;
        }

        public ActionCodeSettings build() {
            return settings;
        }
    }
}

package com.tellarel.theleague.db;

/**
 * Which flow a settings screen serves: plain settings, sign-up, or onboarding. Each names the
 * presenter its screens log app events under, and the prefix of their sub-event names.
 */
public enum SettingsActivityMode {
    Default("settings", "edit."), Signup("signup", "profile."), Onboarding("onboarding", "profile.");

    private final String presenter;
    private final String subEventPrefix;

    SettingsActivityMode(String presenter, String subEventPrefix) {
        this.presenter = presenter;
        this.subEventPrefix = subEventPrefix;
    }

    public boolean isOnboarding() {
        return this == Onboarding;
    }

    public String appEventPresenter() {
        return presenter;
    }

    public String appSubEventPresenter() {
        return subEventPrefix;
    }
}

package com.tellarel.theleague.db;

/** Which flow a settings screen serves: plain settings, sign-up, or onboarding. */
public enum SettingsActivityMode {
    Default, Signup, Onboarding
}

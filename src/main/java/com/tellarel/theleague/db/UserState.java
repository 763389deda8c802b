package com.tellarel.theleague.db;

import com.google.gson.annotations.SerializedName;

/**
 * Where a member stands: signing up, on the waitlist, in, in limbo, disabled or removed. The
 * server sends the value; the database keeps the constant's name.
 */
public enum UserState {
    @SerializedName("signup_about_me") SignupAboutMe("signup_about_me"),
    @SerializedName("signup_preferences") SignupPreferences("signup_preferences"),
    @SerializedName("signup_linkedin") SignupLinkedIn("signup_linkedin"),
    @SerializedName("signup_membership") SignupMembership("signup_membership"),
    @SerializedName("waitlist") Waitlist("waitlist"),
    @SerializedName("waitlist_expedited") WaitlistExpedited("waitlist_expedited"),
    @SerializedName("in_league") InLeague("in_league"),
    @SerializedName("limbo") Limbo("limbo"),
    @SerializedName("disabled_from_in_league") DisabledFromInLeague("disabled_from_in_league"),
    @SerializedName("disabled_from_waitlist") DisabledFromWaitlist("disabled_from_waitlist"),
    @SerializedName("timeout") Timeout("timeout"),
    @SerializedName("error") Error("error"),
    @SerializedName("removed") Removed("removed");

    private final String value;

    UserState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public boolean isOnWaitlist() {
        return this == Waitlist || this == WaitlistExpedited;
    }
}

package com.tellarel.theleague.db.preferences;

import com.google.gson.annotations.SerializedName;

/** The least education a member asks of the people shown; toString is the text shown. */
public enum EducationPreference {
    @SerializedName("no_preference") NoPreference("No Preference"),
    @SerializedName("bachelors") Bachelors("Bachelors"),
    @SerializedName("masters") Masters("Masters"),
    @SerializedName("doctorate") Doctorate("Doctorate");

    private final String displayValue;

    EducationPreference(String displayValue) {
        this.displayValue = displayValue;
    }

    public static EducationPreference[] getAllTypes() {
        return values();
    }

    @Override
    public String toString() {
        return displayValue;
    }
}

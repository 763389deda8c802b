/*
 * Lists the ethnicities a member may choose; Gson maps each constant to its @SerializedName text,
 * which equals the label toString returns, so one string serves both the JSON and the screen.
 */
package com.tellarel.theleague.db;

import com.google.gson.annotations.SerializedName;

/** An ethnicity a member states, or asks for in preferences; toString is the text shown. */
public enum Race {
    @SerializedName("American Indian") AmericanIndian("American Indian"),
    @SerializedName("Black/African Descent") Black("Black/African Descent"),
    @SerializedName("East Asian") EastAsian("East Asian"),
    @SerializedName("Hispanic/Latino") Hispanic("Hispanic/Latino"),
    @SerializedName("Middle Eastern") MiddleEastern("Middle Eastern"),
    @SerializedName("Pacific Islander") PacificIslander("Pacific Islander"),
    @SerializedName("South Asian") SouthAsian("South Asian"),
    @SerializedName("White/Caucasian") White("White/Caucasian"),
    @SerializedName("Other") Other("Other");

    private final String displayValue;

    Race(String displayValue) {
        this.displayValue = displayValue;
    }

    /**
     * values() builds a new array in declaration order on each call, so callers may change it
     * without affecting the enum.
     */
    public static Race[] getAllTypes() {
        return values();
    }

    @Override
    public String toString() {
        return displayValue;
    }
}

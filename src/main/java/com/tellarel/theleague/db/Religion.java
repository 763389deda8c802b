/*
 * Lists the religions a member may choose; Gson maps each constant to its @SerializedName text,
 * which matches the displayValue toString gives, so one string serves the JSON and the screen.
 */
package com.tellarel.theleague.db;

import com.google.gson.annotations.SerializedName;

/** A religion a member states, or asks for in preferences; toString is the text shown. */
public enum Religion {
    @SerializedName("Agnostic") Agnostic("Agnostic"),
    @SerializedName("Atheist") Atheist("Atheist"),
    @SerializedName("Buddhist") Buddhist("Buddhist"),
    @SerializedName("Catholic") Catholic("Catholic"),
    @SerializedName("Christian") Christian("Christian"),
    @SerializedName("Hindu") Hindu("Hindu"),
    @SerializedName("Jewish") Jewish("Jewish"),
    @SerializedName("Muslim") Muslim("Muslim"),
    @SerializedName("Spiritual") Spiritual("Spiritual"),
    @SerializedName("Other") Other("Other");

    private final String displayValue;

    Religion(String displayValue) {
        this.displayValue = displayValue;
    }

    /**
     * values() returns a new array in declaration order on each call, so pickers keep that order.
     */
    public static Religion[] getAllTypes() {
        return values();
    }

    @Override
    public String toString() {
        return displayValue;
    }
}

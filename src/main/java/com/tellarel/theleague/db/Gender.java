package com.tellarel.theleague.db;

import com.google.gson.annotations.SerializedName;

/**
 * A member's gender. The database keeps the constant's name (GenderConvertion stores toString and
 * reads it back with valueOf), so toString is not overridden; the server sends the lower-case
 * value.
 */
public enum Gender {
    @SerializedName("unknown") Unknown("unknown", "u", -1),
    @SerializedName("female") Female("female", "f", 0),
    @SerializedName("male") Male("male", "m", 1);

    private final String value;
    private final String character;
    /** Position of this gender among the radio options of getStrings(); -1 when not offered. */
    public final int radioIndex;

    Gender(String value, String character, int radioIndex) {
        this.value = value;
        this.character = character;
        this.radioIndex = radioIndex;
    }

    public String getValue() {
        return value;
    }

    public String getChar() {
        return character;
    }

    /** The radio options, in radioIndex order. */
    public static String[] getStrings() {
        return new String[]{"Woman", "Man"};
    }

    public static Gender getGenderByRadioIndex(int index) {
        for (Gender gender : values()) {
            if (gender.radioIndex == index) {
                return gender;
            }
        }
        return Unknown;
    }

    public static Pronouns getPronouns(Gender gender) {
        if (gender == Female) {
            return new Pronouns("she", "her", "her");
        } else if (gender == Male) {
            return new Pronouns("he", "him", "his");
        }
        return new Pronouns("they", "them", "their");
    }

    public static class Pronouns {
        public final String sheHe;
        public final String herHim;
        public final String herHis;

        public Pronouns(String sheHe, String herHim, String herHis) {
            this.sheHe = sheHe;
            this.herHim = herHim;
            this.herHis = herHis;
        }
    }
}

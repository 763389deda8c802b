/*
 * Holds a member's matching preferences as Gson sends and receives them. Gson builds the object
 * through its no-argument constructor, so the initial values below stay whenever the JSON leaves a
 * field out. Range carries each numeric span, and Allowed holds its own spans with the same age
 * and height defaults. Serializable lets the whole object travel between screens.
 */
package com.tellarel.theleague.db.preferences;

import com.google.gson.annotations.SerializedName;
import com.tellarel.theleague.db.Gender;
import com.tellarel.theleague.db.Race;
import com.tellarel.theleague.db.Religion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Whom a member wants to be shown: age and height ranges (height in inches), distance, genders,
 * education, ethnicities and religions; allowed holds the bounds the settings screens offer.
 */
public class Preferences implements Serializable {
    /**
     * Defaults to 18 to 99, the same span as allowed.agePreference, so a new object starts at the
     * widest age choice.
     */
    @SerializedName("age")
    public Range agePreference = new Range(18, 99);
    @SerializedName("height")
    public Range heightPreference = new Range(48, 90);
    /**
     * 50 lies inside the default allowed.distance span of 5 to 100.
     */
    @SerializedName("distance")
    public int distanceInMiles = 50;
    @SerializedName("genders")
    public List<Gender> genders = new ArrayList<>();
    @SerializedName("education")
    public EducationPreference education = EducationPreference.NoPreference;
    @SerializedName("races")
    private List<Race> races = new ArrayList<>();
    @SerializedName("religions")
    private List<Religion> religions = new ArrayList<>();
    @SerializedName("allowed")
    public Allowed allowed = new Allowed();

    public List<Race> getRaces() {
        return races;
    }

    public void setRaces(List<Race> races) {
        this.races = races;
    }

    public List<Religion> getReligions() {
        return religions;
    }

    public void setReligions(List<Religion> religions) {
        this.religions = religions;
    }

    /**
     * Height is in inches; the default 48 to 90 is 4 ft to 7 ft 6 in.
     */
    public int getHeightMin() {
        return heightPreference.getMin();
    }

    public int getHeightMax() {
        return heightPreference.getMax();
    }

    /** A closed range of whole numbers. */
    public static class Range implements Serializable {
        @SerializedName("min")
        private int min;
        @SerializedName("max")
        private int max;

        /**
         * Takes both ends as given; nothing keeps min at or below max, so callers that move both
         * ends must keep that order themselves.
         */
        public Range(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }
    }

    /** The bounds a member may choose preferences in. */
    public static class Allowed implements Serializable {
        @SerializedName("age")
        public Range agePreference = new Range(18, 99);
        @SerializedName("height")
        public Range heightPreference = new Range(48, 90);
        @SerializedName("distance")
        public Range distance = new Range(5, 100);
    }
}

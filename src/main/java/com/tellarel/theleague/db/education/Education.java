package com.tellarel.theleague.db.education;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One school on a member's profile; toString is the school's name. */
public class Education {
    @Expose
    @SerializedName("school")
    public School school;

    public Education() {
        school = new School("");
    }

    public Education(School school) {
        this.school = school;
    }

    /** True when the school has a name that is not blank. */
    public boolean isSet() {
        return !toString().trim().isEmpty();
    }

    @Override
    public String toString() {
        return school != null && school.name != null ? school.name : "";
    }
}

/*
 * Holds a school's name, which Gson reads and writes under the "name" key.
 */
package com.tellarel.theleague.db.education;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The school of an Education entry. */
public class School {
    @Expose
    @SerializedName("name")
    public String name;

    public School(String name) {
        this.name = name;
    }
}

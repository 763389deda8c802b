package com.tellarel.theleague.db;

import com.google.gson.annotations.SerializedName;

/** Whether a member is looking (Single) or has left the app's dating pool (NotSingle). */
public enum RelationshipStatus {
    @SerializedName("single") Single("single"),
    @SerializedName("not_single") NotSingle("not_single");

    public final String value;

    RelationshipStatus(String value) {
        this.value = value;
    }
}

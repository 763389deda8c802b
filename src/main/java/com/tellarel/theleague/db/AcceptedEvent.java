/*
 * Holds the Gson-mapped fields of an accepted event invitation; AttendingEvent.buildFrom copies
 * most of them, but person_id is not copied.
 */
package com.tellarel.theleague.db;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AcceptedEvent {
    @SerializedName("event_invitation_id")
    public String event_invitation_id;

    @SerializedName("event_id")
    public String event_id;

    @SerializedName("accepted_at")
    public Date accepted_at;

    @SerializedName("created_at")
    public String created_at;

    @SerializedName("person_id")
    public String person_id;
}

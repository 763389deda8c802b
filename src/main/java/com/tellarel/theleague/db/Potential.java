package com.tellarel.theleague.db;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A member offered in the day's batch (scout), with whether the user accepted (1), rejected or
 * has not decided (0), and whether that member already liked the user.
 */
public class Potential extends BaseModel {
    @SerializedName("potentialID")
    public String potentialID;
    /** The member paid to skip the queue and be shown to the user (a power move). */
    @SerializedName("paid_to_skip")
    public Boolean paid_to_skip;
    @SerializedName("serverFilledHeart")
    public Boolean serverFilledHeart;
    @SerializedName("isAccepted")
    public Integer isAccepted;
    @SerializedName("profile")
    public Person profile;
    @SerializedName("hasHearted")
    public Boolean hasHearted;
    @SerializedName("reason")
    public String reason;
    @SerializedName("queue_count")
    public Integer queue_count;
    @SerializedName("queue_days")
    public Integer queue_days;
    /** Shown over the profile; not stored. */
    @SerializedName("watermark")
    public String watermark;

    public boolean hasPaidToSkipQueue() {
        return paid_to_skip != null && paid_to_skip;
    }

    public boolean paidToBeSeen() {
        return hasPaidToSkipQueue();
    }

    /** A potential standing for an existing match: already accepted and liked both ways. */
    public static Potential fromMatch(Match match) {
        Potential potential = new Potential();
        potential.potentialID = match.match_id;
        potential.profile = match.person;
        potential.isAccepted = 1;
        potential.hasHearted = true;
        potential.paid_to_skip = false;
        potential.serverFilledHeart = false;
        return potential;
    }
}

package com.tellarel.theleague.db;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * An invitation to an event offered in the batch; isAccepted is 0 until the user answers, and
 * acceptedAt is when the user accepted.
 */
public class EventInvitation extends BaseModel {
    @SerializedName("eventInvitationId")
    public String eventInvitationId;
    @SerializedName("viewedMessage")
    public Boolean viewedMessage;
    @SerializedName("isAccepted")
    public Integer isAccepted;
    @SerializedName("event")
    public Event event;
    @SerializedName("acceptedAt")
    public Date acceptedAt;
}

package com.tellarel.theleague.db;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.tellarel.theleague.R;
import com.tellarel.theleague.adapters.MessagesAdapter;

import java.util.ArrayList;

/**
 * A member suggested in the messages list (prospects tab). The user may power-move one, after
 * which it is marked paid-to-skip.
 */
public class Prospect extends MutualFriend implements MessagesAdapter.Message2 {
    @SerializedName("paidToSkip")
    private Boolean paidToSkip;
    @SerializedName("message")
    private String message;

    public Prospect() {
    }

    protected Prospect(Parcel in) {
        super(in);
    }

    public boolean getPaidToSkip() {
        return paidToSkip != null && paidToSkip;
    }

    public void setProspectAsPaidToSkip() {
        paidToSkip = true;
    }

    @Override
    public int getType() {
        return MessagesAdapter.Message2.TYPE_PROSPECT;
    }

    @Override
    public ArrayList<Float> getSortingValues() {
        return null;
    }

    @Override
    public String getTitle() {
        return getName();
    }

    @Override
    public String getSecondaryDetails() {
        return getProfessionalDetails();
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int getMessageColor() {
        return R.color.messages_details_color;
    }

    @Override
    public Long getSortByDateMs() {
        return 0L;
    }

    @Override
    public ExpiryDate getExpiryDate() {
        return null;
    }

    @Override
    public boolean hasBeenRead() {
        return true;
    }

    @Override
    public boolean requiresNotification() {
        return false;
    }

    @Override
    public boolean pushEnabled() {
        return false;
    }

    @Override
    public boolean shouldShowYourTurn() {
        return false;
    }

    @Override
    public boolean isMemberCreatedEvent() {
        return false;
    }

    @Override
    public boolean isOnlineEvent() {
        return false;
    }
}

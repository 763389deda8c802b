package com.tellarel.theleague.db;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.tellarel.theleague.adapters.MessagesAdapter;

/**
 * A member suggested in the messages list (prospects tab). The user may power-move one, after
 * which it is marked paid-to-skip.
 */
public class Prospect extends MutualFriend {
    @SerializedName("paidToSkip")
    private Boolean paidToSkip;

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
}

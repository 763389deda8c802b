/*
 * A MutualFriend built from a Parcel or an Event whose toString returns its name. It has its own
 * Parcelable creator, so unparcelling rebuilds this subclass.
 */
package com.tellarel.theleague.db;

import android.os.Parcel;
import android.os.Parcelable;

public class AssociatedProfile extends MutualFriend {

    protected AssociatedProfile(Parcel in) {
        super(in);
    }

    public AssociatedProfile(Event event) {
        super(event);
    }

    /**
     * Without this creator, reading from a Parcel would use the parent's creator and produce a
     * plain MutualFriend.
     */
    public static final Parcelable.Creator<AssociatedProfile> CREATOR = new Parcelable.Creator<AssociatedProfile>() {
        @Override
        public AssociatedProfile createFromParcel(Parcel in) {
            return new AssociatedProfile(in);
        }

        @Override
        public AssociatedProfile[] newArray(int size) {
            return new AssociatedProfile[size];
        }
    };

    @Override
    public String toString() {
        return name;
    }
}

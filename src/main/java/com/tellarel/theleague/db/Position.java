/*
 * Holds a job title that Gson reads and writes under the "title" key, and that passes between
 * Android components as a Parcelable carrying that one string.
 */
package com.tellarel.theleague.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The job title part of a Profession. */
public class Position implements Parcelable {
    @Expose
    @SerializedName("title")
    public String title;

    public Position(String title) {
        this.title = title;
    }

    /**
     * Reads fields in the order writeToParcel wrote them; with title the only field, one
     * readString matches the one writeString.
     */
    protected Position(Parcel in) {
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };
}

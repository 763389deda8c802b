/*
 * Holds one company name that Gson maps from the JSON key name, and that Android can write into a
 * Parcel and rebuild through CREATOR.
 */
package com.tellarel.theleague.db.profession;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The company part of a Profession. */
public class Company implements Parcelable {
    @Expose
    @SerializedName("name")
    public String name;

    public Company(String name) {
        this.name = name;
    }

    protected Company(Parcel in) {
        // Reads fields in the same order writeToParcel writes them, and a null name comes back as
        // null.
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel in) {
            return new Company(in);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };
}

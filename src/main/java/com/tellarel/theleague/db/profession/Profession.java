/*
 * Holds one job entry as a company plus a position, and can be passed between Android components
 * as a Parcelable. The parcel constructor reads company and then position, the same order
 * writeToParcel writes them, so the two must change together. toString builds the display text,
 * and isSet is derived from that text, so an entry counts as set only when the text has non-blank
 * content.
 */
package com.tellarel.theleague.db.profession;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tellarel.theleague.db.Position;

import java.util.ArrayList;

public class Profession implements Parcelable {

    public static final Creator<Profession> CREATOR = new Creator<Profession>() {
        @Override
        public Profession createFromParcel(Parcel in) {
            return new Profession(in);
        }

        @Override
        public Profession[] newArray(int size) {
            return new Profession[size];
        }
    };

    @Expose
    @SerializedName("company")
    public Company company;

    @Expose
    @SerializedName("position")
    public Position position;


    /**
     * Starts with an empty company name and an empty position title rather than null parts, so a
     * new entry has isSet() false.
     */
    public Profession() {
        company = new Company("");
        position = new Position("");
    }

    protected Profession(Parcel in) {
        company = in.readParcelable(Company.class.getClassLoader());
        position = in.readParcelable(Position.class.getClassLoader());
    }

    public Profession(Company company, Position position) {
        this.company = company;
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Whitespace-only text counts as unset: a title of two spaces and no company gives "  ", which
     * trims to empty.
     */
    public boolean isSet() {
        return !toString().trim().isEmpty();
    }

    @Override
    public String toString() {
        String positionTitle = null;
        String companyName = null;
        ArrayList<String> stringList = new ArrayList<>();

        if (position != null && position.title != null && !position.title.isEmpty()) {
            positionTitle = position.title;
        }

        if (company != null && company.name != null && !company.name.isEmpty()) {
            companyName = company.name;
        }

        if (positionTitle == null && companyName == null) {
            return "";
        }

        if (positionTitle != null) {
            stringList.add(position.title);
        }

        if (companyName != null) {
            stringList.add(company.name);
        }

        // A title of "Chef" with a company of "Bistro" gives "Chef @ Bistro"; when only one of the
        // two is present, no separator appears.
        return TextUtils.join(" @ ", stringList);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(company, flags);
        dest.writeParcelable(position, flags);
    }
}

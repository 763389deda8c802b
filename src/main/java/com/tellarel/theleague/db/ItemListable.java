package com.tellarel.theleague.db;

import android.os.Parcelable;

/** A row of ItemListActivity: a person, an event or a group. */
public interface ItemListable extends Parcelable {

    String getID();

    String getName();

    String getDescription();

    /** The member or attendee count shown beside a group or event; null shows nothing. */
    String getNumberInfo();

    boolean isPerson();

    boolean isGroup();

    boolean isEvent();

    Integer getImageResourceId();

    String getImageURL();
}

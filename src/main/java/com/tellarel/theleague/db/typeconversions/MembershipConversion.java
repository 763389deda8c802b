/*
 * Keeps a Membership as JSON text. A null Membership is written as a null column, but a null
 * column reads back as a new default Membership instead of null.
 */
package com.tellarel.theleague.db.typeconversions;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.Membership;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class MembershipConversion extends TypeConverter<String, Membership> {

    @Override
    public String getDBValue(Membership membership) {
        return membership == null ? null : LeagueApp.gson.toJson(membership);
    }

    @Override
    public Membership getModelValue(String data) {
        return data != null ? LeagueApp.gson.fromJson(data, Membership.class) : new Membership();
    }
}

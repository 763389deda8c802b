/*
 * Stores a list of MutualFriend as a JSON array in a text column and reads it back as a typed list
 * through a TypeToken, with no null guards.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.MutualFriend;

import java.util.List;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class MutualFriendListConvertion extends TypeConverter<String, List<MutualFriend>> {

    @Override
    public String getDBValue(List<MutualFriend> model) {
        return LeagueApp.gson.toJson(model);
    }

    @Override
    public List<MutualFriend> getModelValue(String data) {
        return LeagueApp.gson.fromJson(data, new TypeToken<List<MutualFriend>>(){}.getType());
    }
}

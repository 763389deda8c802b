/*
 * Stores a list of UserStat as JSON text and rebuilds it as a typed list through a TypeToken,
 * writing a null list as the text null.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.UserStat;

import java.util.List;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class UserStatListConvertion extends TypeConverter<String, List<UserStat>> {

    @Override
    public String getDBValue(List<UserStat> model) {
        return LeagueApp.gson.toJson(model);
    }

    @Override
    public List<UserStat> getModelValue(String data) {
        return LeagueApp.gson.fromJson(data, new TypeToken<List<UserStat>>(){}.getType());
    }
}

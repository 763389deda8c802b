/*
 * Stores a list of Religion as a JSON array and rebuilds it as a typed list through a TypeToken;
 * an empty list round-trips as [] and a null list as null.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.Religion;

import java.util.List;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class ReligionListConvertion extends TypeConverter<String, List<Religion>> {

    @Override
    public String getDBValue(List<Religion> model) {
        return LeagueApp.gson.toJson(model);
    }

    @Override
    public List<Religion> getModelValue(String data) {
        return LeagueApp.gson.fromJson(data, new TypeToken<List<Religion>>(){}.getType());
    }
}

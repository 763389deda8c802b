/*
 * Converts a list of Race to JSON text and back as a typed list through a TypeToken, with no null
 * checks on either side.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.Race;

import java.util.List;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class RaceListConvertion extends TypeConverter<String, List<Race>> {

    @Override
    public String getDBValue(List<Race> model) {
        return LeagueApp.gson.toJson(model);
    }

    @Override
    public List<Race> getModelValue(String data) {
        return LeagueApp.gson.fromJson(data, new TypeToken<List<Race>>(){}.getType());
    }
}

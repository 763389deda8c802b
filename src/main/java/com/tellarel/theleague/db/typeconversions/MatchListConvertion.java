/*
 * Converts a raw List to JSON and back. On reading it builds List<Match> through a TypeToken, so
 * the elements come back as Match objects even though the declared type is raw.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.Match;

import java.util.List;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class MatchListConvertion extends TypeConverter<String, List> {
    @Override
    public String getDBValue(List model) {
        return LeagueApp.gson.toJson(model);
    }

    @Override
    public List getModelValue(String data) {
        return LeagueApp.gson.fromJson(data, new TypeToken<List<Match>>(){}.getType());
    }
}

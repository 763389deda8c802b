/*
 * Keeps a list of strings as a JSON array in a text column and parses it back through a TypeToken;
 * null is not guarded on either side.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;

import java.util.List;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class StringListConvertion extends TypeConverter<String, List<String>> {

    @Override
    public String getDBValue(List<String> model) {
        return LeagueApp.gson.toJson(model);
    }

    @Override
    public List<String> getModelValue(String data) {
        return LeagueApp.gson.fromJson(data, new TypeToken<List<String>>(){}.getType());
    }
}

/*
 * Stores a map of string keys to string values as a JSON object, for example {"a":"b"}, and reads
 * it back as a HashMap through a TypeToken; null is not guarded.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;

import java.util.HashMap;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class StringHashMapConversion extends TypeConverter<String, HashMap<String, String>> {

    @Override
    public String getDBValue(HashMap<String, String> model) {
        return LeagueApp.gson.toJson(model);
    }

    @Override
    public HashMap<String, String> getModelValue(String data) {
        return LeagueApp.gson.fromJson(data, new TypeToken<HashMap<String, String>>(){}.getType());
    }
}

/*
 * Converts a list of Potential to JSON and back as a typed list through a TypeToken; a null list
 * is stored as the text null and read back as null.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.Potential;

import java.util.List;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class PotentialListConvertion extends TypeConverter<String, List<Potential>> {

    @Override
    public String getDBValue(List<Potential> model) {
        return LeagueApp.gson.toJson(model);
    }

    @Override
    public List<Potential> getModelValue(String data) {
        return LeagueApp.gson.fromJson(data, new TypeToken<List<Potential>>(){}.getType());
    }
}

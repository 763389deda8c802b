/*
 * Stores a list of Profession as a JSON array and reads it back through a TypeToken, so the
 * entries come back as Profession objects rather than generic maps; null is not guarded.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.profession.Profession;

import java.util.List;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class ProfessionListConvertion extends TypeConverter<String, List<Profession>> {

    @Override
    public String getDBValue(List<Profession> model) {
        return LeagueApp.gson.toJson(model);
    }

    @Override
    public List<Profession> getModelValue(String data) {
        return LeagueApp.gson.fromJson(data, new TypeToken<List<Profession>>(){}.getType());
    }
}

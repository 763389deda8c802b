/*
 * Keeps a HasKids value as JSON text and parses it back through Gson, using a TypeToken for the
 * target type and no null checks on either side.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.HasKids;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class HasKidsListConvertion extends TypeConverter<String, HasKids> {

    @Override
    public String getDBValue(HasKids model) {
        return LeagueApp.gson.toJson(model);
    }

    @Override
    public HasKids getModelValue(String data) {
        return LeagueApp.gson.fromJson(data, new TypeToken<HasKids>(){}.getType());
    }
}

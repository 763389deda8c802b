/*
 * Stores a WantsKids value in a DBFlow column as JSON text made by the app's shared Gson, and
 * reads that text back into the value.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.WantsKids;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class WantsKidsListConvertion extends TypeConverter<String, WantsKids> {

    @Override
    public String getDBValue(WantsKids model) {
        // WantsKids has no serialized names, so Gson writes the constant's name in quotes: Unknown
        // becomes "Unknown".
        return LeagueApp.gson.toJson(model);
    }

    @Override
    public WantsKids getModelValue(String data) {
        // The TypeToken of a plain class acts like WantsKids.class.
        return LeagueApp.gson.fromJson(data, new TypeToken<WantsKids>(){}.getType());
    }
}

/*
 * Keeps a Preferences object as JSON text and parses it back with Gson, so a null object and a
 * null column map to each other.
 */
package com.tellarel.theleague.db.typeconversions;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.preferences.Preferences;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class PreferencesConvertion extends TypeConverter<String, Preferences> {

    @Override
    public String getDBValue(Preferences model) {
        return model == null ? null : LeagueApp.gson.toJson(model);
    }

    @Override
    public Preferences getModelValue(String data) {
        return data != null ? LeagueApp.gson.fromJson(data, Preferences.class) : null;
    }
}

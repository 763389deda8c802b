/*
 * Stores a PersonSettingsOverride as JSON text. Writing keeps null as a null column, while reading
 * a null column returns a new default PersonSettingsOverride rather than null.
 */
package com.tellarel.theleague.db.typeconversions;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.network.PersonSettingsOverride;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class PersonSettingsOverrideConversion extends TypeConverter<String, PersonSettingsOverride> {

    @Override
    public String getDBValue(PersonSettingsOverride override) {
        return override == null ? null : LeagueApp.gson.toJson(override);
    }

    @Override
    public PersonSettingsOverride getModelValue(String data) {
        return data != null ? LeagueApp.gson.fromJson(data, PersonSettingsOverride.class) : new PersonSettingsOverride();
    }
}

/*
 * Lets the database layer keep AppSettings in a single text column as JSON, using the app's static
 * Gson instance in both directions; a null value stays null either way.
 */
package com.tellarel.theleague.db.typeconversions;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.appsettings.AppSettings;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class AppSettingsConvertion extends TypeConverter<String, AppSettings> {

    @Override
    public String getDBValue(AppSettings model) {
        return model == null ? null : LeagueApp.gson.toJson(model);
    }

    @Override
    public AppSettings getModelValue(String data) {
        return data != null ? LeagueApp.gson.fromJson(data, AppSettings.class) : null;
    }
}

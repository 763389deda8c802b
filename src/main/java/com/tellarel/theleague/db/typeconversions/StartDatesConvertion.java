/*
 * Stores a StartDates object as JSON text and parses it back with Gson, passing null through and
 * logging both directions at verbose level through Timber.
 */
package com.tellarel.theleague.db.typeconversions;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.StartDates;

import timber.log.Timber;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class StartDatesConvertion extends TypeConverter<String, StartDates> {

    @Override
    public String getDBValue(StartDates model) {
        String data = model == null ? null : LeagueApp.gson.toJson(model);
        Timber.v(String.format("StartDatesConvertion getDBValue: %s", data == null ? "null" : data));
        return data;
    }

    @Override
    public StartDates getModelValue(String data) {
        // The value is parsed before the log call, so malformed JSON throws before its text is
        // logged.
        StartDates restrictionDates = data != null ? LeagueApp.gson.fromJson(data, StartDates.class) : null;
        Timber.v(String.format("StartDatesConvertion getModelValue: %s", data));
        return restrictionDates;
    }
}

/*
 * Stores a LeagueStatus as JSON text with Gson and parses it back, passing null through, and logs
 * each converted value at verbose level through Timber.
 */
package com.tellarel.theleague.db.typeconversions;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.leaguestatus.LeagueStatus;

import timber.log.Timber;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class LeagueStatusConvertion extends TypeConverter<String, LeagueStatus> {

    @Override
    public String getDBValue(LeagueStatus model) {
        String data = model == null ? null : LeagueApp.gson.toJson(model);
        Timber.v(String.format("LeagueStatusConvertion getDBValue: %s", data == null ? "null" : data));
        return data;
    }

    @Override
    public LeagueStatus getModelValue(String data) {
        LeagueStatus leagueStatus = data != null ? LeagueApp.gson.fromJson(data, LeagueStatus.class) : null;
        // The column text is logged only after parsing, so malformed JSON throws from fromJson
        // before anything is logged.
        Timber.v(String.format("LeagueStatusConvertion getModelValue: %s", data));
        return leagueStatus;
    }
}

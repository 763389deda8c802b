/*
 * Maps a single EventAttendance to and from JSON text with Gson; with no null checks, a null value
 * is written as the text null and a null column reads back as null.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.event.EventAttendance;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class EventAttendanceConvertion extends TypeConverter<String, EventAttendance> {

    @Override
    public String getDBValue(EventAttendance model) {
        return LeagueApp.gson.toJson(model);
    }

    @Override
    public EventAttendance getModelValue(String data) {
        return LeagueApp.gson.fromJson(data, new TypeToken<EventAttendance>(){}.getType());
    }
}

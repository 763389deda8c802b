/*
 * Turns an Event into JSON for a text column and back with Gson, returning null for a null Event
 * or a null column value.
 */
package com.tellarel.theleague.db.typeconversions;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.Event;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class EventDBConvertion extends TypeConverter<String, Event> {

    @Override
    public String getDBValue(Event model) {
        return model == null ? null : LeagueApp.gson.toJson(model);
    }

    @Override
    public Event getModelValue(String data) {
        return data != null ? LeagueApp.gson.fromJson(data, Event.class) : null;
    }
}

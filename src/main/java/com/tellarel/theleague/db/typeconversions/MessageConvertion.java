/*
 * Serializes a Message to JSON for a text column and parses it back with Gson, keeping null as
 * null on both sides.
 */
package com.tellarel.theleague.db.typeconversions;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.Message;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class MessageConvertion extends TypeConverter<String, Message> {

    @Override
    public String getDBValue(Message model) {
        return model == null ? null : LeagueApp.gson.toJson(model);
    }

    @Override
    public Message getModelValue(String data) {
        return data != null ? LeagueApp.gson.fromJson(data, Message.class) : null;
    }
}

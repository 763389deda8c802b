/*
 * Keeps a list of EventInvitation as JSON text. Writing guards against null so the column stays
 * null, and reading lets Gson return null for a null column, while the TypeToken keeps the element
 * type.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.EventInvitation;

import java.util.List;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class EventInvitationConvertion extends TypeConverter<String, List<EventInvitation>> {

    @Override
    public String getDBValue(List<EventInvitation> model) {
        return model == null ? null : LeagueApp.gson.toJson(model);
    }

    @Override
    public List<EventInvitation> getModelValue(String data) {
        return LeagueApp.gson.fromJson(data, new TypeToken<List<EventInvitation>>(){}.getType());
    }
}

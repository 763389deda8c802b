/*
 * Stores a list of AssociatedProfile as JSON text and reads it back through a TypeToken, so the
 * elements come back as AssociatedProfile objects instead of the generic maps that a raw List
 * would give.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.AssociatedProfile;

import java.util.List;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class AssociatedProfileListConvertion extends TypeConverter<String, List<AssociatedProfile>> {

    @Override
    public String getDBValue(List<AssociatedProfile> model) {
        return LeagueApp.gson.toJson(model);
    }

    @Override
    public List<AssociatedProfile> getModelValue(String data) {
        return LeagueApp.gson.fromJson(data, new TypeToken<List<AssociatedProfile>>(){}.getType());
    }
}

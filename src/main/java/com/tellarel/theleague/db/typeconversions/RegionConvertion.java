/*
 * Serializes a Region to JSON for a text column and parses it back with Gson; null stays null in
 * both directions.
 */
package com.tellarel.theleague.db.typeconversions;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.Region;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class RegionConvertion extends TypeConverter<String, Region> {

    @Override
    public String getDBValue(Region model) {
        return model == null ? null : LeagueApp.gson.toJson(model);
    }

    @Override
    public Region getModelValue(String data) {
        return data != null ? LeagueApp.gson.fromJson(data, Region.class) : null;
    }
}

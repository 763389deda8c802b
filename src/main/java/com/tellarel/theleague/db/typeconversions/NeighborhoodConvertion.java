/*
 * Converts a Neighborhood to and from text. When reading it accepts either JSON or a bare name,
 * and it returns null instead of throwing when any step fails.
 */
package com.tellarel.theleague.db.typeconversions;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.Neighborhood;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class NeighborhoodConvertion extends TypeConverter<String, Neighborhood> {

    @Override
    public String getDBValue(Neighborhood model) {
        // Any exception from serialization is swallowed and leaves the column null.
        try {
            return model == null ? null : LeagueApp.gson.toJson(model);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Neighborhood getModelValue(String data) {
        // A null column throws on data.contains inside the try, so it also comes back as null.
        try {
            // A value without JSON braces is taken as the plain neighborhood name
            if (!data.contains("{")) {
                return new Neighborhood(data);
            }
            return LeagueApp.gson.fromJson(data, Neighborhood.class);
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Writes a list of JourneyStep to JSON for a text column and reads it back as a typed list, with
 * the TypeToken telling Gson which element class to build.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.onboarding.JourneyStep;

import java.util.List;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class JourneyStepConversion extends TypeConverter<String, List<JourneyStep>> {

    @Override
    public String getDBValue(List<JourneyStep> model) {
        return LeagueApp.gson.toJson(model);
    }

    @Override
    public List<JourneyStep> getModelValue(String data) {
        return LeagueApp.gson.fromJson(data, new TypeToken<List<JourneyStep>>(){}.getType());
    }
}

/*
 * Converts a list of Education entries to JSON for a text column and back; a null list is written
 * as the JSON literal null, and Gson reads that back as null.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.education.Education;

import java.util.List;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class EducationListConvertion extends TypeConverter<String, List<Education>> {

    @Override
    public String getDBValue(List<Education> model) {
        return LeagueApp.gson.toJson(model);
    }

    @Override
    public List<Education> getModelValue(String data) {
        return LeagueApp.gson.fromJson(data, new TypeToken<List<Education>>(){}.getType());
    }
}

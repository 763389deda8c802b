/*
 * Stores a list of floats as a JSON array, for example [1.0,2.5], and parses it back into an
 * ArrayList<Float> through a TypeToken, with no null checks.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;

import java.util.ArrayList;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class SortCriteriaListConversion extends TypeConverter<String, ArrayList<Float>> {

    @Override
    public String getDBValue(ArrayList<Float> model) {
        return LeagueApp.gson.toJson(model);
    }

    @Override
    public ArrayList<Float> getModelValue(String data) {
        return LeagueApp.gson.fromJson(data, new TypeToken<ArrayList<Float>>(){}.getType());
    }
}

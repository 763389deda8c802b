/*
 * Serializes a Person.HandleTypes value to JSON for a text column and parses it back with Gson;
 * neither side checks for null, so a null value is stored as the text null.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.Person;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class HandleTypesListConvertion extends TypeConverter<String, Person.HandleTypes> {

    @Override
    public String getDBValue(Person.HandleTypes model) {
        return LeagueApp.gson.toJson(model);
    }

    @Override
    public Person.HandleTypes getModelValue(String data) {
        return LeagueApp.gson.fromJson(data, new TypeToken<Person.HandleTypes>(){}.getType());
    }
}

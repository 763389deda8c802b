/*
 * Maps a Person to JSON for a text column and back through Gson, returning null for a null Person
 * or a null column.
 */
package com.tellarel.theleague.db.typeconversions;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.Person;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class PersonConvertion extends TypeConverter<String, Person> {

    @Override
    public String getDBValue(Person model) {
        return model == null ? null : LeagueApp.gson.toJson(model);
    }

    @Override
    public Person getModelValue(String data) {
        return data != null ? LeagueApp.gson.fromJson(data, Person.class) : null;
    }
}

/*
 * Stores any object as JSON text; reading gives Gson's generic form for Object, such as maps and
 * lists, not the object's original class.
 */
package com.tellarel.theleague.db.typeconversions;

import com.tellarel.theleague.LeagueApp;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class ObjectConvertion extends TypeConverter<String, Object> {

    @Override
    public String getDBValue(Object object) {
        return object == null ? null : LeagueApp.gson.toJson(object);
    }

    @Override
    public Object getModelValue(String data) {
        return data != null ? LeagueApp.gson.fromJson(data, Object.class) : null;
    }
}

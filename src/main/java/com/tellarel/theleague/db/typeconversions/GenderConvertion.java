/*
 * Stores a Gender as its toString text and turns the text back through Gender.valueOf, so the
 * round trip holds only while that text is one valueOf accepts; null passes through both ways.
 */
package com.tellarel.theleague.db.typeconversions;

import com.tellarel.theleague.db.Gender;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class GenderConvertion extends TypeConverter<String, Gender> {

    @Override
    public String getDBValue(Gender model) {
        return model == null ? null : model.toString();
    }

    @Override
    public Gender getModelValue(String data) {
        return data != null ? Gender.valueOf(data) : null;
    }
}

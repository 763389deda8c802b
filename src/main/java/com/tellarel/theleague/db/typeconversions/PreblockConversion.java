/*
 * Stores a Preblock array as a JSON array in a text column. It parses the array back with the
 * array class, so no TypeToken is needed. Null passes through, and each conversion is logged at
 * verbose level.
 */
package com.tellarel.theleague.db.typeconversions;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.Preblock;

import timber.log.Timber;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class PreblockConversion extends TypeConverter<String, Preblock[]> {

    @Override
    public String getDBValue(Preblock[] model) {
        String data = model == null ? null : LeagueApp.gson.toJson(model);
        Timber.v(String.format("PreblockConversion getDBValue: %s", data == null ? "null" : data));
        return data;
    }

    @Override
    public Preblock[] getModelValue(String data) {
        Preblock[] preblocks = data != null ? LeagueApp.gson.fromJson(data, Preblock[].class) : null;
        // Logs the input text rather than the parsed array, and only after parsing has succeeded.
        Timber.v(String.format("PreblockConversion getModelValue: %s", data));
        return preblocks;
    }
}

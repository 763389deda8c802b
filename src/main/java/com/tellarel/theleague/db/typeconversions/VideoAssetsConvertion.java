/*
 * Converts VideoAssets to JSON text and back with Gson, returning null for a null value or a null
 * column, and logs every conversion at verbose level through Timber.
 */
package com.tellarel.theleague.db.typeconversions;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.VideoAssets;

import timber.log.Timber;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class VideoAssetsConvertion extends TypeConverter<String, VideoAssets> {

    @Override
    public String getDBValue(VideoAssets model) {
        String data = model == null ? null : LeagueApp.gson.toJson(model);
        Timber.v(String.format("VideoAssetsConvertion getDBValue: %s", data == null ? "null" : data));
        return data;
    }

    @Override
    public VideoAssets getModelValue(String data) {
        // The raw column text is logged after fromJson runs, so a parse failure throws before the
        // log line is written.
        VideoAssets videoAssets = data != null ? LeagueApp.gson.fromJson(data, VideoAssets.class) : null;
        Timber.v(String.format("VideoAssetsConvertion getModelValue: %s", data));
        return videoAssets;
    }
}

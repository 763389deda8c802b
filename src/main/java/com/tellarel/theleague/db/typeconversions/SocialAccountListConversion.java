/*
 * Keeps a list of SocialAccount as JSON text and reads it back through a TypeToken, so each
 * element is rebuilt as a SocialAccount instead of a generic map.
 */
package com.tellarel.theleague.db.typeconversions;

import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.SocialAccount;

import java.util.List;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class SocialAccountListConversion extends TypeConverter<String, List<SocialAccount>> {

    @Override
    public String getDBValue(List<SocialAccount> model) {
        return LeagueApp.gson.toJson(model);
    }

    @Override
    public List<SocialAccount> getModelValue(String data) {
        return LeagueApp.gson.fromJson(data, new TypeToken<List<SocialAccount>>(){}.getType());
    }
}

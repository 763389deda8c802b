package com.tellarel.theleague.activities.auth.facebook;

import com.google.gson.annotations.SerializedName;

/**
 * One album of the member's Facebook photos, as the Graph API lists it.
 */
public class FacebookAlbumInfo {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("count")
    public int count;
}

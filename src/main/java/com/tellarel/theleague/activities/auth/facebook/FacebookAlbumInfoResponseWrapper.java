package com.tellarel.theleague.activities.auth.facebook;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Graph API's answer to the albums request: the albums under "data".
 */
public class FacebookAlbumInfoResponseWrapper {
    @SerializedName("data")
    public List<FacebookAlbumInfo> albumData;
}

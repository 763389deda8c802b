package com.tellarel.theleague.activities.auth.facebook;

import com.google.gson.annotations.SerializedName;

/**
 * One photo of a Facebook album; its picture is fetched by id.
 */
public class FacebookPhotoInfo {
    @SerializedName("id")
    public String id;
}

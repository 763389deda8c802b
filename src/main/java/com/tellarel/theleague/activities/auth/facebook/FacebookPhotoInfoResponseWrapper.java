package com.tellarel.theleague.activities.auth.facebook;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Graph API's answer to an album's photos request: the photos under "data".
 */
public class FacebookPhotoInfoResponseWrapper {
    @SerializedName("data")
    public List<FacebookPhotoInfo> photoData;
}

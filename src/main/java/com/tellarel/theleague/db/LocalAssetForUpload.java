/*
 * Holds one local media asset's video and image locations, type, duration and pixel size in public
 * fields; it is Serializable so it can be passed as a whole.
 */
package com.tellarel.theleague.db;

import java.io.Serializable;

public class LocalAssetForUpload implements Serializable {

    public String videoURL;
    public String imageURL;
    public String type;
    public int duration;
    public int height;
    public int width;

    /**
     * The constructor takes height before width, so swapping those arguments silently transposes
     * the dimensions.
     */
    public LocalAssetForUpload(String videoURL, String imageURL, int height, int width, String type, int duration){
        this.videoURL = videoURL;
        this.imageURL = imageURL;
        this.height = height;
        this.width = width;
        this.type = type;
        this.duration = duration;
    }
}

package com.tellarel.theleague.db;

/** The storage keys of a profile or event video and its thumbnail, and their URLs once known. */
public class VideoAssets {
    public String image_key;
    public String video_key;
    public String imageUrl;
    public String videoUrl;

    public VideoAssets() {
    }
}

package com.tellarel.theleague.db;

import java.util.ArrayList;

/** The member's recent Instagram photos, by URL. */
public class InstagramPhotoResults {
    private ArrayList<String> photoUrls = new ArrayList<>();

    public ArrayList<String> getPhotoUrls() {
        return photoUrls;
    }
}

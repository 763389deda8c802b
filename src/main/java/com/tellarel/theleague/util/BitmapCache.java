/*
 * Keeps bitmaps in one shared in-memory map keyed by URI string; entries stay until remove or
 * clear, and get returns null for an unknown key.
 */
package com.tellarel.theleague.util;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class BitmapCache {
    private HashMap<String, Bitmap> uriHash;
    private static BitmapCache instance = null;

    private BitmapCache() {
        uriHash = new HashMap<>();
    }

    /**
     * Builds the instance on first call and returns that same object afterwards.
     */
    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public void set(String uri, Bitmap bitmap) {
        uriHash.put(uri, bitmap);
    }

    @Nullable
    public Bitmap get(String uri) {
        return uriHash.get(uri);
    }

    public void remove(String uri) { uriHash.remove(uri);}

    public void clear() { uriHash.clear();}
}

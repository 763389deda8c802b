/*
 * Plain mutable record for one profile picture, pairing a string address, a bitmap, a position
 * number and a Uri, all set by the constructor.
 */
package com.tellarel.theleague.activities.settings.editprofile;

import android.graphics.Bitmap;
import android.net.Uri;

public class ProfilePicture {
    public String url;
    public Bitmap image;
    public int index;
    public Uri imageUri;

    public ProfilePicture(String uri, Bitmap bitmap, int index, Uri imageUri) {
        this.url = uri;
        this.image = bitmap;
        this.index = index;
        this.imageUri = imageUri;
    }
}

// Stand-in for ChatKit's ImageLoader (com.github.stfalcon:chatkit): the app loads avatars and images through it.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}

/*
 * Holds bitmaps keyed by URI string in one HashMap, reached through a shared companion instance
 * that is created on first access. get returns null for an unknown URI, and set replaces any
 * earlier bitmap.
 */
package com.tellarel.theleague.util

import android.graphics.Bitmap
import java.util.HashMap

class ImageCache private constructor() {
    private val uriHash = HashMap<String, Bitmap>()

    fun clear() = uriHash.clear()
    operator fun get(uri: String) = uriHash[uri]
    fun remove(uri: String) {
        uriHash.remove(uri)
    }
    operator fun set(uri: String, bitmap: Bitmap) {
        uriHash[uri] = bitmap
    }

    companion object {
        // Lazily created shared cache
        @JvmStatic
        var instance: ImageCache? = null
            get() {
                if (field == null) {
                    field = ImageCache()
                }
                return field
            }
            private set
    }
}

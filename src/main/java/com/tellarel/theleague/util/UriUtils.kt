package com.tellarel.theleague.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object UriUtils {

    /**
     * The file path behind an image uri: a file uri's own path, a media item's stored path, or
     * else a copy of the content in the cache folder (EXIF is read from a file).
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getPathFromUri(context: Context?, uri: Uri?): String {
        if (context == null || uri == null) throw IOException("No image uri")
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path ?: throw IOException("No path in $uri")
        }
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (column >= 0 && cursor.moveToFirst() && cursor.getString(column) != null) {
                return cursor.getString(column)
            }
        }
        val copy = File.createTempFile("image", null, context.cacheDir)
        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(copy).use { output -> input.copyTo(output) }
        } ?: throw IOException("Cannot open $uri")
        return copy.absolutePath
    }
}

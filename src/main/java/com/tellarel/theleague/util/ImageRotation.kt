/*
 * Reads an image's EXIF orientation tag and reduces it to degrees, first resolving a Uri to a file
 * path.
 */
package com.tellarel.theleague.util

import android.content.Context
import android.media.ExifInterface
import android.net.Uri
import java.io.IOException

object ImageRotation {

    @JvmStatic
    @Throws(IOException::class)
    fun getRotationFromUri(context: Context?, imageUri: Uri?): Int {
        val path = UriUtils.getPathFromUri(context, imageUri)
        return getExifRotation(path)
    }

    @Throws(IOException::class)
    fun getExifRotation(absoluteFilePath: String): Int {
        val exif = ExifInterface(absoluteFilePath)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        // A missing tag defaults to normal and, like any value not listed, yields 0; the literal
        // values 4, 5 and 7 share their results with the rotate cases.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            4 -> 180
            5 -> 90
            7 -> 270
            else -> 0
        }
    }

}

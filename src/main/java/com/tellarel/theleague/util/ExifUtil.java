/*
 * Turns an image's EXIF orientation tag into the degrees of rotation it needs; the Uri overload
 * first resolves a file path through FileUtil and then reads the tag from that file.
 */
package com.tellarel.theleague.util;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;

public class ExifUtil {

    public static int getRequiredRotation(Context ctx, Uri uri) throws IOException {
        int required_rotation = getRequiredRotation(FileUtil.getAbsolutePath(ctx, uri));
        return required_rotation;
    }

    public static int getRequiredRotation(String filePath) throws IOException {
        ExifInterface exif = new ExifInterface(filePath);
        int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);

        // Mirrored orientations are grouped with a rotation and the mirroring is not reported; a
        // missing tag defaults to ORIENTATION_NORMAL, and that or any unlisted value, such as a
        // horizontal flip, yields 0.
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ExifInterface.ORIENTATION_TRANSVERSE:
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}

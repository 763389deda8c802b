/*
 * Converts between dp and pixels and classifies screen size; every conversion multiplies or
 * divides by the factor from getDensity, which is xdpi over the 160 baseline.
 */
package com.tellarel.theleague.util

import android.content.Context
import android.util.DisplayMetrics
import timber.log.Timber
import kotlin.math.roundToInt

object DisplayUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int {
        // For example, 16 dp at a factor of 2.0 gives 32 px, rounded to the nearest whole pixel.
        return (dp * getDensity(context)).roundToInt()
    }

    /**
     * @returns [ width, height,densityDpi]
     */
    @JvmStatic
    fun getScreenSize(context: Context): IntArray {

        val metrics = context.resources.displayMetrics

        return intArrayOf(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi)
    }

    fun getDensity(context: Context): Float {
        with(context.resources.displayMetrics) {
            return xdpi / DisplayMetrics.DENSITY_DEFAULT // e.g: xhdpi Density = 320dpi, factor -> 2x
        }
    }

    fun isShortScreen(context: Context): Boolean {
        return try {
            // A screen 1280 px tall at a factor of 2.0 is 640 dp, which is above 600, so the
            // result is false; any failure also reports false.
            pxToDp(context, getScreenSize(context)[1]) <= 600
        } catch (e: Exception) {
            Timber.d("Failed to get device height$e")
            false
        }
    }

    fun isNarrowScreen(context: Context): Boolean {
        return try {
            // The same test applied to width: 720 px at 2.0 is 360 dp, which counts as narrow.
            pxToDp(context, getScreenSize(context)[0]) <= 360
        } catch (e: Exception) {
            Timber.d("Failed to get device width$e")
            false
        }
    }

    fun pxToDp(context: Context, px: Int): Int {
        return (px / getDensity(context)).roundToInt()
    }

}

package com.tellarel.theleague.activities.extensions

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import jp.wasabeef.blurry.Blurry
import timber.log.Timber

// Blurs the captured view into the image view; returns false if blurring failed
fun Fragment.captureBlurInto(capture: View, into: ImageView, radius: Int = defaultBlurRadius) : Boolean {
    var handled = false
    // Any exception from capturing or blurring is logged, not rethrown, and handled then stays
    // false.
    try {
        Blurry.with(context)
            .radius(radius)
            .capture(capture)
            .into(into)

        handled = true
    } catch (e: Exception) {
        Timber.e(e);
    }

    return handled
}

private const val defaultBlurRadius = 40

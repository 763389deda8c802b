/*
 * Starts or finishes an activity with a bottom slide, pairing it with the no_animation resource
 * for the other screen.
 */
package com.tellarel.theleague.util

import android.app.Activity
import android.content.Intent
import com.tellarel.theleague.R
import kotlin.jvm.JvmStatic

object ActivityTransitions {
    @JvmStatic
    fun finishWithSlideOut(callingActivity: Activity) {
        callingActivity.finish()
        // Called right after finish, since overridePendingTransition applies to the transition
        // just requested; the slide-in method keeps the same order.
        callingActivity.overridePendingTransition(R.anim.no_animation, R.anim.slide_out_to_bottom)
    }

    @JvmStatic
    fun startActivityWithSlideIn(callingActivity: Activity, intent: Intent?) {
        callingActivity.startActivity(intent)
        callingActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.no_animation)
    }
}

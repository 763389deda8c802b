/*
 * Starts or finishes an activity with a vertical slide. A new screen slides in from the bottom
 * while the current one stays still, and finishing slides the screen out downward.
 */
package com.tellarel.theleague.util;

import android.app.Activity;
import android.content.Intent;

import com.tellarel.theleague.R;

public class TransitionHelper {
    public static void startActivityWithSlideInAnimation(Activity currentActivity, Intent startActivityIntent) {
        currentActivity.startActivity(startActivityIntent);
        // This must come right after startActivity or finish to override that transition's
        // animation.
        currentActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.no_animation);
    }

    public static void finishWithSlideOutAnimation(Activity currentActivity) {
        currentActivity.finish();
        currentActivity.overridePendingTransition(R.anim.no_animation, R.anim.slide_out_to_bottom);
    }
}

/*
 * Copies an activity's intent extras or a fragment's arguments into this intent; any null source
 * falls back to an empty Bundle.
 */
package com.tellarel.theleague.extensions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Helpers for intent & fragments extras reuse
 */
fun Intent.copyActivityExtras(activity: Activity?) {
    this.putExtras(activity?.intent?.extras ?: Bundle())
}

fun Intent.copyFragmentArguments(fragment: Fragment?) {
    this.putExtras(fragment?.arguments ?: Bundle())
}

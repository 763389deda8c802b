/*
 * Hides or shows the soft keyboard from an activity, fragment or any context through
 * InputMethodManager.
 */
package com.tellarel.theleague.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun Activity.hideKeyboard() {
    // With nothing focused, a new View is used; it is not attached to a window, so its windowToken
    // is null.
    val view = currentFocus ?: View(this)
    hideSoftInput(view)
}

fun Context.hideSoftInput(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideKeyboard() {
    // Returns early when the fragment has no view; the local is only a guard and the activity's
    // focused view is used.
    val view = view ?: return
    activity?.hideKeyboard()
}

fun Context.showSoftInput(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

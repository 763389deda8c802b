/*
 * Adds TextView helpers: a case-insensitive clickable span that runs a callback, putting the caret
 * at the end of an edit field, and text setters that hide the view with GONE.
 */
package com.tellarel.theleague.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

fun TextView.setClickableSpan(clickStr: String, callback: () -> Unit) {

    val ss = SpannableString(this.text)

    val clickableSpan = object : ClickableSpan() {
        override fun onClick(textView: View) {
            callback()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The link colour set by super is kept, but the default underline is removed.
            ds.isUnderlineText = false
        }
    }

    // Finds the first match, ignoring case; for example, text "Read Terms" with clickStr "terms"
    // gives a span from 5 to 10.
    val n1 = this.text.indexOf(clickStr, ignoreCase = true)
    val n2 = n1 + clickStr.length
    ss.setSpan(clickableSpan, n1, n2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    this.isClickable = true
    // LinkMovementMethod routes touches to the ClickableSpan; without it, the callback is never
    // called.
    this.movementMethod = LinkMovementMethod.getInstance()

    this.text = ss
}

fun AppCompatEditText.moveCursorToEnd() {
    // Null text puts the caret at 0.
    this.setSelection(this.text?.length ?: 0)
}

fun TextView.setTextOrHide(string: String?) {
    try {
        if (string == null) {
            this.setGone()
        }
        else {
            this.text = string
            this.setVisible()
        }
    }
    catch (e: Exception) { }
}

/**
 * shouldGone takes precedence; otherwise null text hides the view and any other text is shown.
 */
fun TextView.setTextOrGone(string: String?, shouldGone: Boolean) {
    if (shouldGone) {
        this.setGone()
    }
    else {
        this.setTextOrHide(string)
    }
}

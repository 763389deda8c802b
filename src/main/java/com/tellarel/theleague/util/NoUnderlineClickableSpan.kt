package com.tellarel.theleague.util

import android.text.TextPaint
import android.text.style.ClickableSpan

// This is used to make a clickable span without an underline
abstract class NoUnderlineClickableSpan : ClickableSpan() {
    override fun updateDrawState(tp: TextPaint) {
        super.updateDrawState(tp)
        tp.isUnderlineText = false
    }
}

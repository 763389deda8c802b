/*
 * Turns the first occurrence of linkText in a dialog message into a blue, tappable span that calls
 * the callback with null. If linkText is absent, the message is shown as plain text. On API 28 and
 * above the link is also bold and scaled to 16/18 of the surrounding text size. LinkMovementMethod
 * is what routes taps to the clickable span.
 */
package com.tellarel.theleague.prompts

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.util.NoUnderlineClickableSpan
import com.tellarel.theleague.util.PromptDialogs

fun StyledDialog.setClickableLink(
    textView: TextView,
    message: String,
    linkText: String,
    yesConfirmationCallback: PromptDialogs.StringCallback
) {
    if (!message.contains(linkText)) {
        textView.text = message
        return
    }
    // For example, message "Read terms now" with linkText "terms" gives start 5 and end 10. The
    // exclusive end covers exactly the link text.
    val start = message.indexOf(linkText)
    val end: Int = start + linkText.length
    val context = LeagueApp.getAppContext()
    val styledMessage =
        SpannableString(message)
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
        styledMessage.setSpan(
            TypefaceSpan(
                Typeface.create(ResourcesCompat.getFont(context, R.font.neuehaasunicaw1g_normal), Typeface.BOLD)
            ), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        styledMessage.setSpan(
            RelativeSizeSpan(if (android.os.Build.VERSION.SDK_INT >= 28) 16f / 18f else 1f),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    // The callback gets null because the link carries no text of its own.
    styledMessage.setSpan(object : NoUnderlineClickableSpan() {
        override fun onClick(view: View) {
            yesConfirmationCallback.onText(null)
        }
    }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    styledMessage.setSpan(
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) ForegroundColorSpan(
            context.getColor(R.color.league_blue)
        ) else ForegroundColorSpan(
            ContextCompat.getColor(context, R.color.league_blue)
        ), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    // SPANNABLE keeps the spans attached to the text that the TextView stores.
    textView.setText(styledMessage, TextView.BufferType.SPANNABLE)
    textView.movementMethod =
        LinkMovementMethod.getInstance()
}

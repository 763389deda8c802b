/*
 * Holds composable lambdas for a waitlist screen: overline and body text for a column, a button
 * label for a row, and a box section that draws ReferralProgress, which PreviewSection renders
 * through Padding.
 */
package com.tellarel.theleague.ui.waitlist

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.tellarel.theleague.ui.DisplayBody2Text
import com.tellarel.theleague.ui.DisplayOverlineText
import com.tellarel.theleague.ui.Padding

/**
 * Each scoped lambda can only be invoked where that receiver scope is supplied.
 */
object WaitlistComposables5 {
    val ShortenWaitSection: @Composable ColumnScope.() -> Unit = {
        DisplayOverlineText(
            "Shorten my Wait".uppercase()
        )
        DisplayBody2Text(
            "Share the love! Refer a Friend to get off the waitlist 5x faster."
        )
    }

    val ReferButtonSection: @Composable RowScope.() -> Unit = {
        Text(
            "Refer a Friend"
        )
    }

    val PaddingSection: @Composable BoxScope.() -> Unit = {
        ReferralProgress(2, 3, 30.0.dp) { }
    }

    /**
     * PaddingSection is handed over as Padding's content, so its BoxScope receiver type has to fit
     * that parameter.
     */
    val PreviewSection: @Composable () -> Unit = {
        Padding(content = PaddingSection)
    }
}

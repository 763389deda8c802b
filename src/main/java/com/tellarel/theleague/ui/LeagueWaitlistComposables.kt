/*
 * Builds the waitlist screen body from stored composable lambdas. The outer content centers a
 * column with 13dp spacing. That column stacks two headings, a wide button and a closing line of
 * text, and the button's label is its own lambda.
 */
package com.tellarel.theleague.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal object LeagueWaitlistComposables {
    /**
     * waitlistColumnContent is declared below, but this lambda reads it only when it runs, and by
     * then the object has finished initializing.
     */
    val waitlistSpacerContent: @Composable () -> Unit = {
        ColumnCenterAligned(spacing = 13.dp, content = waitlistColumnContent)
    }

    val memberButtonContent: @Composable RowScope.() -> Unit = {
        Text("Become a Member")
    }

    val waitlistColumnContent: @Composable ColumnScope.() -> Unit = {
        DisplayH6Text("YOU'RE ON ACME CIRCLE'S VIP WAITLIST")
        DisplayH3Text(
            "You are 52,765 of 57,300 in NYC. We waitlist to maintain a balanced, highly-engaged & diverse community.\n\nCan't wait to use Acme Circle? Members get reviewed in less than 24 hours.",
        )
        // The button does nothing when clicked.
        WideButton(
            onClick = {},
            content = memberButtonContent,
        )
        DisplayButtonText(
            "Global Waitlist: You are 369,928 of 411,090",
        )
    }
}

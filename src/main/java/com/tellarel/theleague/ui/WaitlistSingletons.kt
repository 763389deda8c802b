/*
 * Holds fixed waitlist copy as top-level composable lambdas that take no parameters, each showing
 * one hardcoded string through one Display text composable.
 */
package com.tellarel.theleague.ui

import androidx.compose.runtime.Composable

val vipTitle = @Composable {
    DisplayH6Text(text = "YOU'RE ON MERIDIAN CIRCLE'S VIP WAITLIST")
}

/**
 * Same string as vipTitle, in the H4 style instead of H6.
 */
val vipHeader = @Composable {
    DisplayH4Text(text = "YOU'RE ON MERIDIAN CIRCLE'S VIP WAITLIST")
}

val shortenWaitLabel = @Composable {
    DisplayOverlineText(text = "Shorten my Wait")
}

val explanationText = @Composable {
    // The queue positions and totals are literal text, not computed from any data.
    DisplayH3Text(
        text = "You are 52,765 of 57,300 in NYC. We waitlist to maintain a balanced, highly-engaged & diverse community.\n" +
                "\n" +
                "Can't wait to use Meridian Circle? Members get reviewed in less than 24 hours."
    )
}

val referralHintOne = @Composable {
    DisplayBody1Text(text = "Share the love! Refer a Friend to get off the waitlist 5x faster.")
}

/**
 * Same text as referralHintOne, in Body2 style.
 */
val referralHintTwo = @Composable {
    DisplayBody2Text(text = "Share the love! Refer a Friend to get off the waitlist 5x faster.")
}

val globalWaitlistStatus = @Composable {
    DisplayButtonText(text = "Global Waitlist: You are 369,928 of 411,090")
}

val phoneNumberPrompt = @Composable {
    DisplayCaptionLarge(text = "WHAT’S YOUR NUMBER?")
}

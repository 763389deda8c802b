package com.tellarel.theleague.ui.waitlist

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.tellarel.theleague.ui.BadgeBoxGold
import com.tellarel.theleague.ui.ColumnCenterAligned
import com.tellarel.theleague.ui.DisplayBody2Text
import com.tellarel.theleague.ui.DisplayButtonText
import com.tellarel.theleague.ui.DisplayCaption
import com.tellarel.theleague.ui.DisplayH6Text
import com.tellarel.theleague.ui.DisplaySubtitle
import com.tellarel.theleague.ui.WideButton

/**
 * The membership offer at the top of the waitlist: title, subtitle, description, the price (the
 * original price struck through) per period, the button under its badge, and a footer. An empty
 * price line is left out.
 */
@Composable
fun BecomeAMemberSection(
    title: String,
    subtitle: String,
    description: String,
    price: String,
    originalPrice: String,
    period: String,
    buttonText: String,
    footer: String,
    badge: String,
    onClick: () -> Unit,
    spacing: Dp,
) {
    ColumnCenterAligned(spacing = spacing) {
        ColumnCenterAligned(spacing = 15.dp) {
            DisplayH6Text(title)
            DisplaySubtitle(text = subtitle)
            DisplayBody2Text(description)
        }
        if (price.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (originalPrice.isNotEmpty()) {
                    Text(originalPrice, textDecoration = TextDecoration.LineThrough)
                }
                DisplayButtonText("$price $period")
            }
        }
        BadgeBoxGold(badge) {
            WideButton(onClick = onClick) {
                Text(buttonText)
            }
        }
        DisplayCaption(footer)
    }
}

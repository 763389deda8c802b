/*
 * Renders the waitlist referral prompt: an explanation line, an invite button wrapped in a gold
 * badge showing how many referrals remain, and a caption repeating that count. The count is
 * computed once and shared by the badge and the caption.
 */
package com.tellarel.theleague.ui.waitlist

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.tellarel.theleague.ui.BadgeBoxGold
import com.tellarel.theleague.ui.ColumnCenterAligned
import com.tellarel.theleague.ui.CustomButton
import com.tellarel.theleague.ui.DisplayButtonText
import com.tellarel.theleague.ui.appTheme

@Composable
fun ReferralProgress(
    numberOfReferrals: Int?,
    requiredReferralCount: Int,
    horizontalSpacing: Dp,
    onReferButtonClick: () -> Unit,
) {
    // A null referral count counts as zero, and the result never goes below zero; for example, 3
    // required with 5 made gives 0, not -2.
    val remainingText = maxOf(requiredReferralCount - (numberOfReferrals ?: 0), 0)

    ColumnCenterAligned(spacing = horizontalSpacing) {
        ColumnCenterAligned(spacing = 15.dp) {
            Text("Share your invite with friends and get automatic acceptance without the long wait.")
        }
        ColumnCenterAligned(spacing = 15.dp) {
            BadgeBoxGold(remainingText.toString()) {
                CustomButton(onClick = onReferButtonClick) {
                    Text("Invite Friends")
                }
            }
            DisplayButtonText("Referrals left until guaranteed entry: $remainingText")
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun ReferralPreviewContent() {
    appTheme {
    }
}

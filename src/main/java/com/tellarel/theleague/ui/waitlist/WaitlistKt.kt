/*
 * Renders a waitlist screen from precomputed counts and flags. WaitlistContent stacks four pieces
 * in a centered column: a title chosen by membership and region launch state, a region paragraph,
 * a membership button, and a global position line. Each private helper takes only the values it
 * needs and builds its text with buildAnnotatedString, coloring the user's own position in
 * leagueGold. Counts are formatted with the default-locale NumberFormat, so digit grouping follows
 * the device locale. The preview functions render each piece with fixed sample data inside
 * appTheme.
 */
package com.tellarel.theleague.ui.waitlist

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.tellarel.theleague.ui.ColumnCenterAligned
import com.tellarel.theleague.ui.DisplayButton
import com.tellarel.theleague.ui.DisplayH3
import com.tellarel.theleague.ui.DisplayH6Text
import com.tellarel.theleague.ui.R
import com.tellarel.theleague.ui.WideButton
import com.tellarel.theleague.ui.appTheme
import com.tellarel.theleague.ui.leagueGold
import java.text.NumberFormat
import java.util.Locale

/**
 * horizontalSpacing is the outer column's spacing. regionRemaining must always be passed, but it
 * is shown only when the region is not live, both region counts are non-null, and regionGoLiveDate
 * is null. regionGoLiveDate is only tested for null; its text is never displayed.
 */
@Composable
fun WaitlistContent(
    isMember: Boolean,
    regionName: String,
    isRegionLive: Boolean,
    regionGoLiveDate: String?,
    globalPosition: Int,
    globalTotal: Int,
    regionPosition: Int?,
    regionTotal: Int?,
    regionRemaining: Int,
    onBecomeAMemberClick: () -> Unit,
    horizontalSpacing: Dp,
) {
    ColumnCenterAligned(
        spacing = horizontalSpacing
    ) {
        waitlistTitle(isMember, isRegionLive, regionName)
        waitlistDescription(
            regionPosition,
            regionTotal,
            regionName,
            isRegionLive,
            regionGoLiveDate,
            regionRemaining
        )
        // The inner column spaces the button and the global position line 15.dp apart.
        ColumnCenterAligned(spacing = 15.dp) {
            // The button is disabled once the user is already a member
            WideButton(
                onClick = onBecomeAMemberClick,
                enabled = !isMember
            ) {
                // The label follows the same isMember flag as enabled, so a member sees the
                // you_are_a_member label on a disabled button.
                Text(
                    text = if (isMember) stringResource(R.string.you_are_a_member)
                    else stringResource(R.string.become_a_member)
                )
            }
            globalPositionText(globalPosition, globalTotal)
        }
    }
}

@Composable
private fun previewWaitlistHeader() {
    appTheme {
        waitlistTitle(false, false, "New York City")
    }
}

@Composable
private fun previewWaitlistBody() {
    appTheme {
        waitlistDescription(10, 1000, "New York City", false, null, 10000)
    }
}

@Composable
private fun previewWaitlistStatus() {
    appTheme(380) {
        globalPositionText(1, 1000)
    }
}

/**
 * Renders the full WaitlistContent for a non-member in a region that is not live and has no date,
 * so the description takes the signups-needed branch.
 */
@Composable
private fun previewWaitlistFooter() {
    appTheme {
        WaitlistContent(
            isMember = false,
            regionName = "New York City",
            isRegionLive = false,
            regionGoLiveDate = null,
            globalPosition = 1,
            globalTotal = 1000,
            regionPosition = 10,
            regionTotal = 1000,
            regionRemaining = 10000,
            onBecomeAMemberClick = {},
            horizontalSpacing = 15.dp
        )
    }
}

/**
 * isMember is checked first, so a member gets the VIP title even when the region is not live.
 * Locale.ROOT makes the uppercasing independent of the device locale. For example, "New York City"
 * becomes "THE LEAGUE IS NOT YET LIVE IN NEW YORK CITY".
 */
@Composable
private fun waitlistTitle(isMember: Boolean, isRegionLive: Boolean, regionName: String) {
    DisplayH6Text(
        text =
        when {
            isMember ->
                "YOU'RE ON THE LEAGUE'S VIP WAITLIST"
            !isRegionLive ->
                "THE LEAGUE IS NOT YET LIVE IN " +
                        regionName.uppercase(Locale.ROOT)
            else ->
                "YOU\u2019RE ON THE WAITLIST"
        }
    )
}

/**
 * With the preview values (10, 1000, "New York City", false, null, 10000) in a US locale, the text
 * reads "You are 10 of 1,000 in New York City. We need 10,000 more signups in New York City before
 * we can open the gates.", with only "10" in gold.
 */
@Composable
private fun waitlistDescription(
    regionPosition: Int?,
    regionTotal: Int?,
    regionName: String,
    isRegionLive: Boolean,
    regionGoLiveDate: String?,
    regionRemaining: Int
) {
    val numberFormatter = NumberFormat.getInstance()

    DisplayH3(
        text =
        buildAnnotatedString {
            // The position sentence needs both counts; NumberFormat.format throws on a null.
            if (regionPosition != null && regionTotal != null) {
                append("You are ")
                withStyle(SpanStyle(color = leagueGold)) { append(numberFormatter.format(regionPosition)) }
                append(" of " + numberFormatter.format(regionTotal))
                append(" in " + regionName + ".")
            }
            // Exactly one of the two trailing sentences is always appended. Each begins with a
            // space so that it follows the position sentence.
            append(
                when {
                    // Region not live yet and no launch date: show how many signups are still missing
                    !isRegionLive &&
                            regionPosition != null &&
                            regionTotal != null &&
                            regionGoLiveDate == null
                    ->
                        " We need " + numberFormatter.format(regionRemaining) + " more signups in " + regionName +
                                " before we can open the gates."

                    else ->
                        " We waitlist to maintain a balanced, highly-engaged & diverse community.\n\nCan't wait to use The League? Members get reviewed in less than 24 hours."
                }
            )
        }
    )
}

@Composable
private fun globalPositionText(
    globalPosition: Int,
    globalTotal: Int
) {
    val numberFormatter = NumberFormat.getInstance()
    // Both counts are non-null Ints, so this line is always shown. For example, (1, 1000) yields
    // "Global Waitlist: You are 1 of 1,000", with only the "1" in gold.
    DisplayButton(
        text = buildAnnotatedString {
            append("Global Waitlist: You are ")

            withStyle(style = SpanStyle(color = leagueGold)) {
                append(numberFormatter.format(globalPosition))
            }
            append(" of ")
            append(numberFormatter.format(globalTotal))
        }
    )
}

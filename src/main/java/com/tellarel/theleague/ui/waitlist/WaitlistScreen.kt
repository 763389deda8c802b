/*
 * Builds the waitlist screen in Jetpack Compose from one UserState2 snapshot. WaitlistScreen takes
 * the action handler from the fragment and passes it to WaitlistContent. WaitlistContent stacks a
 * membership section, a divider, referral progress and a checklist grid in a centered column. Each
 * tap goes to a method of that ActionHandler through a bound method reference, so these
 * composables keep no state of their own. One width-based gap is shared by the column and the
 * sections.
 */
package com.tellarel.theleague.ui.waitlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.tellarel.theleague.activities.infosheet.Waitlist2Fragment
import com.tellarel.theleague.ui.appTheme
import com.tellarel.theleague.ui.leagueBorderGray

/**
 * The waitlist header for the user's state; the fragment handles its taps.
 */
@Composable
fun WaitlistScreen(state: UserState2, fragment: Waitlist2Fragment) {
    // Of the fragment, only its actionHandler is used here, and the modifier keeps its default.
    WaitlistContent(userState = state, actionHandler = fragment.actionHandler)
}

/**
 * The gap is read from the current configuration width: a 360dp-wide screen gets 15dp, while a
 * 411dp one gets 30dp. The same value spaces the column and is passed into the membership and
 * referral sections so their inner spacing matches.
 */
@Composable
fun WaitlistContent(
    modifier: Modifier = Modifier,
    userState: UserState2,
    actionHandler: ActionHandler,
) {

    // Narrow screens use a tighter spacing between the sections.
    val gap = if (LocalConfiguration.current.screenWidthDp <= 380) 15.dp else 30.dp

    // The Box centers the column within whatever size the caller's modifier gives it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {


        Column(
            verticalArrangement = Arrangement.spacedBy(gap),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // These arguments are positional, so they must follow BecomeAMemberSection's parameter
            // order; moving a field here moves it to a different slot.
            BecomeAMemberSection(
                userState.membershipTitle,
                userState.membershipSubtitle,
                userState.membershipDescription,
                userState.membershipPrice,
                userState.membershipOriginalPrice,
                userState.membershipPeriod,
                userState.membershipButtonText,
                userState.membershipFooter,
                userState.membershipBadge,
                actionHandler::onBecomeAMemberClick,
                gap
            )

            Divider(color = leagueBorderGray, thickness = 1.dp)

            ReferralProgress(
                numberOfReferrals = userState.referralProgress,
                requiredReferralCount = userState.referralTarget,
                horizontalSpacing = gap,
                onReferButtonClick = actionHandler::onReferButtonClick
            )

            // Items are listed in display order. SyncFacebook and AddPhone use opposite conditions
            // on isFacebookAccount, so exactly one of the two is enabled: for a Facebook account
            // AddPhone is active and SyncFacebook is disabled, otherwise the reverse. The other
            // five tasks are always enabled, and every item's check mark comes straight from its
            // UserState2 flag.
            OptionsGrid(
                listOf(
                    ChecklistItem(
                        ChecklistTaskType.CompleteProfile,
                        enabled = true,
                        isChecked = userState.isProfileComplete,
                        onClick = actionHandler::onCompleteProfileClick
                    ),
                    ChecklistItem(
                        ChecklistTaskType.SyncLinkedIn,
                        enabled = true,
                        isChecked = userState.isLinkedInSynced,
                        onClick = actionHandler::onSyncLinkedInClick
                    ),
                    ChecklistItem(
                        type = ChecklistTaskType.SyncFacebook,
                        enabled = !userState.isFacebookAccount,
                        isChecked = userState.isFacebookSynced,
                        onClick = actionHandler::onSyncFacebookClick
                    ),
                    ChecklistItem(
                        ChecklistTaskType.AddPhone,
                        enabled = userState.isFacebookAccount,
                        isChecked = userState.isPhoneAdded,
                        onClick = actionHandler::onAddPhoneClick
                    ),
                    ChecklistItem(
                        ChecklistTaskType.EnablePushNotification,
                        enabled = true,
                        isChecked = userState.isPushNotificationEnabled,
                        onClick = actionHandler::onEnablePushNotificationClick
                    ),
                    ChecklistItem(
                        ChecklistTaskType.UploadPhoto,
                        enabled = true,
                        isChecked = userState.isPhotoUploaded,
                        onClick = actionHandler::onUploadPhotoClick
                    ),
                    ChecklistItem(
                        ChecklistTaskType.SyncInstagram,
                        enabled = true,
                        isChecked = userState.isInstagramSynced,
                        onClick = actionHandler::onSyncInstagramClick
                    ),
                ),
            )
        }

    }
}




@Preview
@Composable
fun WaitlistPreview() {
    appTheme {

    }
}

package com.tellarel.theleague.ui.waitlist

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.tellarel.theleague.ui.AppResources
import com.tellarel.theleague.ui.HorizontalPaddedContent
import com.tellarel.theleague.ui.PaddedContent

object WaitlistComposables3 {

    /**
     * The grid is fixed: all seven tasks are passed as completed and nothing here reads real
     * progress, so every item always counts as done and takes no slot in the grid.
     */
    val taskList: @Composable (BoxScope.() -> Unit) = {
        OptionsGrid(
            listOf(

                ChecklistItem(
                    ChecklistTaskType.SyncFacebook,
                    isChecked = true,
                    true
                ) {
                },
                ChecklistItem(
                    ChecklistTaskType.UploadPhoto,
                    isChecked = true,
                    true
                ) {

                },
                ChecklistItem(
                    ChecklistTaskType.SyncInstagram,
                    isChecked = true,
                    true
                ) {

                },
                ChecklistItem(
                    ChecklistTaskType.CompleteProfile,
                    isChecked = true,
                    true
                ) {

                },

                ChecklistItem(
                    ChecklistTaskType.SyncLinkedIn,
                    isChecked = true,
                    true
                ) {
                },
                ChecklistItem(
                    ChecklistTaskType.EnablePushNotification,
                    isChecked = true,
                    true
                ) {
                },
                ChecklistItem(
                    ChecklistTaskType.AddPhone,
                    isChecked = true,
                    true
                ) {
                }
            )

        )
    }

    /**
     * Renders the task grid, not empty space, wrapped in HorizontalPaddedContent with 30.dp
     * padding. taskList has a BoxScope receiver, so it can be passed directly as content.
     */
    val spacer: @Composable () -> Unit = {
        HorizontalPaddedContent(
            padding = 30.dp,
            content = taskList
        )
    }


    val completeProfileSection: @Composable (BoxScope.() -> Unit) = {

        showItemRow(
            title = "COMPLETE YOUR PROFILE",
            subTitle = "To ensure your application gets reviewed",
            resId = AppResources.AppDrawables
                .completeProfileIcon,
            onItemClick = {
            })
    }

    /**
     * No padding is given, so PaddedContent's default applies, unlike the 30.dp in
     * spacer.
     */
    val zeroSpacer: @Composable () -> Unit = {
        PaddedContent(
            content = completeProfileSection
        )
    }

    /**
     * Same row as completeProfileSection, but it passes isChecked = false explicitly, while the
     * other leaves isChecked at showItemRow's default.
     */
    val completeProfileBanner: @Composable (BoxScope.() -> Unit) = {
        showItemRow(
            title = "COMPLETE YOUR PROFILE",
            subTitle = "To ensure your application gets reviewed",
            resId = AppResources.AppDrawables.completeProfileIcon,
            isChecked = false,
            onItemClick = {

            })
    }


    val bannerSpacer: @Composable () -> Unit = {
        PaddedContent(
            content = completeProfileBanner
        )
    }
}

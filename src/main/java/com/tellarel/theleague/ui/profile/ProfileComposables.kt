package com.tellarel.theleague.ui.profile

import androidx.compose.foundation.layout.j_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.h_2
import com.tellarel.theleague.ui.AppResources
import com.tellarel.theleague.ui.Padding

/**
 * Each section pairs a content lambda with a DetailItem label and a Padding keyed on that item.
 * Names inside lambda bodies are read only when the lambda runs, so declaration order here does
 * not matter.
 */
object ProfileComposables {
    val bioItem: @Composable j_2.() -> Unit = {
        DetailPlainText("Former JV Quarterback. Don’t let the beard fool you, I’m a city slicker.")
    }

    val labelItem: @Composable j_2.() -> Unit = {
        DetailItem(
            label = h_2.c(AppResources.IconResources.bio),
            detailItem = ProfileComposables.bioItem)
    }

    /**
     * The key is the lambda instance itself, so the spacer stays tied to labelItem.
     */
    val spacerAfterLabel: @Composable () -> Unit = {
        Padding(contentKey = ProfileComposables.labelItem)
    }

    val roleItem: @Composable j_2.() -> Unit = {
        ExpandableTextList(items = listOf("Trapeze Artist"))
    }

    val roleIconItem: @Composable j_2.() -> Unit = {
        DetailItem(
            label = h_2.c(AppResources.IconResources.role),
            detailItem = roleItem)
    }

    val spacerAfterRole: @Composable () -> Unit = {
        Padding(
            contentKey = ProfileComposables.roleIconItem,
        )
    }

    /**
     * List order is display order. The trailing {} is a no-op lambda.
     */
    val interestsItem: @Composable j_2.() -> Unit = {
        ExpandableTextList(
            items = listOf(
                "Live Music Peeps",
                "League Angel Investors",
                "New York"),
            {},
        )
    }

    val interestsIconItem: @Composable j_2.() -> Unit = {
        DetailItem(
            label = h_2.c(AppResources.IconResources.interests),
            detailItem = interestsItem)
    }

    val spacerAfterInterests: @Composable () -> Unit = {
        Padding(
            contentKey = ProfileComposables.interestsIconItem,
        )
    }

    /**
     * setOf keeps insertion order and drops duplicate badges.
     */
    val socialItem: @Composable j_2.() -> Unit = {
        SocialBadgeRow(
            items = setOf(
                SocialBadge.Facebook,
                SocialBadge.LinkedIn,
                SocialBadge.Twitter,
                SocialBadge.Speeddate
            ),
            {},
        )
    }

    val socialIconItem: @Composable j_2.() -> Unit = {
        DetailItem(
            label = h_2.c(AppResources.IconResources.social),
            detailItem = socialItem)
    }

    val spacerAfterSocialIcon: @Composable () -> Unit = {
        Padding(
            contentKey = ProfileComposables.socialIconItem,
        )
    }

}

/*
 * Builds four profile sections (bio, role, interests and social badges), each as a three-level
 * chain of composable lambdas. An innermost BoxScope lambda renders fixed sample content. A second
 * lambda passes it to LabeledDetailItem under a label read through stringResource from
 * AppResources.IconResources. An outermost lambda with no receiver hands that to Padding, so
 * callers only place the outer lambdas and the inner ones are reached when composed.
 */
package com.tellarel.theleague.ui.profile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellarel.theleague.ui.AppResources
import com.tellarel.theleague.ui.Padding

object ProfileComposables {
    /**
     * The text is a literal rather than a string resource or model value, so every use shows the
     * same bio.
     */
    val bioItem: @Composable BoxScope.() -> Unit = {
        DetailPlainText("Former JV Quarterback. Don’t let the beard fool you, I’m a city slicker.")
    }

    val labelItem: @Composable BoxScope.() -> Unit = {
        LabeledDetailItem(
            label = stringResource(AppResources.IconResources.bio),
            content = ProfileComposables.bioItem)
    }

    /**
     * Drops the BoxScope receiver so this can be used where a plain composable is expected,
     * because Padding takes the BoxScope lambda as its content.
     */
    val spacerAfterLabel: @Composable () -> Unit = {
        Padding(content = ProfileComposables.labelItem)
    }

    val roleItem: @Composable BoxScope.() -> Unit = {
        ExpandableTextList(items = listOf("Trapeze Artist"))
    }

    val roleIconItem: @Composable BoxScope.() -> Unit = {
        LabeledDetailItem(
            label = stringResource(AppResources.IconResources.role),
            content = roleItem)
    }

    val spacerAfterRole: @Composable () -> Unit = {
        Padding(
            content = ProfileComposables.roleIconItem,
        )
    }

    val interestsItem: @Composable BoxScope.() -> Unit = {
        ExpandableTextList(
            items = listOf(
                "Live Music Peeps",
                "League Angel Investors",
                "New York"),
            {},
        )
    }

    val interestsIconItem: @Composable BoxScope.() -> Unit = {
        LabeledDetailItem(
            label = stringResource(AppResources.IconResources.interests),
            content = interestsItem)
    }

    val spacerAfterInterests: @Composable () -> Unit = {
        Padding(
            content = ProfileComposables.interestsIconItem,
        )
    }

    /**
     * setOf drops duplicates and keeps insertion order, so each of the four badges is passed once
     * in the listed order.
     */
    val socialItem: @Composable BoxScope.() -> Unit = {
        SocialBadgeRow(
            badges = setOf(
                SocialBadge.Facebook,
                SocialBadge.LinkedIn,
                SocialBadge.Twitter,
                SocialBadge.Speeddate
            ),
            {},
        )
    }

    val socialIconItem: @Composable BoxScope.() -> Unit = {
        LabeledDetailItem(
            label = stringResource(AppResources.IconResources.social),
            content = socialItem)
    }

    val spacerAfterSocialIcon: @Composable () -> Unit = {
        Padding(
            content = ProfileComposables.socialIconItem,
        )
    }

}

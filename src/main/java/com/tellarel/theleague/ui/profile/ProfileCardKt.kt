/*
 * Lays out one profile screen as a vertical stack: photo grid, then the name and action card, then
 * a column of labeled detail sections. Each detail section is added only when its field in
 * ProfileCardState holds something, so the card's height follows the data. Clicks go out through
 * the ProfileActionHandler method references. The three preview functions wrap sample content from
 * ProfileComposables3 in appTheme.
 */
package com.tellarel.theleague.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tellarel.theleague.ui.AppResources.IconResources
import com.tellarel.theleague.ui.appTheme

/**
 * CardItemSpace separates the three top-level blocks. CardDetailItemSpace separates the detail
 * sections from one another. The horizontal padding is applied to the action card and the detail
 * column but not to the photo grid, so the photos can run wider than the text.
 */
private val CardItemSpace = 17.dp
private val CardDetailItemSpace = 13.dp
private val MainContentHorizontalPadding = 10.dp

/**
 * Renders one profile from state and sends every click to handler. The card has no state of
 * its own, so whatever it shows comes from ProfileCardState.
 */
@Composable
fun ProfileCard(
    modifier: Modifier = Modifier,
    state: ProfileCardState,
    handler: ProfileActionHandler
) {
    // Children are stacked in the order they are declared below, so moving a call here changes
    // what the user sees first.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(CardItemSpace),
        horizontalAlignment = Alignment.Start
    ) {
        // Method references pass the handler's functions straight through, so the card adds no
        // logic of its own to a click.
        PhotoGrid(photos = state.photos, onClick = handler::onPhotoClick)

        ActionCard(
            modifier = Modifier.padding(horizontal = MainContentHorizontalPadding),
            name = state.name,
            description = state.description,
            onRejectClick = handler::onRejectClick,
            onHeartClick = handler::onHeartClick
        )
        // Keeps all detail sections on their own, tighter spacing instead of the outer
        // CardItemSpace.
        Column(
            modifier = Modifier.padding(horizontal = MainContentHorizontalPadding),
            verticalArrangement = Arrangement.spacedBy(CardDetailItemSpace),
            horizontalAlignment = Alignment.Start
        ) {
            // A null aboutMe drops the whole section, label included, rather than drawing an empty
            // label.
            if (state.aboutMe != null) {
                LabeledDetailItem(
                    label = stringResource(IconResources.about_me),
                    content = {
                        DetailPlainText(state.aboutMe)
                    }
                )
            }
            // List sections follow the same rule: an empty list hides both the label and its
            // content. For example, an empty education list with three interests shows the
            // interests section and no education label.
            if (state.education.isNotEmpty()) {
                LabeledDetailItem(
                    label = stringResource(IconResources.education),
                    content = {
                        ExpandableTextList(state.education)
                    }
                )
            }
            if (state.profession.isNotEmpty()) {
                LabeledDetailItem(
                    label = stringResource(IconResources.profession),
                    content = {
                        ExpandableTextList(state.profession)
                    }
                )
            }

            if (state.verifiedBadges.isNotEmpty()) {
                LabeledDetailItem(
                    label = stringResource(IconResources.verified),
                    content = {
                        SocialBadgeRow(
                            badges = state.verifiedBadges,
                            onSocialClick = handler::onVerifiedBadgeClick
                        )
                    }
                )
            }
            if (state.interests.isNotEmpty()) {
                LabeledDetailItem(
                    label = stringResource(IconResources.interests),
                    content = {
                        ExpandableTextList(state.interests)
                    }
                )
            }
            // When enableDetailItemMoreLink is false, null is passed, so no more-link callback is
            // given. When it is true, the click calls onMoreClick with ProfileActionType.Events.
            if (state.events.isNotEmpty()) {
                LabeledDetailItem(
                    label = stringResource(IconResources.events),
                    content = {
                        ExpandableTextList(
                            items = state.events,
                            onMoreLinkClampClick = if (state.enableDetailItemMoreLink) {
                                {
                                    handler.onMoreClick(
                                        type = ProfileActionType.Events
                                    )
                                }
                            } else null
                        )
                    }
                )
            }
            // Same as events, but the more-link click reports ProfileActionType.Groups. Only
            // events and groups get this callback.
            if (state.groups.isNotEmpty()) {

                LabeledDetailItem(
                    label = stringResource(IconResources.groups),
                    content = {
                        ExpandableTextList(
                            items = state.groups,
                            onMoreLinkClampClick = if (state.enableDetailItemMoreLink) {
                                {
                                    handler.onMoreClick(
                                        type = ProfileActionType.Groups
                                    )
                                }
                            } else null
                        )
                    }
                )
            }
            // Religion is the last section and, like education, gets no more-link callback.
            if (state.religion.isNotEmpty()) {

                LabeledDetailItem(
                    label = stringResource(IconResources.religion),
                    content = {
                        ExpandableTextList(state.religion)
                    }
                )
            }
        }
    }
}

/**
 * Each preview takes no parameters and calls one ProfileComposables3 function inside appTheme, so
 * the sample content is drawn with the app's theme.
 */
@Composable
fun ProfileCardPreview() {
    appTheme {
        ProfileComposables3.noBioSlot()
    }
}

@Composable
fun ProfileCardDarkPreview() {
    appTheme {
        ProfileComposables3.bioSlot()
    }
}

@Composable
fun ProfileCardEmptyPreview() {
    appTheme {
        ProfileComposables3.socialsSlot()
    }
}

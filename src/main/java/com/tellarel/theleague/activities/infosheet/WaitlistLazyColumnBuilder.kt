/*
 * Fills a LazyColumn for the waitlist sheet, in three parts. A header item shows an optional tip
 * button and the WaitlistScreen for the current UI state. Next comes one ProfileCard per prospect.
 * Last is an empty-state item, added only once prospects have loaded and the list is empty. The
 * builder does not own its state: it writes to MutableState objects supplied by the host, for the
 * tip flag and for the photo viewer's list, index and open flag. The host then reacts to those
 * changes. Heart and reject taps are tracked through the view model, then the sheet is closed.
 */
package com.tellarel.theleague.activities.infosheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellarel.theleague.db2.model.WaitlistProspectAndPerson
import com.tellarel.theleague.ui.profile.Photo
import com.tellarel.theleague.ui.profile.ProfileActionHandler
import com.tellarel.theleague.ui.profile.ProfileActionType
import com.tellarel.theleague.ui.profile.ProfileCard
import com.tellarel.theleague.ui.profile.SocialBadge
import com.tellarel.theleague.ui.waitlist.UserState2
import com.tellarel.theleague.ui.waitlist.WaitlistButton
import com.tellarel.theleague.ui.waitlist.WaitlistScreen
import com.tellarel.theleague.util.SpeedDateSettings
import com.tellarel.theleague.viewhelper.person.toProfileModel

/**
 * LazyColumn content builder for the waitlist screen.
 * Hosts the [WaitlistScreen] root composable.
 */
internal class WaitlistLazyColumnBuilder(
    private val fragment: Waitlist2Fragment,
    private val tipVisible: MutableState<Boolean>,
    private val uiState: State<UserState2>,
    private val prospectsState: State<List<WaitlistProspectAndPerson>>,
    private val photos: MutableState<List<Photo>>,
    private val photoIndex: MutableState<Int>,
    private val photoViewerOpen: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {

    /**
     * Implementing Function1 on LazyListScope lets an instance be passed directly as LazyColumn
     * content.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        buildList(lazyColumn)
    }

    fun buildList(lazyColumn: LazyListScope) {

        // Header: optional tip button above the WaitlistScreen
        lazyColumn.item {
            Column(modifier = Modifier.padding(TabHeight)) {
                // The tip button appears only when the view model enables the info prompt. Tapping
                // it sets tipVisible to true, and the host decides what to show.
                if (fragment.viewModel.isInfoPromptEnabled) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End
                    ) {
                        WaitlistButton(
                            Modifier.size(30.dp),
                            remember(tipVisible) { { tipVisible.value = true } }
                        )
                    }
                }
                WaitlistScreen(state = uiState.value, fragment = fragment)
            }
        }

        // ── Prospect cards ──
        val prospects = prospectsState.value

        // No item key is given, so items are tracked by position. The index is ignored.
        lazyColumn.itemsIndexed(prospects) { _, prospect ->
            val (_, person) = prospect
            val maxInterestCount = fragment.viewModel.maxInterestCount
            val isMetric = SpeedDateSettings.isMetricEnabled
            // The card model is rebuilt from the person each time, using the view model's maximum
            // interest count and the metric setting.
            val profileCardState = person.toProfileModel(maxInterestCount, isMetric)

            ProfileCard(
                Modifier.padding(MainContentPadding, ProfileCardHorizontalPadding),
                profileCardState,
                object : ProfileActionHandler {
                    // Badge clicks and "more" clicks do nothing on this screen.
                    override fun onVerifiedBadgeClick(badge: SocialBadge) {
                    }

                    // The photo list and index are set before the open flag. Anything that reacts
                    // to the flag therefore finds the clicked card's photos and index already in
                    // place.
                    override fun onPhotoClick(index: Int) {
                        photos.value = profileCardState.photos
                        photoIndex.value = index
                        photoViewerOpen.value = true
                    }

                    override fun onMoreClick(type: ProfileActionType) {
                    }

                    override fun onHeartClick() {
                        // An accept is tracked under the "prospect-prompt-tapped" event with the
                        // value "accept". The sheet is then closed, and nothing else is done here.
                        fragment.viewModel.trackAction("prospect-prompt-tapped", "accept")

                        fragment.closeSheet()
                    }

                    override fun onRejectClick() {
                        // This mirrors the heart handler, with "reject" as the tracked value.
                        fragment.viewModel.trackAction("prospect-prompt-tapped", "reject")

                        fragment.closeSheet()
                    }
                }
            )
        }

        // ── Empty state ──
        if (fragment.viewModel.hasLoadedProspects() && prospectsState.value.isEmpty()) {
            lazyColumn.item(content = InfoSheetComposables.emptyStateContent)
        }
    }

}

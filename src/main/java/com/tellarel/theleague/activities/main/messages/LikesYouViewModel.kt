/*
 * Backs the likes-you page with offset pages of the members who liked the current member and with
 * the texts of its two prompts, read live from global settings. accept and reject log an event,
 * call MatchRepository in viewModelScope and, on success, emit on changes. The fragment collects
 * that emission and refreshes its adapter. upgradeSource decides which tier the upgrade prompt
 * points to.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.tellarel.theleague.db.AccountType
import com.tellarel.theleague.db.MutualFriend
import com.tellarel.theleague.network.LeagueAPIMain
import com.tellarel.theleague.repositories.CurrentUserRepository2
import com.tellarel.theleague.repositories.MatchRepository
import com.tellarel.theleague.repositories.SettingsRepository
import com.tellarel.theleague.services.AppEventLogger
import com.tellarel.theleague.util.SpeedDateSettings
import com.tellarel.theleague.util.logging.AppEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The likes-you page: pages of the members who liked the current member, and the texts of its
 * "feature disabled" and "no likes yet" prompts.
 */
@HiltViewModel
class LikesYouViewModel @Inject constructor(
    private val api: LeagueAPIMain,
    private val matchRepository: MatchRepository,
    private val appEventLogger: AppEventLogger,
    private val currentUserRepository: CurrentUserRepository2,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * This is a getter, so every prompt text asks the settings repository again and reflects its
     * current settings.
     */
    private val globalSettings get() = settingsRepository.getGlobalSettings2()

    val featureDisabledPromptTitle: String get() = globalSettings.heartedBacklogPromptTitle ?: ""
    val featureDisabledPromptMessage: String get() = globalSettings.heartedBacklogPromptMessage ?: ""
    val featureDisabledPromptUpgradeButtonText: String get() = globalSettings.heartedBacklogPromptBtnText ?: ""
    val featureDisabledPromptBatchButtonText: String get() = globalSettings.heartedBacklogBatchPromptBtnText ?: ""
    val noLikesYetPromptTitle: String get() = globalSettings.heartedBoostTitle ?: ""
    val noLikesYetPromptMessage: String get() = globalSettings.heartedBoostMessage ?: ""
    val noLikesYetPromptBoostButtonText: String get() = globalSettings.heartedBoostBtnTitle ?: ""

    /**
     * Emits after a like was accepted or rejected, so the page loads again.
     */
    val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Pages are 50 rows, so the first call is limit 50 at offset 0, and a full page leads to
     * offset 50. An empty page ends the list. Sort order and location are read on each page load,
     * and a non-200 reply becomes a page error.
     */
    val pagingData = offsetPager { limit, offset ->
        api.getAllHeartedMatches(limit, offset, SpeedDateSettings.selectedSortBy,
            SpeedDateSettings.lastKnownLatitude.toDouble(), SpeedDateSettings.lastKnownLongitude.toDouble()).awaitItems()
    }.cachedIn(viewModelScope)

    /**
     * The account type the upgrade leads to: the lowest tier that may see the likes.
     */
    fun upgradeSource(): String? {
        // The checks run in this order, so the first match wins: if types lists both "Owner" and
        // "Member", the result is "membership". With none of the three, the result is null.
        val types = globalSettings.heartedAccountTypes
        return when {
            AccountType.listContains(types, "Member") -> "membership"
            AccountType.listContains(types, "Owner") -> "ownership"
            AccountType.listContains(types, "Investor") -> "investorship"
            else -> null
        }
    }

    fun logEvent(event: AppEvent) = appEventLogger.logEvent(event)

    fun accept(friend: MutualFriend) = change(friend, "accept") { matchRepository.acceptPerson(friend.personID) }

    fun reject(friend: MutualFriend) = change(friend, "reject") { matchRepository.rejectPerson(friend.personID) }

    /**
     * The event is logged before the call, whatever its outcome, and a failed call emits nothing.
     * Since changes has no replay, an emission made while nothing collects it is dropped.
     */
    private fun change(friend: MutualFriend, name: String, call: suspend () -> Result<Unit>) {
        appEventLogger.logEvent(AppEvent("matches.matches", "hearted.$name", friend.personID))
        viewModelScope.launch { call().onSuccess { changes.emit(Unit) } }
    }
}

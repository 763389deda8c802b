/*
 * Holds the waitlist screen's state in a Hilt view model. The prompt texts are resolved once from
 * the application context at construction. The header state is rebuilt on demand from the session,
 * and the prospects list is observed from the repository. The prospects flow starts eagerly with
 * an empty list, while init separately launches a fetch for the current date. prospectsLoaded lets
 * the screen tell a list that has not loaded yet from one that loaded empty. All analytics calls
 * share one screen name.
 */
package com.tellarel.theleague.activities.infosheet

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.db2.model.WaitlistProspectAndPerson
import com.tellarel.theleague.repositories.CurrentSessionRepository2
import com.tellarel.theleague.repositories.CurrentUserRepository2
import com.tellarel.theleague.repositories.SettingsRepository
import com.tellarel.theleague.repositories.WaitlistProspectRepository
import com.tellarel.theleague.services.AppEventLogger
import com.tellarel.theleague.ui.waitlist.UserState2
import com.tellarel.theleague.util.logging.AppEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * State of the waitlist screen: the header built from the current user, the day's waitlist
 * prospects, and the texts of the info prompt.
 */
@HiltViewModel
class Waitlist2ViewModel @Inject constructor(
    private val currentUserRepository: CurrentUserRepository2,
    private val appEventLogger: AppEventLogger,
    private val currentSessionRepository: CurrentSessionRepository2,
    private val settingsRepository: SettingsRepository,
    private val waitlistProspectRepository: WaitlistProspectRepository,
) : ViewModel() {

    /**
     * This is the application context, so holding it across activity recreation does not keep an
     * activity alive. It must be declared before _userState, because Kotlin runs initializers in
     * order and buildUserState reads it.
     */
    private val context = LeagueApp.getAppContext()

    val isInfoPromptEnabled: Boolean = true

    val introTitle: String = context.getString(R.string.waitlist_prompt_intro_title)
    val introDescription: String = context.getString(R.string.waitlist_prompt_intro_description)
    val stepsTitle: String = context.getString(R.string.waitlist_prompt_steps_title)
    val stepOneTitle: String = context.getString(R.string.waitlist_prompt_step_one_title)
    val stepOneDescription: String = context.getString(R.string.waitlist_prompt_step_one_description)
    val stepTwoTitle: String = context.getString(R.string.waitlist_prompt_step_two_title)
    val stepTwoDescription: String = context.getString(R.string.waitlist_prompt_step_two_description)
    val stepThreeTitle: String = context.getString(R.string.waitlist_prompt_step_three_title)
    val stepThreeDescription: String = context.getString(R.string.waitlist_prompt_step_three_description)
    val stepFourTitle: String = context.getString(R.string.waitlist_prompt_step_four_title)
    val stepFourDescription: String = context.getString(R.string.waitlist_prompt_step_four_description)
    val featuresTitle: String = context.getString(R.string.waitlist_prompt_features_title)
    val chatDescription: String = context.getString(R.string.waitlist_prompt_chat_description)
    val scoutDescription: String = context.getString(R.string.waitlist_prompt_scout_description)
    val messageDescription: String = context.getString(R.string.waitlist_prompt_message_description)
    val videoDescription: String = context.getString(R.string.waitlist_prompt_video_description)

    /**
     * The getter reads the global settings on every access, so it follows the current settings
     * rather than a snapshot.
     */
    val maxInterestCount: Int
        get() = settingsRepository.getGlobalSettings2().max_interest_count

    /**
     * Built during construction. An assignment equal to the current value is not re-emitted by a
     * StateFlow.
     */
    private val _userState = MutableStateFlow(buildUserState())
    val userState: StateFlow<UserState2> = _userState

    /**
     * Eagerly starts collecting at construction and keeps collecting until viewModelScope is
     * cancelled. Collectors see emptyList until the repository emits.
     */
    val prospects: StateFlow<List<WaitlistProspectAndPerson>> =
        waitlistProspectRepository.observeWaitlistProspects()
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Written from the fetch coroutine in viewModelScope, which runs on the main dispatcher. It is
     * not observable, so readers must re-check it.
     */
    private var prospectsLoaded = false

    init {
        viewModelScope.launch {
            // A failed fetch is logged and swallowed. The flag below is still set, so a failure
            // reads as loaded with no prospects.
            try {
                waitlistProspectRepository.fetchWaitlistProspects(Date())
            } catch (e: Exception) {
                Timber.e(e, "Waitlist2ViewModel fetchWaitlistProspects failed")
            }
            prospectsLoaded = true
        }
    }

    fun hasLoadedProspects(): Boolean = prospectsLoaded

    /**
     * Rebuilds the header from the current user, e.g. after a task was done on another screen.
     */
    fun refresh() {
        // Replaces the whole header state, which notifies collectors only if the new state differs
        // from the old one.
        _userState.value = buildUserState()
    }

    /**
     * A social account was connected: the user is fetched again and the header rebuilt.
     */
    fun onAuthConnected() {
        // The header is rebuilt as soon as refreshUser returns, from whatever currentUser holds at
        // that moment.
        currentSessionRepository.refreshUser()
        refresh()
    }

    fun trackEvent(event: String) {
        appEventLogger.logEvent(AppEvent(ANALYTICS_SCREEN, event))
    }

    fun trackAction(event: String, action: String) {
        appEventLogger.logEvent(AppEvent(ANALYTICS_SCREEN, event, action))
    }

    /**
     * With no current user every user-based flag comes out false through the == true checks. The
     * Facebook login flag and the notification flag do not depend on the user. The price fields
     * are empty and referralProgress is null.
     */
    private fun buildUserState(): UserState2 {
        val user = currentSessionRepository.currentUser
        return UserState2(
            membershipTitle = context.getString(R.string.waitlist_membership_title),
            membershipSubtitle = context.getString(R.string.waitlist_membership_subtitle),
            membershipDescription = context.getString(R.string.waitlist_membership_description),
            membershipPrice = "",
            membershipOriginalPrice = "",
            membershipPeriod = "",
            membershipButtonText = context.getString(R.string.waitlist_membership_button),
            membershipFooter = context.getString(R.string.waitlist_membership_footer),
            membershipBadge = context.getString(R.string.waitlist_membership_badge),
            referralProgress = null,
            referralTarget = context.resources.getInteger(R.integer.waitlist_referral_target),
            isProfileComplete = user?.hasFullyCompletedProfile() == true,
            isLinkedInSynced = user?.hasLinkedinId() == true,
            isFacebookAccount = currentSessionRepository.isFacebookLogin,
            isFacebookSynced = user?.hasFacebookId() == true,
            isPhoneAdded = user?.hasPhoneNumber() == true,
            isPushNotificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled(),
            isPhotoUploaded = user?.has6Photos() == true,
            isInstagramSynced = user?.isInstagramLinked == true,
        )
    }

    companion object {
        /**
         * The screen name for trackEvent and trackAction.
         */
        private const val ANALYTICS_SCREEN = "waitlist.waitlist"
    }
}

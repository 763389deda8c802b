/*
 * Runs the onboarding journey: it holds the member being edited, works out which hosted journey
 * steps to show and in what order, and saves the member's answers. The step list is the member's
 * stored journey filtered to hostedViews, or a default list built from hostedViews. stepIndex
 * moves through that list with start, proceed and navigateBack, and each move shows the step on
 * host and stores its view state. Edits are saved through a debounced main-looper Handler, while
 * submitAbout and submitPreferences save first and then advance. Moving past the last step saves
 * the member, fetches them again and lets host route them.
 */
package com.tellarel.theleague.activities.onboarding.v2

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.db.AuthType
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.db.RelationshipStatus
import com.tellarel.theleague.db.onboarding.JourneyStep
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.LeagueCallback
import com.tellarel.theleague.util.AppPreferences
import com.tellarel.theleague.util.PromptDialogs
import com.tellarel.theleague.util.SpeedDateSettings
import com.tellarel.theleague.util.logging.AppEvent
import retrofit2.Call
import retrofit2.Response

/**
 * The state of the onboarding journey shared by OnboardingMainActivity and its steps: the
 * member being edited, the journey step shown, and the saves of the member's answers. The steps
 * reach it as their `presenter` and their `getViewModel()`.
 */
class OnboardingPresenter : ViewModel() {

    /**
     * The activity that shows the steps; set while it exists.
     */
    var host: OnboardingMainActivity? = null

    /**
     * Taken from the session when the view model is created; refresh replaces it only when the
     * session has a user, so a null session keeps the old value.
     */
    var currentPerson: Person? = CurrentSession.getCurrentUser()
        private set

    private val _relationshipStatus = MutableLiveData<RelationshipStatus>()
    val relationshipStatus: LiveData<RelationshipStatus> = _relationshipStatus

    /**
     * Starts from the stored login type; clearConnectState sets null, which makes both isSmsLogin
     * and hasEmailVerified false.
     */
    val authTypeLiveData = MutableLiveData<AuthType?>(AppPreferences.loginType())

    val isSmsLogin: Boolean
        get() = authTypeLiveData.value == AuthType.SMS

    /**
     * A member who signed in with their email has it verified.
     */
    val hasEmailVerified: Boolean
        get() = authTypeLiveData.value == AuthType.EMAIL

    /**
     * Lazy, so it is computed once from currentPerson at first access, and later updatePerson
     * calls never change it. A stored journey with only Intro and About among hostedViews gives
     * two steps; a null or unmatched journey gives the five defaults, with the ordinal as the step
     * number.
     */
    private val steps: List<JourneyStep> by lazy {
        currentPerson?.onboardingJourney?.filter { it.viewName in hostedViews }?.takeIf { it.isNotEmpty() }
            ?: hostedViews.map { JourneyStep(step = it.ordinal, viewStateString = viewStateStrings[it]) }
    }

    /**
     * -1 means no step has been shown yet; once it is set, a later start shows the current step
     * again instead of reading the stored state.
     */
    private var stepIndex = -1

    private val saveHandler = Handler(Looper.getMainLooper())
    private val saveRunnable = Runnable { saveNow() }
    private var savePending = false

    /**
     * Opens the step stored as the current view state (AppHelper stores "about" or "preferences"),
     * else the first step.
     */
    fun start() {
        if (stepIndex >= 0) {
            host?.showStep(steps[stepIndex])
            return
        }
        val stored = SpeedDateSettings.onboardingCurrentViewState
        // A stored value that matches no step gives indexOfFirst -1, which is raised to 0, so the
        // first step opens.
        showStep(steps.indexOfFirst { it.viewStateString == stored }.coerceAtLeast(0))
    }

    private fun showStep(index: Int) {
        stepIndex = index
        val step = steps[index]
        // Stored so that a later start can resume on this step.
        AppPreferences.setOnboardingCurrentViewstateId(step.viewStateString)
        host?.showStep(step)
    }

    fun proceed() {
        // With 5 steps at index 4, 5 < 5 is false, so the journey finishes.
        if (stepIndex + 1 < steps.size) {
            showStep(stepIndex + 1)
        } else {
            finishJourney()
        }
    }

    fun navigateBack() {
        if (stepIndex > 0) {
            showStep(stepIndex - 1)
        } else {
            // Going back from the first step closes the activity.
            host?.finish()
        }
    }

    // The intro's back button
    fun onPrimaryAction() {
        navigateBack()
    }

    // The journey is over: the member is fetched again and routed by their new state.
    private fun finishJourney() {
        // Sends the member now, so a save still waiting in the debounce is not left behind when
        // the journey ends.
        saveNow()
        AppPreferences.setUserCompletedSignup(true)
        AppPreferences.setOnboardingCurrentViewstateId(null)
        // Routing uses the server's copy, or the session user when the server returns null or
        // fails.
        CurrentSession.forceGetUserFromServer(object : CurrentSession.GenericCallback<Person> {
            override fun onSuccess(person: Person?) {
                host?.routeByUserState(person ?: CurrentSession.getCurrentUser())
            }

            override fun onFailure(e: Throwable?) {
                host?.routeByUserState(CurrentSession.getCurrentUser())
            }
        })
    }

    fun refresh() {
        CurrentSession.getCurrentUser()?.let { currentPerson = it }
    }

    fun onResume() {
        refresh()
    }

    fun getPerson(): Person? = currentPerson

    fun currentPerson(): Person? = currentPerson

    fun updatePerson(person: Person) {
        currentPerson = person
    }

    fun savePerson(person: Person) {
        updatePerson(person)
    }

    fun setRelationshipStatus(status: RelationshipStatus) {
        currentPerson?.relationshipStatus = status
        _relationshipStatus.value = status
    }

    fun clearConnectState() {
        authTypeLiveData.value = null
    }

    fun setAuthType(authType: AuthType) {
        authTypeLiveData.value = authType
    }

    fun scheduleSave(delayMs: Int = DEFAULT_SAVE_DELAY_MS) {
        scheduleSave(delayMs.toLong())
    }

    // Edits are saved once the member stops changing them for the delay
    fun scheduleSave(delayMs: Long) {
        saveHandler.removeCallbacks(saveRunnable)
        // A delay of zero or less saves at once. Otherwise each call replaces the pending post:
        // calls at 0 ms and 400 ms with the default 1000 ms give one save at 1400 ms.
        if (delayMs <= 0) saveNow() else { savePending = true; saveHandler.postDelayed(saveRunnable, delayMs) }
    }

    private fun saveNow() {
        saveHandler.removeCallbacks(saveRunnable)
        savePending = false
        val person = currentPerson ?: return
        // With a null onSaved, a failed save shows nothing.
        CurrentSession.getAPIImpl().saveProfile(person).enqueue(personCallback(null))
    }

    fun submitAbout() {
        val person = currentPerson ?: return
        // The waiting debounced save is dropped because this request sends the whole member.
        saveHandler.removeCallbacks(saveRunnable)
        CurrentSession.getAPIImpl().saveSignupAbout(person).enqueue(personCallback { proceed() })
    }

    fun submitPreferences() {
        val person = currentPerson ?: return
        saveHandler.removeCallbacks(saveRunnable)
        CurrentSession.getAPIImpl().saveSignupPreferences(person).enqueue(personCallback { proceed() })
    }

    /**
     * The callback keeps the host that is current when it is built, for the failure dialog.
     */
    private fun personCallback(onSaved: (() -> Unit)?) = object : LeagueCallback<Person>(host) {
        override fun onRequestResponse(call: Call<Person>?, response: Response<Person>?) {
            // Only the session is updated with the server's copy; currentPerson changes on the
            // next refresh.
            response?.body()?.let { CurrentSession.updateCurrentUser(it) }
            onSaved?.invoke()
        }

        override fun onRequestFailure(call: Call<Person>?, t: Throwable?) {
            // Only submits pass onSaved, so only they show the dialog; proceed does not run, and
            // the member stays on the step.
            if (onSaved != null) {
                LeagueApp.showDialog(PromptDialogs.createOkPrompt(host, "Oh oh", t?.message ?: "Unable to save", "OK", null))
            }
        }
    }

    /**
     * An SMS sign-up must verify a phone number before it goes on: the dialog says so, and null
     * means nothing is pending.
     */
    fun createVerificationDialog(context: Context?, category: String, prefix: String): Dialog? {
        // Null for any login other than SMS, or once the member has a phone number.
        if (!isSmsLogin || currentPerson?.hasPhoneNumber() == true) return null
        LeagueApp.logEvent(AppEvent(category, prefix + "verify_phone_required"))
        return PromptDialogs.createOkPrompt(context, "Verify your phone", "Please add and verify your phone number to continue.", "OK", null)
    }

    override fun onCleared() {
        // A save still waiting in the debounce is sent at once rather than lost with the handler.
        if (savePending) saveNow() else saveHandler.removeCallbacks(saveRunnable)
    }

    companion object {
        const val DEFAULT_SAVE_DELAY_MS = 1000

        /**
         * The journey views this activity shows, in journey order.
         */
        val hostedViews = listOf(
            JourneyStep.ViewName.NewOrReturning,
            JourneyStep.ViewName.RelationShipStatus,
            JourneyStep.ViewName.Intro,
            JourneyStep.ViewName.About,
            JourneyStep.ViewName.Preferences
        )

        /**
         * Its keys match hostedViews; it gives the view state strings of the default steps.
         */
        private val viewStateStrings = mapOf(
            JourneyStep.ViewName.NewOrReturning to "new_returning",
            JourneyStep.ViewName.RelationShipStatus to "relationship_status",
            JourneyStep.ViewName.Intro to "intro",
            JourneyStep.ViewName.About to JourneyStep.aboutViewStateString,
            JourneyStep.ViewName.Preferences to JourneyStep.preferencesViewStateString
        )
    }
}

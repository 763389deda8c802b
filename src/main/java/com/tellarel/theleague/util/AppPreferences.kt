/*
 * Forwards every property and function to SpeedDateSettings and stores nothing itself. Reads
 * always see the latest value and writes take effect there at once. Each value can appear twice,
 * as a Kotlin property and as Java-style functions. Both forms reach the same SpeedDateSettings
 * field, so they never drift apart. Several names here differ from the field they reach, as with
 * fbToken and authToken, so check the right-hand side before renaming.
 */
package com.tellarel.theleague.util

import com.tellarel.theleague.db.AuthType
import com.tellarel.theleague.network.GlobalSettings
import org.json.JSONObject

/**
 * The app preferences under the name and call shapes most screens use (Java `AppPreferences.instance.x()`,
 * Kotlin properties). The values live in [SpeedDateSettings], on the same preferences file and keys.
 */
object AppPreferences {
    @JvmField val instance: AppPreferences = this

    var userCompletedSignup: Boolean
        get() = SpeedDateSettings.userCompletedSignup
        @JvmName("putUserCompletedSignup") set(value) { SpeedDateSettings.userCompletedSignup = value }
    /**
     * Read-only here. LoginPrefs.setSingleUser writes this same value.
     */
    val isObSingle: Boolean
        get() = SpeedDateSettings.isObSingle
    /**
     * Nullable, so callers must handle a missing login type. loginType() below returns the same
     * value.
     */
    var loginType: AuthType?
        get() = SpeedDateSettings.loginType
        set(value) { SpeedDateSettings.loginType = value }
    /**
     * The SpeedDateSettings field is spelled hasShownLocationPremissionRationale. Use that
     * spelling when following it.
     */
    var hasShownLocationPermissionRationale: Boolean
        get() = SpeedDateSettings.hasShownLocationPremissionRationale
        set(value) { SpeedDateSettings.hasShownLocationPremissionRationale = value }

    /**
     * Reads and writes the same field as the userCompletedSignup property above, for Java callers.
     */
    fun userCompletedSignup() = SpeedDateSettings.userCompletedSignup
    fun setUserCompletedSignup(value: Boolean) { SpeedDateSettings.userCompletedSignup = value }
    // Forcing onboarding again means the sign-up counts as not completed
    fun setHasCompletedOnboarding(value: Boolean) { SpeedDateSettings.userCompletedSignup = value }
    fun loginType() = SpeedDateSettings.loginType
    /**
     * These three are read-only through this object.
     */
    fun isUnderMaintenance() = SpeedDateSettings.isUnderMaintenance
    fun appGeneratedUuid() = SpeedDateSettings.appGeneratedUUID
    fun lastBuildVersion() = SpeedDateSettings.lastBuildVersion
    fun setLastBuildVersion(value: String) { SpeedDateSettings.lastBuildVersion = value }
    /**
     * Both clears run in SpeedDateSettings, which decides which keys go.
     */
    fun clearLeagueLiveKeys() = SpeedDateSettings.clearLeagueLiveKeys()
    fun clearSession() = SpeedDateSettings.clearSession()
    fun branchParams() = SpeedDateSettings.branchParams
    fun setBranchParams(value: JSONObject?) { SpeedDateSettings.branchParams = value }
    fun globalSettings() = SpeedDateSettings.globalSettings
    fun setGlobalSettings(value: GlobalSettings) { SpeedDateSettings.globalSettings = value }
    /**
     * The fbToken pair maps onto authToken, which LoginPrefs also reads. setFbToken(null)
     * therefore makes LoginPrefs.isLoggedIn() return false.
     */
    fun fbToken() = SpeedDateSettings.authToken
    fun setFbToken(value: String?) { SpeedDateSettings.authToken = value }
    fun currentPersonId() = SpeedDateSettings.currentUserPersonId
    fun setCurrentPersonId(value: String?) { SpeedDateSettings.currentUserPersonId = value }
    fun setFacebookAppId(value: String?) { SpeedDateSettings.facebookAppId = value }
    fun gcmToken() = SpeedDateSettings.gcmToken
    fun setGcmToken(value: String?) { SpeedDateSettings.gcmToken = value }
    /**
     * Same value as LoginPrefs.getLastLoginName and saveLastLogin.
     */
    fun lastLogin() = SpeedDateSettings.lastLogin
    fun setLastLogin(value: String?) { SpeedDateSettings.lastLogin = value }
    fun lastLoginEmail() = SpeedDateSettings.lastLoginEmail
    fun setLastLoginEmail(value: String?) { SpeedDateSettings.lastLoginEmail = value }
    /**
     * The underlying name is linkedInParseFailed, with a capital I.
     */
    fun linkedinParseFailed() = SpeedDateSettings.linkedInParseFailed
    fun setLinkedinParseFailed(value: Boolean) { SpeedDateSettings.linkedInParseFailed = value }
    /**
     * Write-only here. It sets hasTriggeredManualEditDueToFailedLinkedInParse.
     */
    fun setHasManualEditDueToLinkedinFail(value: Boolean) { SpeedDateSettings.hasTriggeredManualEditDueToFailedLinkedInParse = value }
    fun onboardingGhostId() = SpeedDateSettings.onboardingGhostId
    fun setOnboardingGhostId(value: String?) { SpeedDateSettings.onboardingGhostId = value }
    /**
     * Write-only. It stores into onboardingCurrentViewState, whose name differs from this
     * setter's.
     */
    fun setOnboardingCurrentViewstateId(value: String?) { SpeedDateSettings.onboardingCurrentViewState = value }
    /**
     * LoginPrefs.saveGoldenTicketUuid writes this same field.
     */
    fun unredeemedGoldenTicket() = SpeedDateSettings.unredeemedGoldenTicket
    fun setUnredeemedGoldenTicket(value: String?) { SpeedDateSettings.unredeemedGoldenTicket = value }
    fun cachedAssetKeys() = SpeedDateSettings.cachedAssetKeys
    /**
     * Replaces the whole stored set rather than adding to it.
     */
    fun setCachedAssetKeys(value: Set<String>) { SpeedDateSettings.cachedAssetKeys = value }
    fun cameraPermissionAsked() = SpeedDateSettings.cameraPermissionAsked
    fun setCameraPermissionAsked(value: Boolean) { SpeedDateSettings.cameraPermissionAsked = value }
    fun storagePermissionAsked() = SpeedDateSettings.storagePermissionAsked
    fun setStoragePermissionAsked(value: Boolean) { SpeedDateSettings.storagePermissionAsked = value }
    fun flaggedPids() = SpeedDateSettings.flaggedPIDs
    /**
     * Flag and unflag delegate entirely. How a repeated or unknown pid is handled lives in
     * SpeedDateSettings.
     */
    fun flagPid(pid: String) = SpeedDateSettings.flagPid(pid)
    fun unflagPid(pid: String) = SpeedDateSettings.unflagPid(pid)
    fun hasSeenIgnoredBatchPrompt() = SpeedDateSettings.hasSeenIgnoredBatchPrompt
    fun setHasSeenIgnoredBatchPrompt(value: Boolean) { SpeedDateSettings.hasSeenIgnoredBatchPrompt = value }
    fun hasViewedCompletedLocalBoost() = SpeedDateSettings.hasViewedCompletedLocalBoost
    fun setHasViewedCompletedLocalBoost(value: Boolean) { SpeedDateSettings.hasViewedCompletedLocalBoost = value }
    fun hasViewedInProgressLocalBoost() = SpeedDateSettings.hasViewedInProgressLocalBoost
    fun setHasViewedInProgressLocalBoost(value: Boolean) { SpeedDateSettings.hasViewedInProgressLocalBoost = value }
    fun localBoostInProgress() = SpeedDateSettings.localBoostInProgress
    fun setLocalBoostInProgress(value: Boolean) { SpeedDateSettings.localBoostInProgress = value }
    fun isMetricEnabled() = SpeedDateSettings.isMetricEnabled
    fun setMetricEnabled(value: Boolean) { SpeedDateSettings.isMetricEnabled = value }
    /**
     * Maps onto leagueLiveManualOptOutFromSettings.
     */
    fun leagueLiveManualOptOut() = SpeedDateSettings.leagueLiveManualOptOutFromSettings
    fun setLeagueLiveManualOptOut(value: Boolean) { SpeedDateSettings.leagueLiveManualOptOutFromSettings = value }
    fun leagueLiveWaitlistTimestamp() = SpeedDateSettings.leagueLiveWaitlistTimestamp
    fun setLeagueLiveWaitlistTimestamp(value: String?) { SpeedDateSettings.leagueLiveWaitlistTimestamp = value }
    fun requestUserFeedback() = SpeedDateSettings.requestUserFeedback
    fun setRequestUserFeedback(value: Boolean) { SpeedDateSettings.requestUserFeedback = value }
    fun scoutOverrideUrl() = SpeedDateSettings.scoutOverrideUrl
    fun setScoutOverrideUrl(value: String?) { SpeedDateSettings.scoutOverrideUrl = value }
    fun selectedSortBy() = SpeedDateSettings.selectedSortBy
    fun setSelectedSortBy(value: String?) { SpeedDateSettings.selectedSortBy = value }
    /**
     * These four setters are write-only through this object.
     */
    fun setForceNewBatch(value: Boolean) { SpeedDateSettings.forceNewBatch = value }
    fun setLastKnownLatitude(value: Float) { SpeedDateSettings.lastKnownLatitude = value }
    fun setLastKnownLongitude(value: Float) { SpeedDateSettings.lastKnownLongitude = value }
    fun setLastTabSelected(value: Int) { SpeedDateSettings.lastTabSelected = value }
    /**
     * The underlying field is spelled hasSentOrReceviedPhoneNumber.
     */
    fun hasSentReceivedPhoneNumber() = SpeedDateSettings.hasSentOrReceviedPhoneNumber
    fun setHasSentReceivedPhoneNumber(value: Boolean) { SpeedDateSettings.hasSentOrReceviedPhoneNumber = value }
    fun hasShownAddPhoneDialog() = SpeedDateSettings.hasShownAddPhoneDialog
    fun setHasShownAddPhoneDialog(value: Boolean) { SpeedDateSettings.hasShownAddPhoneDialog = value }
    fun hasShownInstantMatchIntro() = SpeedDateSettings.hasShownInstantMatchIntro
    fun setHasShownInstantMatchIntro(value: Boolean) { SpeedDateSettings.hasShownInstantMatchIntro = value }
    /**
     * Maps onto hasShownPotentialPowerMoveMade, whose name differs from this function's.
     */
    fun hasShownPotentialPowerMoveMessage() = SpeedDateSettings.hasShownPotentialPowerMoveMade
    fun setHasShownPotentialPowerMoveMessage(value: Boolean) { SpeedDateSettings.hasShownPotentialPowerMoveMade = value }
    fun hasShownPowerMoveMessage() = SpeedDateSettings.hasShownPowerMoveMessage
    fun setHasShownPowerMoveMessage(value: Boolean) { SpeedDateSettings.hasShownPowerMoveMessage = value }
    fun hasShownSettingsPostPhoneNumberRatePrompt() = SpeedDateSettings.hasShownSettingsPostPhoneNumberRatePrompt
    fun setHasShownSettingsPostPhoneNumberRatePrompt(value: Boolean) { SpeedDateSettings.hasShownSettingsPostPhoneNumberRatePrompt = value }
    fun hasShownUndoMessage() = SpeedDateSettings.hasShownUndoMessage
    fun setHasShownUndoMessage(value: Boolean) { SpeedDateSettings.hasShownUndoMessage = value }
    // The intro (home run) message the user edits in settings and sends from the match prompt
    fun getHomerunMessage() = SpeedDateSettings.homerunMsg
    /**
     * Calling setHomerunMessage changes what both getters here return, and also
     * LoginPrefs.getHomeRunMessage.
     */
    fun setHomerunMessage(value: String) { SpeedDateSettings.homerunMsg = value }
    /**
     * The intro pair is another name for homerunMsg. setIntroMessage and setHomerunMessage
     * overwrite each other, and LoginPrefs.setDefaultMessage writes the same field.
     */
    fun getIntroMessage() = SpeedDateSettings.homerunMsg
    fun setIntroMessage(value: String) { SpeedDateSettings.homerunMsg = value }
}

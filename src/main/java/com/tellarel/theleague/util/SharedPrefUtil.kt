/*
 * A singleton that keeps app and user values in one private SharedPreferences file, opened from
 * the application context when the object is first touched. Reads go through prefs with a fixed
 * default (false, 0, 0L or null) when a key was never written. Writes go through one shared
 * editor, and each write is followed at once by commit, which blocks and returns success, or
 * apply, which writes in the background. Settings and attribution data are stored as JSON strings
 * and fall back to empty or default objects when they fail to parse. Notification ids come from a
 * global counter and are grouped per person in string sets.
 */
package com.tellarel.theleague.util

import android.content.Context
import com.google.gson.Gson
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.db.Batch
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.GlobalSettings
import org.json.JSONObject
import retrofit2.Call
import timber.log.Timber
import java.util.UUID

/**
 * SharedPrefUtil
 * the class that stores and retrieves information about user and app preferences
 * N.B. if it is a user preference clear it from clearUserSpecificPrefs()
 */

object SharedPrefUtil {

    /**
     * Name of the preferences file; prefs and editor both open it, so they see the same data.
     */
    private val SHARED_PREFERENCES_ID = "SHARED_PREFERENCES_ID"

    /**
     * These string values are the keys actually on disk, so changing one makes values already
     * stored under the old key unreadable.
     */
    private val CURRENT_PERSON_ID = "CURRENT_PERSON_ID"
    private val LAST_NOTIFICATION_ID = "LAST_NOTIFICATION_ID"
    private val FB_app_id = "FB_APP_ID"
    /**
     * getAuthToken and setAuthToken use this key, so the auth token lives under this name.
     */
    private val FB_token = "FB_TOKEN"
    private val USER_COMPLETED_SIGNUP = "USER_COMPLETED_SIGNUP"
    private val FORCE_NEW_BATCH = "FORCE_NEW_BATCH"
    private val GCM_TOKEN = "GCM_TOKEN"
    private val IS_OB_SINGLE = "IS_OB_SINGLE"
    private val IS_FAKE_HEARTS = "IS_FAKE_HEARTS"
    private val IS_FAST_EXPIRY = "IS_FAST_EXPIRY"
    private val LAST_TAB_SELECTED = "LAST_TAB_SELECTED"
    private val NOTIFICATIONS = "NOTIFICATIONS"
    private val UNREDEEMED_GOLDEN_TICKET = "UNREDEEMED_GOLDEN_TICKET"
    private val HAS_SHOWN_UNDO_MESSAGE = "HAS_SHOWN_UNDO_MESSAGE"
    private val HAS_SHOWN_POWER_MOVE_MESSAGE = "HAS_SHOWN_POWER_MOVE_MESSAGE"
    private val HAS_SHOWN_POTENTIAL_POWER_MOVE_MESSAGE = "HAS_SHOWN_POTENTIAL_POWER_MOVE_MESSAGE"
    private val HAS_SHOWN_STORAGE_PREMISSION_RATIONALE = "HAS_SHOWN_STORAGE_PREMISSION_RATIONALE"
    private val HAS_SHOWN_CAMERA_PREMISSION_RATIONALE = "HAS_SHOWN_CAMERA_PREMISSION_RATIONALE"
    private val HAS_SHOWN_LOCATION_PREMISSION_RATIONALE = "HAS_SHOWN_LOCATION_PREMISSION_RATIONALE"
    private val SCOUT_OVERRIDE_URL = "SCOUT_OVERRIDE_URL"
    private val LAST_WARN_TIME_FACEBOOK = "LAST_WARN_TIME_FACEBOOK"
    private val LAST_WARN_TIME_LINKEDIN = "LAST_WARN_TIME_LINKEDIN"
    private val GLOBAL_SETTINGS = "GLOBAL_SETTINGS"
    private val NUM_TIMES_APP_LAUNCHED = "NUM_TIMES_APP_LAUNCHED"
    private val BRANCH_PARAMS = "BRANCH_PARAMS"
    private val SEEN_WELCOME_SCREEN = "SEEN_WELCOME_SCREEN"
    private val REQUEST_USER_FEEDBACK = "REQUEST_USER_FEEDBACK"
    private val APPS_FLYER_DATA = "APPS_FLYER_DATA"
    private val APP_GENERATED_UUID = "APP_GENERATED_UUID"
    private val APP_EVENT_LAST_SEQ_NUM = "APP_EVENT_LAST_SEQ_NUM"
    private val HAS_SHOWN_ADD_PHONE_DIALOG = "HAS_SHOWN_ADD_PHONE_DIALOG"
    private val DID_RUN = "DID_RUN"

    /**
     * In-memory copy of the generated UUID, filled on the first call to getAppGeneratedUUID so
     * later calls skip the prefs lookup.
     */
    private var cachedUUID: String? = null

    /**
     * Initialized on first access of SharedPrefUtil, so LeagueApp must already provide its context
     * by then.
     */
    private val prefs = LeagueApp.getAppContext().getSharedPreferences(SHARED_PREFERENCES_ID, Context.MODE_PRIVATE)
    /**
     * Android returns the same SharedPreferences instance for the same name, so this editor writes
     * to the file that prefs reads. Every method that puts or removes through it commits or
     * applies in the same call, so no edit is left pending for another caller.
     */
    private val editor = LeagueApp.getAppContext().getSharedPreferences(SHARED_PREFERENCES_ID, Context.MODE_PRIVATE).edit()


    /**
     * Returns the result of commit: true if the removal reached disk.
     */
    private fun clear(key: String): Boolean {
        return editor.remove(key).commit()
    }

    /**
     * All removals are queued first and then written by a single commit, so they land together.
     */
    private fun clearAll(key: Array<String>) {
        for (i in key) {
            editor.remove(i)
        }
        editor.commit()
    }

    /**
     * Returns 0 before the first launch has been counted.
     */
    fun getNumTimesAppLaunched(): Int {
        return prefs.getInt(NUM_TIMES_APP_LAUNCHED, 0)
    }

    fun increaseNumTimesAppLaunched() {
        // Uses apply: the in-memory value changes at once, so an immediate getNumTimesAppLaunched
        // already sees the new count, while the disk write happens later.
        editor.putInt(NUM_TIMES_APP_LAUNCHED, getNumTimesAppLaunched() + 1).apply()
    }

    fun getCurrentUserPersonId(): String? {
        return prefs.getString(CURRENT_PERSON_ID, null)
    }

    fun setCurrentUserPersonId(currentUserPersonId: String?) {
        editor.putString(CURRENT_PERSON_ID, currentUserPersonId).apply()
    }

    fun getAuthToken(): String? {
        return prefs.getString(FB_token, null)
    }

    fun setAuthToken(token: String?) {
        editor.putString(FB_token, token).apply()
    }

    fun getFacebookAppId(): String? {
        return prefs.getString(FB_app_id, null)
    }

    fun setFacebookAppId(appId: String?) {
        editor.putString(FB_app_id, appId).commit()
    }

    fun getUserCompletedSignup(): Boolean {
        return prefs.getBoolean(USER_COMPLETED_SIGNUP, false)
    }

    fun setUserCompletedSignup(completed: Boolean) {
        editor.putBoolean(USER_COMPLETED_SIGNUP, completed).commit()
    }

    fun getForceNewBatch(): Boolean {
        return prefs.getBoolean(FORCE_NEW_BATCH, false)
    }

    fun setForceNewBatch(force: Boolean) {
        editor.putBoolean(FORCE_NEW_BATCH, force).commit()
    }

    fun getGcmToken(): String? {
        return prefs.getString(GCM_TOKEN, null)
    }

    fun setGcmToken(token: String?) {
        editor.putString(GCM_TOKEN, token).commit()
    }

    fun setOnboardingSingle(isSingle: Boolean) {
        editor.putBoolean(IS_OB_SINGLE, isSingle).commit()
    }

    fun getOnboardingSingle(): Boolean {
        return prefs.getBoolean(IS_OB_SINGLE , false)
    }

    fun setFakeHearts(isChecked: Boolean) {
        editor.putBoolean(IS_FAKE_HEARTS, isChecked).commit()
    }

    fun getFakeHearts(): Boolean {
        return prefs.getBoolean(IS_FAKE_HEARTS , false)
    }
    fun setFastExpiry(IS_FAST: Boolean) {
        editor.putBoolean(IS_FAST_EXPIRY, IS_FAST).commit()
    }

    fun getFastExpiry(): Boolean {
        return prefs.getBoolean(IS_FAST_EXPIRY, false)
    }

    fun getLastTabSelected(): Int {
        return prefs.getInt(LAST_TAB_SELECTED, 0)
    }

    fun setLastTabSelected(lastTabSelected: Int) {
        editor.putInt(LAST_TAB_SELECTED, lastTabSelected).commit()
    }

    fun getUnredeemedGoldenTicket(): String? {
        return prefs.getString(UNREDEEMED_GOLDEN_TICKET, null)
    }

    /**
     * The parameter shadows the key constant, so this.UNREDEEMED_GOLDEN_TICKET is the key and the
     * bare name is the value. The setters below follow the same pattern.
     */
    fun setUnredeemedGoldenTicket(UNREDEEMED_GOLDEN_TICKET: String?) {
        editor.putString(this.UNREDEEMED_GOLDEN_TICKET, UNREDEEMED_GOLDEN_TICKET).commit()
    }

    fun getHasShownUndoMessage(): Boolean {
        return prefs.getBoolean(HAS_SHOWN_UNDO_MESSAGE, false)
    }

    fun setHasShownUndoMessage(HAS_SHOWN_UNDO_MESSAGE: Boolean) {
        editor.putBoolean(this.HAS_SHOWN_UNDO_MESSAGE, HAS_SHOWN_UNDO_MESSAGE).commit()
    }

    fun getHasShownPowerMoveMessage(): Boolean {
        return prefs.getBoolean(HAS_SHOWN_POWER_MOVE_MESSAGE, false)
    }

    /**
     * The parameter is the value written under the power-move key, whatever its name.
     */
    fun setHasShownPowerMoveMessage(HAS_SHOWN_LIKE_MESSAGE: Boolean) {
        editor.putBoolean(this.HAS_SHOWN_POWER_MOVE_MESSAGE, HAS_SHOWN_LIKE_MESSAGE).commit()
    }

    fun getHasShownPotentialPowerMoveMade(): Boolean {
        return prefs.getBoolean(HAS_SHOWN_POTENTIAL_POWER_MOVE_MESSAGE, false)
    }

    fun setHasShownPotentialPowerMoveMade(HAS_SHOWN_LIKE_MESSAGE: Boolean) {
        editor.putBoolean(this.HAS_SHOWN_POTENTIAL_POWER_MOVE_MESSAGE, HAS_SHOWN_LIKE_MESSAGE).commit()
    }

    fun getHasShownStoragePremissionRationale(): Boolean {
        return prefs.getBoolean(HAS_SHOWN_STORAGE_PREMISSION_RATIONALE, false)
    }

    fun setHasShownStoragePremissionRationale(HAS_SHOWN_STORAGE_PREMISSION_RATIONALE: Boolean) {
        editor.putBoolean(this.HAS_SHOWN_STORAGE_PREMISSION_RATIONALE, HAS_SHOWN_STORAGE_PREMISSION_RATIONALE).commit()
    }

    fun getHasShownCameraPremissionRationale(): Boolean {
        return prefs.getBoolean(HAS_SHOWN_CAMERA_PREMISSION_RATIONALE, false)
    }

    fun setHasShownCameraPremissionRationale(HAS_SHOWN_CAMERA_PREMISSION_RATIONALE: Boolean) {
        editor.putBoolean(this.HAS_SHOWN_CAMERA_PREMISSION_RATIONALE, HAS_SHOWN_CAMERA_PREMISSION_RATIONALE).commit()
    }

    fun getHasShownLocationPremissionRationale(): Boolean {
        return prefs.getBoolean(HAS_SHOWN_LOCATION_PREMISSION_RATIONALE, false)
    }

    fun setHasShownLocationPremissionRationale(HAS_SHOWN_LOCATION_PREMISSION_RATIONALE: Boolean) {
        editor.putBoolean(this.HAS_SHOWN_LOCATION_PREMISSION_RATIONALE, HAS_SHOWN_LOCATION_PREMISSION_RATIONALE).commit()
    }

    fun getScoutOverrideUrl(): String? {
        return prefs.getString(SCOUT_OVERRIDE_URL, null)
    }

    fun setScoutOverrideUrl(SCOUT_OVERRIDE_URL: String?) {
        editor.putString(this.SCOUT_OVERRIDE_URL, SCOUT_OVERRIDE_URL).commit()
    }

    /**
     * A result of 0L means no warning time has been stored.
     */
    fun getLastWarnTimeFacebook(): Long {
        return prefs.getLong(LAST_WARN_TIME_FACEBOOK, 0L)
    }

    fun setLastWarnTimeFacebook(lastWarnTimeFacebook: Long) {
        editor.putLong(LAST_WARN_TIME_FACEBOOK, lastWarnTimeFacebook).commit()
    }

    fun getLastWarnTimeLinkedin(): Long {
        return prefs.getLong(LAST_WARN_TIME_LINKEDIN, 0L)
    }

    fun setLastWarnTimeLinkedin(lastWarnTimeLinkedin: Long) {
        editor.putLong(LAST_WARN_TIME_LINKEDIN, lastWarnTimeLinkedin).commit()
    }

    /**
     * Returns a GlobalSettings in every case. With no stored string, settings stays null and the
     * null check returns a default instance. With a parse failure, it logs and returns a fresh
     * default.
     */
    fun getGlobalSettings(): GlobalSettings {
        val globalSettingsStr = prefs.getString(GLOBAL_SETTINGS, null)
        var settings: GlobalSettings? = null
        if (globalSettingsStr != null) {
            val gson = Gson()
            try {
                settings = gson.fromJson(globalSettingsStr, GlobalSettings::class.java)
            } catch (e: Exception) {
                // Typically reached when stored JSON no longer matches the GlobalSettings class,
                // for example after its fields change.
                Timber.e("getGlobalSettings failed to parse correctly; check for object changes")
                settings = GlobalSettings()
            }
        }
        if (settings != null)
            return settings
        else
            return GlobalSettings() // default instance if there's no stored info
    }

    fun setGlobalSettings(globalSettings: GlobalSettings) {
        // Gson serializes the whole object, so getGlobalSettings can read it back into the same
        // class.
        val json = Gson().toJson(globalSettings)
        editor.putString(GLOBAL_SETTINGS, json).commit()
    }

    /**
     * Picks which potentials request to build from the two stored flags. Fake hearts wins when
     * both are set; with neither set, the normal request is used. The Retrofit Call is returned
     * unexecuted, so the caller must execute or enqueue it.
     */
    fun getPotentials(): Call<Batch> {
        val batch: Call<Batch>
        if (getFakeHearts()) {
            batch = CurrentSession.getAPIImpl().currentPotentialsFakeHearts
        }
        else if (getFastExpiry()) {
            batch = CurrentSession.getAPIImpl().currentPotentialsFastExpiry
        }
        else {
            batch = CurrentSession.getAPIImpl().currentPotentials
        }
        return batch
    }

    /**
     * Never returns null despite its type. A missing key or unparseable text both give an empty
     * JSONObject.
     */
    fun getBranchParams(): JSONObject? {
        // Check for stored Branch params
        var src = prefs.getString(BRANCH_PARAMS, null)
        if (src != null) {
            try {
                return JSONObject(src)
            } catch (e: Exception) {
                e.printStackTrace()
                return JSONObject()
            }

        } else
            return JSONObject()
    }

    fun setBranchParams(params: JSONObject?) {
        // A null params is stored as the text "null". Parsing that does not yield a JSONObject, so
        // getBranchParams then returns an empty object.
        editor.putString(BRANCH_PARAMS, params.toString()).commit()
    }

    fun setSeenWelcomeScreen(seen: Boolean) {
        editor.putBoolean(SEEN_WELCOME_SCREEN, seen).commit()
    }

    fun getSeenWelcomeScreen(): Boolean {
        return prefs.getBoolean(SEEN_WELCOME_SCREEN, false)
    }

    fun setRequestUserFeedback(check: Boolean) {
        editor.putBoolean(REQUEST_USER_FEEDBACK, check).commit()
    }

    fun getRequestUserFeedback() : Boolean {
        return prefs.getBoolean(REQUEST_USER_FEEDBACK, false)
    }

    /**
     * Same fallback as getBranchParams: missing or unparseable data gives an empty JSONObject.
     * Here the parse error is also logged.
     */
    fun getAppsFlyerData(): JSONObject? {
        var afData: JSONObject
        val dataStr = prefs.getString(APPS_FLYER_DATA, null)

        if (dataStr != null) {
            try {
                afData = JSONObject(dataStr)
            } catch (e: Exception) {
                e.printStackTrace()
                Timber.e("Failed to get Apps Flyer data from SharedPref with error: " + e.localizedMessage)
                afData = JSONObject()
            }

        } else {
            afData = JSONObject()
        }
        return afData
    }

    fun setAppsFlyerData(afData: JSONObject?) {
        editor.putString(APPS_FLYER_DATA, afData.toString()).commit()
    }

    /**
     * Stores the last sequence number used; getAppEventLastSequenceNumber reads it back, with 0
     * when unset.
     */
    fun setAppEventLastSequenceNumber(value: Int) {
        editor.putInt(APP_EVENT_LAST_SEQ_NUM, value).commit()
    }

    fun setDidRun(didRun: Boolean) {
        editor.putBoolean(DID_RUN, didRun).commit()
    }

    /**
     * Lookup order is cache, then prefs, then a new random UUID. Once stored, the same id comes
     * back on every later call and across restarts.
     */
    fun getAppGeneratedUUID(): String {
        val cached = cachedUUID
        if (cached != null)
            return cached
        else {
            var uuid = prefs.getString(APP_GENERATED_UUID, null)

            if (uuid == null) {
                uuid = UUID.randomUUID().toString()
                cachedUUID = uuid
                // Commits before returning, so the new id is on disk before any caller uses it.
                editor.putString(APP_GENERATED_UUID, cachedUUID).commit()
                Timber.d("Created new appGeneratedUUID: $uuid")
            }
            else {
                cachedUUID = uuid
            }
            return uuid
        }
    }

    fun getAppEventLastSequenceNumber(): Int {
        return prefs.getInt(APP_EVENT_LAST_SEQ_NUM, 0)
    }

    fun getDidRun(): Boolean {
        return prefs.getBoolean(DID_RUN, false)
    }

    fun setHasShownAddPhoneDialog(hasShown: Boolean) {
        editor.putBoolean(HAS_SHOWN_ADD_PHONE_DIALOG, hasShown).commit()
    }

    fun getHasShownAddPhoneDialog(): Boolean {
        return prefs.getBoolean(HAS_SHOWN_ADD_PHONE_DIALOG, false)
    }

    /**
     * Returns the current counter and stores counter + 1. The first call returns 0 and leaves 1.
     * Locking on the app context keeps the read and the write together for callers that use the
     * same lock.
     */
    private fun getLastNotificationIdAndIncrease(): Int {
        synchronized(LeagueApp.getAppContext()) {
            val lastId = prefs.getInt(LAST_NOTIFICATION_ID, 0)
            editor.putInt(LAST_NOTIFICATION_ID, lastId + 1).commit()
            return lastId
        }
    }

    fun clearAllNotifications(): Boolean {
        // The NOTIFICATIONS key is replaced with an empty set and the per-person
        // "notifications_<personId>" sets are removed.
        prefs.all.keys.filter { it.startsWith("notifications_") }.forEach { editor.remove(it) }
        // The key removals above and this empty set go out in one commit. The Boolean is that
        // commit's success.
        return editor.putStringSet(NOTIFICATIONS, HashSet<String>()).commit()
    }

    @Synchronized
    fun addNotification(personId: String): Int {
        // copy the stored set; the instance returned by SharedPreferences must not be modified
        var notificationSet: MutableSet<String>? = getNotificationsForPersonId(personId)?.toHashSet()

        if (notificationSet == null) {
            notificationSet = HashSet<String>()
        }

        // Ids come from one global counter, so they are unique across all persons, not just within
        // one.
        val notId = getLastNotificationIdAndIncrease()
        // Stored as text because preferences hold only string sets. Example: a person holding
        // {"0","1"}, with the counter at 2, gets 2 back and is left with {"0","1","2"}.
        notificationSet.add("" + notId.toString())

        editor.putStringSet("notifications_$personId", notificationSet)
        editor.commit()

        return notId
    }

    /**
     * Returns null when the person has no stored set. addNotification treats that as empty.
     */
    fun getNotificationsForPersonId(personId: String): MutableSet<String>? = prefs.getStringSet("notifications_$personId", null)

    @Synchronized
    fun removeNotificationIdForPerson(personId: String): MutableSet<String>? {
        // The set is read before the key is removed, so the caller gets the ids that were just
        // cleared. The removal uses apply and is written in the background.
        val set = getNotificationsForPersonId(personId)
        editor.remove("notifications_$personId").apply()
        return set
    }

    /**
     * The listed keys are removed in one commit. The GCM token is then cleared by a separate
     * commit that writes null, which SharedPreferences treats as removing the key.
     */
    fun clearUserSpecificPrefs() {
        val keys = arrayOf(LAST_TAB_SELECTED, UNREDEEMED_GOLDEN_TICKET, HAS_SHOWN_UNDO_MESSAGE,
                HAS_SHOWN_POWER_MOVE_MESSAGE, HAS_SHOWN_POTENTIAL_POWER_MOVE_MESSAGE, SCOUT_OVERRIDE_URL,
                LAST_WARN_TIME_FACEBOOK, LAST_WARN_TIME_LINKEDIN, USER_COMPLETED_SIGNUP, FORCE_NEW_BATCH)
        clearAll(keys)
        setGcmToken(null)
    }

}

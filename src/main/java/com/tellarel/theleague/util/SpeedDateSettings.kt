/*
 * Keeps the app's persistent settings and per-user session state in one private SharedPreferences
 * file, exposing each key as a typed property whose getter reads it with a fallback default. All
 * reads go through prefs and all writes through one Editor created at first use. Each write puts a
 * value and then either commits it synchronously or applies it in the background. Structured
 * values are stored as text: GlobalSettings and the cached asset keys as Gson JSON, and the Branch
 * and AppsFlyer data as JSONObject strings. clearSession and clearLeagueLiveKeys remove groups of
 * keys, and a stored counter hands out notification ids recorded per person.
 */
package com.tellarel.theleague.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.db.AuthType
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.GlobalSettings
import timber.log.Timber
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.HashSet
import java.util.Random
import java.util.UUID
import org.json.JSONObject

object SpeedDateSettings {
  private class StringSetTypeToken : TypeToken<Set<String>>()

  /** Java callers reach the object as `SpeedDateSettings.instance`. */
  @JvmField val instance: SpeedDateSettings = this

  /**
   * Opened when the object is first accessed, so LeagueApp's application context must already
   * exist by then; the constants at the bottom are the key names inside this file.
   */
  private val prefs = LeagueApp.getAppContext().getSharedPreferences(SHARED_PREFERENCES_ID, Context.MODE_PRIVATE)
  /**
   * A single Editor shared by every setter and by the remove helpers; each call finishes its own
   * edit with commit or apply in the same statement.
   */
  private val editor = LeagueApp.getAppContext().getSharedPreferences(SHARED_PREFERENCES_ID, Context.MODE_PRIVATE).edit()

  /**
   * Reads the count, which is 0 when never stored, and writes it plus one: the first launch stores
   * 1, and a stored 4 becomes 5.
   */
  fun incrementLaunchCount() = editor.putInt(NUM_TIMES_APP_LAUNCHED, numTimesAppLaunched.plus(1)).apply()
  /**
   * getString returns the given non-null default when the key is absent, so the !! does not throw
   * for a missing key.
   */
  var lastBuildVersion: String
    get() = prefs.getString(LAST_BUILD_VERSION, "")!!
    set(value) = editor.putString(LAST_BUILD_VERSION, value).apply()
  // Without a stored value, falls back to a random roll against the affirmation threshold
  var isConfirmationMessageEnabled: Boolean
    get() {
      // Kotlin evaluates the default before the call, so the roll and the global settings lookup
      // happen on every read, even when a value is already stored.
      val enabled = prefs.getBoolean(CONFIRMATION_MESSAGE_ENABLED, rollPercentage(CurrentSession.getGlobalSettings().affirmationThreshold))
      // The value is stored, so from then on the value rolled here is read back instead of
      // rolling again.
      editor.putBoolean(CONFIRMATION_MESSAGE_ENABLED, enabled).apply()
      return enabled
    }
    set(value) = editor.putBoolean(CONFIRMATION_MESSAGE_ENABLED, value).apply()
  /**
   * Setting null removes the key, since SharedPreferences treats a null string like remove;
   * clearSession relies on this.
   */
  var gcmToken: String?
    get() = prefs.getString(GCM_TOKEN, null)
    set(value) {editor.putString(GCM_TOKEN, value).commit()}
  /**
   * Sets returned by getStringSet must not be modified, so flagPid and unflagPid edit a copy and
   * store a new set.
   */
  var flaggedPIDs: Set<String>
    get() = prefs.getStringSet(FLAGGED_PIDS, setOf<String>())!!
    set(value) {editor.putStringSet(FLAGGED_PIDS, value).commit()}
  fun flagPid(pid: String) {
    // Adding a pid that is already present leaves the set as it is, but the set is still
    // committed.
    val toModify = flaggedPIDs.toMutableSet()
    toModify.add(pid)
    flaggedPIDs = toModify.toSet()
  }
  fun unflagPid(pid: String) {
    val toModify = flaggedPIDs.toMutableSet()
    toModify.remove(pid)
    flaggedPIDs = toModify.toSet()
  }
  /**
   * 0 is returned both when nothing is stored and when 0 was stored, so callers cannot tell the
   * two apart from this value alone.
   */
  var lastKnownLatitude: Float
    get() = prefs.getFloat(LAST_KNOWN_LATITUDE, 0.toFloat())
    set(value) {editor.putFloat(LAST_KNOWN_LATITUDE, value).commit()}
  var lastKnownLongitude: Float
    get() = prefs.getFloat(LAST_KNOWN_LONGITUDE, 0.toFloat())
    set(value) {editor.putFloat(LAST_KNOWN_LONGITUDE, value).commit()}
  /**
   * Written as the value's toString() text and read back through AuthType.from; the setter uses
   * apply, so the disk write finishes in the background.
   */
  var loginType: AuthType?
    get() = AuthType.from(prefs.getString(LOGIN_TYPE, null))
    set(value) = editor.putString(LOGIN_TYPE, value.toString()).apply()

  var signUpMethod: String?
    get() = prefs.getString(SIGN_UP_METHOD, null)
    set(value) {editor.putString(SIGN_UP_METHOD, value).commit()}
  /**
   * Like most flags here it reads false until set, and it is written with commit, so the value is
   * on disk when the setter returns.
   */
  var userCompletedSignup: Boolean
    get() = prefs.getBoolean(USER_COMPLETED_SIGNUP, false)
    set(value) {editor.putBoolean(USER_COMPLETED_SIGNUP, value).commit()}
  var hasSeenWaitlistWelcomeFlow: Boolean
    get() = prefs.getBoolean(HAS_SEEN_WL_WELCOME_FLOW, false)
    set(value) {editor.putBoolean(HAS_SEEN_WL_WELCOME_FLOW, value).commit()}
  var isUnderMaintenance: Boolean
    get() = prefs.getBoolean(IS_UNDER_MAINTENANCE, false)
    set(value) {editor.putBoolean(IS_UNDER_MAINTENANCE, value).commit()}
  var forceNewBatch: Boolean
    get() = prefs.getBoolean(FORCE_NEW_BATCH, false)
    set(value) {editor.putBoolean(FORCE_NEW_BATCH, value).commit()}
  var isObSingle: Boolean
    get() = prefs.getBoolean(IS_OB_SINGLE, false)
    set(value) {editor.putBoolean(IS_OB_SINGLE, value).commit()}
  var hasShownUndoMessage: Boolean
    get() = prefs.getBoolean(HAS_SHOWN_UNDO_MESSAGE, false)
    set(value) {editor.putBoolean(HAS_SHOWN_UNDO_MESSAGE, value).commit()}
  var hasShownInstantMatchIntro: Boolean
    get() = prefs.getBoolean(HAS_SHOWN_INSTANT_MATCH_INTRO, false)
    set(value) {editor.putBoolean(HAS_SHOWN_INSTANT_MATCH_INTRO, value).commit()}
  var hasShownPowerMoveMessage: Boolean
    get() = prefs.getBoolean(HAS_SHOWN_POWER_MOVE_MESSAGE, false)
    set(value) {editor.putBoolean(HAS_SHOWN_POWER_MOVE_MESSAGE, value).commit()}
  var hasShownPotentialPowerMoveMade: Boolean
    get() = prefs.getBoolean(HAS_SHOWN_POTENTIAL_POWER_MOVE_MESSAGE, false)
    set(value) {editor.putBoolean(HAS_SHOWN_POTENTIAL_POWER_MOVE_MESSAGE, value).commit()}
  var hasShownStoragePremissionRationale: Boolean
    get() = prefs.getBoolean(HAS_SHOWN_STORAGE_PREMISSION_RATIONALE, false)
    set(value) {editor.putBoolean(HAS_SHOWN_STORAGE_PREMISSION_RATIONALE, value).commit()}
  var hasShownCameraPremissionRationale: Boolean
    get() = prefs.getBoolean(HAS_SHOWN_CAMERA_PREMISSION_RATIONALE, false)
    set(value) {editor.putBoolean(HAS_SHOWN_CAMERA_PREMISSION_RATIONALE, value).commit()}
  var cameraPermissionAsked: Boolean
    get() = prefs.getBoolean(CAMERA_PERMISSION_ASKED, false)
    set(value) {editor.putBoolean(CAMERA_PERMISSION_ASKED, value).commit()}
  var storagePermissionAsked: Boolean
    get() = prefs.getBoolean(STORAGE_PERMISSION_ASKED, false)
    set(value) {editor.putBoolean(STORAGE_PERMISSION_ASKED, value).commit()}
  var hasShownLocationPremissionRationale: Boolean
    get() = prefs.getBoolean(HAS_SHOWN_LOCATION_PREMISSION_RATIONALE, false)
    set(value) {editor.putBoolean(HAS_SHOWN_LOCATION_PREMISSION_RATIONALE, value).commit()}
  var facebookAppId: String?
    get() = prefs.getString(FB_APP_ID, null)
    set(value) {editor.putString(FB_APP_ID, value).commit()}
  /**
   * Stored under FB_TOKEN, written with apply and removed by clearSession.
   */
  var authToken: String?
    get() = prefs.getString(FB_TOKEN, null)
    set(value) = editor.putString(FB_TOKEN, value).apply()
  /**
   * Written with apply, so a read right after the write already sees the new value from memory;
   * removed by clearSession.
   */
  var currentUserPersonId: String?
    get() = prefs.getString(CURRENT_PERSON_ID, null)
    set(value) = editor.putString(CURRENT_PERSON_ID, value).apply()
  var scoutOverrideUrl: String?
    get() = prefs.getString(SCOUT_OVERRIDE_URL, null)
    set(value) {editor.putString(SCOUT_OVERRIDE_URL, value).commit()}
  var lastWarnTimeFacebook: Long
    get() = prefs.getLong(LAST_WARN_TIME_FACEBOOK, 0L)
    set(value) {editor.putLong(LAST_WARN_TIME_FACEBOOK, value).commit()}
  var hasViewedCompletedLocalBoost: Boolean
    get() = prefs.getBoolean(HAS_VIEWED_COMPLETED_LOCAL_BOOST, false)
    set(value) {editor.putBoolean(HAS_VIEWED_COMPLETED_LOCAL_BOOST, value).commit()}
  var hasViewedInProgressLocalBoost: Boolean
    get() = prefs.getBoolean(HAS_VIEWED_IN_PROGRESS_LOCAL_BOOST, false)
    set(value) {editor.putBoolean(HAS_VIEWED_IN_PROGRESS_LOCAL_BOOST, value).commit()}
  var localBoostInProgress: Boolean
    get() = prefs.getBoolean(LOCAL_BOOST_IN_PROGRESS, false)
    set(value) {editor.putBoolean(LOCAL_BOOST_IN_PROGRESS, value).commit()}
  /**
   * When no message is stored, the default from the current global settings is returned but not
   * saved, so it is looked up again on each read.
   */
  var homerunMsg: String
    get() = prefs.getString(HOMERUN_MSG, null) ?: CurrentSession.getGlobalSettings().homerunDefaultMessage
    set(value) {editor.putString(HOMERUN_MSG, value).commit()}
  var branchParams: JSONObject?
    get() {
      val string = prefs.getString(BRANCH_PARAMS, null)
      val json = string?.let {
        try {
          JSONObject(it)
        } catch (e: Exception) {
          e.printStackTrace()
          JSONObject()
        }
      }
      // The getter never returns null despite the nullable type. An absent key and unparseable
      // text both give a no-argument JSONObject.
      return json ?: JSONObject()
    }
    set(value) {
      // A null value is written as the text "null"; the getter cannot parse that as an object, so
      // it reads back as a new JSONObject.
      editor.putString(BRANCH_PARAMS, value.toString()).commit()
    }

  var globalSettings: GlobalSettings
    get() {
      // Each read parses the stored JSON with a new Gson. When nothing is stored, or parsing
      // throws because the stored shape no longer fits GlobalSettings, a default-constructed
      // GlobalSettings is returned and nothing is rewritten.
      val string = prefs.getString(GLOBAL_SETTINGS, null)
      val settings = string?.let {
        val gson = Gson()
        try {
          gson.fromJson(it, GlobalSettings::class.java)
        } catch (e: Exception) {
          Timber.d("getGlobalSettings failed to parse correctly; check for object changes")
          GlobalSettings()
        }
      }
      return settings ?: GlobalSettings()
    }
    set(value) {
      // The whole object is serialized and committed, replacing any earlier JSON under the key.
      val json = Gson().toJson(value)
      editor.putString(GLOBAL_SETTINGS, json).commit()
    }

  /**
   * Until a choice is stored, the default follows the device locale: US devices read false and all
   * others true. MeasurementUnit reads this flag for distances and heights.
   */
  var isMetricEnabled: Boolean
    get() = prefs.getBoolean(IS_METRIC_ENABLED, MeasurementUnit.defaultMeasurementUnit == MeasurementUnit.Metric)
    set(value) {editor.putBoolean(IS_METRIC_ENABLED, value).commit()}

  /**
   * Only incrementLaunchCount writes this key, and neither clear method removes it.
   */
  val numTimesAppLaunched: Int
    get() = prefs.getInt(NUM_TIMES_APP_LAUNCHED, 0)

  var seenWelcomeScreen: Boolean
    get() = prefs.getBoolean(SEEN_WELCOME_SCREEN, false)
    /**
     * The JVM setter is renamed so it does not clash with the explicit setSeenWelcomeScreen
     * function further down, which has the same Java signature.
     */
    @JvmName("putSeenWelcomeScreen") set(value) {editor.putBoolean(SEEN_WELCOME_SCREEN, value).commit()}
  var seenSpeedDatePrompt: Boolean
    get() = prefs.getBoolean(SEEN_SPEED_DATE_PROMPT, false)
    set(value) {editor.putBoolean(SEEN_SPEED_DATE_PROMPT, value).commit()}
  var seenVideoProfilePrompt: Boolean
    get() = prefs.getBoolean(SEEN_VIDEO_PROFILE_PROMPT, false)
    set(value) {editor.putBoolean(SEEN_VIDEO_PROFILE_PROMPT, value).commit()}
  var cachedAssetKeys: Set<String>
    get() {
      // Gson returns null for a missing string, and that becomes a new empty set. Each read yields
      // a fresh synchronized set, so changes to it are kept only once the set is assigned back.
      val cachedKeys: Set<String>? = Gson().fromJson(prefs.getString(CACHED_ASSET_KEYS, null), object : TypeToken<Set<String>>() {}.type)
      return if (cachedKeys == null) {
        Collections.synchronizedSet(HashSet())
      } else {
        Collections.synchronizedSet(
            cachedKeys
        )
      }
    }
    set(value) {
      // Gson iterates the set while serializing. If another thread changes the set meanwhile, the
      // ConcurrentModificationException is logged and the previously stored value stays.
      try {
        Gson().toJson(value).let {
          editor.putString(CACHED_ASSET_KEYS, it).commit()
        }
      } catch (e: ConcurrentModificationException) {
        Timber.d("VideoCacheManager downloadFile failed: $e")
      }
    }

  var requestUserFeedback: Boolean
    get() = prefs.getBoolean(REQUEST_USER_FEEDBACK, false)
    set(value) {editor.putBoolean(REQUEST_USER_FEEDBACK, value).commit()}
  var appsFlyerData: JSONObject?
    get() {
      val string = prefs.getString(APPS_FLYER_DATA, null)
      val json = string?.let {
        try {
          JSONObject(it)
        } catch (e: Exception) {
          e.printStackTrace()
          Timber.d("Failed to get Apps Flyer data from SharedPref with error: ${e.localizedMessage}")
          JSONObject()
        }
      }
      // The getter never returns null. An absent key and unparseable text both give a no-argument
      // JSONObject, and the parse error is logged.
      return json ?: JSONObject()
    }
    set(value) {
      // As with branchParams, null is written as "null" and read back as a new JSONObject.
      editor.putString(APPS_FLYER_DATA, value.toString()).commit()
    }

  var appEventLastSequenceNumber: Int
    get() = prefs.getInt(APP_EVENT_LAST_SEQ_NUM, 0)
    set(value) {editor.putInt(APP_EVENT_LAST_SEQ_NUM, value).commit()}

  /**
   * Looks in three places in order: the in-memory cachedUUID, then the stored key, then a fresh
   * random UUID that is cached and committed. The same id keeps coming back across launches until
   * clearAppGeneratedUuid runs or the file is cleared.
   */
  val appGeneratedUUID: String
    get() {
      cachedUUID?.let { return it }
      prefs.getString(APP_GENERATED_UUID, null)?.let {
        cachedUUID = it
        return it
      }
      val newUuid = UUID.randomUUID().toString()
      cachedUUID = newUuid
      // Written with commit, not apply, so the id is on disk before it is handed out.
      editor.putString(APP_GENERATED_UUID, newUuid).commit()
      Timber.d("Created new appGeneratedUUID: $newUuid")
      return newUuid
    }

  fun clearAppGeneratedUuid() {
    // Both steps are needed: removing only the key would leave the old id cached, and clearing
    // only the cache would reload the stored id. The next read then generates a new one.
    removeKey(APP_GENERATED_UUID)
    cachedUUID = null
  }

  var linkedInParseFailed: Boolean
    get() = prefs.getBoolean(LINKEDIN_PARSE_FAILED, false)
    set(value) {editor.putBoolean(LINKEDIN_PARSE_FAILED, value).commit()}
  var hasShownAddPhoneDialog: Boolean
    get() = prefs.getBoolean(HAS_SHOWN_ADD_PHONE_DIALOG, false)
    set(value) {editor.putBoolean(HAS_SHOWN_ADD_PHONE_DIALOG, value).commit()}
  var hasShownOnboardingAddPhotosDialog: Boolean
    get() = prefs.getBoolean(HAS_SHOWN_OB_ADD_PHOTOS_DIALOG, false)
    set(value) {editor.putBoolean(HAS_SHOWN_OB_ADD_PHOTOS_DIALOG, value).commit()}
  var hasTriggeredManualEditDueToFailedLinkedInParse: Boolean
    get() = prefs.getBoolean(HAS_MANUAL_EDIT_DUE_TO_LINKEDIN_FAIL, false)
    set(value) {editor.putBoolean(HAS_MANUAL_EDIT_DUE_TO_LINKEDIN_FAIL, value).commit()}
  var hasShownProfileIncompleteMessage: Boolean
    get() = prefs.getBoolean(HAS_SHOWN_PROFILE_INCOMPLETE_MESSAGE, false)
    set(value) {editor.putBoolean(HAS_SHOWN_PROFILE_INCOMPLETE_MESSAGE, value).commit()}
  var hasSentOrReceviedPhoneNumber: Boolean
    get() = prefs.getBoolean(HAS_SENT_RECEIVED_PHONE_NUMBER, false)
    set(value) {editor.putBoolean(HAS_SENT_RECEIVED_PHONE_NUMBER, value).commit()}
  var hasShownSettingsPostPhoneNumberRatePrompt: Boolean
    get() = prefs.getBoolean(HAS_SHOWN_SETTINGS_POST_PHONE_NUMBER_RATE_PROMPT, false)
    set(value) {editor.putBoolean(HAS_SHOWN_SETTINGS_POST_PHONE_NUMBER_RATE_PROMPT, value).commit()}
  var registrationEventSent: Boolean
    get() = prefs.getBoolean(HAS_SENT_REGISTRATION_EVENT, false)
    set(value) {editor.putBoolean(HAS_SENT_REGISTRATION_EVENT, value).commit()}
  var vettingReadySent: Boolean
    get() = prefs.getBoolean(HAS_SENT_VETTING_READY_TO_APPSFLYER, false)
    set(value) {editor.putBoolean(HAS_SENT_VETTING_READY_TO_APPSFLYER, value).commit()}
  var hasCheckedPushNotifications: Boolean
    get() = prefs.getBoolean(HAS_CHECKED_PUSH_NOTIFICATIONS, false)
    set(value) {editor.putBoolean(HAS_CHECKED_PUSH_NOTIFICATIONS, value).commit()}
  /**
   * Defaults to 0 and is removed by clearSession, so it reads 0 again after that call.
   */
  var lastTabSelected: Int
    get() = prefs.getInt(LAST_TAB_SELECTED, 0)
    set(value) {editor.putInt(LAST_TAB_SELECTED, value).commit()}
  var lastLogin: String?
    get() = prefs.getString(LAST_LOGIN, null)
    set(value) {editor.putString(LAST_LOGIN, value).commit()}
  var lastLoginEmail: String?
    get() = prefs.getString(LAST_LOGIN_EMAIL, null)
    set(value) {editor.putString(LAST_LOGIN_EMAIL, value).commit()}
  var hasShownWaitlistSMSLegalPrompt: Boolean
    get() = prefs.getBoolean(HAS_SHOWN_WAITLIST_SMS_LEGAL_PROMPT, false)
    set(value) {editor.putBoolean(HAS_SHOWN_WAITLIST_SMS_LEGAL_PROMPT, value).commit()}
  // leagueLive
  fun clearLeagueLiveKeys() {
    // Removals are batched on the shared editor and written with one apply; keys outside this list
    // are untouched.
    removeKeys(arrayOf(LEAGUE_LIVE_FIRST_END_CALL,
        LEAGUE_LIVE_PRELAUNCH_TOTAL, LEAGUE_LIVE_PRELAUNCH_SPOT_IN_LINE, LEAGUE_LIVE_PRELAUNCH_OPTIN_DAY,
        HAS_CHECKED_PUSH_NOTIFICATIONS_LL, MOST_COMPATIBLE_PERSON_ID, LAST_WARN_TIME_LINKEDIN, LINKEDIN_TIMES))
  }
  /**
   * The property name differs from its key, LEAGUE_LIVE_NEW_TAG; Java callers reach it through
   * leagueLiveNewTag and setLeagueLiveNewTag. It is cleared by clearSession, not by
   * clearLeagueLiveKeys.
   */
  var leagueLiveNewTabTapped: Boolean
    get() = prefs.getBoolean(LEAGUE_LIVE_NEW_TAG, false)
    set(value) {editor.putBoolean(LEAGUE_LIVE_NEW_TAG, value).commit()}
  var leagueLiveHerebyCommit: Boolean
    get() = prefs.getBoolean(LEAGUE_LIVE_HEREBY_COMMIT, false)
    set(value) {editor.putBoolean(LEAGUE_LIVE_HEREBY_COMMIT, value).commit()}
  var leagueLiveCallCount: Int
    get() = prefs.getInt(LEAGUE_LIVE_CALL_COUNT, 0)
    set(value) {editor.putInt(LEAGUE_LIVE_CALL_COUNT, value).commit()}
  var selectedSortBy: String?
    get() = prefs.getString(SELECTED_SORT_BY, null)
    set(value) {editor.putString(SELECTED_SORT_BY, value).commit()}
  var unredeemedGoldenTicket: String?
    get() = prefs.getString(UNREDEEMED_GOLDEN_TICKET, null)
    set(value) {editor.putString(UNREDEEMED_GOLDEN_TICKET, value).commit()}
  // Removes the per-user session keys and clears the GCM token
  fun clearSession() {
    // Keys not listed here survive this call, among them LAST_LOGIN, LAST_LOGIN_EMAIL,
    // USER_COMPLETED_SIGNUP, GLOBAL_SETTINGS and APP_GENERATED_UUID.
    removeKeys(arrayOf(FB_TOKEN, CURRENT_PERSON_ID, LOGIN_TYPE,
        LAST_TAB_SELECTED, UNREDEEMED_GOLDEN_TICKET, HAS_SHOWN_UNDO_MESSAGE, HAS_SHOWN_POWER_MOVE_MESSAGE, HAS_SHOWN_POTENTIAL_POWER_MOVE_MESSAGE,
        HAS_SENT_RECEIVED_PHONE_NUMBER, HAS_SHOWN_SETTINGS_POST_PHONE_NUMBER_RATE_PROMPT, SCOUT_OVERRIDE_URL, LAST_WARN_TIME_FACEBOOK,
        FORCE_NEW_BATCH, FLAGGED_PIDS, ONBOARDING_CURRENT_VIEWSTATE_ID, HAS_SHOWN_PROFILE_INCOMPLETE_MESSAGE,
        HAS_SHOWN_OB_ADD_PHOTOS_DIALOG, HAS_MANUAL_EDIT_DUE_TO_LINKEDIN_FAIL, LINKEDIN_PARSE_FAILED, HAS_CHECKED_PUSH_NOTIFICATIONS,
        LEAGUE_LIVE_WAITLIST_TIMESTAMP, SELECTED_SORT_BY, LEAGUE_LIVE_NEW_TAG, LEAGUE_LIVE_HEREBY_COMMIT))
    // The removals above are applied in the background, while this null write removes GCM_TOKEN
    // with a synchronous commit.
    gcmToken = null
  }
  var hasShownConfirmationMessage: Boolean
    get() = prefs.getBoolean(HAS_SHOWN_CONFIRMATION_MESSAGE, false)
    set(value) {editor.putBoolean(HAS_SHOWN_CONFIRMATION_MESSAGE, value).commit()}

  /**
   * Defaults are "VP8" and "opus", spelled as RtcMediaConfig matches them; a stored name spelled
   * any other way falls to that file's defaults.
   */
  var leagueLiveVideoCodec: String?
    get() = prefs.getString(LEAGUE_LIVE_VIDEO_CODEC, "VP8")
    set(value) {editor.putString(LEAGUE_LIVE_VIDEO_CODEC, value).commit()}
  var leagueLiveAudioCodec: String?
    get() = prefs.getString(LEAGUE_LIVE_AUDIO_CODEC, "opus")
    set(value) {editor.putString(LEAGUE_LIVE_AUDIO_CODEC, value).commit()}
  var leagueLiveManualOptOutFromSettings: Boolean
    get() = prefs.getBoolean(LEAGUE_LIVE_MANUAL_OPT_OUT, false)
    set(value) = editor.putBoolean(LEAGUE_LIVE_MANUAL_OPT_OUT, value).apply()
  var lastUncompletedDateId: String?
    get() = prefs.getString(LEAGUE_LIVE_LAST_UNCOMPLETED_DATE_ID, null)
    set(value) {editor.putString(LEAGUE_LIVE_LAST_UNCOMPLETED_DATE_ID, value).commit()}
  /**
   * Unlike onboardingCurrentViewState below, this key is not in clearSession's list and survives
   * that call.
   */
  var onboardingGhostId: String?
    get() = prefs.getString(ONBOARDING_GHOST_ID, null)
    set(value) {editor.putString(ONBOARDING_GHOST_ID, value).commit()}
  var onboardingCurrentViewState: String?
    get() = prefs.getString(ONBOARDING_CURRENT_VIEWSTATE_ID, null)
    set(value) {editor.putString(ONBOARDING_CURRENT_VIEWSTATE_ID, value).commit()}

  var hasSeenIgnoredBatchPrompt: Boolean
    get() = prefs.getBoolean(HAS_SEEN_IGNORED_BATCH_PROMPT, false)
    set(value) {editor.putBoolean(HAS_SEEN_IGNORED_BATCH_PROMPT, value).commit()}
  var userOpenedJetsetter: Boolean
    get() = prefs.getBoolean(USER_OPENED_JETSETTER, false)
    set(value) {editor.putBoolean(USER_OPENED_JETSETTER, value).commit()}
  var jetsetterPrefsEnabled: Boolean
    get() = prefs.getBoolean(JETSETTER_PREFS_ENABLED, false)
    set(value) {editor.putBoolean(JETSETTER_PREFS_ENABLED, value).commit()}

  // league live waitlist timestamp
  var leagueLiveWaitlistTimestamp: String?
    get() = prefs.getString(LEAGUE_LIVE_WAITLIST_TIMESTAMP, null)
    set(value) {editor.putString(LEAGUE_LIVE_WAITLIST_TIMESTAMP, value).commit()}

  fun addNotification(personId: String): Int {
    // Each person has a separate key, such as "notifications_p1". With {"4"} stored and the
    // counter at 7, the call stores {"4", "7"}, moves the counter to 8 and returns 7.
    val notificationsKey = "notifications_$personId"
    // The set from prefs is copied before adding, because a set returned by getStringSet must not
    // be modified.
    val notifications = getNotifications(personId)?.toMutableSet() ?: HashSet()
    val newId = lastNotificationIdAndIncrease
    notifications.add("$newId")
    editor.putStringSet(notificationsKey, notifications)
    editor.commit()
    return newId
  }

  /**
   * This returns the set as it was before removal, or null when the person had none.
   */
  fun removeNotifications(personId: String): Set<String>? {
    val notificationsKey = "notifications_$personId"
    // The set is read before removal so it can be returned; the removal itself is applied in the
    // background.
    val oldNotifications = getNotifications(personId)
    editor.remove(notificationsKey).apply()
    return oldNotifications
  }

  fun getNotifications(personId: String): MutableSet<String>? {
    val notificationsKey = "notifications_$personId"
    // Returns the set as SharedPreferences hands it out, or null when the person has no key.
    return prefs.getStringSet(notificationsKey, null)
  }

  /**
   * Writes an empty set under the single NOTIFICATIONS key; the per-person keys used by
   * addNotification are different keys and are not touched.
   */
  fun clearNotifications() = editor.putStringSet(NOTIFICATIONS, HashSet<String>()).commit()

  // Returns the stored notification id and saves the next one
  private val lastNotificationIdAndIncrease: Int
    get() {
      val ctx = LeagueApp.getAppContext()
      // Locking on the application context makes the read and the increment one step for all
      // callers of this getter, so two threads do not get the same id. commit writes the new value
      // before the lock is released.
      synchronized(ctx) {
        val lastId = prefs.getInt(LAST_NOTIFICATION_ID, 0)
        editor.putInt(LAST_NOTIFICATION_ID, lastId + 1).commit()
        return lastId
      }
    }

  // Accessors in the shape Java callers use (`SpeedDateSettings.instance.x()`)
  fun userCompletedSignup() = userCompletedSignup
  fun lastTabSelected() = lastTabSelected
  fun selectedSortBy() = selectedSortBy
  fun seenWelcomeScreen() = seenWelcomeScreen
  /**
   * Assigning the property here goes through the setter that Java sees as putSeenWelcomeScreen.
   */
  fun setSeenWelcomeScreen(value: Boolean) { seenWelcomeScreen = value }
  fun lastLogin() = lastLogin
  fun lastKnownLatitude() = lastKnownLatitude
  fun lastKnownLongitude() = lastKnownLongitude
  fun lastWarnTimeFacebook() = lastWarnTimeFacebook
  fun hasCheckedPushNotifications() = hasCheckedPushNotifications
  fun leagueLiveNewTag() = leagueLiveNewTabTapped
  fun setLeagueLiveNewTag(value: Boolean) { leagueLiveNewTabTapped = value }
  fun setOnboardingCurrentViewstateId(value: String?) { onboardingCurrentViewState = value }
  fun hasShownStoragePermissionRationale() = hasShownStoragePremissionRationale
  fun hasManualEditDueToLinkedinFail() = hasTriggeredManualEditDueToFailedLinkedInParse
  fun setHasManualEditDueToLinkedinFail(value: Boolean) { hasTriggeredManualEditDueToFailedLinkedInParse = value }
  fun hasShownVideoProfilePrompt() = seenVideoProfilePrompt
  fun setHasShownVideoProfilePrompt(value: Boolean) { seenVideoProfilePrompt = value }
  // Whether a camera or storage permission was asked for before (PermissionUtil records both)
  fun hasRequestedPermissions() = cameraPermissionAsked || storagePermissionAsked

  // True with a probability of userValue percent
  private fun rollPercentage(userValue: Int): Boolean {
    val rand = Random()
    // nextInt(100) gives 0 to 99, shifted here to 1 to 100. With userValue 30, rolls 1 to 30 pass,
    // a 30% chance; 0 never passes, and 100 or more always does.
    val resultPercentage = rand.nextInt(100) + 1 // 1 to 100
    return resultPercentage <= userValue
  }

  private fun removeKeys(keys: Array<out String>) {
    // All removals go into one edit and are written with a single apply, so they land together.
    editor.apply {
      for (key in keys) {
        this.remove(key)
      }
      apply()
    }
  }

  private fun removeKey(key: String): Boolean {
    // commit returns whether the write reached storage; clearAppGeneratedUuid does not read the
    // result.
    return editor.remove(key).commit()
  }

  /**
   * Name of the preferences file; changing it, or the text of any key below, leaves values already
   * stored unread.
   */
  private const val SHARED_PREFERENCES_ID = "SHARED_PREFERENCES_ID"
  private const val NUM_TIMES_APP_LAUNCHED = "NUM_TIMES_APP_LAUNCHED"
  private const val LAST_BUILD_VERSION = "LAST_BUILD_VERSION"
  private const val CURRENT_PERSON_ID = "CURRENT_PERSON_ID"
  private const val FB_TOKEN = "FB_TOKEN"
  private const val LOGIN_TYPE = "LOGIN_TYPE"
  private const val LAST_LOGIN = "LAST_LOGIN"
  private const val LAST_LOGIN_EMAIL = "LAST_LOGIN_EMAIL"
  private const val FB_APP_ID = "FB_APP_ID"
  private const val USER_COMPLETED_SIGNUP = "USER_COMPLETED_SIGNUP"
  private const val SIGN_UP_METHOD = "SIGN_UP_METHOD"
  private const val IS_UNDER_MAINTENANCE = "IS_UNDER_MAINTENANCE"
  private const val FORCE_NEW_BATCH = "FORCE_NEW_BATCH"
  private const val FLAGGED_PIDS = "FLAGGED_PIDS"
  private const val GCM_TOKEN = "GCM_TOKEN"
  private const val IS_OB_SINGLE = "IS_OB_SINGLE"
  private const val LAST_TAB_SELECTED = "LAST_TAB_SELECTED"
  private const val UNREDEEMED_GOLDEN_TICKET = "UNREDEEMED_GOLDEN_TICKET"
  private const val HAS_SHOWN_UNDO_MESSAGE = "HAS_SHOWN_UNDO_MESSAGE"
  private const val HAS_SHOWN_INSTANT_MATCH_INTRO = "HAS_SHOWN_INSTANT_MATCH_INTRO"
  private const val HAS_SHOWN_POWER_MOVE_MESSAGE = "HAS_SHOWN_POWER_MOVE_MESSAGE"
  private const val HAS_SHOWN_POTENTIAL_POWER_MOVE_MESSAGE = "HAS_SHOWN_POTENTIAL_POWER_MOVE_MESSAGE"
  private const val HAS_SHOWN_STORAGE_PREMISSION_RATIONALE = "HAS_SHOWN_STORAGE_PREMISSION_RATIONALE"
  private const val HAS_SHOWN_CAMERA_PREMISSION_RATIONALE = "HAS_SHOWN_CAMERA_PREMISSION_RATIONALE"
  private const val HAS_SHOWN_LOCATION_PREMISSION_RATIONALE = "HAS_SHOWN_LOCATION_PREMISSION_RATIONALE"
  private const val CAMERA_PERMISSION_ASKED = "CAMERA_PERMISSION_ASKED"
  private const val STORAGE_PERMISSION_ASKED = "STORAGE_PERMISSION_ASKED"
  private const val HAS_SEEN_WL_WELCOME_FLOW = "HAS_SEEN_WL_WELCOME_FLOW"
  private const val SCOUT_OVERRIDE_URL = "SCOUT_OVERRIDE_URL"
  private const val LAST_WARN_TIME_FACEBOOK = "LAST_WARN_TIME_FACEBOOK"
  private const val LAST_WARN_TIME_LINKEDIN = "LAST_WARN_TIME_LINKEDIN"
  private const val GLOBAL_SETTINGS = "GLOBAL_SETTINGS"
  private const val BRANCH_PARAMS = "BRANCH_PARAMS"
  private const val SEEN_WELCOME_SCREEN = "SEEN_WELCOME_SCREEN"
  private const val SEEN_SPEED_DATE_PROMPT = "SEEN_SPEED_DATE_PROMPT"
  /**
   * Stored under a string that differs from the constant's name; the string, not the name, is what
   * is on disk.
   */
  private const val SEEN_VIDEO_PROFILE_PROMPT = "SEEN_VIDEO_PROFILE"
  private const val CACHED_ASSET_KEYS = "CACHED_ASSET_KEYS"
  private val LINKEDIN_TIMES = "LINKEDIN_TIMES"
  private const val REQUEST_USER_FEEDBACK = "REQUEST_USER_FEEDBACK"
  private const val APPS_FLYER_DATA = "APPS_FLYER_DATA"
  private const val APP_EVENT_LAST_SEQ_NUM = "APP_EVENT_LAST_SEQ_NUM"
  private const val APP_GENERATED_UUID = "APP_GENERATED_UUID"
  /**
   * In-memory copy of APP_GENERATED_UUID, filled by its getter and reset by clearAppGeneratedUuid.
   */
  private var cachedUUID: String? = null
  private const val HAS_SHOWN_ADD_PHONE_DIALOG = "HAS_SHOWN_ADD_PHONE_DIALOG"
  private val enableAll = false
  private const val ONBOARDING_GHOST_ID = "ONBOARDING_GHOST_ID"
  private const val ONBOARDING_CURRENT_VIEWSTATE_ID = "ONBOARDING_CURRENT_VIEWSTATE_ID"
  private const val HAS_SHOWN_PROFILE_INCOMPLETE_MESSAGE = "HAS_SHOWN_PROFILE_INCOMPLETE_MESSAGE"
  private const val CONFIRMATION_MESSAGE_ENABLED = "CONFIRMATION_MESSAGE_ENABLED"
  private const val HAS_SHOWN_CONFIRMATION_MESSAGE = "HAS_SHOWN_CONFIRMATION_MESSAGE"
  private const val HAS_SENT_RECEIVED_PHONE_NUMBER = "HAS_SENT_RECEIVED_PHONE_NUMBER"
  private const val HAS_SHOWN_SETTINGS_POST_PHONE_NUMBER_RATE_PROMPT = "HAS_SHOWN_SETTINGS_POST_PHONE_NUMBER_RATE_PROMPT"
  private const val HAS_SHOWN_WAITLIST_SMS_LEGAL_PROMPT = "HAS_SHOWN_WAITLIST_SMS_LEGAL_PROMPT"
  private const val HAS_SHOWN_OB_ADD_PHOTOS_DIALOG = "HAS_SHOWN_OB_ADD_PHOTOS_DIALOG"
  private const val HAS_MANUAL_EDIT_DUE_TO_LINKEDIN_FAIL = "HAS_MANUAL_EDIT_DUE_TO_LINKEDIN_FAIL"
  private const val LINKEDIN_PARSE_FAILED = "LINKEDIN_PARSE_FAILED"
  private const val HAS_CHECKED_PUSH_NOTIFICATIONS = "HAS_CHECKED_PUSH_NOTIFICATIONS"
  private const val LAST_NOTIFICATION_ID = "LAST_NOTIFICATION_ID"
  private const val NOTIFICATIONS = "NOTIFICATIONS"
  /**
   * League Live keys use short lowercase strings, unlike most keys here; they must stay as written
   * to match stored data.
   */
  private const val LEAGUE_LIVE_NEW_TAG = "llprelaunchnewtag"
  private const val LEAGUE_LIVE_HEREBY_COMMIT = "llherebycommit"
  private const val LEAGUE_LIVE_WAITLIST_TIMESTAMP = "leaguelivewaitlistts"
  private const val LEAGUE_LIVE_AUDIO_CODEC = "llaudiocodec"
  private const val LEAGUE_LIVE_VIDEO_CODEC = "llvideocodec"
  private const val LEAGUE_LIVE_MANUAL_OPT_OUT = "LEAGUE_LIVE_MANUAL_OPT_OUT"
  private const val LEAGUE_LIVE_PRELAUNCH_TOTAL = "llprelaunchtotal"
  private const val LEAGUE_LIVE_PRELAUNCH_SPOT_IN_LINE = "llprelaunchspotinline"
  private const val LEAGUE_LIVE_PRELAUNCH_OPTIN_DAY = "llprelaunchoptinday"
  private const val HAS_CHECKED_PUSH_NOTIFICATIONS_LL = "HAS_CHECKED_PUSH_NOTIFICATIONS_LL"
  private const val SELECTED_SORT_BY = "SELECTED_SORT_BY"
  private const val LEAGUE_LIVE_FIRST_END_CALL = "llfirstendcall"
  private const val LEAGUE_LIVE_CALL_COUNT = "llcallcnt"
  private const val LEAGUE_LIVE_LAST_UNCOMPLETED_DATE_ID = "LEAGUE_LIVE_LAST_UNCOMPLETED_DATE_ID"
  private const val LAST_KNOWN_LATITUDE = "LAST_KNOWN_LATITUDE"
  private const val LAST_KNOWN_LONGITUDE = "LAST_KNOWN_LONGITUDE"
  private const val HOMERUN_MSG = "homerun_msg"
  private const val MOST_COMPATIBLE_PERSON_ID = "most_compatible_person_id"
  private const val LOCAL_BOOST_IN_PROGRESS = "local_boost_in_progress"
  private const val HAS_VIEWED_IN_PROGRESS_LOCAL_BOOST = "has_viewed_in_progress_local_boost"
  private const val HAS_VIEWED_COMPLETED_LOCAL_BOOST = "has_viewed_completed_local_boost"
  private const val USER_OPENED_JETSETTER = "user_opened_jetsetter"
  private const val JETSETTER_PREFS_ENABLED = "jetsetter_prefs_enabled"
  private const val HAS_SEEN_IGNORED_BATCH_PROMPT = "has_seen_ignored_batch_prompt"
  private const val IS_METRIC_ENABLED = "is_metric_enabled"
  private const val HAS_SENT_REGISTRATION_EVENT = "has_sent_registration_event"
  private const val HAS_SENT_VETTING_READY_TO_APPSFLYER = "has_sent_vetting_ready_to_appsflyer"
}

/*
 * Holds one user's profile as a Gson-mapped, DBFlow-stored model and derives display text,
 * account-tier checks and sign-in checks from it. JSON fields arrive mostly nullable, and the
 * getters turn nulls into defaults such as empty strings, empty lists, Unknown enums or false.
 * mergeUsers folds a newer copy into an existing instance field by field. Name, age, handle and
 * description text are built from several fields together, with ProfileTextUtils handling the
 * shared formatting. Length limits, the potentials warning level and the sound-enabled video keys
 * come from the GlobalSettings fixed at construction, so every method that reads them depends on
 * that instance.
 */
package com.tellarel.theleague.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.appsettings.AppSettings;
import com.tellarel.theleague.db.education.Education;
import com.tellarel.theleague.db.event.EventAttendance;
import com.tellarel.theleague.db.leaguestatus.GlobalStatus;
import com.tellarel.theleague.db.leaguestatus.LeagueStatus;
import com.tellarel.theleague.db.leaguestatus.RegionStatus;
import com.tellarel.theleague.db.leaguestatus.WaitlistStatus;
import com.tellarel.theleague.db.onboarding.JourneyStep;
import com.tellarel.theleague.db.preferences.Preferences;
import com.tellarel.theleague.db.profession.Profession;
import com.tellarel.theleague.extensions.DateExtensionsKt;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.GlobalSettings;
import com.tellarel.theleague.network.PersonSettingsOverride;
import com.tellarel.theleague.util.AppPreferences;
import com.tellarel.theleague.util.ProfileTextUtils;
import com.tellarel.theleague.views.ProfileView;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import model.PersonModel;
import text.StringChecks;
import timber.log.Timber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Several interface members (attendance, event owner, parent group name, group, online-event and
 * member-created checks, display mode) answer here with null, false or a fixed value rather than
 * field data.
 */
public class Person extends BaseModel implements PersonProfilePresentable, PersonModel {
  /**
   * Key into the identities map for needsLinkedInReauth, and the substring hasLinkedinId looks for
   * in badge types.
   */
  public static final String IDENTITY_LINKEDIN = "linkedin";
  /**
   * Key read only by needsLeagueEmailReauth.
   */
  private static final String IDENTITY_LEAGUE_EMAIL = "league_email";
  /**
   * Key into the identities map for needsFacebookReauth, and the substring hasFacebookId looks for
   * in badge types.
   */
  private static final String IDENTITY_FACEBOOK = "facebook";
  @Expose
  @SerializedName("person_id")
  @Nullable
  public String personId;
  @Expose
  @SerializedName("first_name")
  @Nullable
  String firstName;
  @Expose
  @SerializedName("about_me")
  @Nullable
  String aboutMe;
  /**
   * A Boolean despite its name: hasAuthId counts it whenever it is non-null, while hasAuthUserId
   * needs it to be true.
   */
  @Expose
  @SerializedName("auth_user_id")
  @Nullable
  Boolean authUserId;
  @Expose
  @SerializedName("facebook_id")
  @Nullable
  Boolean facebookId;
  @Expose
  @SerializedName("linkedin_id")
  @Nullable
  Boolean linkedinId;
  /**
   * Kept as the untyped value Gson parsed; getIdentities converts it into a map of Identity keyed
   * by provider names such as the IDENTITY_ constants.
   */
  @Expose
  @SerializedName("identity")
  @Nullable
  Object identities;
  @Expose
  @SerializedName("linkedin_email")
  @Nullable
  String linkedinEmail;
  @Expose
  @SerializedName("looking_for")
  @Nullable
  String lookingFor;
  /**
   * Compared with the global warning level in hasLimitedPotentialsRemaining; null never counts as
   * limited.
   */
  @Expose
  @SerializedName("num_potentials_remaining")
  @Nullable
  Integer numPotentialsRemaining;
  @Expose
  @SerializedName("marketing_opt_in")
  @Nullable
  Boolean marketingOptIn;
  @Expose
  @SerializedName("active_handle")
  @Nullable
  public HandleTypes activeHandle;
  @Expose
  @SerializedName("last_name")
  @Nullable
  String lastName;
  /**
   * name() fills this from the first character of lastName when it is null or empty, so reading
   * the name can change this field.
   */
  @Expose
  @SerializedName("last_initial")
  @Nullable
  String lastInitial;
  @Expose
  @SerializedName("should_hide_age")
  @Nullable
  public Boolean isAgeHidden;
  @Expose
  @SerializedName("is_linkedin_sync_inprogress")
  @Nullable
  Boolean isLinkedInSyncInProgress;
  @Expose
  @SerializedName("education")
  @Nullable
  private List<Education> education;
  @Expose
  @SerializedName("profession")
  @Nullable
  private List<Profession> profession;
  @Nullable
  @Expose
  @SerializedName("tags")
  public List<String> tags;
  /**
   * getIsResumeEditable and requiresManualResumeEdit read null as false.
   */
  @Expose
  @SerializedName("is_resume_editable")
  protected Boolean isResumeEditable;
  @Expose
  @SerializedName("email")
  @Nullable
  public String email;
  /**
   * Expected as dash-separated year-month-day text; getAge parses it with the yyyy-MM-dd pattern
   * and getBirthDateMs splits it on dashes.
   */
  @Nullable
  @Expose
  @SerializedName("birthday")
  String birthDate;
  /**
   * When set, getAge returns this unchanged and ignores birthDate.
   */
  @Nullable
  @Expose
  @SerializedName("age")
  public Integer age;
  @Nullable
  @Expose
  @SerializedName("height")
  public Integer height;
  @Nullable
  @Expose
  @SerializedName("city")
  public String city;
  @Nullable
  @Expose
  @SerializedName("neighborhood")
  public Neighborhood neighborhood;
  @Nullable
  @Expose
  @SerializedName("zip")
  public String zip;
  @Nullable
  @Expose
  @SerializedName("latitude")
  public Double latitude;
  @Nullable
  @Expose
  @SerializedName("longitude")
  public Double longitude;
  @Nullable
  @Expose
  @SerializedName("gender")
  protected Gender gender;
  @Nullable
  @Expose
  @SerializedName("relationship_status")
  public RelationshipStatus relationshipStatus;
  @Nullable
  @Expose
  @SerializedName("short_identity")
  public String shortIdentity;
  @Nullable
  @Expose
  @SerializedName("referred_by")
  public String referredBy;
  @Nullable
  @Expose
  @SerializedName("pubnub_auth_key")
  public String pubnub_auth_key;
  @Expose
  @SerializedName("journey")
  @Nullable
  List<JourneyStep> onboardingJourney;
  @SerializedName("platform")
  protected String platform = "android";
  @Nullable
  @Expose
  @SerializedName("pictures")
  private List<String> pictures;
  @Expose
  @SerializedName("video_assets")
  @Nullable
  public VideoAssets videoAssets;
  @Expose
  @SerializedName("start_dates")
  @Nullable
  public StartDates startDates;
  @Expose
  @SerializedName("snapchat_handle")
  @Nullable
  public String snapchatHandle;
  @Expose
  @SerializedName("twitter_handle")
  @Nullable
  public String twitterHandle;
  @Expose
  @SerializedName("amazon_id")
  @Nullable
  public String amazonId;
  @Expose
  @SerializedName("instagram_handle")
  @Nullable
  public String instagramHandle;
  @SerializedName("app_version_string")
  private String appVersionString = "1.17.1411";
  @Expose
  @SerializedName("log_level")
  @Nullable
  public Integer logLevel;
  @Expose
  @SerializedName("preferences")
  @Nullable
  public Preferences preferences;
  /**
   * Starts at 0; mergeUsers replaces it whenever the incoming value is non-null.
   */
  @Expose
  @SerializedName("hearted_backlog_count")
  @Nullable
  public Integer heartedBacklogCount = 0;
  @Expose
  @SerializedName("region")
  @Nullable
  public Region region;
  @Expose
  @SerializedName("phone")
  @Nullable
  public String phone;
  @Expose
  @SerializedName("preblock")
  @Nullable
  public Preblock[] preblock;
  @Expose
  @SerializedName("mutual_friends")
  @Nullable
  private List<MutualFriend> mutualFriends;
  /**
   * Starts at 0; addTickets adds to it and reads null as zero.
   */
  @Expose
  @SerializedName("num_tickets")
  @Nullable
  public Integer numTickets = 0;
  @Expose
  @SerializedName("is_concierge")
  @Nullable
  private Boolean isConcierge;
  @Expose
  @SerializedName("is_member")
  @Nullable
  public Boolean isMember;
  @Expose
  @SerializedName("member_stats")
  @Nullable
  private List<UserStat> memberStats;
  @Expose
  @SerializedName("user_state")
  @Nullable
  public UserState userState;
  @Expose
  @SerializedName("league_status")
  @Nullable
  public LeagueStatus leagueStatus;
  @Expose
  @SerializedName("app_settings")
  @Nullable
  public AppSettings appSettings;
  /**
   * Tier name matched exactly by isGuest, isBasicMember, isOwner, isInvestor and isVIP; a value
   * none of these match is handled as a guest by updateSettingsOverride.
   */
  @Nullable
  @Expose
  @SerializedName("account_type")
  public String accountType = "Guest";
  /**
   * Rebuilt from globalSettings in the constructor and switched to the account tier by
   * updateSettingsOverride.
   */
  @Nullable
  @Expose
  @SerializedName("settings_override")
  public PersonSettingsOverride settingsOverride;
  /**
   * Numeric text; getRemainingBoostCount parses it into an Integer.
   */
  @Expose
  @SerializedName("remaining_boost_count")
  @Nullable
  String remainingBoostStrCount;
  @Nullable
  @Expose
  @SerializedName("first_batch_viewed_date")
  public Date firstBatchViewedDate;
  /**
   * Set through setWatermarkType and converted to a ProfileView.WatermarkType by getWatermarkType.
   */
  @Nullable
  public String watermarkType;
  @Expose
  @Nullable
  @SerializedName("is_event_spammer")
  protected Boolean isEventSpammer = false;
  @Expose
  @Nullable
  @SerializedName("is_waitlist_skipped")
  protected Boolean isWaitlistSkipped = false;
  @SerializedName("sms_marketing_opt_in")
  @Nullable
  public Boolean isOptedIntoSMSMarketingMessages = false;
  @Nullable
  @SerializedName("require_privacy_policy_agreement")
  public Boolean requirePrivacyPolicyAgreement = false;
  @Nullable
  @SerializedName("privacy_policy_agreed")
  public Boolean privacyPolicyAgreed = false;
  @Nullable
  @SerializedName("require_terms_of_service_agreement")
  public Boolean requireTermsOfServiceAgreement = false;
  @Nullable
  @SerializedName("terms_of_service_agreed")
  public Boolean termsOfServiceAgreed = false;
  @Nullable
  @SerializedName("require_safe_dating_practices_agreement")
  public Boolean requireSafeDatingPracticesAgreement = false;
  /**
   * Sentinel that getBirthDate returns for a null birthDate; hasValidBirthDate compares against
   * it, so a stored value equal to this text also counts as invalid. Being transient, Gson skips
   * it.
   */
  private transient String invalidBirthDate = "Invalid date";
  /**
   * Assigned only in the constructor; supplies the about-me and looking-for length limits, the
   * potentials warning level and the set of sound-enabled video keys.
   */
  private GlobalSettings globalSettings;
  @Expose
  @SerializedName("badges")
  @Nullable
  List<SocialAccount> badges;
  @SerializedName("membership")
  @Nullable
  protected Membership membership;
  /**
   * getEndorsements replaces null here with an empty list and keeps it.
   */
  @Expose
  @SerializedName("endorsements")
  List<UserStat> endorsements;
  @SerializedName("profile_review_completed_date")
  @Nullable
  Date profileReviewCompletedDate;
  @Expose
  @SerializedName("league_exclusive")
  @Nullable
  Boolean leagueExclusive;
  @Expose
  @SerializedName("events")
  @Nullable
  protected List<AssociatedProfile> events;
  @Expose
  @SerializedName("interests")
  @Nullable
  private List<String> interests;
  @Expose
  @SerializedName("has_kids")
  @Nullable
  private HasKids has_kids;
  @Expose
  @SerializedName("wants_kids")
  @Nullable
  private WantsKids wantsKids;
  @Expose
  @SerializedName("race")
  @Nullable
  private List<Race> races;
  @Expose
  @SerializedName("religion")
  @Nullable
  private List<Religion> religions;
  @Expose
  @SerializedName("removed_reason")
  @Nullable
  public String removedReason;

  /**
   * Takes the global settings from CurrentSession at construction time; later limit and threshold
   * lookups use that same instance.
   */
  public Person() {
    this(CurrentSession.getGlobalSettings());
  }

  /**
   * The settings override starts from the same settings; updateSettingsOverride later moves it to
   * the account tier.
   */
  public Person(GlobalSettings globalSettings) {
    this.globalSettings = globalSettings;
    this.settingsOverride = new PersonSettingsOverride(globalSettings);
  }

  @NonNull
  private String getFirstInitial() {
    // getFirstName maps null to an empty string, so the length check covers a missing name as
    // well.
    String localFirstName = getFirstName();
    return localFirstName.length() == 0 ? "" : String.valueOf(localFirstName.charAt(0));
  }

  @NonNull
  private HashMap<String, Identity> getIdentities() {
    // Created before the try so that a failed conversion still returns an empty map.
    HashMap<String, Identity> map = new HashMap<>();
    try {
      Type listType = new TypeToken<HashMap<String, Identity>>(){}.getType();
      // Writes the loosely typed value back to JSON and reads it with the full generic type, so
      // nested entries become Identity objects instead of plain maps.
      String jsonString = LeagueApp.gson.toJson(identities, LinkedTreeMap.class);
      map = LeagueApp.gson.fromJson(jsonString, listType);
    } catch (Exception e) {
      Timber.e("Failed to parse Person identities");
      Timber.i(e);
    }
    return map;
  }

  @Nullable
  private String getLastInitial() {
    return lastInitial;
  }

  @Nullable
  public static Person getPerson(String personId) {
    // Queries the stored table for a row with this personId; querySingle gives null when no row
    // matches.
    return new Select().from(Person.class).where(Person_Table.personId.eq(personId)).querySingle();
  }

  /**
   * Needs an exact, case-insensitive type match, unlike hasFacebookId and hasLinkedinId, which
   * accept any badge type containing the key.
   */
  private boolean isBadgeContained(String type) {
    if (this.badges != null) {
      for (SocialAccount badge : this.badges) {
        if (badge != null && badge.type != null && badge.type.equalsIgnoreCase(type)) {
          return true;
        }
      }
    }
    return false;
  }

  @NonNull
  public static Person mergeUsers(Person to, Person from) {
    if (StringChecks.isNotEmpty(from.personId)) {
      to.personId = from.personId;
    }
    if (StringChecks.isNotEmpty(from.firstName)) {
      to.firstName = from.firstName;
    }
    if (StringChecks.isNotEmpty(from.lastName)) {
      to.lastName = from.lastName;
    }
    if (StringChecks.isNotEmpty(from.lastInitial)) {
      to.lastInitial = from.lastInitial;
    }
    if (StringChecks.isNotEmpty(from.email)) {
      to.email = from.email;
    }
    // Birth date and age are copied as a pair, and only when from has a non-null birth date that
    // is not the sentinel text.
    if (from.hasValidBirthDate()) {
      to.birthDate = from.birthDate;
      to.age = from.age;
    }
    if (from.height != null) {
      to.height = from.height;
    }
    if (from.region != null) {
      to.region = from.region;
    }
    if (StringChecks.isNotEmpty(from.city)) {
      to.city = from.city;
    }
    if (from.neighborhood != null) {
      to.neighborhood = from.neighborhood;
    }
    if (StringChecks.isNotEmpty(from.zip)) {
      to.zip = from.zip;
    }
    if (from.latitude != null) {
      to.latitude = from.latitude;
    }
    if (from.longitude != null) {
      to.longitude = from.longitude;
    }
    if (from.gender != null) {
      to.gender = from.gender;
    }
    if (StringChecks.isNotEmpty(from.referredBy)) {
      to.referredBy = from.referredBy;
    }
    if (StringChecks.isNotEmpty(from.pubnub_auth_key)) {
      to.pubnub_auth_key = from.pubnub_auth_key;
    }
    if (from.videoAssets != null) {
      to.videoAssets = from.videoAssets;
    }
    if (from.relationshipStatus != null) {
      to.relationshipStatus = from.relationshipStatus;
    }
    if (StringChecks.isNotEmpty(from.shortIdentity)) {
      to.shortIdentity = from.shortIdentity;
    }
    if (StringChecks.isNotEmpty(from.snapchatHandle)) {
      to.snapchatHandle = from.snapchatHandle;
    }
    if (StringChecks.isNotEmpty(from.appVersionString)) {
      to.appVersionString = from.appVersionString;
    }
    // Checked through the getter, so a null or empty journey in from leaves to's journey in place;
    // pictures below work the same way.
    if (from.getOnboardingJourney().size() > 0) {
      to.onboardingJourney = from.onboardingJourney;
    }
    if (StringChecks.isNotEmpty(from.linkedinEmail)) {
      to.linkedinEmail = from.linkedinEmail;
    }
    if (from.identities != null) {
      to.identities = from.identities;
    }
    if (from.getPictures().size() > 0) {
      to.pictures = from.pictures;
    }
    if (from.heartedBacklogCount != null) {
      to.heartedBacklogCount = from.heartedBacklogCount;
    }
    if (from.isWaitlistSkipped != null) {
      to.isWaitlistSkipped = from.isWaitlistSkipped;
    }
    if (from.isEventSpammer != null) {
      to.isEventSpammer = from.isEventSpammer;
    }
    if (from.startDates != null) {
      to.startDates = from.startDates;
    }
    if (StringChecks.isNotEmpty(from.remainingBoostStrCount)) {
      to.remainingBoostStrCount = from.remainingBoostStrCount;
    }
    if (from.memberStats != null) {
      to.memberStats = from.memberStats;
    }
    if (from.firstBatchViewedDate != null) {
      to.firstBatchViewedDate = from.firstBatchViewedDate;
    }
    if (from.preblock != null) {
      to.preblock = from.preblock;
    }
    if (from.isOptedIntoSMSMarketingMessages != null) {
      to.isOptedIntoSMSMarketingMessages = from.isOptedIntoSMSMarketingMessages;
    }
    if (from.events != null) {
      to.events = from.events;
    }
    if (from.phone != null) {
      to.phone = from.phone;
    }
    // From here on every field is copied without a check, so nulls in from overwrite to.
    to.aboutMe = from.aboutMe;
    to.facebookId = from.facebookId;
    to.twitterHandle = from.twitterHandle;
    to.amazonId = from.amazonId;
    to.instagramHandle = from.instagramHandle;
    to.activeHandle = from.activeHandle;
    to.linkedinId = from.linkedinId;
    to.authUserId = from.authUserId;
    to.education = from.education;
    to.profession = from.profession;
    to.interests = from.interests;
    to.races = from.races;
    to.has_kids = from.has_kids;
    to.wantsKids = from.wantsKids;
    to.religions = from.religions;
    to.mutualFriends = from.mutualFriends;
    to.removedReason = from.removedReason;
    to.numTickets = from.numTickets;
    to.numPotentialsRemaining = from.numPotentialsRemaining;
    to.leagueExclusive = from.leagueExclusive;
    to.isConcierge = from.isConcierge;
    to.isMember = from.isMember;
    to.userState = from.userState;
    to.leagueStatus = from.leagueStatus;
    to.appSettings = from.appSettings;
    to.preferences = from.preferences;
    to.accountType = from.accountType;
    to.settingsOverride = from.settingsOverride;
    to.marketingOptIn = from.marketingOptIn;
    to.badges = from.badges;
    to.isResumeEditable = from.isResumeEditable;
    to.isLinkedInSyncInProgress = from.isLinkedInSyncInProgress;
    to.membership = from.membership;
    to.isAgeHidden = from.isAgeHidden;
    to.tags = from.tags;
    to.requirePrivacyPolicyAgreement = from.requirePrivacyPolicyAgreement;
    to.requireTermsOfServiceAgreement = from.requireTermsOfServiceAgreement;
    to.requireSafeDatingPracticesAgreement = from.requireSafeDatingPracticesAgreement;
    return to;
  }

  public int addTickets(int tickets) {
    // Adds to the current count, reading null as zero: 3 tickets plus 2 gives 5, and a negative
    // argument subtracts.
    numTickets = numTickets != null ? numTickets + tickets : tickets;
    return numTickets;
  }

  @Override
  @Nullable
  public String ageHiddenSubtitle() {
    return getAgelessDetailsDescription();
  }

  @NonNull
  @Override
  public List<ProfilePresentable.BulletItem> bulletsList(boolean showLocationIcon, boolean showRelationshipIcon) {
    return ProfileTextUtils.buildBulletItems(this, showLocationIcon, showRelationshipIcon);
  }

  @NonNull
  public String defaultHandle() {
    try {
      String firstInitial = this.getFirstInitial();
      String genderString = this.getGender().getChar();

      String yearString;
      if (this.hasValidBirthDate()) {
        java.util.Date birthDay = DateExtensionsKt.parseDate(this.getBirthDate());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(birthDay);
        // Takes the year text from index 2 on, so a four-digit year whose last digits are 94 gives
        // "94"; without a valid birth date "00" is used.
        yearString = Integer.toString(calendar.get(Calendar.YEAR)).substring(2);
      } else {
        yearString = "00";
      }

      return String.format("@%s%s%s%s", firstInitial, this.lastInitial, yearString, genderString);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  public String displayHandle() {
    // An active handle wins only when its text exists; otherwise Instagram is tried before
    // Twitter. For example, Twitter active but unset and Instagram set gives the Instagram handle.
    // With neither set, the generated default handle is used.
    if (activeHandle == HandleTypes.Instagram && instagramHandle != null) return instagramHandle;
    if (activeHandle == HandleTypes.Twitter && twitterHandle != null) return twitterHandle;
    if (instagramHandle != null) return instagramHandle;
    if (twitterHandle != null) return twitterHandle;
    return defaultHandle();
  }

  @NonNull
  @Override
  public String getAboutMe() {
    // Truncated on read as well as in setAboutMe, so text stored by other paths also respects the
    // current limit.
    return ProfileTextUtils.truncate(aboutMe, globalSettings.max_about_me_length);
  }

  @Nullable
  public HandleTypes getActiveHandle() {
    return this.activeHandle;
  }

  @Nullable
  @Override
  public Integer getAge() {
    // The stored age takes precedence. Only when it is null is the age computed from the birth
    // date, and the computed value is not stored. The date must be dash-separated as
    // year-month-day. Any other shape is logged and gives null.
    if (age == null && birthDate != null) {
      try {
        DateTimeFormatter dateFormat = DateTimeFormat.forPattern("yyyy-MM-dd");
        DateTime endDate = DateTime.now();
        DateTime startDate = dateFormat.parseDateTime(birthDate);
        // Period between the two local date-times counts whole years, so a birthday not yet
        // reached this year is not counted: a birth date one day short of 30 years ago gives 29.
        Period between = new Period(startDate.toLocalDateTime(), endDate.toLocalDateTime());
        int ageYears = between.getYears();
        return ageYears;
      } catch (Exception e) {
        Timber.e("Person.getAge Could not parse age from birthDate: " + birthDate);
      }
      return null;
    }
    return age;
  }

  @Nullable
  public String getAgelessDetailsDescription() {
    return ProfileTextUtils.buildLocationAndHeight(this);
  }

  @Nullable
  @Override
  public EventAttendance getAttendance() {
    return null;
  }

  @Nullable
  @Override
  public String getAvatar() {
    return getAvatarUrl();
  }

  @Nullable
  public String getAvatarUrl() {
    // The first picture serves as the avatar; an empty list gives null.
    return this.getPictures().size() > 0 ? this.getPictures().get(0) : null;
  }

  @NonNull
  public List<SocialAccount> getBadges() {
    // Returns a new empty list on each call without storing it, so adding to that result does not
    // change this Person; getPictures and getEndorsements store theirs instead.
    return badges == null
      ?
      new ArrayList<>()
      :
      badges;
  }

  public String getBirthDate() {
    // Callers that need to tell a missing date apart use hasValidBirthDate, which compares against
    // this sentinel.
    return birthDate == null ? invalidBirthDate : birthDate;
  }

  @Nullable
  public Long getBirthDateMs() {
    if (birthDate == null) {
      return null;
    }

    try {
      // Needs at least three dash-separated numeric parts; fewer parts or non-numeric text throws
      // and is caught below, giving null.
      String[] parts = birthDate.split("-");
      int year = Integer.parseInt(parts[0]);
      int month = Integer.parseInt(parts[1]);
      int day = Integer.parseInt(parts[2]);

      Calendar cal = Calendar.getInstance();
      cal.set(Calendar.YEAR, year);
      // Calendar months are zero-based, so a month part of 7 is stored as index 6.
      cal.set(Calendar.MONTH, month - 1);
      cal.set(Calendar.DAY_OF_MONTH, day);

      // Hour, minute, second and millisecond are never set and keep the current time from
      // getInstance, so two calls a moment apart give different values.
      return cal.getTimeInMillis();
    } catch (Exception e) {
      return null;
    }
  }

  @Nullable
  @Override
  public String getCity() {
    return city;
  }

  @Nullable
  public String getCityAndNeighborhoodDescription() {
    // When both are present, a neighborhood named like the city gives the city alone; otherwise
    // the result is "neighborhood, city". Missing both names but having coordinates gives an
    // "Unrecognized" label with latitude and longitude.
    if (city != null && neighborhood != null) {
      if (city.equals(neighborhood.description)) {
        return city;
      }
      return neighborhood.description + ", " + city;
    } else if (neighborhood != null && neighborhood.description != null) {
      return neighborhood.description;
    } else if (city != null) {
      return city;
    } else if (longitude != null && latitude != null) {
      return "Unrecognized (" + latitude + ", " + longitude + ")";
    }
    return null;
  }

  public Integer getDaysSinceFirstBatchViewedDate() {
    if (firstBatchViewedDate != null) {
      Date currentDate = new Date();
      long diffInMilliSeconds = currentDate.getTime() - firstBatchViewedDate.getTime();
      // toDays truncates, so 47 hours since the first batch counts as 1 day; null when the date
      // was never recorded.
      return (int) TimeUnit.MILLISECONDS.toDays(diffInMilliSeconds);
    }
    return null;
  }

  @Nullable
  public String getDetailsDescription() {
    return ProfileTextUtils.buildAgeLocationAndHeight(this);
  }

  @Override
  public int getDisplayMode() {
    return 1;
  }

  @NonNull
  @Override
  public List<Education> getEducation() {
    return education == null
      ?
      new ArrayList<>()
      :
      education;
  }

  @NonNull
  public List<UserStat> getEndorsements() {
    // Unlike most list getters here, the empty list is stored, so items added to the result stay
    // on this Person.
    if (this.endorsements == null) {
      this.endorsements = new ArrayList<>();
    }
    return this.endorsements;
  }

  @Nullable
  @Override
  public String getEventOwnerId() {
    return null;
  }

  @NonNull
  @Override
  public List<AssociatedProfile> getEvents() {
    // Events and groups share one list; ProfileTextUtils splits it, and getGroups takes the other
    // part.
    return ProfileTextUtils.filterEvents(getEventsAndGroups());
  }

  @NonNull
  @Override
  public List<AssociatedProfile> getEventsAndGroups() {
    return events == null
      ?
      new ArrayList<>()
      :
      events;
  }

  public String getFirstName() {
    return firstName == null ? "" : firstName;
  }

  @NonNull
  public String getFullName() {
    // With no last name, the result is the first name followed by a single space.
    return this.getFirstName() + " " + this.getLastName();
  }

  @NonNull
  @Override
  public Gender getGender() {
    return gender == null ? Gender.Unknown : gender;
  }

  @Nullable
  public GlobalStatus getGlobalLeagueStatus() {
    if (leagueStatus != null && leagueStatus.waitlistStatus != null) {
      return leagueStatus.waitlistStatus.global;
    }
    return null;
  }

  @NonNull
  @Override
  public List<AssociatedProfile> getGroups() {
    return ProfileTextUtils.filterGroups(getEventsAndGroups());
  }

  public HasKidsWantsKids getHasKidsWantKids() {
    // Maps the two separate answers onto one combined value. An unknown has_kids gives None_Stated
    // no matter what wantsKids holds, which getHasKidsWantKidsDescription handles separately.
    if (this.getHas_kids() == HasKids.Yes) {
      if (this.getWantsKids() == WantsKids.Yes) {
        return HasKidsWantsKids.HaveWant;
      } else if (this.getWantsKids() == WantsKids.Unknown) {
        return HasKidsWantsKids.HaveNotSure;
      } else if (this.getWantsKids() == WantsKids.No) {
        return HasKidsWantsKids.HaveDontWant;
      }
    } else if (this.getHas_kids() == HasKids.No) {
      if (this.getWantsKids() == WantsKids.Yes) {
        return HasKidsWantsKids.DontHaveWant;
      } else if (this.getWantsKids() == WantsKids.Unknown) {
        return HasKidsWantsKids.DontHaveNotSure;
      } else if (this.getWantsKids() == WantsKids.No) {
        return HasKidsWantsKids.DontHaveDontWant;
      }
    }
    return HasKidsWantsKids.None_Stated;
  }

  @Override
  public String getHasKidsWantKidsDescription() {

    HasKids hasKids = getHas_kids();
    WantsKids wantsKids = getWantsKids();

    // Only when both answers are unknown is there no description at all.
    if (hasKids == HasKids.Unknown && wantsKids == WantsKids.Unknown) {
      return null;
    }
    else {
      String newValue = getHasKidsWantKids().toString();
      // With has_kids unknown the text depends on wantsKids alone: Yes gives "Wants Kids", and any
      // other value gives "Doesn't Want Kids". With has_kids known, the enum name of the combined
      // value is used.
      return getHas_kids() == HasKids.Unknown ? getWantsKids() == WantsKids.Yes ? "Wants Kids" : "Doesn't Want Kids" : newValue;
    }
  }

  @Nullable
  public HasKids getHas_kids() {
    return has_kids == null ? HasKids.Unknown : has_kids;
  }

  @Nullable
  @Override
  public Integer getHeight() {
    return height;
  }

  @Nullable
  @Override
  public String getId() {
    return this.personId;
  }

  @Nullable
  @Override
  public String getImageKey() {
    return videoAssets != null ? videoAssets.image_key : null;
  }

  @Nullable
  @Override
  public String getInstagramHandle() {
    return instagramHandle;
  }

  @NonNull
  @Override
  public List<String> getInterests() {
    return interests == null
      ?
      new ArrayList<>()
      :
      interests;
  }

  /**
   * Needs an element exactly equal to "client_hidden"; a null tag list gives false.
   * getIsHiddenUser does the same for "hidden".
   */
  @Nullable
  public boolean getIsClientHidden() {
    if (tags != null) {
      for (String tag : tags) {
        if (tag != null && tag.equals("client_hidden")) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean getIsEventSpammer() {
    return isEventSpammer == null ? false : isEventSpammer;
  }

  @Nullable
  public boolean getIsHiddenUser() {
    if (tags != null) {
      for (String tag : tags) {
        if (tag != null && tag.equals("hidden")) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean getIsResumeEditable() {
    return isResumeEditable == null ? false : isResumeEditable;
  }

  public boolean getIsWaitlistSkipped() {
    return isWaitlistSkipped == null ? false : isWaitlistSkipped;
  }

  public String getLastName() {
    return lastName == null ? "" : lastName;
  }

  @Override
  public boolean getLinkedInSyncInProgress() {
    return isLinkedInSyncInProgress == null ? false : isLinkedInSyncInProgress;
  }

  @Nullable
  @Override
  public String getLocationDescription() {
    return ProfileTextUtils.getNeighborhoodOrCity(this);
  }

  @NonNull
  @Override
  public String getLookingFor() {
    return ProfileTextUtils.truncate(lookingFor, globalSettings.max_looking_for_length);
  }

  /**
   * Reads null as true, unlike the other Boolean flags here, which read null as false.
   */
  public boolean getMarketingOptIn() {
    return marketingOptIn == null ? true : marketingOptIn;
  }

  @Nullable
  public List<UserStat> getMemberStats() {
    return memberStats;
  }

  @Nullable
  public Date getMembershipRenewalDate() {
    return this.membership == null ? null : this.membership.renewalDate;
  }

  @NonNull
  @Override
  public List<MutualFriend> getMutualFriends() {
    return mutualFriends == null
      ?
      new ArrayList<>()
      :
      mutualFriends;
  }

  @Nullable
  @Override
  public String getName() {
    return name();
  }

  @NonNull
  public String getNameDescription() {
    // Concierge profiles show the first name only; others get the name with last initial.
    if (isConcierge()) {
      return this.getFirstName();
    }
    return name();
  }

  @Nullable
  @Override
  public Neighborhood getNeighborhood() {
    return neighborhood;
  }

  /**
   * Counts only entries whose isSet() is true; a null list counts as 0. getNonEmptyProfessionCount
   * works the same way.
   */
  public int getNonEmptyEducationCount() {
    List<Education> educations = getEducation();
    int count = 0;
    for (Education edu : educations) {
      if (edu.isSet()) {
        count++;
      }
    }
    return count;
  }

  public int getNonEmptyProfessionCount() {
    List<Profession> professions = getProfession();
    int count = 0;
    for (Profession prof : professions) {
      if (prof.isSet()) {
        count++;
      }
    }
    return count;
  }

  @Nullable
  public Integer getNumPotentialsRemaining() {
    return numPotentialsRemaining;
  }

  @NonNull
  public List<JourneyStep> getOnboardingJourney() {
    return onboardingJourney == null ? new ArrayList<>() : onboardingJourney;
  }

  @Nullable
  @Override
  public String getParentGroupName() {
    return null;
  }

  @Nullable
  public String getPictureUrlForIndex(Integer index) {
    try {
      // A null index fails on unboxing and an index out of range fails on get; both are caught and
      // give null.
      return getPictures().get(index);
    } catch (Exception e) {
      return null;
    }
  }

  @NonNull
  @Override
  public List<String> getPictures() {
    // Stores the empty list so pictures added through the result stay on this Person.
    if (pictures == null) {
      pictures = new ArrayList<>();
    }
    return pictures;
  }

  @NonNull
  @Override
  public List<Profession> getProfession() {
    return profession == null ? new ArrayList<>() : profession;
  }

  @Nullable
  @Override
  public String getProfileTitle() {
    return name();
  }

  public List<Race> getRaces() {
    return races == null
      ?
      new ArrayList<>()
      :
      races;
  }

  @Nullable
  public RegionStatus getRegionLeagueStatus() {
    if (leagueStatus != null && leagueStatus.waitlistStatus != null) {
      return leagueStatus.waitlistStatus.region;
    }
    return null;
  }

  @NonNull
  @Override
  public List<Religion> getReligions() {
    return religions == null
      ?
      new ArrayList<>()
      :
      religions;
  }

  @Nullable
  public Integer getRemainingBoostCount() {
    if (remainingBoostStrCount != null) {
      // Non-numeric text throws NumberFormatException here; it is not caught.
      return Integer.valueOf(remainingBoostStrCount);
    }
    return null;
  }

  @Nullable
  @Override
  public String getScoutTitle() {
    return name();
  }

  @Nullable
  @Override
  public String getSnapchatHandle() {
    return snapchatHandle;
  }

  @NonNull
  public String getSupportedStatus() {
    // Checked from the highest tier down. Membership falls back to the isMember flag, not the
    // "Member" account type, so a "Member" account with isMember unset reports "Supporter".
    if (this.isVIP()) {
      return "VIP";
    }
    if (this.isInvestor()) {
      return "Investor";
    }
    if (this.isOwner()) {
      return "Owner";
    }
    if (this.member()) {
      return "Member";
    }
    return "Supporter";
  }

  @Override
  public String getTwitterHandle() {
    return this.twitterHandle;
  }

  @Nullable
  public UserState getUserState() {
    return userState;
  }

  @Nullable
  @Override
  public String getVideoKey() {
    return videoAssets != null ? videoAssets.video_key : null;
  }

  @NonNull
  public WantsKids getWantsKids() {
    return wantsKids == null ? WantsKids.Unknown : wantsKids;
  }

  @Nullable
  @Override
  public ProfileView.WatermarkType getWatermarkType() {
    return ProfileView.WatermarkType.stringToWatermarkType(this.watermarkType);
  }

  @Override
  public List<SocialAccount> getbadges() {
    return getBadges();
  }

  public boolean has6Photos() {
    // Reads the field directly; null gives false, and six or more pictures give true.
    return this.pictures != null && this.pictures.size() >= 6;
  }

  public boolean hasAnonEmail() {
    // A substring test of the email against the domain used for anonymous addresses.
    return email != null && email.contains("anon.theleague.com");
  }

  public boolean hasAuthId() {
    // Any of the three flags being non-null counts, even when its value is false.
    return this.facebookId != null ||
           this.linkedinId != null ||
           this.authUserId != null;
  }

  public boolean hasAuthUserId() {
    return authUserId != null && authUserId;
  }

  public boolean hasBeenKickedOut() {
    // Both a removed or disabled state and the exact removal reason are needed; either alone gives
    // false.
    if (this.userState == UserState.Removed || this.userState == UserState.DisabledFromInLeague) {
      if (this.removedReason != null && this.removedReason.equals("helperApp")) {
        return true;
      }
    }

    return false;
  }

  @Override
  public boolean hasFacebookId() {
    // A badge whose type contains the key counts first (case-sensitive substring); failing that,
    // the facebookId flag must be true. hasLinkedinId follows the same order.
    if (this.badges != null) {
      for (SocialAccount badge : badges) {
        if (badge != null && badge.type != null && badge.type.contains(Person.IDENTITY_FACEBOOK)) {
          return true;
        }
      }
    }

    return this.facebookId != null && this.facebookId;
  }

  public boolean hasFullyCompletedProfile() {
    // All four must hold: at least one education and one profession entry, six or more photos,
    // non-empty about-me text and at least one interest.
    boolean hasEducationAndProfession = (this.education != null && this.education.size() > 0) &&
                                        (this.profession != null && this.profession.size() > 0);
    boolean has6Photos = has6Photos();
    boolean hasAboutMe = this.aboutMe != null && !this.aboutMe.isEmpty();
    boolean hasInterests = this.interests != null && this.interests.size() > 0;

    return hasEducationAndProfession && has6Photos && hasAboutMe && hasInterests;
  }

  public boolean hasLimitedPotentialsRemaining() {
    // Strictly below the warning level: with a level of 5, 4 remaining gives true and 5 gives
    // false.
    return this.numPotentialsRemaining != null && this.numPotentialsRemaining < globalSettings.num_potentials_remaining_warn_level;
  }

  @Override
  public boolean hasLinkedinId() {
    if (this.badges != null) {
      for (SocialAccount badge : badges) {
        if (badge != null && badge.type != null && badge.type.contains(Person.IDENTITY_LINKEDIN)) {
          return true;
        }
      }
    }

    return this.linkedinId != null && this.linkedinId;
  }

  public boolean hasPhoneNumber() {
    return phone != null && !phone.isEmpty();
  }

  public boolean hasValidBirthDate() {
    // A null birth date reads as the sentinel through getBirthDate, so it counts as invalid.
    return !(getBirthDate().equals(invalidBirthDate));
  }

  public boolean hasValidDateJoined() {
    return this.leagueStatus != null && this.leagueStatus.dateJoined != null;
  }

  @Override
  public boolean isAgeHidden() {
    return isAgeHidden != null && isAgeHidden;
  }

  @Override
  public boolean isAmazonUser() {
    return this.isBadgeContained("amazon");
  }

  @Override
  public boolean isAppleSpender() {
    return this.isBadgeContained("apple");
  }

  public boolean isBasicMember() {
    return "Member".equals(this.accountType);
  }

  @NonNull
  @Override
  public Boolean isConcierge() {
    return isConcierge != null ? isConcierge : false;
  }

  @Override
  public boolean isGoogleSpender() {
    return this.isBadgeContained("google");
  }

  @Override
  public boolean isGroup() {
    return false;
  }

  public boolean isGuest() {
    return "Guest".equals(this.accountType);
  }

  @Override
  public boolean isInstagramLinked() {
    return instagramHandle != null && !instagramHandle.isEmpty();
  }

  public boolean isInvestor() {
    return "Investor".equals(this.accountType);
  }

  public boolean isInvestorOrHigher() {
    // Only the Investor and VIP tiers pass; Owner and Member do not.
    return this.accountType != null && (this.isInvestor() || this.isVIP());
  }

  @Override
  public boolean isMatchProfile() {
    // Runs two stored-match lookups; either an active or an expired match counts, provided it is
    // not a friendship.
    Match activeMatch = Match.getMatchForPersonId(personId);
    Match expiredMatch = Match.getExpiredMatchForPersonId(personId);

    return ((activeMatch != null && !activeMatch.isFriendship()) ||
            (expiredMatch != null && !expiredMatch.isFriendship()));
  }

  @Override
  public boolean isMemberCreated() {
    return false;
  }

  public boolean isMemberOrHigher() {
    // Membership here comes from the isMember flag through member(), not from the "Member" account
    // type.
    return this.accountType != null && (this.member() || this.isOwner() || this.isInvestor() || this.isVIP());
  }

  public boolean isOnboardingGhostUser() {
    // True only when both ids are non-null and equal.
    String ghostId = AppPreferences.instance.onboardingGhostId();
    return this.personId != null && (ghostId != null && ghostId.equals(this.personId));
  }

  @Override
  public boolean isOnlineEvent() {
    return false;
  }

  public boolean isOwner() {
    return "Owner".equals(this.accountType);
  }

  public boolean isOwnerOrHigher() {
    // Owner, Investor and VIP pass; the member flag alone does not.
    return this.accountType != null && (this.isOwner() || this.isInvestor() || this.isVIP());
  }

  @Override
  public boolean isPerson() {
    return true;
  }

  @NonNull
  public Boolean isPrivacyPolicyRequired() {
    return requirePrivacyPolicyAgreement != null ? requirePrivacyPolicyAgreement : false;
  }

  public boolean isRegionLive() {
    return (this.region != null && this.region.regionLive != null && this.region.regionLive);
  }

  @NonNull
  public Boolean isSingle() {
    return relationshipStatus != null && relationshipStatus == RelationshipStatus.Single;
  }

  @Override
  public boolean isSnapChatLinked() {
    return snapchatHandle != null && !snapchatHandle.isEmpty();
  }

  @Override
  public boolean isSpeedDateUser() {
    return this.isBadgeContained("speed_date");
  }

  @NonNull
  public Boolean isTermsOfServiceRequired() {
    return requireTermsOfServiceAgreement != null ? requireTermsOfServiceAgreement : false;
  }

  @Override
  public boolean isTwitterLinked() {
    return twitterHandle != null && !twitterHandle.isEmpty();
  }

  public boolean isVIP() {
    return "VIP".equals(this.accountType);
  }

  @Override
  public boolean isVideoProfileActive() {
    return videoAssets != null && videoAssets.video_key != null;
  }

  @Override
  public boolean isVideoProfileSoundEnabled() {
    // Sound is enabled when the settings hold this person's first video key, the personId followed
    // by "_video_0".
    String videoKey = this.personId + "_video_0";
    return this.globalSettings.videoProfilesSoundEnabled.contains(videoKey);
  }

  @Nullable
  public String linkedinEmail() {
    return linkedinEmail;
  }

  public boolean member() {
    return isMember == null ? false : isMember;
  }

  @NonNull
  @Override
  public String name() {
    // A missing initial is taken from the first letter of lastName and stored. For first name
    // "Ana" and last name "Smith", the result is "Ana S.". With neither an initial nor a last
    // name, only the first name is returned.
    if (lastInitial == null || lastInitial.equals("")) {
      if (lastName != null && lastName.length() > 0) {
        this.lastInitial = lastName.substring(0, 1);
      } else {
        return getFirstName();
      }
    }
    return getFirstName() + " " + lastInitial + ".";
  }

  public boolean needsFacebookReauth() {
    // True only when a facebook identity exists and is not valid; no identity, or any error while
    // reading, gives false.
    try {
      Identity facebookIdentity = getIdentities().get(IDENTITY_FACEBOOK);
      if (facebookIdentity == null) {
        return false;
      }
      return !facebookIdentity.getIsValid();
    } catch (Throwable e) {
      Timber.e(e, "Person.needsLeagueEmailReauth failed with error");
    }
    return false;
  }

  public boolean needsLeagueEmailReauth() {
    // Same rule as needsFacebookReauth, applied to the league email identity.
    try {
      Identity leagueEmailIdentity = getIdentities().get(IDENTITY_LEAGUE_EMAIL);
      if (leagueEmailIdentity == null) {
        return false;
      }
      return !leagueEmailIdentity.getIsValid();
    } catch (Throwable e) {
      Timber.e(e, "Person.needsLeagueEmailReauth failed with error");
    }
    return false;
  }

  public boolean needsLinkedInReauth() {
    // A missing linkedin identity, or any error while reading it, gives false.
    try {
      Identity linkedinIdentity = getIdentities().get(IDENTITY_LINKEDIN);
      if (linkedinIdentity == null) {
        return false;
      }
      return !linkedinIdentity.getIsValid();
    } catch (Throwable e) {
      Timber.e(e, "Person.needsLinkedInReauth failed with error");
    }
    return false;
  }

  @Override
  public String profileSubtitle() {
    return subtitle();
  }

  public void removeEvent(String eventId) {
    if (this.events != null) {
      // Removes only the first event with a matching id. The break stops the loop right after
      // removal, because continuing to iterate a fail-fast list after changing it would throw
      // ConcurrentModificationException.
      for (AssociatedProfile event : this.events) {
        if (event.getID().equals(eventId)) {
          this.events.remove(event);
          break;
        }
      }
    }
  }

  public boolean requiresManualResumeEdit() {
    return getIsResumeEditable();
  }

  public void setAboutMe(String aboutMe) {
    // Truncated to the global about-me limit before storing; setLookingFor applies its own limit
    // the same way.
    this.aboutMe = ProfileTextUtils.truncate(aboutMe, globalSettings.max_about_me_length);
  }

  public void setActiveHandle(@Nullable HandleTypes activeHandle) {
    this.activeHandle = activeHandle;
  }

  public void setAgeVisibility(@Nullable Boolean isAgeHidden) {
    this.isAgeHidden = isAgeHidden;
  }

  public void setBadges(@Nullable List<SocialAccount> badges) {
    this.badges = badges;
  }

  public void setBirthDate(@Nullable String birthDate) {
    this.birthDate = birthDate;
  }

  public void setConcierge(Boolean isConcierge) {
    this.isConcierge = isConcierge;
  }

  public void setEducation(@Nullable List<Education> education) {
    this.education = education;
  }

  public void setEventsWith(List<AttendingEvent> users) {
    // Wraps each attended event in an AssociatedProfile, skipping null entries, and replaces the
    // whole events list. A null argument leaves the existing events untouched.
    List<AssociatedProfile> eventsWithThisUserList = new ArrayList<>();

    if (users != null) {
      for (AttendingEvent me : users) {
        if (me == null) {
          continue;
        }
        eventsWithThisUserList.add(new AssociatedProfile(me.event));
      }
      this.events = eventsWithThisUserList;
    }
  }

  public void setFirstName(@Nullable String firstName) {
    this.firstName = firstName;
  }

  public void setGender(@Nullable Gender gender) {
    this.gender = gender;
  }

  public void setHasKidsWantKids(HasKidsWantsKids newValue) {
    // The inverse of getHasKidsWantKids: each combined value sets both separate answers, and
    // None_Stated sets both to Unknown. A null argument throws NullPointerException at the switch.
    switch (newValue) {
      case DontHaveDontWant:
        setHas_kids(HasKids.No);
        setWantsKids(WantsKids.No);
        break;
      case DontHaveNotSure:
        setHas_kids(HasKids.No);
        setWantsKids(WantsKids.Unknown);
        break;
      case DontHaveWant:
        setHas_kids(HasKids.No);
        setWantsKids(WantsKids.Yes);
        break;
      case HaveDontWant:
        setHas_kids(HasKids.Yes);
        setWantsKids(WantsKids.No);
        break;
      case HaveNotSure:
        setHas_kids(HasKids.Yes);
        setWantsKids(WantsKids.Unknown);
        break;
      case HaveWant:
        setHas_kids(HasKids.Yes);
        setWantsKids(WantsKids.Yes);
        break;
      case None_Stated:
        setHas_kids(HasKids.Unknown);
        setWantsKids(WantsKids.Unknown);
        break;
    }
  }

  public void setHas_kids(HasKids hasKids) {
    this.has_kids = hasKids;
  }

  public void setInterests(@Nullable List<String> interests) {
    this.interests = interests;
  }

  public void setLastName(@Nullable String lastName) {
    this.lastName = lastName;
  }

  public void setLookingFor(String lookingFor) {
    this.lookingFor = ProfileTextUtils.truncate(lookingFor, globalSettings.max_looking_for_length);
  }

  public void setMarketingOptIn(boolean marketingOptIn) {
    this.marketingOptIn = marketingOptIn;
  }

  void setMemberStats(@Nullable List<UserStat> userStats) {
    memberStats = userStats;
  }

  void setMutualFriends(@Nullable List<MutualFriend> userMutualFriends) {
    mutualFriends = userMutualFriends;
  }

  void setPictures(@Nullable List<String> pictures) {
    this.pictures = pictures;
  }

  public void setProfession(@Nullable List<Profession> professions) {
    this.profession = professions;
  }

  public void setRaces(@Nullable List<Race> races) {
    this.races = races;
  }

  public void setReligions(@Nullable List<Religion> religions) {
    this.religions = religions;
  }

  public void setWantsKids(WantsKids wantsKids) {
    this.wantsKids = wantsKids;
  }

  public void setWatermarkType(String watermarkType) {
    this.watermarkType = watermarkType;
  }

  public boolean shouldHideAppleBadge() {
    // Needs a tag exactly equal to "hide_apple_badge"; shouldHideGoogleBadge checks
    // "hide_google_badge" the same way.
    return this.tags != null && this.tags.contains("hide_apple_badge");
  }

  public boolean shouldHideGoogleBadge() {
    return this.tags != null && this.tags.contains("hide_google_badge");
  }

  @Nullable
  @Override
  public String subtitle() {
    return getDetailsDescription();
  }

  public void updateEvents(List<AssociatedProfile> events) {
    this.events = events;
  }

  public void updateSettingsOverride() {
    // A null account type is first set to "Guest", so the guest branch below also covers a missing
    // tier.
    if (this.accountType == null) {
      this.accountType = "Guest";
    }

    if (this.settingsOverride == null) {
      // A missing override is created with the no-argument constructor, not from globalSettings as
      // the constructors here do.
      this.settingsOverride = new PersonSettingsOverride();
    }

    // Checked from the highest tier down; any account type that is not VIP, Investor, Owner or
    // "Member" falls through to setGuest.
    if (this.isVIP()) {
      this.settingsOverride.setVIP();
    } else if (this.isInvestor()) {
      this.settingsOverride.setInvestor();
    } else if (this.isOwner()) {
      this.settingsOverride.setOwner();
    } else if (this.isBasicMember()) {
      this.settingsOverride.setMember();
    } else {
      // Guest
      this.settingsOverride.setGuest();
    }
  }

  public enum HandleTypes {
    @SerializedName("instagram") Instagram("Instagram"),
    @SerializedName("twitter") Twitter("Twitter");

    private final String value;

    HandleTypes(String value) {
      this.value = value;
    }
  }
}

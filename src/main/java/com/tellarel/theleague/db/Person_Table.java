package com.tellarel.theleague.db;

import android.content.ContentValues;

import com.tellarel.theleague.db.appsettings.AppSettings;
import com.tellarel.theleague.db.education.Education;
import com.tellarel.theleague.db.leaguestatus.LeagueStatus;
import com.tellarel.theleague.db.onboarding.JourneyStep;
import com.tellarel.theleague.db.preferences.Preferences;
import com.tellarel.theleague.db.profession.Profession;
import com.tellarel.theleague.db.typeconversions.AppSettingsConvertion;
import com.tellarel.theleague.db.typeconversions.AssociatedProfileListConvertion;
import com.tellarel.theleague.db.typeconversions.EducationListConvertion;
import com.tellarel.theleague.db.typeconversions.GenderConvertion;
import com.tellarel.theleague.db.typeconversions.HandleTypesListConvertion;
import com.tellarel.theleague.db.typeconversions.HasKidsListConvertion;
import com.tellarel.theleague.db.typeconversions.JourneyStepConversion;
import com.tellarel.theleague.db.typeconversions.LeagueStatusConvertion;
import com.tellarel.theleague.db.typeconversions.MembershipConversion;
import com.tellarel.theleague.db.typeconversions.MutualFriendListConvertion;
import com.tellarel.theleague.db.typeconversions.NeighborhoodConvertion;
import com.tellarel.theleague.db.typeconversions.ObjectConvertion;
import com.tellarel.theleague.db.typeconversions.PersonSettingsOverrideConversion;
import com.tellarel.theleague.db.typeconversions.PreblockConversion;
import com.tellarel.theleague.db.typeconversions.PreferencesConvertion;
import com.tellarel.theleague.db.typeconversions.ProfessionListConvertion;
import com.tellarel.theleague.db.typeconversions.RaceListConvertion;
import com.tellarel.theleague.db.typeconversions.RegionConvertion;
import com.tellarel.theleague.db.typeconversions.ReligionListConvertion;
import com.tellarel.theleague.db.typeconversions.SocialAccountListConversion;
import com.tellarel.theleague.db.typeconversions.StartDatesConvertion;
import com.tellarel.theleague.db.typeconversions.StringListConvertion;
import com.tellarel.theleague.db.typeconversions.UserStatListConvertion;
import com.tellarel.theleague.db.typeconversions.VideoAssetsConvertion;
import com.tellarel.theleague.db.typeconversions.WantsKidsListConvertion;
import com.tellarel.theleague.network.PersonSettingsOverride;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.d_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.property.c_2;
import com.raizlabs.android.dbflow.sql.language.property.e_2;
import com.raizlabs.android.dbflow.sql.language.property.f_2;
import com.raizlabs.android.dbflow.sql.language.v_2;
import com.raizlabs.android.dbflow.sql.language.y_2;
import com.raizlabs.android.dbflow.structure.database.g_2;
import com.raizlabs.android.dbflow.structure.database.j_2;
import com.raizlabs.android.dbflow.structure.i_2;

import java.util.Date;
import java.util.List;

import x3.h_2;

/**
 * Maps Person to the `Person` table: 76 columns keyed on personId. The column list is repeated in
 * several places that must agree in name and order. They are the static properties and
 * ALL_COLUMN_PROPERTIES, bindToInsertStatement, bindToInsertValues, bindToUpdateStatement, the
 * INSERT, UPDATE and CREATE strings, getProperty and loadFromCursor. Slots are positional, so a
 * column changed in one place and not the others shifts or drops values silently.
 */
public final class Person_Table extends i_2<Person> {
   /**
    * The primary key. Delete, update, exists and getPrimaryConditionClause all key on this column
    * alone.
    */
   public static final c_2<String> personId;
   public static final e_2<String, Gender> gender;
   public static final c_2<String> aboutMe;
   public static final c_2<String> lookingFor;
   public static final c_2<String> firstName;
   public static final c_2<String> lastName;
   public static final c_2<String> lastInitial;
   public static final c_2<String> email;
   public static final c_2<String> birthDate;
   public static final c_2<Integer> age;
   public static final e_2<Integer, Boolean> isAgeHidden;
   public static final c_2<Integer> height;
   public static final c_2<String> city;
   public static final e_2<String, Neighborhood> neighborhood;
   public static final c_2<String> zip;
   public static final c_2<Double> latitude;
   public static final c_2<Double> longitude;
   public static final c_2<String> referredBy;
   public static final c_2<String> removedReason;
   public static final c_2<String> pubnub_auth_key;
   public static final e_2<Integer, Boolean> isConcierge;
   public static final e_2<Integer, Boolean> isMember;
   public static final c_2<String> accountType;
   public static final c_2<String> shortIdentity;
   public static final c_2<Integer> numTickets;
   public static final c_2<Integer> heartedBacklogCount;
   public static final e_2<Integer, Boolean> isWaitlistSkipped;
   public static final e_2<Integer, Boolean> isEventSpammer;
   public static final e_2<String, Region> region;
   /**
    * Lists are kept as a single converter-produced String per row, so a query cannot match one
    * element of the list by plain equality on the column.
    */
   public static final e_2<String, List<String>> pictures;
   public static final e_2<String, VideoAssets> videoAssets;
   public static final c_2<Integer> logLevel;
   public static final e_2<String, List<String>> interests;
   public static final e_2<Integer, Boolean> leagueExclusive;
   public static final f_2<String, UserState> userState;
   public static final e_2<String, List<Education>> education;
   public static final f_2<String, RelationshipStatus> relationshipStatus;
   public static final e_2<String, List<UserStat>> memberStats;
   public static final e_2<String, List<UserStat>> endorsements;
   public static final e_2<String, List<Profession>> profession;
   public static final e_2<String, List<Race>> races;
   public static final e_2<String, HasKids> has_kids;
   public static final e_2<String, WantsKids> wantsKids;
   public static final e_2<String, List<Religion>> religions;
   public static final e_2<String, List<MutualFriend>> mutualFriends;
   public static final e_2<String, List<AssociatedProfile>> events;
   public static final e_2<String, Preferences> preferences;
   public static final e_2<String, AppSettings> appSettings;
   public static final e_2<String, PersonSettingsOverride> settingsOverride;
   public static final e_2<String, LeagueStatus> leagueStatus;
   public static final e_2<String, StartDates> startDates;
   /**
    * Typed Object, so what is stored is whatever ObjectConvertion makes of the value at hand.
    */
   public static final e_2<String, Object> identities;
   public static final c_2<String> phone;
   public static final c_2<Integer> numPotentialsRemaining;
   public static final e_2<String, Person.HandleTypes> activeHandle;
   public static final c_2<String> instagramHandle;
   public static final c_2<String> snapchatHandle;
   public static final c_2<String> twitterHandle;
   public static final c_2<String> amazonId;
   public static final e_2<String, List<SocialAccount>> badges;
   public static final e_2<String, List<JourneyStep>> onboardingJourney;
   public static final e_2<Integer, Boolean> facebookId;
   public static final e_2<Integer, Boolean> linkedinId;
   public static final e_2<Integer, Boolean> authUserId;
   public static final c_2<String> linkedinEmail;
   public static final e_2<Long, Date> profileReviewCompletedDate;
   public static final e_2<Integer, Boolean> marketingOptIn;
   public static final e_2<Integer, Boolean> isResumeEditable;
   public static final e_2<Integer, Boolean> isLinkedInSyncInProgress;
   public static final e_2<String, Membership> membership;
   /**
    * A TEXT column holding a String. Comparison and ordering in SQL are textual, so "9" sorts
    * after "10".
    */
   public static final c_2<String> remainingBoostStrCount;
   public static final e_2<String, List<String>> tags;
   public static final e_2<Long, Date> firstBatchViewedDate;
   /**
    * An array rather than a List. PreblockConversion stores it as one String.
    */
   public static final e_2<String, Preblock[]> preblock;
   public static final e_2<Integer, Boolean> requirePrivacyPolicyAgreement;
   public static final e_2<Integer, Boolean> requireTermsOfServiceAgreement;
   public static final a_2[] ALL_COLUMN_PROPERTIES;
   /**
    * Per-adapter converters set once in the constructor. The static properties reach them through
    * the adapter at call time.
    */
   private final PersonSettingsOverrideConversion typeConverterPersonSettingsOverrideConversion;
   private final MutualFriendListConvertion typeConverterMutualFriendListConvertion;
   private final GenderConvertion typeConverterGenderConvertion;
   private final HasKidsListConvertion typeConverterHasKidsListConvertion;
   private final ObjectConvertion typeConverterObjectConvertion;
   private final StartDatesConvertion typeConverterStartDatesConvertion;
   private final NeighborhoodConvertion typeConverterNeighborhoodConvertion;
   private final AssociatedProfileListConvertion typeConverterAssociatedProfileListConvertion;
   private final JourneyStepConversion typeConverterJourneyStepConversion;
   private final ProfessionListConvertion typeConverterProfessionListConvertion;
   private final EducationListConvertion typeConverterEducationListConvertion;
   /**
    * One instance serves memberStats and endorsements, with the same rule about per-column state.
    */
   private final UserStatListConvertion typeConverterUserStatListConvertion;
   private final SocialAccountListConversion typeConverterSocialAccountListConversion;
   private final AppSettingsConvertion typeConverterAppSettingsConvertion;
   /**
    * One instance serves pictures, interests and tags, so this converter must not keep state tied
    * to a single column.
    */
   private final StringListConvertion typeConverterStringListConvertion;
   private final RegionConvertion typeConverterRegionConvertion;
   private final VideoAssetsConvertion typeConverterVideoAssetsConvertion;
   private final HandleTypesListConvertion typeConverterHandleTypesListConvertion;
   private final WantsKidsListConvertion typeConverterWantsKidsListConvertion;
   private final PreferencesConvertion typeConverterPreferencesConvertion;
   private final RaceListConvertion typeConverterRaceListConvertion;
   private final MembershipConversion typeConverterMembershipConversion;
   private final LeagueStatusConvertion typeConverterLeagueStatusConvertion;
   private final ReligionListConvertion typeConverterReligionListConvertion;
   private final PreblockConversion typeConverterPreblockConversion;
   /**
    * Taken from holder rather than created here, so its behavior is whatever holder registers for
    * Date.
    */
   private final x3.f_2 global_typeConverterDateConverter;
   private final x3.c_2 global_typeConverterBooleanConverter;

   static {
      personId = new c_2(Person.class, "personId");
      // The converter is looked up at call time through the Person_Table instance obtained for the
      // model class. The converters are instance fields and do not exist while this static block
      // runs, so they cannot be captured here. The cast requires that instance to be a
      // Person_Table; anything else fails with ClassCastException on the first lookup. Every e_2
      // below follows the same pattern.
      gender = new e_2(Person.class, "gender", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterGenderConvertion;
         }
      });
      aboutMe = new c_2(Person.class, "aboutMe");
      lookingFor = new c_2(Person.class, "lookingFor");
      firstName = new c_2(Person.class, "firstName");
      lastName = new c_2(Person.class, "lastName");
      lastInitial = new c_2(Person.class, "lastInitial");
      email = new c_2(Person.class, "email");
      birthDate = new c_2(Person.class, "birthDate");
      age = new c_2(Person.class, "age");
      // Every Boolean flag resolves to the one Boolean converter from holder. The column holds the
      // converter's Integer form and is INTEGER in getCreationQuery.
      isAgeHidden = new e_2(Person.class, "isAgeHidden", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      height = new c_2(Person.class, "height");
      city = new c_2(Person.class, "city");
      neighborhood = new e_2(Person.class, "neighborhood", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterNeighborhoodConvertion;
         }
      });
      zip = new c_2(Person.class, "zip");
      latitude = new c_2(Person.class, "latitude");
      longitude = new c_2(Person.class, "longitude");
      referredBy = new c_2(Person.class, "referredBy");
      removedReason = new c_2(Person.class, "removedReason");
      pubnub_auth_key = new c_2(Person.class, "pubnub_auth_key");
      isConcierge = new e_2(Person.class, "isConcierge", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      isMember = new e_2(Person.class, "isMember", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      accountType = new c_2(Person.class, "accountType");
      shortIdentity = new c_2(Person.class, "shortIdentity");
      numTickets = new c_2(Person.class, "numTickets");
      heartedBacklogCount = new c_2(Person.class, "heartedBacklogCount");
      isWaitlistSkipped = new e_2(Person.class, "isWaitlistSkipped", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      isEventSpammer = new e_2(Person.class, "isEventSpammer", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      region = new e_2(Person.class, "region", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterRegionConvertion;
         }
      });
      // pictures, interests and tags all resolve to the same StringListConvertion instance. Each
      // list is stored as one TEXT cell, not as rows of another table.
      pictures = new e_2(Person.class, "pictures", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterStringListConvertion;
         }
      });
      videoAssets = new e_2(Person.class, "videoAssets", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterVideoAssetsConvertion;
         }
      });
      logLevel = new c_2(Person.class, "logLevel");
      interests = new e_2(Person.class, "interests", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterStringListConvertion;
         }
      });
      leagueExclusive = new e_2(Person.class, "leagueExclusive", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      // userState and relationshipStatus are built as f_2 with no converter callback. Their TEXT
      // holds the enum constant's name().
      userState = new f_2(Person.class, "userState");
      education = new e_2(Person.class, "education", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterEducationListConvertion;
         }
      });
      relationshipStatus = new f_2(Person.class, "relationshipStatus");
      // memberStats and endorsements resolve to the same UserStatListConvertion instance, although
      // they are separate columns.
      memberStats = new e_2(Person.class, "memberStats", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterUserStatListConvertion;
         }
      });
      endorsements = new e_2(Person.class, "endorsements", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterUserStatListConvertion;
         }
      });
      profession = new e_2(Person.class, "profession", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterProfessionListConvertion;
         }
      });
      races = new e_2(Person.class, "races", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterRaceListConvertion;
         }
      });
      has_kids = new e_2(Person.class, "has_kids", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterHasKidsListConvertion;
         }
      });
      wantsKids = new e_2(Person.class, "wantsKids", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterWantsKidsListConvertion;
         }
      });
      religions = new e_2(Person.class, "religions", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterReligionListConvertion;
         }
      });
      mutualFriends = new e_2(Person.class, "mutualFriends", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterMutualFriendListConvertion;
         }
      });
      events = new e_2(Person.class, "events", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterAssociatedProfileListConvertion;
         }
      });
      preferences = new e_2(Person.class, "preferences", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterPreferencesConvertion;
         }
      });
      appSettings = new e_2(Person.class, "appSettings", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterAppSettingsConvertion;
         }
      });
      settingsOverride = new e_2(Person.class, "settingsOverride", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterPersonSettingsOverrideConversion;
         }
      });
      leagueStatus = new e_2(Person.class, "leagueStatus", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterLeagueStatusConvertion;
         }
      });
      startDates = new e_2(Person.class, "startDates", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterStartDatesConvertion;
         }
      });
      identities = new e_2(Person.class, "identities", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterObjectConvertion;
         }
      });
      phone = new c_2(Person.class, "phone");
      numPotentialsRemaining = new c_2(Person.class, "numPotentialsRemaining");
      activeHandle = new e_2(Person.class, "activeHandle", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterHandleTypesListConvertion;
         }
      });
      instagramHandle = new c_2(Person.class, "instagramHandle");
      snapchatHandle = new c_2(Person.class, "snapchatHandle");
      twitterHandle = new c_2(Person.class, "twitterHandle");
      amazonId = new c_2(Person.class, "amazonId");
      badges = new e_2(Person.class, "badges", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterSocialAccountListConversion;
         }
      });
      onboardingJourney = new e_2(Person.class, "onboardingJourney", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterJourneyStepConversion;
         }
      });
      facebookId = new e_2(Person.class, "facebookId", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      linkedinId = new e_2(Person.class, "linkedinId", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      authUserId = new e_2(Person.class, "authUserId", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      linkedinEmail = new c_2(Person.class, "linkedinEmail");
      // Date columns resolve to holder's Date converter and are stored as Long in an INTEGER
      // column, as is firstBatchViewedDate.
      profileReviewCompletedDate = new e_2(Person.class, "profileReviewCompletedDate", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).global_typeConverterDateConverter;
         }
      });
      marketingOptIn = new e_2(Person.class, "marketingOptIn", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      isResumeEditable = new e_2(Person.class, "isResumeEditable", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      isLinkedInSyncInProgress = new e_2(Person.class, "isLinkedInSyncInProgress", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      membership = new e_2(Person.class, "membership", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterMembershipConversion;
         }
      });
      remainingBoostStrCount = new c_2(Person.class, "remainingBoostStrCount");
      tags = new e_2(Person.class, "tags", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterStringListConvertion;
         }
      });
      firstBatchViewedDate = new e_2(Person.class, "firstBatchViewedDate", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).global_typeConverterDateConverter;
         }
      });
      preblock = new e_2(Person.class, "preblock", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).typeConverterPreblockConversion;
         }
      });
      requirePrivacyPolicyAgreement = new e_2(Person.class, "requirePrivacyPolicyAgreement", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      requireTermsOfServiceAgreement = new e_2(Person.class, "requireTermsOfServiceAgreement", true, new e_2.b_2() {
         public h_2 getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.j(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      // All 76 properties in the same order as the columns of getCreationQuery and
      // getCompiledStatementQuery. A new property goes here at the matching position.
      ALL_COLUMN_PROPERTIES = new a_2[]{personId, gender, aboutMe, lookingFor, firstName, lastName, lastInitial, email, birthDate, age, isAgeHidden, height, city, neighborhood, zip, latitude, longitude, referredBy, removedReason, pubnub_auth_key, isConcierge, isMember, accountType, shortIdentity, numTickets, heartedBacklogCount, isWaitlistSkipped, isEventSpammer, region, pictures, videoAssets, logLevel, interests, leagueExclusive, userState, education, relationshipStatus, memberStats, endorsements, profession, races, has_kids, wantsKids, religions, mutualFriends, events, preferences, appSettings, settingsOverride, leagueStatus, startDates, identities, phone, numPotentialsRemaining, activeHandle, instagramHandle, snapchatHandle, twitterHandle, amazonId, badges, onboardingJourney, facebookId, linkedinId, authUserId, linkedinEmail, profileReviewCompletedDate, marketingOptIn, isResumeEditable, isLinkedInSyncInProgress, membership, remainingBoostStrCount, tags, firstBatchViewedDate, preblock, requirePrivacyPolicyAgreement, requireTermsOfServiceAgreement};
   }

   /**
    * Each adapter builds its own instance of every column-specific converter. Only the Date and
    * Boolean converters come from holder.
    */
   public Person_Table(d_2 holder, com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
      super(databaseDefinition);
      this.typeConverterPersonSettingsOverrideConversion = new PersonSettingsOverrideConversion();
      this.typeConverterMutualFriendListConvertion = new MutualFriendListConvertion();
      this.typeConverterGenderConvertion = new GenderConvertion();
      this.typeConverterHasKidsListConvertion = new HasKidsListConvertion();
      this.typeConverterObjectConvertion = new ObjectConvertion();
      this.typeConverterStartDatesConvertion = new StartDatesConvertion();
      this.typeConverterNeighborhoodConvertion = new NeighborhoodConvertion();
      this.typeConverterAssociatedProfileListConvertion = new AssociatedProfileListConvertion();
      this.typeConverterJourneyStepConversion = new JourneyStepConversion();
      this.typeConverterProfessionListConvertion = new ProfessionListConvertion();
      this.typeConverterEducationListConvertion = new EducationListConvertion();
      this.typeConverterUserStatListConvertion = new UserStatListConvertion();
      this.typeConverterSocialAccountListConversion = new SocialAccountListConversion();
      this.typeConverterAppSettingsConvertion = new AppSettingsConvertion();
      this.typeConverterStringListConvertion = new StringListConvertion();
      this.typeConverterRegionConvertion = new RegionConvertion();
      this.typeConverterVideoAssetsConvertion = new VideoAssetsConvertion();
      this.typeConverterHandleTypesListConvertion = new HandleTypesListConvertion();
      this.typeConverterWantsKidsListConvertion = new WantsKidsListConvertion();
      this.typeConverterPreferencesConvertion = new PreferencesConvertion();
      this.typeConverterRaceListConvertion = new RaceListConvertion();
      this.typeConverterMembershipConversion = new MembershipConversion();
      this.typeConverterLeagueStatusConvertion = new LeagueStatusConvertion();
      this.typeConverterReligionListConvertion = new ReligionListConvertion();
      this.typeConverterPreblockConversion = new PreblockConversion();
      // holder decides which objects serve every Date and Boolean column. The casts throw
      // ClassCastException during construction if holder returns a converter of another type. A
      // null result passes the cast and only fails later, at the first Date column written with a
      // value or read back. Read-back fails even when the value is NULL, because
      // getModelValue(null) is still called.
      this.global_typeConverterDateConverter = (x3.f_2)holder.getTypeConverterForClass(Date.class);
      // Shared by every Boolean flag of this table, from isAgeHidden to
      // requireTermsOfServiceAgreement, including facebookId, linkedinId and authUserId, which are
      // typed Boolean here.
      this.global_typeConverterBooleanConverter = (x3.c_2)holder.getTypeConverterForClass(Boolean.class);
   }

   /**
    * Only slot 1 is bound because getDeleteStatementQuery has a single placeholder, the personId
    * key. No other field of the person affects which row is deleted.
    */
   public final void bindToDeleteStatement(g_2 statement, Person person) {
      statement.e(1, person.personId);
   }

   /**
    * Fills the INSERT from getCompiledStatementQuery. Slot n + start carries the n-th column of
    * that statement's column list, from personId at n = 1 to requireTermsOfServiceAgreement at n =
    * 76. With start 0 the slots are 1 to 76; with start 5 they are 6 to 81. Every slot shifts by
    * the same amount, so the 76 positions stay contiguous and in column order.
    */
   public final void bindToInsertStatement(g_2 statement, Person person, int start) {
      statement.e(1 + start, person.personId);
      String genderValue;
      // A converter runs only on a non-null value. A null field binds null, so getDBValue never
      // sees null on this path. The same check guards every converter-backed and enum column in
      // all three bind methods.
      if (person.gender != null) {
         genderValue = this.typeConverterGenderConvertion.getDBValue(person.gender);
      } else {
         genderValue = null;
      }

      statement.e(2 + start, genderValue);
      statement.e(3 + start, person.aboutMe);
      statement.e(4 + start, person.lookingFor);
      statement.e(5 + start, person.firstName);
      statement.e(6 + start, person.lastName);
      statement.e(7 + start, person.lastInitial);
      statement.e(8 + start, person.email);
      // birthDate is a TEXT column bound from the field as it stands; nothing here parses or
      // checks its format. age is stored in its own column, and neither value is derived from the
      // other here.
      statement.e(9 + start, person.birthDate);
      // Integer fields such as age, height, logLevel and the counters are passed as boxed
      // Integers, null included, into nullable INTEGER columns.
      statement.a(10 + start, person.age);
      Integer isAgeHiddenValue;
      if (person.isAgeHidden != null) {
         isAgeHiddenValue = this.global_typeConverterBooleanConverter.getDBValue(person.isAgeHidden);
      } else {
         isAgeHiddenValue = null;
      }

      statement.a(11 + start, isAgeHiddenValue);
      statement.a(12 + start, person.height);
      statement.e(13 + start, person.city);
      String neighborhoodValue;
      if (person.neighborhood != null) {
         neighborhoodValue = this.typeConverterNeighborhoodConvertion.getDBValue(person.neighborhood);
      } else {
         neighborhoodValue = null;
      }

      statement.e(14 + start, neighborhoodValue);
      statement.e(15 + start, person.zip);
      // latitude and longitude are separate REAL columns. A row can hold one without the other,
      // since nothing here ties them together.
      statement.d(16 + start, person.latitude);
      statement.d(17 + start, person.longitude);
      statement.e(18 + start, person.referredBy);
      statement.e(19 + start, person.removedReason);
      statement.e(20 + start, person.pubnub_auth_key);
      Integer isConciergeValue;
      // isConcierge goes through isConcierge() here and through setConcierge() in loadFromCursor,
      // not through a field. The same is true for pictures, interests, education, memberStats,
      // profession, races, has_kids, wantsKids, religions and mutualFriends, which use their
      // getters and setters. What those accessors return or accept is what reaches the table, so
      // any logic in them runs on every save and load.
      if (person.isConcierge() != null) {
         isConciergeValue = this.global_typeConverterBooleanConverter.getDBValue(person.isConcierge());
      } else {
         isConciergeValue = null;
      }

      statement.a(21 + start, isConciergeValue);
      Integer isMemberValue;
      if (person.isMember != null) {
         isMemberValue = this.global_typeConverterBooleanConverter.getDBValue(person.isMember);
      } else {
         isMemberValue = null;
      }

      statement.a(22 + start, isMemberValue);
      statement.e(23 + start, person.accountType);
      statement.e(24 + start, person.shortIdentity);
      statement.a(25 + start, person.numTickets);
      statement.a(26 + start, person.heartedBacklogCount);
      Integer isWaitlistSkippedValue;
      if (person.isWaitlistSkipped != null) {
         isWaitlistSkippedValue = this.global_typeConverterBooleanConverter.getDBValue(person.isWaitlistSkipped);
      } else {
         isWaitlistSkippedValue = null;
      }

      statement.a(27 + start, isWaitlistSkippedValue);
      Integer isEventSpammerValue;
      if (person.isEventSpammer != null) {
         isEventSpammerValue = this.global_typeConverterBooleanConverter.getDBValue(person.isEventSpammer);
      } else {
         isEventSpammerValue = null;
      }

      statement.a(28 + start, isEventSpammerValue);
      String regionValue;
      if (person.region != null) {
         regionValue = this.typeConverterRegionConvertion.getDBValue(person.region);
      } else {
         regionValue = null;
      }

      statement.e(29 + start, regionValue);
      String picturesValue;
      if (person.getPictures() != null) {
         picturesValue = this.typeConverterStringListConvertion.getDBValue(person.getPictures());
      } else {
         picturesValue = null;
      }

      statement.e(30 + start, picturesValue);
      String videoAssetsValue;
      if (person.videoAssets != null) {
         videoAssetsValue = this.typeConverterVideoAssetsConvertion.getDBValue(person.videoAssets);
      } else {
         videoAssetsValue = null;
      }

      statement.e(31 + start, videoAssetsValue);
      statement.a(32 + start, person.logLevel);
      String interestsValue;
      if (person.getInterests() != null) {
         interestsValue = this.typeConverterStringListConvertion.getDBValue(person.getInterests());
      } else {
         interestsValue = null;
      }

      statement.e(33 + start, interestsValue);
      Integer leagueExclusiveValue;
      if (person.leagueExclusive != null) {
         leagueExclusiveValue = this.global_typeConverterBooleanConverter.getDBValue(person.leagueExclusive);
      } else {
         leagueExclusiveValue = null;
      }

      statement.a(34 + start, leagueExclusiveValue);
      String userStateValue;
      if (person.userState != null) {
         // name() is stored, not ordinal(). A later reordering of UserState constants leaves
         // stored rows readable; a rename does not.
         userStateValue = person.userState.name();
      } else {
         userStateValue = null;
      }

      statement.e(35 + start, userStateValue);
      String educationValue;
      if (person.getEducation() != null) {
         educationValue = this.typeConverterEducationListConvertion.getDBValue(person.getEducation());
      } else {
         educationValue = null;
      }

      statement.e(36 + start, educationValue);
      String relationshipStatusValue;
      if (person.relationshipStatus != null) {
         // Same name() storage as userState. loadFromCursor turns an unmatched name back into
         // null.
         relationshipStatusValue = person.relationshipStatus.name();
      } else {
         relationshipStatusValue = null;
      }

      statement.e(37 + start, relationshipStatusValue);
      String memberStatsValue;
      if (person.getMemberStats() != null) {
         memberStatsValue = this.typeConverterUserStatListConvertion.getDBValue(person.getMemberStats());
      } else {
         memberStatsValue = null;
      }

      statement.e(38 + start, memberStatsValue);
      String endorsementsValue;
      if (person.endorsements != null) {
         endorsementsValue = this.typeConverterUserStatListConvertion.getDBValue(person.endorsements);
      } else {
         endorsementsValue = null;
      }

      statement.e(39 + start, endorsementsValue);
      String professionValue;
      if (person.getProfession() != null) {
         professionValue = this.typeConverterProfessionListConvertion.getDBValue(person.getProfession());
      } else {
         professionValue = null;
      }

      statement.e(40 + start, professionValue);
      String racesValue;
      if (person.getRaces() != null) {
         racesValue = this.typeConverterRaceListConvertion.getDBValue(person.getRaces());
      } else {
         racesValue = null;
      }

      statement.e(41 + start, racesValue);
      String hasKidsValue;
      if (person.getHas_kids() != null) {
         hasKidsValue = this.typeConverterHasKidsListConvertion.getDBValue(person.getHas_kids());
      } else {
         hasKidsValue = null;
      }

      statement.e(42 + start, hasKidsValue);
      String wantsKidsValue;
      if (person.getWantsKids() != null) {
         wantsKidsValue = this.typeConverterWantsKidsListConvertion.getDBValue(person.getWantsKids());
      } else {
         wantsKidsValue = null;
      }

      statement.e(43 + start, wantsKidsValue);
      String religionsValue;
      if (person.getReligions() != null) {
         religionsValue = this.typeConverterReligionListConvertion.getDBValue(person.getReligions());
      } else {
         religionsValue = null;
      }

      statement.e(44 + start, religionsValue);
      String mutualFriendsValue;
      if (person.getMutualFriends() != null) {
         mutualFriendsValue = this.typeConverterMutualFriendListConvertion.getDBValue(person.getMutualFriends());
      } else {
         mutualFriendsValue = null;
      }

      statement.e(45 + start, mutualFriendsValue);
      String eventsValue;
      if (person.events != null) {
         eventsValue = this.typeConverterAssociatedProfileListConvertion.getDBValue(person.events);
      } else {
         eventsValue = null;
      }

      statement.e(46 + start, eventsValue);
      String preferencesValue;
      if (person.preferences != null) {
         preferencesValue = this.typeConverterPreferencesConvertion.getDBValue(person.preferences);
      } else {
         preferencesValue = null;
      }

      statement.e(47 + start, preferencesValue);
      String appSettingsValue;
      if (person.appSettings != null) {
         appSettingsValue = this.typeConverterAppSettingsConvertion.getDBValue(person.appSettings);
      } else {
         appSettingsValue = null;
      }

      statement.e(48 + start, appSettingsValue);
      String settingsOverrideValue;
      if (person.settingsOverride != null) {
         settingsOverrideValue = this.typeConverterPersonSettingsOverrideConversion.getDBValue(person.settingsOverride);
      } else {
         settingsOverrideValue = null;
      }

      statement.e(49 + start, settingsOverrideValue);
      String leagueStatusValue;
      if (person.leagueStatus != null) {
         leagueStatusValue = this.typeConverterLeagueStatusConvertion.getDBValue(person.leagueStatus);
      } else {
         leagueStatusValue = null;
      }

      statement.e(50 + start, leagueStatusValue);
      String startDatesValue;
      if (person.startDates != null) {
         startDatesValue = this.typeConverterStartDatesConvertion.getDBValue(person.startDates);
      } else {
         startDatesValue = null;
      }

      statement.e(51 + start, startDatesValue);
      String identitiesValue;
      if (person.identities != null) {
         identitiesValue = this.typeConverterObjectConvertion.getDBValue(person.identities);
      } else {
         identitiesValue = null;
      }

      statement.e(52 + start, identitiesValue);
      statement.e(53 + start, person.phone);
      statement.a(54 + start, person.numPotentialsRemaining);
      String activeHandleValue;
      if (person.activeHandle != null) {
         activeHandleValue = this.typeConverterHandleTypesListConvertion.getDBValue(person.activeHandle);
      } else {
         activeHandleValue = null;
      }

      statement.e(55 + start, activeHandleValue);
      statement.e(56 + start, person.instagramHandle);
      statement.e(57 + start, person.snapchatHandle);
      statement.e(58 + start, person.twitterHandle);
      statement.e(59 + start, person.amazonId);
      String badgesValue;
      if (person.badges != null) {
         badgesValue = this.typeConverterSocialAccountListConversion.getDBValue(person.badges);
      } else {
         badgesValue = null;
      }

      statement.e(60 + start, badgesValue);
      String onboardingJourneyValue;
      if (person.onboardingJourney != null) {
         onboardingJourneyValue = this.typeConverterJourneyStepConversion.getDBValue(person.onboardingJourney);
      } else {
         onboardingJourneyValue = null;
      }

      statement.e(61 + start, onboardingJourneyValue);
      Integer facebookIdValue;
      if (person.facebookId != null) {
         facebookIdValue = this.global_typeConverterBooleanConverter.getDBValue(person.facebookId);
      } else {
         facebookIdValue = null;
      }

      statement.a(62 + start, facebookIdValue);
      Integer linkedinIdValue;
      if (person.linkedinId != null) {
         linkedinIdValue = this.global_typeConverterBooleanConverter.getDBValue(person.linkedinId);
      } else {
         linkedinIdValue = null;
      }

      statement.a(63 + start, linkedinIdValue);
      Integer authUserIdValue;
      if (person.authUserId != null) {
         authUserIdValue = this.global_typeConverterBooleanConverter.getDBValue(person.authUserId);
      } else {
         authUserIdValue = null;
      }

      statement.a(64 + start, authUserIdValue);
      statement.e(65 + start, person.linkedinEmail);
      Long profileReviewCompletedDateValue;
      if (person.profileReviewCompletedDate != null) {
         profileReviewCompletedDateValue = this.global_typeConverterDateConverter.getDBValue(person.profileReviewCompletedDate);
      } else {
         profileReviewCompletedDateValue = null;
      }

      statement.a(66 + start, profileReviewCompletedDateValue);
      Integer marketingOptInValue;
      if (person.marketingOptIn != null) {
         marketingOptInValue = this.global_typeConverterBooleanConverter.getDBValue(person.marketingOptIn);
      } else {
         marketingOptInValue = null;
      }

      statement.a(67 + start, marketingOptInValue);
      Integer isResumeEditableValue;
      if (person.isResumeEditable != null) {
         isResumeEditableValue = this.global_typeConverterBooleanConverter.getDBValue(person.isResumeEditable);
      } else {
         isResumeEditableValue = null;
      }

      statement.a(68 + start, isResumeEditableValue);
      Integer isLinkedInSyncInProgressValue;
      if (person.isLinkedInSyncInProgress != null) {
         isLinkedInSyncInProgressValue = this.global_typeConverterBooleanConverter.getDBValue(person.isLinkedInSyncInProgress);
      } else {
         isLinkedInSyncInProgressValue = null;
      }

      statement.a(69 + start, isLinkedInSyncInProgressValue);
      String membershipValue;
      if (person.membership != null) {
         membershipValue = this.typeConverterMembershipConversion.getDBValue(person.membership);
      } else {
         membershipValue = null;
      }

      statement.e(70 + start, membershipValue);
      statement.e(71 + start, person.remainingBoostStrCount);
      String tagsValue;
      if (person.tags != null) {
         tagsValue = this.typeConverterStringListConvertion.getDBValue(person.tags);
      } else {
         tagsValue = null;
      }

      statement.e(72 + start, tagsValue);
      Long firstBatchViewedDateValue;
      if (person.firstBatchViewedDate != null) {
         firstBatchViewedDateValue = this.global_typeConverterDateConverter.getDBValue(person.firstBatchViewedDate);
      } else {
         firstBatchViewedDateValue = null;
      }

      statement.a(73 + start, firstBatchViewedDateValue);
      String preblockValue;
      if (person.preblock != null) {
         preblockValue = this.typeConverterPreblockConversion.getDBValue(person.preblock);
      } else {
         preblockValue = null;
      }

      statement.e(74 + start, preblockValue);
      Integer requirePrivacyPolicyAgreementValue;
      if (person.requirePrivacyPolicyAgreement != null) {
         requirePrivacyPolicyAgreementValue = this.global_typeConverterBooleanConverter.getDBValue(person.requirePrivacyPolicyAgreement);
      } else {
         requirePrivacyPolicyAgreementValue = null;
      }

      statement.a(75 + start, requirePrivacyPolicyAgreementValue);
      Integer requireTermsOfServiceAgreementValue;
      if (person.requireTermsOfServiceAgreement != null) {
         requireTermsOfServiceAgreementValue = this.global_typeConverterBooleanConverter.getDBValue(person.requireTermsOfServiceAgreement);
      } else {
         requireTermsOfServiceAgreementValue = null;
      }

      statement.a(76 + start, requireTermsOfServiceAgreementValue);
   }

   /**
    * Writes the same 76 columns with the same conversions as bindToInsertStatement, keyed by
    * backtick-quoted column name instead of slot. A null value is put explicitly, so the key is
    * present and the column is written as NULL rather than being left out. Changing how one column
    * is converted means changing it here, in bindToInsertStatement and in bindToUpdateStatement
    * alike.
    */
   public final void bindToInsertValues(ContentValues values, Person person) {
      values.put("`personId`", person.personId);
      String genderValue;
      if (person.gender != null) {
         genderValue = this.typeConverterGenderConvertion.getDBValue(person.gender);
      } else {
         genderValue = null;
      }

      values.put("`gender`", genderValue);
      values.put("`aboutMe`", person.aboutMe);
      values.put("`lookingFor`", person.lookingFor);
      values.put("`firstName`", person.firstName);
      values.put("`lastName`", person.lastName);
      values.put("`lastInitial`", person.lastInitial);
      values.put("`email`", person.email);
      values.put("`birthDate`", person.birthDate);
      values.put("`age`", person.age);
      Integer isAgeHiddenValue;
      if (person.isAgeHidden != null) {
         isAgeHiddenValue = this.global_typeConverterBooleanConverter.getDBValue(person.isAgeHidden);
      } else {
         isAgeHiddenValue = null;
      }

      values.put("`isAgeHidden`", isAgeHiddenValue);
      values.put("`height`", person.height);
      values.put("`city`", person.city);
      String neighborhoodValue;
      if (person.neighborhood != null) {
         neighborhoodValue = this.typeConverterNeighborhoodConvertion.getDBValue(person.neighborhood);
      } else {
         neighborhoodValue = null;
      }

      values.put("`neighborhood`", neighborhoodValue);
      values.put("`zip`", person.zip);
      values.put("`latitude`", person.latitude);
      values.put("`longitude`", person.longitude);
      values.put("`referredBy`", person.referredBy);
      values.put("`removedReason`", person.removedReason);
      values.put("`pubnub_auth_key`", person.pubnub_auth_key);
      Integer isConciergeValue;
      if (person.isConcierge() != null) {
         isConciergeValue = this.global_typeConverterBooleanConverter.getDBValue(person.isConcierge());
      } else {
         isConciergeValue = null;
      }

      values.put("`isConcierge`", isConciergeValue);
      Integer isMemberValue;
      if (person.isMember != null) {
         isMemberValue = this.global_typeConverterBooleanConverter.getDBValue(person.isMember);
      } else {
         isMemberValue = null;
      }

      values.put("`isMember`", isMemberValue);
      values.put("`accountType`", person.accountType);
      values.put("`shortIdentity`", person.shortIdentity);
      values.put("`numTickets`", person.numTickets);
      values.put("`heartedBacklogCount`", person.heartedBacklogCount);
      Integer isWaitlistSkippedValue;
      if (person.isWaitlistSkipped != null) {
         isWaitlistSkippedValue = this.global_typeConverterBooleanConverter.getDBValue(person.isWaitlistSkipped);
      } else {
         isWaitlistSkippedValue = null;
      }

      values.put("`isWaitlistSkipped`", isWaitlistSkippedValue);
      Integer isEventSpammerValue;
      if (person.isEventSpammer != null) {
         isEventSpammerValue = this.global_typeConverterBooleanConverter.getDBValue(person.isEventSpammer);
      } else {
         isEventSpammerValue = null;
      }

      values.put("`isEventSpammer`", isEventSpammerValue);
      String regionValue;
      if (person.region != null) {
         regionValue = this.typeConverterRegionConvertion.getDBValue(person.region);
      } else {
         regionValue = null;
      }

      values.put("`region`", regionValue);
      String picturesValue;
      if (person.getPictures() != null) {
         picturesValue = this.typeConverterStringListConvertion.getDBValue(person.getPictures());
      } else {
         picturesValue = null;
      }

      values.put("`pictures`", picturesValue);
      String videoAssetsValue;
      if (person.videoAssets != null) {
         videoAssetsValue = this.typeConverterVideoAssetsConvertion.getDBValue(person.videoAssets);
      } else {
         videoAssetsValue = null;
      }

      values.put("`videoAssets`", videoAssetsValue);
      values.put("`logLevel`", person.logLevel);
      String interestsValue;
      if (person.getInterests() != null) {
         interestsValue = this.typeConverterStringListConvertion.getDBValue(person.getInterests());
      } else {
         interestsValue = null;
      }

      values.put("`interests`", interestsValue);
      Integer leagueExclusiveValue;
      if (person.leagueExclusive != null) {
         leagueExclusiveValue = this.global_typeConverterBooleanConverter.getDBValue(person.leagueExclusive);
      } else {
         leagueExclusiveValue = null;
      }

      values.put("`leagueExclusive`", leagueExclusiveValue);
      String userStateValue;
      if (person.userState != null) {
         userStateValue = person.userState.name();
      } else {
         userStateValue = null;
      }

      values.put("`userState`", userStateValue);
      String educationValue;
      if (person.getEducation() != null) {
         educationValue = this.typeConverterEducationListConvertion.getDBValue(person.getEducation());
      } else {
         educationValue = null;
      }

      values.put("`education`", educationValue);
      String relationshipStatusValue;
      if (person.relationshipStatus != null) {
         relationshipStatusValue = person.relationshipStatus.name();
      } else {
         relationshipStatusValue = null;
      }

      values.put("`relationshipStatus`", relationshipStatusValue);
      String memberStatsValue;
      if (person.getMemberStats() != null) {
         memberStatsValue = this.typeConverterUserStatListConvertion.getDBValue(person.getMemberStats());
      } else {
         memberStatsValue = null;
      }

      values.put("`memberStats`", memberStatsValue);
      String endorsementsValue;
      if (person.endorsements != null) {
         endorsementsValue = this.typeConverterUserStatListConvertion.getDBValue(person.endorsements);
      } else {
         endorsementsValue = null;
      }

      values.put("`endorsements`", endorsementsValue);
      String professionValue;
      if (person.getProfession() != null) {
         professionValue = this.typeConverterProfessionListConvertion.getDBValue(person.getProfession());
      } else {
         professionValue = null;
      }

      values.put("`profession`", professionValue);
      String racesValue;
      if (person.getRaces() != null) {
         racesValue = this.typeConverterRaceListConvertion.getDBValue(person.getRaces());
      } else {
         racesValue = null;
      }

      values.put("`races`", racesValue);
      String hasKidsValue;
      if (person.getHas_kids() != null) {
         hasKidsValue = this.typeConverterHasKidsListConvertion.getDBValue(person.getHas_kids());
      } else {
         hasKidsValue = null;
      }

      values.put("`has_kids`", hasKidsValue);
      String wantsKidsValue;
      if (person.getWantsKids() != null) {
         wantsKidsValue = this.typeConverterWantsKidsListConvertion.getDBValue(person.getWantsKids());
      } else {
         wantsKidsValue = null;
      }

      values.put("`wantsKids`", wantsKidsValue);
      String religionsValue;
      if (person.getReligions() != null) {
         religionsValue = this.typeConverterReligionListConvertion.getDBValue(person.getReligions());
      } else {
         religionsValue = null;
      }

      values.put("`religions`", religionsValue);
      String mutualFriendsValue;
      if (person.getMutualFriends() != null) {
         mutualFriendsValue = this.typeConverterMutualFriendListConvertion.getDBValue(person.getMutualFriends());
      } else {
         mutualFriendsValue = null;
      }

      values.put("`mutualFriends`", mutualFriendsValue);
      String eventsValue;
      if (person.events != null) {
         eventsValue = this.typeConverterAssociatedProfileListConvertion.getDBValue(person.events);
      } else {
         eventsValue = null;
      }

      values.put("`events`", eventsValue);
      String preferencesValue;
      if (person.preferences != null) {
         preferencesValue = this.typeConverterPreferencesConvertion.getDBValue(person.preferences);
      } else {
         preferencesValue = null;
      }

      values.put("`preferences`", preferencesValue);
      String appSettingsValue;
      if (person.appSettings != null) {
         appSettingsValue = this.typeConverterAppSettingsConvertion.getDBValue(person.appSettings);
      } else {
         appSettingsValue = null;
      }

      values.put("`appSettings`", appSettingsValue);
      String settingsOverrideValue;
      if (person.settingsOverride != null) {
         settingsOverrideValue = this.typeConverterPersonSettingsOverrideConversion.getDBValue(person.settingsOverride);
      } else {
         settingsOverrideValue = null;
      }

      values.put("`settingsOverride`", settingsOverrideValue);
      String leagueStatusValue;
      if (person.leagueStatus != null) {
         leagueStatusValue = this.typeConverterLeagueStatusConvertion.getDBValue(person.leagueStatus);
      } else {
         leagueStatusValue = null;
      }

      values.put("`leagueStatus`", leagueStatusValue);
      String startDatesValue;
      if (person.startDates != null) {
         startDatesValue = this.typeConverterStartDatesConvertion.getDBValue(person.startDates);
      } else {
         startDatesValue = null;
      }

      values.put("`startDates`", startDatesValue);
      String identitiesValue;
      if (person.identities != null) {
         identitiesValue = this.typeConverterObjectConvertion.getDBValue(person.identities);
      } else {
         identitiesValue = null;
      }

      values.put("`identities`", identitiesValue);
      values.put("`phone`", person.phone);
      values.put("`numPotentialsRemaining`", person.numPotentialsRemaining);
      String activeHandleValue;
      if (person.activeHandle != null) {
         activeHandleValue = this.typeConverterHandleTypesListConvertion.getDBValue(person.activeHandle);
      } else {
         activeHandleValue = null;
      }

      values.put("`activeHandle`", activeHandleValue);
      values.put("`instagramHandle`", person.instagramHandle);
      values.put("`snapchatHandle`", person.snapchatHandle);
      values.put("`twitterHandle`", person.twitterHandle);
      values.put("`amazonId`", person.amazonId);
      String badgesValue;
      if (person.badges != null) {
         badgesValue = this.typeConverterSocialAccountListConversion.getDBValue(person.badges);
      } else {
         badgesValue = null;
      }

      values.put("`badges`", badgesValue);
      String onboardingJourneyValue;
      if (person.onboardingJourney != null) {
         onboardingJourneyValue = this.typeConverterJourneyStepConversion.getDBValue(person.onboardingJourney);
      } else {
         onboardingJourneyValue = null;
      }

      values.put("`onboardingJourney`", onboardingJourneyValue);
      Integer facebookIdValue;
      if (person.facebookId != null) {
         facebookIdValue = this.global_typeConverterBooleanConverter.getDBValue(person.facebookId);
      } else {
         facebookIdValue = null;
      }

      values.put("`facebookId`", facebookIdValue);
      Integer linkedinIdValue;
      if (person.linkedinId != null) {
         linkedinIdValue = this.global_typeConverterBooleanConverter.getDBValue(person.linkedinId);
      } else {
         linkedinIdValue = null;
      }

      values.put("`linkedinId`", linkedinIdValue);
      Integer authUserIdValue;
      if (person.authUserId != null) {
         authUserIdValue = this.global_typeConverterBooleanConverter.getDBValue(person.authUserId);
      } else {
         authUserIdValue = null;
      }

      values.put("`authUserId`", authUserIdValue);
      values.put("`linkedinEmail`", person.linkedinEmail);
      Long profileReviewCompletedDateValue;
      if (person.profileReviewCompletedDate != null) {
         profileReviewCompletedDateValue = this.global_typeConverterDateConverter.getDBValue(person.profileReviewCompletedDate);
      } else {
         profileReviewCompletedDateValue = null;
      }

      values.put("`profileReviewCompletedDate`", profileReviewCompletedDateValue);
      Integer marketingOptInValue;
      if (person.marketingOptIn != null) {
         marketingOptInValue = this.global_typeConverterBooleanConverter.getDBValue(person.marketingOptIn);
      } else {
         marketingOptInValue = null;
      }

      values.put("`marketingOptIn`", marketingOptInValue);
      Integer isResumeEditableValue;
      if (person.isResumeEditable != null) {
         isResumeEditableValue = this.global_typeConverterBooleanConverter.getDBValue(person.isResumeEditable);
      } else {
         isResumeEditableValue = null;
      }

      values.put("`isResumeEditable`", isResumeEditableValue);
      Integer isLinkedInSyncInProgressValue;
      if (person.isLinkedInSyncInProgress != null) {
         isLinkedInSyncInProgressValue = this.global_typeConverterBooleanConverter.getDBValue(person.isLinkedInSyncInProgress);
      } else {
         isLinkedInSyncInProgressValue = null;
      }

      values.put("`isLinkedInSyncInProgress`", isLinkedInSyncInProgressValue);
      String membershipValue;
      if (person.membership != null) {
         membershipValue = this.typeConverterMembershipConversion.getDBValue(person.membership);
      } else {
         membershipValue = null;
      }

      values.put("`membership`", membershipValue);
      values.put("`remainingBoostStrCount`", person.remainingBoostStrCount);
      String tagsValue;
      if (person.tags != null) {
         tagsValue = this.typeConverterStringListConvertion.getDBValue(person.tags);
      } else {
         tagsValue = null;
      }

      values.put("`tags`", tagsValue);
      Long firstBatchViewedDateValue;
      if (person.firstBatchViewedDate != null) {
         firstBatchViewedDateValue = this.global_typeConverterDateConverter.getDBValue(person.firstBatchViewedDate);
      } else {
         firstBatchViewedDateValue = null;
      }

      values.put("`firstBatchViewedDate`", firstBatchViewedDateValue);
      String preblockValue;
      if (person.preblock != null) {
         preblockValue = this.typeConverterPreblockConversion.getDBValue(person.preblock);
      } else {
         preblockValue = null;
      }

      values.put("`preblock`", preblockValue);
      Integer requirePrivacyPolicyAgreementValue;
      if (person.requirePrivacyPolicyAgreement != null) {
         requirePrivacyPolicyAgreementValue = this.global_typeConverterBooleanConverter.getDBValue(person.requirePrivacyPolicyAgreement);
      } else {
         requirePrivacyPolicyAgreementValue = null;
      }

      values.put("`requirePrivacyPolicyAgreement`", requirePrivacyPolicyAgreementValue);
      Integer requireTermsOfServiceAgreementValue;
      if (person.requireTermsOfServiceAgreement != null) {
         requireTermsOfServiceAgreementValue = this.global_typeConverterBooleanConverter.getDBValue(person.requireTermsOfServiceAgreement);
      } else {
         requireTermsOfServiceAgreementValue = null;
      }

      values.put("`requireTermsOfServiceAgreement`", requireTermsOfServiceAgreementValue);
   }

   /**
    * Fills the UPDATE from getUpdateStatementQuery. Slots 1 to 76 carry the columns in the same
    * order as the INSERT, but without any start offset. Slot 77 is the key for the WHERE clause.
    * SQLite does not reject a text value bound to an INTEGER column. So if a column is added,
    * removed or moved here but not in the UPDATE text, every later value can land in the wrong
    * column without any error. Keep this method, getUpdateStatementQuery and the insert path in
    * step.
    */
   public final void bindToUpdateStatement(g_2 statement, Person person) {
      // personId fills both slot 1 and slot 77 from the same field. The SET cannot change the key
      // of the row it matches.
      statement.e(1, person.personId);
      String genderValue;
      if (person.gender != null) {
         genderValue = this.typeConverterGenderConvertion.getDBValue(person.gender);
      } else {
         genderValue = null;
      }

      statement.e(2, genderValue);
      statement.e(3, person.aboutMe);
      statement.e(4, person.lookingFor);
      statement.e(5, person.firstName);
      statement.e(6, person.lastName);
      statement.e(7, person.lastInitial);
      statement.e(8, person.email);
      statement.e(9, person.birthDate);
      statement.a(10, person.age);
      Integer isAgeHiddenValue;
      if (person.isAgeHidden != null) {
         isAgeHiddenValue = this.global_typeConverterBooleanConverter.getDBValue(person.isAgeHidden);
      } else {
         isAgeHiddenValue = null;
      }

      statement.a(11, isAgeHiddenValue);
      statement.a(12, person.height);
      statement.e(13, person.city);
      String neighborhoodValue;
      if (person.neighborhood != null) {
         neighborhoodValue = this.typeConverterNeighborhoodConvertion.getDBValue(person.neighborhood);
      } else {
         neighborhoodValue = null;
      }

      statement.e(14, neighborhoodValue);
      statement.e(15, person.zip);
      statement.d(16, person.latitude);
      statement.d(17, person.longitude);
      statement.e(18, person.referredBy);
      statement.e(19, person.removedReason);
      statement.e(20, person.pubnub_auth_key);
      Integer isConciergeValue;
      if (person.isConcierge() != null) {
         isConciergeValue = this.global_typeConverterBooleanConverter.getDBValue(person.isConcierge());
      } else {
         isConciergeValue = null;
      }

      statement.a(21, isConciergeValue);
      Integer isMemberValue;
      if (person.isMember != null) {
         isMemberValue = this.global_typeConverterBooleanConverter.getDBValue(person.isMember);
      } else {
         isMemberValue = null;
      }

      statement.a(22, isMemberValue);
      statement.e(23, person.accountType);
      statement.e(24, person.shortIdentity);
      statement.a(25, person.numTickets);
      statement.a(26, person.heartedBacklogCount);
      Integer isWaitlistSkippedValue;
      if (person.isWaitlistSkipped != null) {
         isWaitlistSkippedValue = this.global_typeConverterBooleanConverter.getDBValue(person.isWaitlistSkipped);
      } else {
         isWaitlistSkippedValue = null;
      }

      statement.a(27, isWaitlistSkippedValue);
      Integer isEventSpammerValue;
      if (person.isEventSpammer != null) {
         isEventSpammerValue = this.global_typeConverterBooleanConverter.getDBValue(person.isEventSpammer);
      } else {
         isEventSpammerValue = null;
      }

      statement.a(28, isEventSpammerValue);
      String regionValue;
      if (person.region != null) {
         regionValue = this.typeConverterRegionConvertion.getDBValue(person.region);
      } else {
         regionValue = null;
      }

      statement.e(29, regionValue);
      String picturesValue;
      if (person.getPictures() != null) {
         picturesValue = this.typeConverterStringListConvertion.getDBValue(person.getPictures());
      } else {
         picturesValue = null;
      }

      statement.e(30, picturesValue);
      String videoAssetsValue;
      if (person.videoAssets != null) {
         videoAssetsValue = this.typeConverterVideoAssetsConvertion.getDBValue(person.videoAssets);
      } else {
         videoAssetsValue = null;
      }

      statement.e(31, videoAssetsValue);
      statement.a(32, person.logLevel);
      String interestsValue;
      if (person.getInterests() != null) {
         interestsValue = this.typeConverterStringListConvertion.getDBValue(person.getInterests());
      } else {
         interestsValue = null;
      }

      statement.e(33, interestsValue);
      Integer leagueExclusiveValue;
      if (person.leagueExclusive != null) {
         leagueExclusiveValue = this.global_typeConverterBooleanConverter.getDBValue(person.leagueExclusive);
      } else {
         leagueExclusiveValue = null;
      }

      statement.a(34, leagueExclusiveValue);
      String userStateValue;
      if (person.userState != null) {
         userStateValue = person.userState.name();
      } else {
         userStateValue = null;
      }

      statement.e(35, userStateValue);
      String educationValue;
      if (person.getEducation() != null) {
         educationValue = this.typeConverterEducationListConvertion.getDBValue(person.getEducation());
      } else {
         educationValue = null;
      }

      statement.e(36, educationValue);
      String relationshipStatusValue;
      if (person.relationshipStatus != null) {
         relationshipStatusValue = person.relationshipStatus.name();
      } else {
         relationshipStatusValue = null;
      }

      statement.e(37, relationshipStatusValue);
      String memberStatsValue;
      if (person.getMemberStats() != null) {
         memberStatsValue = this.typeConverterUserStatListConvertion.getDBValue(person.getMemberStats());
      } else {
         memberStatsValue = null;
      }

      statement.e(38, memberStatsValue);
      String endorsementsValue;
      if (person.endorsements != null) {
         endorsementsValue = this.typeConverterUserStatListConvertion.getDBValue(person.endorsements);
      } else {
         endorsementsValue = null;
      }

      statement.e(39, endorsementsValue);
      String professionValue;
      if (person.getProfession() != null) {
         professionValue = this.typeConverterProfessionListConvertion.getDBValue(person.getProfession());
      } else {
         professionValue = null;
      }

      statement.e(40, professionValue);
      String racesValue;
      if (person.getRaces() != null) {
         racesValue = this.typeConverterRaceListConvertion.getDBValue(person.getRaces());
      } else {
         racesValue = null;
      }

      statement.e(41, racesValue);
      String hasKidsValue;
      if (person.getHas_kids() != null) {
         hasKidsValue = this.typeConverterHasKidsListConvertion.getDBValue(person.getHas_kids());
      } else {
         hasKidsValue = null;
      }

      statement.e(42, hasKidsValue);
      String wantsKidsValue;
      if (person.getWantsKids() != null) {
         wantsKidsValue = this.typeConverterWantsKidsListConvertion.getDBValue(person.getWantsKids());
      } else {
         wantsKidsValue = null;
      }

      statement.e(43, wantsKidsValue);
      String religionsValue;
      if (person.getReligions() != null) {
         religionsValue = this.typeConverterReligionListConvertion.getDBValue(person.getReligions());
      } else {
         religionsValue = null;
      }

      statement.e(44, religionsValue);
      String mutualFriendsValue;
      if (person.getMutualFriends() != null) {
         mutualFriendsValue = this.typeConverterMutualFriendListConvertion.getDBValue(person.getMutualFriends());
      } else {
         mutualFriendsValue = null;
      }

      statement.e(45, mutualFriendsValue);
      String eventsValue;
      if (person.events != null) {
         eventsValue = this.typeConverterAssociatedProfileListConvertion.getDBValue(person.events);
      } else {
         eventsValue = null;
      }

      statement.e(46, eventsValue);
      String preferencesValue;
      if (person.preferences != null) {
         preferencesValue = this.typeConverterPreferencesConvertion.getDBValue(person.preferences);
      } else {
         preferencesValue = null;
      }

      statement.e(47, preferencesValue);
      String appSettingsValue;
      if (person.appSettings != null) {
         appSettingsValue = this.typeConverterAppSettingsConvertion.getDBValue(person.appSettings);
      } else {
         appSettingsValue = null;
      }

      statement.e(48, appSettingsValue);
      String settingsOverrideValue;
      if (person.settingsOverride != null) {
         settingsOverrideValue = this.typeConverterPersonSettingsOverrideConversion.getDBValue(person.settingsOverride);
      } else {
         settingsOverrideValue = null;
      }

      statement.e(49, settingsOverrideValue);
      String leagueStatusValue;
      if (person.leagueStatus != null) {
         leagueStatusValue = this.typeConverterLeagueStatusConvertion.getDBValue(person.leagueStatus);
      } else {
         leagueStatusValue = null;
      }

      statement.e(50, leagueStatusValue);
      String startDatesValue;
      if (person.startDates != null) {
         startDatesValue = this.typeConverterStartDatesConvertion.getDBValue(person.startDates);
      } else {
         startDatesValue = null;
      }

      statement.e(51, startDatesValue);
      String identitiesValue;
      if (person.identities != null) {
         identitiesValue = this.typeConverterObjectConvertion.getDBValue(person.identities);
      } else {
         identitiesValue = null;
      }

      statement.e(52, identitiesValue);
      statement.e(53, person.phone);
      statement.a(54, person.numPotentialsRemaining);
      String activeHandleValue;
      if (person.activeHandle != null) {
         activeHandleValue = this.typeConverterHandleTypesListConvertion.getDBValue(person.activeHandle);
      } else {
         activeHandleValue = null;
      }

      statement.e(55, activeHandleValue);
      statement.e(56, person.instagramHandle);
      statement.e(57, person.snapchatHandle);
      statement.e(58, person.twitterHandle);
      statement.e(59, person.amazonId);
      String badgesValue;
      if (person.badges != null) {
         badgesValue = this.typeConverterSocialAccountListConversion.getDBValue(person.badges);
      } else {
         badgesValue = null;
      }

      statement.e(60, badgesValue);
      String onboardingJourneyValue;
      if (person.onboardingJourney != null) {
         onboardingJourneyValue = this.typeConverterJourneyStepConversion.getDBValue(person.onboardingJourney);
      } else {
         onboardingJourneyValue = null;
      }

      statement.e(61, onboardingJourneyValue);
      Integer facebookIdValue;
      if (person.facebookId != null) {
         facebookIdValue = this.global_typeConverterBooleanConverter.getDBValue(person.facebookId);
      } else {
         facebookIdValue = null;
      }

      statement.a(62, facebookIdValue);
      Integer linkedinIdValue;
      if (person.linkedinId != null) {
         linkedinIdValue = this.global_typeConverterBooleanConverter.getDBValue(person.linkedinId);
      } else {
         linkedinIdValue = null;
      }

      statement.a(63, linkedinIdValue);
      Integer authUserIdValue;
      if (person.authUserId != null) {
         authUserIdValue = this.global_typeConverterBooleanConverter.getDBValue(person.authUserId);
      } else {
         authUserIdValue = null;
      }

      statement.a(64, authUserIdValue);
      statement.e(65, person.linkedinEmail);
      Long profileReviewCompletedDateValue;
      if (person.profileReviewCompletedDate != null) {
         profileReviewCompletedDateValue = this.global_typeConverterDateConverter.getDBValue(person.profileReviewCompletedDate);
      } else {
         profileReviewCompletedDateValue = null;
      }

      statement.a(66, profileReviewCompletedDateValue);
      Integer marketingOptInValue;
      if (person.marketingOptIn != null) {
         marketingOptInValue = this.global_typeConverterBooleanConverter.getDBValue(person.marketingOptIn);
      } else {
         marketingOptInValue = null;
      }

      statement.a(67, marketingOptInValue);
      Integer isResumeEditableValue;
      if (person.isResumeEditable != null) {
         isResumeEditableValue = this.global_typeConverterBooleanConverter.getDBValue(person.isResumeEditable);
      } else {
         isResumeEditableValue = null;
      }

      statement.a(68, isResumeEditableValue);
      Integer isLinkedInSyncInProgressValue;
      if (person.isLinkedInSyncInProgress != null) {
         isLinkedInSyncInProgressValue = this.global_typeConverterBooleanConverter.getDBValue(person.isLinkedInSyncInProgress);
      } else {
         isLinkedInSyncInProgressValue = null;
      }

      statement.a(69, isLinkedInSyncInProgressValue);
      String membershipValue;
      if (person.membership != null) {
         membershipValue = this.typeConverterMembershipConversion.getDBValue(person.membership);
      } else {
         membershipValue = null;
      }

      statement.e(70, membershipValue);
      statement.e(71, person.remainingBoostStrCount);
      String tagsValue;
      if (person.tags != null) {
         tagsValue = this.typeConverterStringListConvertion.getDBValue(person.tags);
      } else {
         tagsValue = null;
      }

      statement.e(72, tagsValue);
      Long firstBatchViewedDateValue;
      if (person.firstBatchViewedDate != null) {
         firstBatchViewedDateValue = this.global_typeConverterDateConverter.getDBValue(person.firstBatchViewedDate);
      } else {
         firstBatchViewedDateValue = null;
      }

      statement.a(73, firstBatchViewedDateValue);
      String preblockValue;
      if (person.preblock != null) {
         preblockValue = this.typeConverterPreblockConversion.getDBValue(person.preblock);
      } else {
         preblockValue = null;
      }

      statement.e(74, preblockValue);
      Integer requirePrivacyPolicyAgreementValue;
      if (person.requirePrivacyPolicyAgreement != null) {
         requirePrivacyPolicyAgreementValue = this.global_typeConverterBooleanConverter.getDBValue(person.requirePrivacyPolicyAgreement);
      } else {
         requirePrivacyPolicyAgreementValue = null;
      }

      statement.a(75, requirePrivacyPolicyAgreementValue);
      Integer requireTermsOfServiceAgreementValue;
      if (person.requireTermsOfServiceAgreement != null) {
         requireTermsOfServiceAgreementValue = this.global_typeConverterBooleanConverter.getDBValue(person.requireTermsOfServiceAgreement);
      } else {
         requireTermsOfServiceAgreementValue = null;
      }

      statement.a(76, requireTermsOfServiceAgreementValue);
      // Slot 77 fills the WHERE `personId`=? that follows the 76 SET values, so 77 = 76 + 1. It
      // reads the same field as slot 1. The row updated is therefore the one stored under the
      // person's current personId. If personId is changed in memory and the person is then
      // updated, the statement only touches a row already stored under the new value. The row
      // under the old value is never renamed, and if no row has the new value nothing changes.
      statement.e(77, person.personId);
   }

   public final boolean exists(Person person, com.raizlabs.android.dbflow.structure.database.i_2 wrapper) {
      // Existence is decided by getPrimaryConditionClause. Two Person objects with the same
      // personId count as the same stored row, whatever their other fields hold.
      return y_2.j().u(Person.class).k1(this.getPrimaryConditionClause(person)).E(wrapper);
   }

   /**
    * Returns the static array itself, not a copy. Changing an element changes it for every user of
    * this adapter.
    */
   public final a_2[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   public final String getCompiledStatementQuery() {
      // Seventy-six columns and seventy-six placeholders. The column order here is the slot order
      // of bindToInsertStatement (shifted by start), and it matches getCreationQuery and
      // ALL_COLUMN_PROPERTIES. If the number of columns and '?' differ, SQLite rejects the
      // statement when it is compiled.
      return "INSERT INTO `Person`(`personId`,`gender`,`aboutMe`,`lookingFor`,`firstName`,`lastName`,`lastInitial`,`email`,`birthDate`,`age`,`isAgeHidden`,`height`,`city`,`neighborhood`,`zip`,`latitude`,`longitude`,`referredBy`,`removedReason`,`pubnub_auth_key`,`isConcierge`,`isMember`,`accountType`,`shortIdentity`,`numTickets`,`heartedBacklogCount`,`isWaitlistSkipped`,`isEventSpammer`,`region`,`pictures`,`videoAssets`,`logLevel`,`interests`,`leagueExclusive`,`userState`,`education`,`relationshipStatus`,`memberStats`,`endorsements`,`profession`,`races`,`has_kids`,`wantsKids`,`religions`,`mutualFriends`,`events`,`preferences`,`appSettings`,`settingsOverride`,`leagueStatus`,`startDates`,`identities`,`phone`,`numPotentialsRemaining`,`activeHandle`,`instagramHandle`,`snapchatHandle`,`twitterHandle`,`amazonId`,`badges`,`onboardingJourney`,`facebookId`,`linkedinId`,`authUserId`,`linkedinEmail`,`profileReviewCompletedDate`,`marketingOptIn`,`isResumeEditable`,`isLinkedInSyncInProgress`,`membership`,`remainingBoostStrCount`,`tags`,`firstBatchViewedDate`,`preblock`,`requirePrivacyPolicyAgreement`,`requireTermsOfServiceAgreement`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   public final String getCreationQuery() {
      // Every column is nullable; the only constraint is the primary key on personId. Objects and
      // lists are TEXT holding their converter's string. Boolean flags and Dates are INTEGER, and
      // enums are TEXT holding name(). Because of IF NOT EXISTS, this text does nothing on a
      // device where the `Person` table already exists. A column added here is absent from such a
      // table until it is altered separately, and the INSERT and UPDATE that name it fail there.
      return "CREATE TABLE IF NOT EXISTS `Person`(`personId` TEXT, `gender` TEXT, `aboutMe` TEXT, `lookingFor` TEXT, `firstName` TEXT, `lastName` TEXT, `lastInitial` TEXT, `email` TEXT, `birthDate` TEXT, `age` INTEGER, `isAgeHidden` INTEGER, `height` INTEGER, `city` TEXT, `neighborhood` TEXT, `zip` TEXT, `latitude` REAL, `longitude` REAL, `referredBy` TEXT, `removedReason` TEXT, `pubnub_auth_key` TEXT, `isConcierge` INTEGER, `isMember` INTEGER, `accountType` TEXT, `shortIdentity` TEXT, `numTickets` INTEGER, `heartedBacklogCount` INTEGER, `isWaitlistSkipped` INTEGER, `isEventSpammer` INTEGER, `region` TEXT, `pictures` TEXT, `videoAssets` TEXT, `logLevel` INTEGER, `interests` TEXT, `leagueExclusive` INTEGER, `userState` TEXT, `education` TEXT, `relationshipStatus` TEXT, `memberStats` TEXT, `endorsements` TEXT, `profession` TEXT, `races` TEXT, `has_kids` TEXT, `wantsKids` TEXT, `religions` TEXT, `mutualFriends` TEXT, `events` TEXT, `preferences` TEXT, `appSettings` TEXT, `settingsOverride` TEXT, `leagueStatus` TEXT, `startDates` TEXT, `identities` TEXT, `phone` TEXT, `numPotentialsRemaining` INTEGER, `activeHandle` TEXT, `instagramHandle` TEXT, `snapchatHandle` TEXT, `twitterHandle` TEXT, `amazonId` TEXT, `badges` TEXT, `onboardingJourney` TEXT, `facebookId` INTEGER, `linkedinId` INTEGER, `authUserId` INTEGER, `linkedinEmail` TEXT, `profileReviewCompletedDate` INTEGER, `marketingOptIn` INTEGER, `isResumeEditable` INTEGER, `isLinkedInSyncInProgress` INTEGER, `membership` TEXT, `remainingBoostStrCount` TEXT, `tags` TEXT, `firstBatchViewedDate` INTEGER, `preblock` TEXT, `requirePrivacyPolicyAgreement` INTEGER, `requireTermsOfServiceAgreement` INTEGER, PRIMARY KEY(`personId`))";
   }

   public final String getDeleteStatementQuery() {
      // One placeholder, filled by bindToDeleteStatement at slot 1 with personId.
      return "DELETE FROM `Person` WHERE `personId`=?";
   }

   public final Class<Person> getModelClass() {
      return Person.class;
   }

   /**
    * The key condition uses personId alone. exists, and anything else built on this clause,
    * compares no other column. The field's value, null included, goes into the condition
    * unchanged.
    */
   public final v_2 getPrimaryConditionClause(Person person) {
      v_2 clause = v_2.q1();
      clause.n1(personId.N(person.personId));
      return clause;
   }

   /**
    * Maps a column name to its property. The name is first passed through
    * com.raizlabs.android.dbflow.sql.c_2.r1, and its result is compared with labels that are
    * backtick-quoted column names, the same form used in the SQL strings and ContentValues keys. A
    * String switch matches by hashCode and equals, so case order has no meaning. All 76 columns
    * appear here; a new column needs its own case.
    */
   public final c_2 getProperty(String columnName) {
      String quotedName = com.raizlabs.android.dbflow.sql.c_2.r1(columnName);
      switch(quotedName) {
      case "`requirePrivacyPolicyAgreement`":
         return requirePrivacyPolicyAgreement;
      case "`isConcierge`":
         return isConcierge;
      case "`removedReason`":
         return removedReason;
      case "`twitterHandle`":
         return twitterHandle;
      case "`email`":
         return email;
      case "`marketingOptIn`":
         return marketingOptIn;
      case "`linkedinId`":
         return linkedinId;
      case "`activeHandle`":
         return activeHandle;
      case "`onboardingJourney`":
         return onboardingJourney;
      case "`phone`":
         return phone;
      case "`races`":
         return races;
      case "`has_kids`":
         return has_kids;
      case "`events`":
         return events;
      case "`city`":
         return city;
      case "`tags`":
         return tags;
      case "`authUserId`":
         return authUserId;
      case "`isMember`":
         return isMember;
      case "`accountType`":
         return accountType;
      case "`heartedBacklogCount`":
         return heartedBacklogCount;
      case "`education`":
         return education;
      case "`isAgeHidden`":
         return isAgeHidden;
      case "`leagueStatus`":
         return leagueStatus;
      case "`lookingFor`":
         return lookingFor;
      case "`firstName`":
         return firstName;
      case "`preferences`":
         return preferences;
      case "`personId`":
         return personId;
      case "`requireTermsOfServiceAgreement`":
         return requireTermsOfServiceAgreement;
      case "`longitude`":
         return longitude;
      case "`badges`":
         return badges;
      case "`shortIdentity`":
         return shortIdentity;
      case "`amazonId`":
         return amazonId;
      case "`relationshipStatus`":
         return relationshipStatus;
      case "`gender`":
         return gender;
      case "`wantsKids`":
         return wantsKids;
      case "`referredBy`":
         return referredBy;
      case "`aboutMe`":
         return aboutMe;
      case "`profileReviewCompletedDate`":
         return profileReviewCompletedDate;
      case "`logLevel`":
         return logLevel;
      case "`age`":
         return age;
      case "`zip`":
         return zip;
      case "`lastName`":
         return lastName;
      case "`settingsOverride`":
         return settingsOverride;
      case "`birthDate`":
         return birthDate;
      case "`lastInitial`":
         return lastInitial;
      case "`numTickets`":
         return numTickets;
      case "`facebookId`":
         return facebookId;
      case "`isEventSpammer`":
         return isEventSpammer;
      case "`height`":
         return height;
      case "`profession`":
         return profession;
      case "`isWaitlistSkipped`":
         return isWaitlistSkipped;
      case "`appSettings`":
         return appSettings;
      case "`mutualFriends`":
         return mutualFriends;
      case "`userState`":
         return userState;
      case "`identities`":
         return identities;
      case "`region`":
         return region;
      case "`numPotentialsRemaining`":
         return numPotentialsRemaining;
      case "`membership`":
         return membership;
      case "`latitude`":
         return latitude;
      case "`videoAssets`":
         return videoAssets;
      case "`preblock`":
         return preblock;
      case "`neighborhood`":
         return neighborhood;
      case "`leagueExclusive`":
         return leagueExclusive;
      case "`pictures`":
         return pictures;
      case "`religions`":
         return religions;
      case "`startDates`":
         return startDates;
      case "`memberStats`":
         return memberStats;
      case "`snapchatHandle`":
         return snapchatHandle;
      case "`firstBatchViewedDate`":
         return firstBatchViewedDate;
      case "`isLinkedInSyncInProgress`":
         return isLinkedInSyncInProgress;
      case "`remainingBoostStrCount`":
         return remainingBoostStrCount;
      case "`pubnub_auth_key`":
         return pubnub_auth_key;
      case "`interests`":
         return interests;
      case "`linkedinEmail`":
         return linkedinEmail;
      case "`instagramHandle`":
         return instagramHandle;
      case "`isResumeEditable`":
         return isResumeEditable;
      case "`endorsements`":
         return endorsements;
      default:
         // An unknown name throws rather than returning null, so callers never get a null property
         // back.
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
   }

   /**
    * Backtick-quoted, like every table and column name in the SQL strings and ContentValues keys
    * of this adapter.
    */
   public final String getTableName() {
      return "`Person`";
   }

   public final String getUpdateStatementQuery() {
      // The SET list must follow slots 1 to 76 of bindToUpdateStatement in order. The trailing
      // WHERE placeholder is slot 77. personId appears in SET too, bound from the same field as
      // the WHERE, so the key of the matched row is rewritten with the value it already has.
      return "UPDATE `Person` SET `personId`=?,`gender`=?,`aboutMe`=?,`lookingFor`=?,`firstName`=?,`lastName`=?,`lastInitial`=?,`email`=?,`birthDate`=?,`age`=?,`isAgeHidden`=?,`height`=?,`city`=?,`neighborhood`=?,`zip`=?,`latitude`=?,`longitude`=?,`referredBy`=?,`removedReason`=?,`pubnub_auth_key`=?,`isConcierge`=?,`isMember`=?,`accountType`=?,`shortIdentity`=?,`numTickets`=?,`heartedBacklogCount`=?,`isWaitlistSkipped`=?,`isEventSpammer`=?,`region`=?,`pictures`=?,`videoAssets`=?,`logLevel`=?,`interests`=?,`leagueExclusive`=?,`userState`=?,`education`=?,`relationshipStatus`=?,`memberStats`=?,`endorsements`=?,`profession`=?,`races`=?,`has_kids`=?,`wantsKids`=?,`religions`=?,`mutualFriends`=?,`events`=?,`preferences`=?,`appSettings`=?,`settingsOverride`=?,`leagueStatus`=?,`startDates`=?,`identities`=?,`phone`=?,`numPotentialsRemaining`=?,`activeHandle`=?,`instagramHandle`=?,`snapchatHandle`=?,`twitterHandle`=?,`amazonId`=?,`badges`=?,`onboardingJourney`=?,`facebookId`=?,`linkedinId`=?,`authUserId`=?,`linkedinEmail`=?,`profileReviewCompletedDate`=?,`marketingOptIn`=?,`isResumeEditable`=?,`isLinkedInSyncInProgress`=?,`membership`=?,`remainingBoostStrCount`=?,`tags`=?,`firstBatchViewedDate`=?,`preblock`=?,`requirePrivacyPolicyAgreement`=?,`requireTermsOfServiceAgreement`=? WHERE `personId`=?";
   }

   /**
    * Reads one row into an existing Person. Every field is assigned, even when its column is
    * absent from the cursor or holds NULL. A Person object reused across rows therefore keeps no
    * value from an earlier row. Converter-backed and enum columns check getColumnIndex and isNull
    * first, so a cursor with fewer columns loads those fields without an exception.
    */
   public final void loadFromCursor(j_2 cursor, Person person) {
      person.personId = cursor.m1("personId");
      // columnIndex is reassigned before each converter-backed or enum block, so a value from one
      // column never leaks into the next test.
      int columnIndex = cursor.getColumnIndex("gender");
      // getColumnIndex gives -1 for a column the cursor lacks. The && makes sure isNull is never
      // called with -1.
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.gender = this.typeConverterGenderConvertion.getModelValue(cursor.getString(columnIndex));
      } else {
         // For a missing column or SQL NULL the converter is still called, with null, and its
         // result is stored. Every converter read in loadFromCursor must therefore accept null in
         // getModelValue. Whatever it returns for null becomes the field value, and that need not
         // be null. The write path never hands a converter null, so a converter can behave
         // differently in the two directions.
         person.gender = this.typeConverterGenderConvertion.getModelValue(null);
      }

      person.aboutMe = cursor.m1("aboutMe");
      person.lookingFor = cursor.m1("lookingFor");
      person.firstName = cursor.m1("firstName");
      person.lastName = cursor.m1("lastName");
      person.lastInitial = cursor.m1("lastInitial");
      person.email = cursor.m1("email");
      person.birthDate = cursor.m1("birthDate");
      person.age = cursor.v0("age", null);
      columnIndex = cursor.getColumnIndex("isAgeHidden");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         // The raw Integer from the column is handed to the Boolean converter, so what counts as
         // true is decided there, not by a fixed test here.
         person.isAgeHidden = this.global_typeConverterBooleanConverter.getModelValue(cursor.getInt(columnIndex));
      } else {
         person.isAgeHidden = this.global_typeConverterBooleanConverter.getModelValue(null);
      }

      person.height = cursor.v0("height", null);
      person.city = cursor.m1("city");
      columnIndex = cursor.getColumnIndex("neighborhood");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.neighborhood = this.typeConverterNeighborhoodConvertion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.neighborhood = this.typeConverterNeighborhoodConvertion.getModelValue(null);
      }

      person.zip = cursor.m1("zip");
      person.latitude = cursor.P("latitude", null);
      person.longitude = cursor.P("longitude", null);
      person.referredBy = cursor.m1("referredBy");
      person.removedReason = cursor.m1("removedReason");
      person.pubnub_auth_key = cursor.m1("pubnub_auth_key");
      columnIndex = cursor.getColumnIndex("isConcierge");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         // Loaded through setConcierge rather than the field, matching the isConcierge() getter
         // used by the bind methods.
         person.setConcierge(this.global_typeConverterBooleanConverter.getModelValue(cursor.getInt(columnIndex)));
      } else {
         person.setConcierge(this.global_typeConverterBooleanConverter.getModelValue(null));
      }

      columnIndex = cursor.getColumnIndex("isMember");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.isMember = this.global_typeConverterBooleanConverter.getModelValue(cursor.getInt(columnIndex));
      } else {
         person.isMember = this.global_typeConverterBooleanConverter.getModelValue(null);
      }

      person.accountType = cursor.m1("accountType");
      person.shortIdentity = cursor.m1("shortIdentity");
      person.numTickets = cursor.v0("numTickets", null);
      person.heartedBacklogCount = cursor.v0("heartedBacklogCount", null);
      columnIndex = cursor.getColumnIndex("isWaitlistSkipped");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.isWaitlistSkipped = this.global_typeConverterBooleanConverter.getModelValue(cursor.getInt(columnIndex));
      } else {
         person.isWaitlistSkipped = this.global_typeConverterBooleanConverter.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("isEventSpammer");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.isEventSpammer = this.global_typeConverterBooleanConverter.getModelValue(cursor.getInt(columnIndex));
      } else {
         person.isEventSpammer = this.global_typeConverterBooleanConverter.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("region");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.region = this.typeConverterRegionConvertion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.region = this.typeConverterRegionConvertion.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("pictures");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         // Loaded through setPictures, matching getPictures() on the write side. The list-typed
         // columns below follow the same getter/setter pairing.
         person.setPictures(this.typeConverterStringListConvertion.getModelValue(cursor.getString(columnIndex)));
      } else {
         person.setPictures(this.typeConverterStringListConvertion.getModelValue(null));
      }

      columnIndex = cursor.getColumnIndex("videoAssets");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.videoAssets = this.typeConverterVideoAssetsConvertion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.videoAssets = this.typeConverterVideoAssetsConvertion.getModelValue(null);
      }

      person.logLevel = cursor.v0("logLevel", null);
      columnIndex = cursor.getColumnIndex("interests");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.setInterests(this.typeConverterStringListConvertion.getModelValue(cursor.getString(columnIndex)));
      } else {
         person.setInterests(this.typeConverterStringListConvertion.getModelValue(null));
      }

      columnIndex = cursor.getColumnIndex("leagueExclusive");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.leagueExclusive = this.global_typeConverterBooleanConverter.getModelValue(cursor.getInt(columnIndex));
      } else {
         person.leagueExclusive = this.global_typeConverterBooleanConverter.getModelValue(null);
      }

      // userState is stored as its constant's name() by all three bind methods. Renaming or
      // removing a UserState constant makes rows written with the old name load as null here,
      // because valueOf's IllegalArgumentException is caught and nothing is logged. Reordering the
      // constants has no effect on stored rows, since ordinal() is never stored.
      columnIndex = cursor.getColumnIndex("userState");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         try {
            person.userState = UserState.valueOf(cursor.getString(columnIndex));
         } catch (IllegalArgumentException e) {
            person.userState = null;
         }
      } else {
         // Enum columns never call a converter: a missing column or NULL gives null directly.
         person.userState = null;
      }

      columnIndex = cursor.getColumnIndex("education");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.setEducation(this.typeConverterEducationListConvertion.getModelValue(cursor.getString(columnIndex)));
      } else {
         person.setEducation(this.typeConverterEducationListConvertion.getModelValue(null));
      }

      // Same rule as userState. A stored name with no matching RelationshipStatus constant loads
      // as null instead of throwing, and a missing column or SQL NULL also gives null. No
      // converter is involved for either enum.
      columnIndex = cursor.getColumnIndex("relationshipStatus");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         try {
            person.relationshipStatus = RelationshipStatus.valueOf(cursor.getString(columnIndex));
         } catch (IllegalArgumentException e) {
            person.relationshipStatus = null;
         }
      } else {
         person.relationshipStatus = null;
      }

      columnIndex = cursor.getColumnIndex("memberStats");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.setMemberStats(this.typeConverterUserStatListConvertion.getModelValue(cursor.getString(columnIndex)));
      } else {
         person.setMemberStats(this.typeConverterUserStatListConvertion.getModelValue(null));
      }

      columnIndex = cursor.getColumnIndex("endorsements");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.endorsements = this.typeConverterUserStatListConvertion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.endorsements = this.typeConverterUserStatListConvertion.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("profession");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.setProfession(this.typeConverterProfessionListConvertion.getModelValue(cursor.getString(columnIndex)));
      } else {
         person.setProfession(this.typeConverterProfessionListConvertion.getModelValue(null));
      }

      columnIndex = cursor.getColumnIndex("races");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.setRaces(this.typeConverterRaceListConvertion.getModelValue(cursor.getString(columnIndex)));
      } else {
         person.setRaces(this.typeConverterRaceListConvertion.getModelValue(null));
      }

      columnIndex = cursor.getColumnIndex("has_kids");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.setHas_kids(this.typeConverterHasKidsListConvertion.getModelValue(cursor.getString(columnIndex)));
      } else {
         person.setHas_kids(this.typeConverterHasKidsListConvertion.getModelValue(null));
      }

      columnIndex = cursor.getColumnIndex("wantsKids");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.setWantsKids(this.typeConverterWantsKidsListConvertion.getModelValue(cursor.getString(columnIndex)));
      } else {
         person.setWantsKids(this.typeConverterWantsKidsListConvertion.getModelValue(null));
      }

      columnIndex = cursor.getColumnIndex("religions");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.setReligions(this.typeConverterReligionListConvertion.getModelValue(cursor.getString(columnIndex)));
      } else {
         person.setReligions(this.typeConverterReligionListConvertion.getModelValue(null));
      }

      columnIndex = cursor.getColumnIndex("mutualFriends");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.setMutualFriends(this.typeConverterMutualFriendListConvertion.getModelValue(cursor.getString(columnIndex)));
      } else {
         person.setMutualFriends(this.typeConverterMutualFriendListConvertion.getModelValue(null));
      }

      columnIndex = cursor.getColumnIndex("events");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.events = this.typeConverterAssociatedProfileListConvertion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.events = this.typeConverterAssociatedProfileListConvertion.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("preferences");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.preferences = this.typeConverterPreferencesConvertion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.preferences = this.typeConverterPreferencesConvertion.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("appSettings");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.appSettings = this.typeConverterAppSettingsConvertion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.appSettings = this.typeConverterAppSettingsConvertion.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("settingsOverride");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.settingsOverride = this.typeConverterPersonSettingsOverrideConversion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.settingsOverride = this.typeConverterPersonSettingsOverrideConversion.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("leagueStatus");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.leagueStatus = this.typeConverterLeagueStatusConvertion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.leagueStatus = this.typeConverterLeagueStatusConvertion.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("startDates");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.startDates = this.typeConverterStartDatesConvertion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.startDates = this.typeConverterStartDatesConvertion.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("identities");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.identities = this.typeConverterObjectConvertion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.identities = this.typeConverterObjectConvertion.getModelValue(null);
      }

      person.phone = cursor.m1("phone");
      person.numPotentialsRemaining = cursor.v0("numPotentialsRemaining", null);
      columnIndex = cursor.getColumnIndex("activeHandle");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.activeHandle = this.typeConverterHandleTypesListConvertion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.activeHandle = this.typeConverterHandleTypesListConvertion.getModelValue(null);
      }

      person.instagramHandle = cursor.m1("instagramHandle");
      person.snapchatHandle = cursor.m1("snapchatHandle");
      person.twitterHandle = cursor.m1("twitterHandle");
      person.amazonId = cursor.m1("amazonId");
      columnIndex = cursor.getColumnIndex("badges");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.badges = this.typeConverterSocialAccountListConversion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.badges = this.typeConverterSocialAccountListConversion.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("onboardingJourney");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.onboardingJourney = this.typeConverterJourneyStepConversion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.onboardingJourney = this.typeConverterJourneyStepConversion.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("facebookId");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.facebookId = this.global_typeConverterBooleanConverter.getModelValue(cursor.getInt(columnIndex));
      } else {
         person.facebookId = this.global_typeConverterBooleanConverter.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("linkedinId");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.linkedinId = this.global_typeConverterBooleanConverter.getModelValue(cursor.getInt(columnIndex));
      } else {
         person.linkedinId = this.global_typeConverterBooleanConverter.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("authUserId");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.authUserId = this.global_typeConverterBooleanConverter.getModelValue(cursor.getInt(columnIndex));
      } else {
         person.authUserId = this.global_typeConverterBooleanConverter.getModelValue(null);
      }

      person.linkedinEmail = cursor.m1("linkedinEmail");
      columnIndex = cursor.getColumnIndex("profileReviewCompletedDate");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         // The Date converter receives the stored Long, or null when the column is missing or
         // NULL.
         person.profileReviewCompletedDate = this.global_typeConverterDateConverter.getModelValue(cursor.getLong(columnIndex));
      } else {
         person.profileReviewCompletedDate = this.global_typeConverterDateConverter.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("marketingOptIn");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.marketingOptIn = this.global_typeConverterBooleanConverter.getModelValue(cursor.getInt(columnIndex));
      } else {
         person.marketingOptIn = this.global_typeConverterBooleanConverter.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("isResumeEditable");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.isResumeEditable = this.global_typeConverterBooleanConverter.getModelValue(cursor.getInt(columnIndex));
      } else {
         person.isResumeEditable = this.global_typeConverterBooleanConverter.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("isLinkedInSyncInProgress");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.isLinkedInSyncInProgress = this.global_typeConverterBooleanConverter.getModelValue(cursor.getInt(columnIndex));
      } else {
         person.isLinkedInSyncInProgress = this.global_typeConverterBooleanConverter.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("membership");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.membership = this.typeConverterMembershipConversion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.membership = this.typeConverterMembershipConversion.getModelValue(null);
      }

      // Read back as a String, the same type it was bound with. No numeric conversion happens on
      // either side.
      person.remainingBoostStrCount = cursor.m1("remainingBoostStrCount");
      columnIndex = cursor.getColumnIndex("tags");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.tags = this.typeConverterStringListConvertion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.tags = this.typeConverterStringListConvertion.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("firstBatchViewedDate");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.firstBatchViewedDate = this.global_typeConverterDateConverter.getModelValue(cursor.getLong(columnIndex));
      } else {
         person.firstBatchViewedDate = this.global_typeConverterDateConverter.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("preblock");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.preblock = this.typeConverterPreblockConversion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.preblock = this.typeConverterPreblockConversion.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("requirePrivacyPolicyAgreement");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.requirePrivacyPolicyAgreement = this.global_typeConverterBooleanConverter.getModelValue(cursor.getInt(columnIndex));
      } else {
         person.requirePrivacyPolicyAgreement = this.global_typeConverterBooleanConverter.getModelValue(null);
      }

      columnIndex = cursor.getColumnIndex("requireTermsOfServiceAgreement");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.requireTermsOfServiceAgreement = this.global_typeConverterBooleanConverter.getModelValue(cursor.getInt(columnIndex));
      } else {
         person.requireTermsOfServiceAgreement = this.global_typeConverterBooleanConverter.getModelValue(null);
      }

   }

   /**
    * Returns a Person with nothing set by this adapter. loadFromCursor then assigns every one of
    * the 76 fields.
    */
   public final Person newInstance() {
      return new Person();
   }
}

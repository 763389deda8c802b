/*
 * Maps the Person model onto a SQLite table named Person for the DBFlow ModelAdapter contract,
 * with 76 columns keyed by personId. Static Property descriptors name each column for queries, and
 * the constructor builds the converters that turn structured fields into TEXT, INTEGER or REAL
 * values and back. Writes go through bindToInsertStatement, bindToInsertValues or
 * bindToUpdateStatement, which all follow the column order of the SQL strings and
 * ALL_COLUMN_PROPERTIES. Reads go through loadFromCursor, which finds each column by name.
 * Converter-backed properties reach the converters through the registered adapter instance, so one
 * must exist before those properties are used.
 */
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
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;
import java.util.List;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Holds two kinds of state. Static Property descriptors are shared by every query that names a
 * Person column and are ready as soon as the class loads. Per-instance converter objects are used
 * directly by the bind and load methods. The converter-backed descriptors cannot resolve a
 * converter until an instance of this class exists and FlowManager returns it for Person.class.
 */
public final class Person_Table extends ModelAdapter<Person> {
   /**
    * personId is the PRIMARY KEY in getCreationQuery and the only column in
    * getPrimaryConditionClause. It is also the only value bound by bindToDeleteStatement and the
    * WHERE value of the update statement. So this one column decides which row exists, update and
    * delete act on.
    */
   public static final Property<String> personId;
   /**
    * The model side is Gender and the database side is String, so the column is declared TEXT.
    * Writes and reads both pass through typeConverterGenderConvertion; no other column uses that
    * converter.
    */
   public static final TypeConvertedProperty<String, Gender> gender;
   public static final Property<String> aboutMe;
   public static final Property<String> lookingFor;
   public static final Property<String> firstName;
   public static final Property<String> lastName;
   public static final Property<String> lastInitial;
   public static final Property<String> email;
   public static final Property<String> birthDate;
   /**
    * Plain Integer columns such as age, height, numTickets and logLevel need no converter. They
    * are bound with bindNumberOrNull and read with getIntOrDefault with a null fallback, so a null
    * Integer is written as SQL NULL and read back as null rather than 0.
    */
   public static final Property<Integer> age;
   /**
    * Boolean on the model side and Integer in the INTEGER column. This and thirteen other
    * boolean-typed columns all resolve to the single global_typeConverterBooleanConverter taken
    * from the DatabaseHolder, so they share one storage format.
    */
   public static final TypeConvertedProperty<Integer, Boolean> isAgeHidden;
   public static final Property<Integer> height;
   public static final Property<String> city;
   public static final TypeConvertedProperty<String, Neighborhood> neighborhood;
   public static final Property<String> zip;
   /**
    * latitude and longitude are the only REAL columns. They are bound with bindDoubleOrNull and
    * read with getDoubleOrDefault with a null fallback, so a missing coordinate stays null instead
    * of becoming 0.0.
    */
   public static final Property<Double> latitude;
   public static final Property<Double> longitude;
   public static final Property<String> referredBy;
   public static final Property<String> removedReason;
   public static final Property<String> pubnub_auth_key;
   public static final TypeConvertedProperty<Integer, Boolean> isConcierge;
   public static final TypeConvertedProperty<Integer, Boolean> isMember;
   public static final Property<String> accountType;
   public static final Property<String> shortIdentity;
   public static final Property<Integer> numTickets;
   public static final Property<Integer> heartedBacklogCount;
   public static final TypeConvertedProperty<Integer, Boolean> isWaitlistSkipped;
   public static final TypeConvertedProperty<Integer, Boolean> isEventSpammer;
   public static final TypeConvertedProperty<String, Region> region;
   /**
    * pictures, interests and tags all use the one typeConverterStringListConvertion instance. A
    * change to that converter's text format changes all three columns together, and rows already
    * stored in the old format are read back by the new code.
    */
   public static final TypeConvertedProperty<String, List<String>> pictures;
   public static final TypeConvertedProperty<String, VideoAssets> videoAssets;
   public static final Property<Integer> logLevel;
   public static final TypeConvertedProperty<String, List<String>> interests;
   public static final TypeConvertedProperty<Integer, Boolean> leagueExclusive;
   /**
    * A WrapperProperty carries no converter object. The three binders write userState.name(), and
    * loadFromCursor uses UserState.valueOf. Renaming a UserState constant therefore leaves older
    * rows unreadable for this column, and loadFromCursor then sets the field to null.
    */
   public static final WrapperProperty<String, UserState> userState;
   public static final TypeConvertedProperty<String, List<Education>> education;
   /**
    * relationshipStatus follows the same name() and valueOf round trip as userState. A stored name
    * that no longer matches a RelationshipStatus constant loads as null rather than throwing.
    */
   public static final WrapperProperty<String, RelationshipStatus> relationshipStatus;
   /**
    * memberStats and endorsements are both List<UserStat> and share
    * typeConverterUserStatListConvertion. memberStats is read and written through Person's
    * getMemberStats and setMemberStats, while endorsements uses the field directly.
    */
   public static final TypeConvertedProperty<String, List<UserStat>> memberStats;
   public static final TypeConvertedProperty<String, List<UserStat>> endorsements;
   public static final TypeConvertedProperty<String, List<Profession>> profession;
   public static final TypeConvertedProperty<String, List<Race>> races;
   public static final TypeConvertedProperty<String, HasKids> has_kids;
   public static final TypeConvertedProperty<String, WantsKids> wantsKids;
   public static final TypeConvertedProperty<String, List<Religion>> religions;
   public static final TypeConvertedProperty<String, List<MutualFriend>> mutualFriends;
   public static final TypeConvertedProperty<String, List<AssociatedProfile>> events;
   /**
    * Each single-object column, such as preferences, appSettings, settingsOverride, leagueStatus
    * and startDates, becomes one TEXT value through its own converter. The column holds whatever
    * string that converter produces.
    */
   public static final TypeConvertedProperty<String, Preferences> preferences;
   public static final TypeConvertedProperty<String, AppSettings> appSettings;
   public static final TypeConvertedProperty<String, PersonSettingsOverride> settingsOverride;
   public static final TypeConvertedProperty<String, LeagueStatus> leagueStatus;
   public static final TypeConvertedProperty<String, StartDates> startDates;
   public static final TypeConvertedProperty<String, Object> identities;
   public static final Property<String> phone;
   public static final Property<Integer> numPotentialsRemaining;
   public static final TypeConvertedProperty<String, Person.HandleTypes> activeHandle;
   public static final Property<String> instagramHandle;
   public static final Property<String> snapchatHandle;
   public static final Property<String> twitterHandle;
   public static final Property<String> amazonId;
   public static final TypeConvertedProperty<String, List<SocialAccount>> badges;
   public static final TypeConvertedProperty<String, List<JourneyStep>> onboardingJourney;
   public static final TypeConvertedProperty<Integer, Boolean> facebookId;
   public static final TypeConvertedProperty<Integer, Boolean> linkedinId;
   public static final TypeConvertedProperty<Integer, Boolean> authUserId;
   public static final Property<String> linkedinEmail;
   /**
    * Date on the model side and Long in an INTEGER column, converted by the global DateConverter
    * from the DatabaseHolder. firstBatchViewedDate shares the same converter instance.
    */
   public static final TypeConvertedProperty<Long, Date> profileReviewCompletedDate;
   public static final TypeConvertedProperty<Integer, Boolean> marketingOptIn;
   public static final TypeConvertedProperty<Integer, Boolean> isResumeEditable;
   public static final TypeConvertedProperty<Integer, Boolean> isLinkedInSyncInProgress;
   public static final TypeConvertedProperty<String, Membership> membership;
   public static final Property<String> remainingBoostStrCount;
   public static final TypeConvertedProperty<String, List<String>> tags;
   public static final TypeConvertedProperty<Long, Date> firstBatchViewedDate;
   /**
    * An array type rather than a List. typeConverterPreblockConversion turns the whole Preblock[]
    * into a single TEXT value and back.
    */
   public static final TypeConvertedProperty<String, Preblock[]> preblock;
   public static final TypeConvertedProperty<Integer, Boolean> requirePrivacyPolicyAgreement;
   public static final TypeConvertedProperty<Integer, Boolean> requireTermsOfServiceAgreement;
   /**
    * Lists the properties in column order 1 through 76, the same order as the creation query, the
    * insert column list and the bind indices. getAllColumnProperties returns this same array
    * instance on every call.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES;
   /**
    * Per-table converters, each created with new in the constructor. Every Person_Table instance
    * therefore has its own set. The static TypeConverterGetter callbacks reach these private
    * fields through the instance FlowManager returns.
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
   private final UserStatListConvertion typeConverterUserStatListConvertion;
   private final SocialAccountListConversion typeConverterSocialAccountListConversion;
   private final AppSettingsConvertion typeConverterAppSettingsConvertion;
   /**
    * This one instance serves three columns, pictures, interests and tags, so it is created once
    * for all three.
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
    * The two global converters are not created here. They are fetched from the DatabaseHolder in
    * the constructor, so the Date and Boolean storage formats are whatever that holder registered,
    * shared with other tables that ask the holder for the same classes.
    */
   private final DateConverter global_typeConverterDateConverter;
   private final BooleanConverter global_typeConverterBooleanConverter;

   static {
      // Plain properties need only the model class and the unquoted column name. The
      // backtick-quoted forms appear only in the SQL strings, the ContentValues keys and the
      // getProperty case labels.
      personId = new Property(Person.class, "personId");
      // The converter is looked up at call time through the Person_Table instance obtained for the
      // model class. The converters are instance fields and do not exist while this static block
      // runs, so they cannot be captured here. The cast requires that instance to be a
      // Person_Table; anything else fails with ClassCastException on the first lookup. Every TypeConvertedProperty
      // below follows the same pattern.
      gender = new TypeConvertedProperty(Person.class, "gender", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterGenderConvertion;
         }
      });
      aboutMe = new Property(Person.class, "aboutMe");
      lookingFor = new Property(Person.class, "lookingFor");
      firstName = new Property(Person.class, "firstName");
      lastName = new Property(Person.class, "lastName");
      lastInitial = new Property(Person.class, "lastInitial");
      email = new Property(Person.class, "email");
      birthDate = new Property(Person.class, "birthDate");
      age = new Property(Person.class, "age");
      // Returns the shared BooleanConverter rather than a per-column object. All fourteen
      // boolean-typed properties resolve to this same instance.
      isAgeHidden = new TypeConvertedProperty(Person.class, "isAgeHidden", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            // Reaches a private instance field from inside a static-block callback. This compiles
            // because the anonymous class sits inside Person_Table, which may read its own private
            // members.
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      height = new Property(Person.class, "height");
      city = new Property(Person.class, "city");
      neighborhood = new TypeConvertedProperty(Person.class, "neighborhood", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterNeighborhoodConvertion;
         }
      });
      zip = new Property(Person.class, "zip");
      latitude = new Property(Person.class, "latitude");
      longitude = new Property(Person.class, "longitude");
      referredBy = new Property(Person.class, "referredBy");
      removedReason = new Property(Person.class, "removedReason");
      pubnub_auth_key = new Property(Person.class, "pubnub_auth_key");
      isConcierge = new TypeConvertedProperty(Person.class, "isConcierge", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      isMember = new TypeConvertedProperty(Person.class, "isMember", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      accountType = new Property(Person.class, "accountType");
      shortIdentity = new Property(Person.class, "shortIdentity");
      numTickets = new Property(Person.class, "numTickets");
      heartedBacklogCount = new Property(Person.class, "heartedBacklogCount");
      isWaitlistSkipped = new TypeConvertedProperty(Person.class, "isWaitlistSkipped", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      isEventSpammer = new TypeConvertedProperty(Person.class, "isEventSpammer", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      // Region is stored as TEXT through typeConverterRegionConvertion. Query conditions built
      // from this property get that converter resolved at call time through the lookup pattern
      // described above.
      region = new TypeConvertedProperty(Person.class, "region", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterRegionConvertion;
         }
      });
      // pictures, interests at 244 and tags at 401 all hand back
      // typeConverterStringListConvertion. A condition on any of them converts its operand with
      // the same string-list format used by the binders.
      pictures = new TypeConvertedProperty(Person.class, "pictures", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListConvertion;
         }
      });
      videoAssets = new TypeConvertedProperty(Person.class, "videoAssets", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterVideoAssetsConvertion;
         }
      });
      logLevel = new Property(Person.class, "logLevel");
      interests = new TypeConvertedProperty(Person.class, "interests", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListConvertion;
         }
      });
      leagueExclusive = new TypeConvertedProperty(Person.class, "leagueExclusive", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      // userState and relationshipStatus are built as WrapperProperty with no converter callback. Their TEXT
      // holds the enum constant's name().
      userState = new WrapperProperty(Person.class, "userState");
      education = new TypeConvertedProperty(Person.class, "education", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterEducationListConvertion;
         }
      });
      relationshipStatus = new WrapperProperty(Person.class, "relationshipStatus");
      // memberStats and endorsements at 268 both resolve to typeConverterUserStatListConvertion,
      // so a condition on either column compares text produced the same way.
      memberStats = new TypeConvertedProperty(Person.class, "memberStats", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterUserStatListConvertion;
         }
      });
      endorsements = new TypeConvertedProperty(Person.class, "endorsements", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterUserStatListConvertion;
         }
      });
      profession = new TypeConvertedProperty(Person.class, "profession", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterProfessionListConvertion;
         }
      });
      races = new TypeConvertedProperty(Person.class, "races", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterRaceListConvertion;
         }
      });
      has_kids = new TypeConvertedProperty(Person.class, "has_kids", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterHasKidsListConvertion;
         }
      });
      wantsKids = new TypeConvertedProperty(Person.class, "wantsKids", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterWantsKidsListConvertion;
         }
      });
      religions = new TypeConvertedProperty(Person.class, "religions", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterReligionListConvertion;
         }
      });
      mutualFriends = new TypeConvertedProperty(Person.class, "mutualFriends", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterMutualFriendListConvertion;
         }
      });
      events = new TypeConvertedProperty(Person.class, "events", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterAssociatedProfileListConvertion;
         }
      });
      preferences = new TypeConvertedProperty(Person.class, "preferences", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterPreferencesConvertion;
         }
      });
      appSettings = new TypeConvertedProperty(Person.class, "appSettings", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterAppSettingsConvertion;
         }
      });
      settingsOverride = new TypeConvertedProperty(Person.class, "settingsOverride", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterPersonSettingsOverrideConversion;
         }
      });
      leagueStatus = new TypeConvertedProperty(Person.class, "leagueStatus", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterLeagueStatusConvertion;
         }
      });
      startDates = new TypeConvertedProperty(Person.class, "startDates", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStartDatesConvertion;
         }
      });
      // identities is typed Object. The converter receives and returns a plain Object, so no type
      // checking of the stored structure happens at compile time.
      identities = new TypeConvertedProperty(Person.class, "identities", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterObjectConvertion;
         }
      });
      phone = new Property(Person.class, "phone");
      numPotentialsRemaining = new Property(Person.class, "numPotentialsRemaining");
      // activeHandle is a Person.HandleTypes value stored as TEXT through
      // typeConverterHandleTypesListConvertion, with the same lookup pattern as the other
      // converted properties.
      activeHandle = new TypeConvertedProperty(Person.class, "activeHandle", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterHandleTypesListConvertion;
         }
      });
      instagramHandle = new Property(Person.class, "instagramHandle");
      snapchatHandle = new Property(Person.class, "snapchatHandle");
      twitterHandle = new Property(Person.class, "twitterHandle");
      amazonId = new Property(Person.class, "amazonId");
      badges = new TypeConvertedProperty(Person.class, "badges", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterSocialAccountListConversion;
         }
      });
      onboardingJourney = new TypeConvertedProperty(Person.class, "onboardingJourney", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterJourneyStepConversion;
         }
      });
      facebookId = new TypeConvertedProperty(Person.class, "facebookId", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      linkedinId = new TypeConvertedProperty(Person.class, "linkedinId", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      authUserId = new TypeConvertedProperty(Person.class, "authUserId", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      linkedinEmail = new Property(Person.class, "linkedinEmail");
      // Resolves to the shared global DateConverter, as does firstBatchViewedDate at 406. Query
      // values for either column are converted to the same Long form the binders store.
      profileReviewCompletedDate = new TypeConvertedProperty(Person.class, "profileReviewCompletedDate", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
         }
      });
      marketingOptIn = new TypeConvertedProperty(Person.class, "marketingOptIn", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      isResumeEditable = new TypeConvertedProperty(Person.class, "isResumeEditable", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      isLinkedInSyncInProgress = new TypeConvertedProperty(Person.class, "isLinkedInSyncInProgress", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      membership = new TypeConvertedProperty(Person.class, "membership", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterMembershipConversion;
         }
      });
      remainingBoostStrCount = new Property(Person.class, "remainingBoostStrCount");
      tags = new TypeConvertedProperty(Person.class, "tags", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListConvertion;
         }
      });
      firstBatchViewedDate = new TypeConvertedProperty(Person.class, "firstBatchViewedDate", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
         }
      });
      // The Preblock[] property converts through typeConverterPreblockConversion, the only
      // converter here whose model type is an array.
      preblock = new TypeConvertedProperty(Person.class, "preblock", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterPreblockConversion;
         }
      });
      requirePrivacyPolicyAgreement = new TypeConvertedProperty(Person.class, "requirePrivacyPolicyAgreement", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      requireTermsOfServiceAgreement = new TypeConvertedProperty(Person.class, "requireTermsOfServiceAgreement", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Person_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
         }
      });
      // Built last because it reads every static field. Java runs static initializers in textual
      // order, so building it earlier would leave null entries for properties not yet assigned.
      ALL_COLUMN_PROPERTIES = new IProperty[]{personId, gender, aboutMe, lookingFor, firstName, lastName, lastInitial, email, birthDate, age, isAgeHidden, height, city, neighborhood, zip, latitude, longitude, referredBy, removedReason, pubnub_auth_key, isConcierge, isMember, accountType, shortIdentity, numTickets, heartedBacklogCount, isWaitlistSkipped, isEventSpammer, region, pictures, videoAssets, logLevel, interests, leagueExclusive, userState, education, relationshipStatus, memberStats, endorsements, profession, races, has_kids, wantsKids, religions, mutualFriends, events, preferences, appSettings, settingsOverride, leagueStatus, startDates, identities, phone, numPotentialsRemaining, activeHandle, instagramHandle, snapchatHandle, twitterHandle, amazonId, badges, onboardingJourney, facebookId, linkedinId, authUserId, linkedinEmail, profileReviewCompletedDate, marketingOptIn, isResumeEditable, isLinkedInSyncInProgress, membership, remainingBoostStrCount, tags, firstBatchViewedDate, preblock, requirePrivacyPolicyAgreement, requireTermsOfServiceAgreement};
   }

   /**
    * The holder is used only to fetch the two global converters, and databaseDefinition goes to
    * ModelAdapter. Every converter field is final and set here once, before any bind or load
    * method can run on this instance.
    */
   public Person_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
      super(databaseDefinition);
      // Twenty-five per-table converters are created fresh for this instance. Their order here
      // does not matter because none depends on another.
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
      // The casts require the holder to have registered a DateConverter for Date and a
      // BooleanConverter for Boolean. Any other converter class fails here with
      // ClassCastException, when the adapter is constructed rather than later.
      this.global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
      // If the holder returned null, the cast still succeeds and the field stays null. Every
      // boolean column then fails at its first bind of a non-null value and at every
      // loadFromCursor, because those paths call the converter.
      this.global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
   }

   /**
    * Binds one value because getDeleteStatementQuery has one placeholder. A null personId is bound
    * as SQL NULL, and since NULL = NULL is not true in SQL, the delete then matches no row.
    */
   public final void bindToDeleteStatement(DatabaseStatement statement, Person person) {
      statement.bindStringOrNull(1, person.personId);
   }

   /**
    * Binds all 76 columns at positions 1 to 76 shifted by start, matching the 76 placeholders of
    * getCompiledStatementQuery. With start 0, personId goes to 1 and gender to 2; with start 1
    * they go to 2 and 3. Each converted column calls its converter only for a non-null field, and
    * a null field binds SQL NULL directly.
    */
   public final void bindToInsertStatement(DatabaseStatement statement, Person person, int start) {
      // Position 1+start must stay personId because the insert column list in
      // getCompiledStatementQuery begins with personId.
      statement.bindStringOrNull(1 + start, person.personId);
      String genderValue;
      if (person.gender != null) {
         // Converters on the write path never receive null, because of the guard above. On the
         // read path they can, since loadFromCursor passes null for a missing or NULL column.
         genderValue = this.typeConverterGenderConvertion.getDBValue(person.gender);
      } else {
         genderValue = null;
      }

      // Bound as a string, matching the TEXT type declared for gender in getCreationQuery.
      statement.bindStringOrNull(2 + start, genderValue);
      statement.bindStringOrNull(3 + start, person.aboutMe);
      statement.bindStringOrNull(4 + start, person.lookingFor);
      statement.bindStringOrNull(5 + start, person.firstName);
      statement.bindStringOrNull(6 + start, person.lastName);
      statement.bindStringOrNull(7 + start, person.lastInitial);
      statement.bindStringOrNull(8 + start, person.email);
      statement.bindStringOrNull(9 + start, person.birthDate);
      // person.age is an Integer, so a null age reaches bindNumberOrNull and becomes SQL NULL
      // instead of failing on unboxing.
      statement.bindNumberOrNull(10 + start, person.age);
      Integer isAgeHiddenValue;
      if (person.isAgeHidden != null) {
         isAgeHiddenValue = this.global_typeConverterBooleanConverter.getDBValue(person.isAgeHidden);
      } else {
         isAgeHiddenValue = null;
      }

      // When isAgeHidden is null, isAgeHiddenValue stays null and position 11+start gets SQL NULL,
      // not a stored false. The INTEGER column can therefore hold three states: true, false or
      // unknown.
      statement.bindNumberOrNull(11 + start, isAgeHiddenValue);
      statement.bindNumberOrNull(12 + start, person.height);
      statement.bindStringOrNull(13 + start, person.city);
      String neighborhoodValue;
      if (person.neighborhood != null) {
         neighborhoodValue = this.typeConverterNeighborhoodConvertion.getDBValue(person.neighborhood);
      } else {
         neighborhoodValue = null;
      }

      statement.bindStringOrNull(14 + start, neighborhoodValue);
      statement.bindStringOrNull(15 + start, person.zip);
      // Positions 16 and 17 use bindDoubleOrNull because these are the REAL columns. A null
      // coordinate is stored as NULL rather than 0.0.
      statement.bindDoubleOrNull(16 + start, person.latitude);
      statement.bindDoubleOrNull(17 + start, person.longitude);
      statement.bindStringOrNull(18 + start, person.referredBy);
      statement.bindStringOrNull(19 + start, person.removedReason);
      statement.bindStringOrNull(20 + start, person.pubnub_auth_key);
      Integer isConciergeValue;
      // Reads through the isConcierge() accessor rather than a field, and calls it twice. The
      // value stored is the second call's result, converted by the shared BooleanConverter.
      if (person.isConcierge() != null) {
         isConciergeValue = this.global_typeConverterBooleanConverter.getDBValue(person.isConcierge());
      } else {
         isConciergeValue = null;
      }

      statement.bindNumberOrNull(21 + start, isConciergeValue);
      Integer isMemberValue;
      if (person.isMember != null) {
         isMemberValue = this.global_typeConverterBooleanConverter.getDBValue(person.isMember);
      } else {
         isMemberValue = null;
      }

      statement.bindNumberOrNull(22 + start, isMemberValue);
      statement.bindStringOrNull(23 + start, person.accountType);
      statement.bindStringOrNull(24 + start, person.shortIdentity);
      statement.bindNumberOrNull(25 + start, person.numTickets);
      statement.bindNumberOrNull(26 + start, person.heartedBacklogCount);
      Integer isWaitlistSkippedValue;
      if (person.isWaitlistSkipped != null) {
         isWaitlistSkippedValue = this.global_typeConverterBooleanConverter.getDBValue(person.isWaitlistSkipped);
      } else {
         isWaitlistSkippedValue = null;
      }

      statement.bindNumberOrNull(27 + start, isWaitlistSkippedValue);
      Integer isEventSpammerValue;
      if (person.isEventSpammer != null) {
         isEventSpammerValue = this.global_typeConverterBooleanConverter.getDBValue(person.isEventSpammer);
      } else {
         isEventSpammerValue = null;
      }

      statement.bindNumberOrNull(28 + start, isEventSpammerValue);
      String regionValue;
      if (person.region != null) {
         regionValue = this.typeConverterRegionConvertion.getDBValue(person.region);
      } else {
         regionValue = null;
      }

      // Position 29+start is region. Everything from gender up to here must line up with the same
      // positions in bindToUpdateStatement, which uses the numbers without start.
      statement.bindStringOrNull(29 + start, regionValue);
      String picturesValue;
      // pictures is read through getPictures(), so whatever that accessor returns is what gets
      // serialized, not necessarily the raw field.
      if (person.getPictures() != null) {
         picturesValue = this.typeConverterStringListConvertion.getDBValue(person.getPictures());
      } else {
         picturesValue = null;
      }

      statement.bindStringOrNull(30 + start, picturesValue);
      String videoAssetsValue;
      if (person.videoAssets != null) {
         videoAssetsValue = this.typeConverterVideoAssetsConvertion.getDBValue(person.videoAssets);
      } else {
         videoAssetsValue = null;
      }

      statement.bindStringOrNull(31 + start, videoAssetsValue);
      // logLevel is a plain Integer at position 32+start. It sits between two converted columns,
      // so moving it would shift the columns around it.
      statement.bindNumberOrNull(32 + start, person.logLevel);
      String interestsValue;
      if (person.getInterests() != null) {
         interestsValue = this.typeConverterStringListConvertion.getDBValue(person.getInterests());
      } else {
         interestsValue = null;
      }

      statement.bindStringOrNull(33 + start, interestsValue);
      Integer leagueExclusiveValue;
      if (person.leagueExclusive != null) {
         leagueExclusiveValue = this.global_typeConverterBooleanConverter.getDBValue(person.leagueExclusive);
      } else {
         leagueExclusiveValue = null;
      }

      statement.bindNumberOrNull(34 + start, leagueExclusiveValue);
      String userStateValue;
      if (person.userState != null) {
         // Stores the enum constant's declared name, so UserState.valueOf can turn it back into
         // the same constant in loadFromCursor.
         userStateValue = person.userState.name();
      } else {
         userStateValue = null;
      }

      statement.bindStringOrNull(35 + start, userStateValue);
      String educationValue;
      if (person.getEducation() != null) {
         educationValue = this.typeConverterEducationListConvertion.getDBValue(person.getEducation());
      } else {
         educationValue = null;
      }

      statement.bindStringOrNull(36 + start, educationValue);
      String relationshipStatusValue;
      if (person.relationshipStatus != null) {
         relationshipStatusValue = person.relationshipStatus.name();
      } else {
         relationshipStatusValue = null;
      }

      statement.bindStringOrNull(37 + start, relationshipStatusValue);
      String memberStatsValue;
      if (person.getMemberStats() != null) {
         memberStatsValue = this.typeConverterUserStatListConvertion.getDBValue(person.getMemberStats());
      } else {
         memberStatsValue = null;
      }

      statement.bindStringOrNull(38 + start, memberStatsValue);
      String endorsementsValue;
      if (person.endorsements != null) {
         // endorsements is read from the field while memberStats above uses getMemberStats(). Both
         // still go through the same UserStat list converter.
         endorsementsValue = this.typeConverterUserStatListConvertion.getDBValue(person.endorsements);
      } else {
         endorsementsValue = null;
      }

      statement.bindStringOrNull(39 + start, endorsementsValue);
      String professionValue;
      if (person.getProfession() != null) {
         professionValue = this.typeConverterProfessionListConvertion.getDBValue(person.getProfession());
      } else {
         professionValue = null;
      }

      statement.bindStringOrNull(40 + start, professionValue);
      String racesValue;
      if (person.getRaces() != null) {
         racesValue = this.typeConverterRaceListConvertion.getDBValue(person.getRaces());
      } else {
         racesValue = null;
      }

      statement.bindStringOrNull(41 + start, racesValue);
      String hasKidsValue;
      if (person.getHas_kids() != null) {
         // The has_kids value comes from getHas_kids() and is written through
         // typeConverterHasKidsListConvertion at position 42+start.
         hasKidsValue = this.typeConverterHasKidsListConvertion.getDBValue(person.getHas_kids());
      } else {
         hasKidsValue = null;
      }

      statement.bindStringOrNull(42 + start, hasKidsValue);
      String wantsKidsValue;
      if (person.getWantsKids() != null) {
         wantsKidsValue = this.typeConverterWantsKidsListConvertion.getDBValue(person.getWantsKids());
      } else {
         wantsKidsValue = null;
      }

      statement.bindStringOrNull(43 + start, wantsKidsValue);
      String religionsValue;
      if (person.getReligions() != null) {
         religionsValue = this.typeConverterReligionListConvertion.getDBValue(person.getReligions());
      } else {
         religionsValue = null;
      }

      statement.bindStringOrNull(44 + start, religionsValue);
      String mutualFriendsValue;
      if (person.getMutualFriends() != null) {
         mutualFriendsValue = this.typeConverterMutualFriendListConvertion.getDBValue(person.getMutualFriends());
      } else {
         mutualFriendsValue = null;
      }

      statement.bindStringOrNull(45 + start, mutualFriendsValue);
      String eventsValue;
      if (person.events != null) {
         eventsValue = this.typeConverterAssociatedProfileListConvertion.getDBValue(person.events);
      } else {
         eventsValue = null;
      }

      statement.bindStringOrNull(46 + start, eventsValue);
      String preferencesValue;
      if (person.preferences != null) {
         preferencesValue = this.typeConverterPreferencesConvertion.getDBValue(person.preferences);
      } else {
         preferencesValue = null;
      }

      statement.bindStringOrNull(47 + start, preferencesValue);
      String appSettingsValue;
      if (person.appSettings != null) {
         appSettingsValue = this.typeConverterAppSettingsConvertion.getDBValue(person.appSettings);
      } else {
         appSettingsValue = null;
      }

      statement.bindStringOrNull(48 + start, appSettingsValue);
      String settingsOverrideValue;
      if (person.settingsOverride != null) {
         settingsOverrideValue = this.typeConverterPersonSettingsOverrideConversion.getDBValue(person.settingsOverride);
      } else {
         settingsOverrideValue = null;
      }

      statement.bindStringOrNull(49 + start, settingsOverrideValue);
      String leagueStatusValue;
      if (person.leagueStatus != null) {
         leagueStatusValue = this.typeConverterLeagueStatusConvertion.getDBValue(person.leagueStatus);
      } else {
         leagueStatusValue = null;
      }

      statement.bindStringOrNull(50 + start, leagueStatusValue);
      String startDatesValue;
      if (person.startDates != null) {
         startDatesValue = this.typeConverterStartDatesConvertion.getDBValue(person.startDates);
      } else {
         startDatesValue = null;
      }

      statement.bindStringOrNull(51 + start, startDatesValue);
      String identitiesValue;
      if (person.identities != null) {
         // identities is typed Object, so ObjectConvertion receives whatever instance is stored
         // there and must produce TEXT from it.
         identitiesValue = this.typeConverterObjectConvertion.getDBValue(person.identities);
      } else {
         identitiesValue = null;
      }

      statement.bindStringOrNull(52 + start, identitiesValue);
      statement.bindStringOrNull(53 + start, person.phone);
      // numPotentialsRemaining at 54+start is the last plain Integer before the handle and badge
      // columns. bindNumberOrNull keeps a null count as SQL NULL.
      statement.bindNumberOrNull(54 + start, person.numPotentialsRemaining);
      String activeHandleValue;
      if (person.activeHandle != null) {
         activeHandleValue = this.typeConverterHandleTypesListConvertion.getDBValue(person.activeHandle);
      } else {
         activeHandleValue = null;
      }

      statement.bindStringOrNull(55 + start, activeHandleValue);
      statement.bindStringOrNull(56 + start, person.instagramHandle);
      statement.bindStringOrNull(57 + start, person.snapchatHandle);
      statement.bindStringOrNull(58 + start, person.twitterHandle);
      statement.bindStringOrNull(59 + start, person.amazonId);
      String badgesValue;
      if (person.badges != null) {
         badgesValue = this.typeConverterSocialAccountListConversion.getDBValue(person.badges);
      } else {
         badgesValue = null;
      }

      statement.bindStringOrNull(60 + start, badgesValue);
      String onboardingJourneyValue;
      if (person.onboardingJourney != null) {
         onboardingJourneyValue = this.typeConverterJourneyStepConversion.getDBValue(person.onboardingJourney);
      } else {
         onboardingJourneyValue = null;
      }

      statement.bindStringOrNull(61 + start, onboardingJourneyValue);
      Integer facebookIdValue;
      if (person.facebookId != null) {
         facebookIdValue = this.global_typeConverterBooleanConverter.getDBValue(person.facebookId);
      } else {
         facebookIdValue = null;
      }

      statement.bindNumberOrNull(62 + start, facebookIdValue);
      Integer linkedinIdValue;
      if (person.linkedinId != null) {
         linkedinIdValue = this.global_typeConverterBooleanConverter.getDBValue(person.linkedinId);
      } else {
         linkedinIdValue = null;
      }

      statement.bindNumberOrNull(63 + start, linkedinIdValue);
      Integer authUserIdValue;
      if (person.authUserId != null) {
         authUserIdValue = this.global_typeConverterBooleanConverter.getDBValue(person.authUserId);
      } else {
         authUserIdValue = null;
      }

      statement.bindNumberOrNull(64 + start, authUserIdValue);
      statement.bindStringOrNull(65 + start, person.linkedinEmail);
      Long profileReviewCompletedDateValue;
      if (person.profileReviewCompletedDate != null) {
         // The DateConverter turns the Date into a Long for the INTEGER column at position
         // 66+start. A null Date binds SQL NULL without reaching the converter.
         profileReviewCompletedDateValue = this.global_typeConverterDateConverter.getDBValue(person.profileReviewCompletedDate);
      } else {
         profileReviewCompletedDateValue = null;
      }

      statement.bindNumberOrNull(66 + start, profileReviewCompletedDateValue);
      Integer marketingOptInValue;
      if (person.marketingOptIn != null) {
         marketingOptInValue = this.global_typeConverterBooleanConverter.getDBValue(person.marketingOptIn);
      } else {
         marketingOptInValue = null;
      }

      statement.bindNumberOrNull(67 + start, marketingOptInValue);
      Integer isResumeEditableValue;
      if (person.isResumeEditable != null) {
         isResumeEditableValue = this.global_typeConverterBooleanConverter.getDBValue(person.isResumeEditable);
      } else {
         isResumeEditableValue = null;
      }

      statement.bindNumberOrNull(68 + start, isResumeEditableValue);
      Integer isLinkedInSyncInProgressValue;
      if (person.isLinkedInSyncInProgress != null) {
         isLinkedInSyncInProgressValue = this.global_typeConverterBooleanConverter.getDBValue(person.isLinkedInSyncInProgress);
      } else {
         isLinkedInSyncInProgressValue = null;
      }

      statement.bindNumberOrNull(69 + start, isLinkedInSyncInProgressValue);
      String membershipValue;
      if (person.membership != null) {
         membershipValue = this.typeConverterMembershipConversion.getDBValue(person.membership);
      } else {
         membershipValue = null;
      }

      statement.bindStringOrNull(70 + start, membershipValue);
      // remainingBoostStrCount is bound as a string at 71+start, matching its TEXT column type in
      // getCreationQuery.
      statement.bindStringOrNull(71 + start, person.remainingBoostStrCount);
      String tagsValue;
      if (person.tags != null) {
         tagsValue = this.typeConverterStringListConvertion.getDBValue(person.tags);
      } else {
         tagsValue = null;
      }

      statement.bindStringOrNull(72 + start, tagsValue);
      Long firstBatchViewedDateValue;
      if (person.firstBatchViewedDate != null) {
         firstBatchViewedDateValue = this.global_typeConverterDateConverter.getDBValue(person.firstBatchViewedDate);
      } else {
         firstBatchViewedDateValue = null;
      }

      statement.bindNumberOrNull(73 + start, firstBatchViewedDateValue);
      String preblockValue;
      if (person.preblock != null) {
         // The whole Preblock[] array becomes one TEXT value at position 74+start, so individual
         // elements cannot be queried separately in SQL.
         preblockValue = this.typeConverterPreblockConversion.getDBValue(person.preblock);
      } else {
         preblockValue = null;
      }

      statement.bindStringOrNull(74 + start, preblockValue);
      Integer requirePrivacyPolicyAgreementValue;
      if (person.requirePrivacyPolicyAgreement != null) {
         requirePrivacyPolicyAgreementValue = this.global_typeConverterBooleanConverter.getDBValue(person.requirePrivacyPolicyAgreement);
      } else {
         requirePrivacyPolicyAgreementValue = null;
      }

      statement.bindNumberOrNull(75 + start, requirePrivacyPolicyAgreementValue);
      Integer requireTermsOfServiceAgreementValue;
      if (person.requireTermsOfServiceAgreement != null) {
         requireTermsOfServiceAgreementValue = this.global_typeConverterBooleanConverter.getDBValue(person.requireTermsOfServiceAgreement);
      } else {
         requireTermsOfServiceAgreementValue = null;
      }

      // The last column is at 76+start, so with start 1 it is 77. A new column needs a matching
      // position here, in both SQL strings, in bindToUpdateStatement, in ALL_COLUMN_PROPERTIES, in
      // getProperty and in loadFromCursor.
      statement.bindNumberOrNull(76 + start, requireTermsOfServiceAgreementValue);
   }

   /**
    * Fills ContentValues keyed by backtick-quoted column names instead of positions, so order does
    * not matter here, but each key must match a column in getCreationQuery. ContentValues.put
    * accepts null, so a null field becomes SQL NULL just as in the statement binders.
    */
   public final void bindToInsertValues(ContentValues values, Person person) {
      // The key includes backticks, the same quoted form used in the SQL strings and the
      // getProperty labels.
      values.put("`personId`", person.personId);
      String genderValue;
      if (person.gender != null) {
         genderValue = this.typeConverterGenderConvertion.getDBValue(person.gender);
      } else {
         genderValue = null;
      }

      // The gender text is produced by the same converter as in bindToInsertStatement, so both
      // insert paths store identical values.
      values.put("`gender`", genderValue);
      values.put("`aboutMe`", person.aboutMe);
      values.put("`lookingFor`", person.lookingFor);
      values.put("`firstName`", person.firstName);
      values.put("`lastName`", person.lastName);
      values.put("`lastInitial`", person.lastInitial);
      values.put("`email`", person.email);
      values.put("`birthDate`", person.birthDate);
      // person.age is an Integer, so the Integer overload of ContentValues.put is chosen and a
      // null age is stored as null, not 0.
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
      // The Double overload of put is chosen for latitude and longitude, matching their REAL
      // columns.
      values.put("`latitude`", person.latitude);
      values.put("`longitude`", person.longitude);
      values.put("`referredBy`", person.referredBy);
      values.put("`removedReason`", person.removedReason);
      values.put("`pubnub_auth_key`", person.pubnub_auth_key);
      Integer isConciergeValue;
      if (person.isConcierge() != null) {
         // As in the statement binder, the isConcierge() accessor is called twice and the second
         // result is converted.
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

      // The pictures text comes from the shared string-list converter via getPictures(), the same
      // path as in bindToInsertStatement.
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
         // The enum's name() string goes in as TEXT under the `userState` key, so loadFromCursor
         // can read it back with valueOf.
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
         // endorsements uses the field directly while memberStats above uses the accessor,
         // mirroring the statement binders so all write paths agree.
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
         // identities is serialized by ObjectConvertion exactly as in the statement binders,
         // keeping ContentValues inserts and statement inserts in the same stored form.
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
         // The date is stored as the Long produced by the shared DateConverter, the same value the
         // statement binders bind at position 66.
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

      // The final key; ContentValues ends up holding 76 entries, one per column, whether or not
      // the field was null.
      values.put("`requireTermsOfServiceAgreement`", requireTermsOfServiceAgreementValue);
   }

   /**
    * Binds SET values at fixed positions 1 to 76, with no start offset, then the key at 77 for the
    * WHERE clause of getUpdateStatementQuery. Every column is rewritten on each update, so a null
    * field overwrites whatever the row held.
    */
   public final void bindToUpdateStatement(DatabaseStatement statement, Person person) {
      // personId is also in the SET list, so it is rewritten with the same value that the WHERE
      // clause at 77 matches.
      statement.bindStringOrNull(1, person.personId);
      String genderValue;
      if (person.gender != null) {
         genderValue = this.typeConverterGenderConvertion.getDBValue(person.gender);
      } else {
         genderValue = null;
      }

      // The gender text is computed with the same converter as the insert paths, so an update
      // stores the same form an insert would.
      statement.bindStringOrNull(2, genderValue);
      statement.bindStringOrNull(3, person.aboutMe);
      statement.bindStringOrNull(4, person.lookingFor);
      statement.bindStringOrNull(5, person.firstName);
      statement.bindStringOrNull(6, person.lastName);
      statement.bindStringOrNull(7, person.lastInitial);
      statement.bindStringOrNull(8, person.email);
      statement.bindStringOrNull(9, person.birthDate);
      statement.bindNumberOrNull(10, person.age);
      Integer isAgeHiddenValue;
      if (person.isAgeHidden != null) {
         isAgeHiddenValue = this.global_typeConverterBooleanConverter.getDBValue(person.isAgeHidden);
      } else {
         isAgeHiddenValue = null;
      }

      statement.bindNumberOrNull(11, isAgeHiddenValue);
      statement.bindNumberOrNull(12, person.height);
      statement.bindStringOrNull(13, person.city);
      String neighborhoodValue;
      if (person.neighborhood != null) {
         neighborhoodValue = this.typeConverterNeighborhoodConvertion.getDBValue(person.neighborhood);
      } else {
         neighborhoodValue = null;
      }

      statement.bindStringOrNull(14, neighborhoodValue);
      statement.bindStringOrNull(15, person.zip);
      statement.bindDoubleOrNull(16, person.latitude);
      statement.bindDoubleOrNull(17, person.longitude);
      statement.bindStringOrNull(18, person.referredBy);
      statement.bindStringOrNull(19, person.removedReason);
      statement.bindStringOrNull(20, person.pubnub_auth_key);
      Integer isConciergeValue;
      // The isConcierge() accessor is called twice here too, and the second result is what reaches
      // position 21.
      if (person.isConcierge() != null) {
         isConciergeValue = this.global_typeConverterBooleanConverter.getDBValue(person.isConcierge());
      } else {
         isConciergeValue = null;
      }

      statement.bindNumberOrNull(21, isConciergeValue);
      Integer isMemberValue;
      if (person.isMember != null) {
         isMemberValue = this.global_typeConverterBooleanConverter.getDBValue(person.isMember);
      } else {
         isMemberValue = null;
      }

      statement.bindNumberOrNull(22, isMemberValue);
      statement.bindStringOrNull(23, person.accountType);
      statement.bindStringOrNull(24, person.shortIdentity);
      statement.bindNumberOrNull(25, person.numTickets);
      statement.bindNumberOrNull(26, person.heartedBacklogCount);
      Integer isWaitlistSkippedValue;
      if (person.isWaitlistSkipped != null) {
         isWaitlistSkippedValue = this.global_typeConverterBooleanConverter.getDBValue(person.isWaitlistSkipped);
      } else {
         isWaitlistSkippedValue = null;
      }

      statement.bindNumberOrNull(27, isWaitlistSkippedValue);
      Integer isEventSpammerValue;
      if (person.isEventSpammer != null) {
         isEventSpammerValue = this.global_typeConverterBooleanConverter.getDBValue(person.isEventSpammer);
      } else {
         isEventSpammerValue = null;
      }

      statement.bindNumberOrNull(28, isEventSpammerValue);
      String regionValue;
      if (person.region != null) {
         regionValue = this.typeConverterRegionConvertion.getDBValue(person.region);
      } else {
         regionValue = null;
      }

      statement.bindStringOrNull(29, regionValue);
      String picturesValue;
      // Through getPictures(), as in both insert paths, so all three write paths store the same
      // pictures text.
      if (person.getPictures() != null) {
         picturesValue = this.typeConverterStringListConvertion.getDBValue(person.getPictures());
      } else {
         picturesValue = null;
      }

      statement.bindStringOrNull(30, picturesValue);
      String videoAssetsValue;
      if (person.videoAssets != null) {
         videoAssetsValue = this.typeConverterVideoAssetsConvertion.getDBValue(person.videoAssets);
      } else {
         videoAssetsValue = null;
      }

      statement.bindStringOrNull(31, videoAssetsValue);
      statement.bindNumberOrNull(32, person.logLevel);
      String interestsValue;
      if (person.getInterests() != null) {
         interestsValue = this.typeConverterStringListConvertion.getDBValue(person.getInterests());
      } else {
         interestsValue = null;
      }

      statement.bindStringOrNull(33, interestsValue);
      Integer leagueExclusiveValue;
      if (person.leagueExclusive != null) {
         leagueExclusiveValue = this.global_typeConverterBooleanConverter.getDBValue(person.leagueExclusive);
      } else {
         leagueExclusiveValue = null;
      }

      statement.bindNumberOrNull(34, leagueExclusiveValue);
      String userStateValue;
      if (person.userState != null) {
         // The userState name() goes to position 35, the same slot the insert binder uses with
         // start 0.
         userStateValue = person.userState.name();
      } else {
         userStateValue = null;
      }

      statement.bindStringOrNull(35, userStateValue);
      String educationValue;
      if (person.getEducation() != null) {
         educationValue = this.typeConverterEducationListConvertion.getDBValue(person.getEducation());
      } else {
         educationValue = null;
      }

      statement.bindStringOrNull(36, educationValue);
      String relationshipStatusValue;
      if (person.relationshipStatus != null) {
         relationshipStatusValue = person.relationshipStatus.name();
      } else {
         relationshipStatusValue = null;
      }

      statement.bindStringOrNull(37, relationshipStatusValue);
      String memberStatsValue;
      if (person.getMemberStats() != null) {
         memberStatsValue = this.typeConverterUserStatListConvertion.getDBValue(person.getMemberStats());
      } else {
         memberStatsValue = null;
      }

      statement.bindStringOrNull(38, memberStatsValue);
      String endorsementsValue;
      if (person.endorsements != null) {
         endorsementsValue = this.typeConverterUserStatListConvertion.getDBValue(person.endorsements);
      } else {
         endorsementsValue = null;
      }

      statement.bindStringOrNull(39, endorsementsValue);
      String professionValue;
      if (person.getProfession() != null) {
         professionValue = this.typeConverterProfessionListConvertion.getDBValue(person.getProfession());
      } else {
         professionValue = null;
      }

      statement.bindStringOrNull(40, professionValue);
      String racesValue;
      if (person.getRaces() != null) {
         racesValue = this.typeConverterRaceListConvertion.getDBValue(person.getRaces());
      } else {
         racesValue = null;
      }

      statement.bindStringOrNull(41, racesValue);
      String hasKidsValue;
      if (person.getHas_kids() != null) {
         hasKidsValue = this.typeConverterHasKidsListConvertion.getDBValue(person.getHas_kids());
      } else {
         hasKidsValue = null;
      }

      statement.bindStringOrNull(42, hasKidsValue);
      String wantsKidsValue;
      if (person.getWantsKids() != null) {
         wantsKidsValue = this.typeConverterWantsKidsListConvertion.getDBValue(person.getWantsKids());
      } else {
         wantsKidsValue = null;
      }

      statement.bindStringOrNull(43, wantsKidsValue);
      String religionsValue;
      if (person.getReligions() != null) {
         religionsValue = this.typeConverterReligionListConvertion.getDBValue(person.getReligions());
      } else {
         religionsValue = null;
      }

      statement.bindStringOrNull(44, religionsValue);
      String mutualFriendsValue;
      if (person.getMutualFriends() != null) {
         mutualFriendsValue = this.typeConverterMutualFriendListConvertion.getDBValue(person.getMutualFriends());
      } else {
         mutualFriendsValue = null;
      }

      statement.bindStringOrNull(45, mutualFriendsValue);
      String eventsValue;
      if (person.events != null) {
         eventsValue = this.typeConverterAssociatedProfileListConvertion.getDBValue(person.events);
      } else {
         eventsValue = null;
      }

      statement.bindStringOrNull(46, eventsValue);
      String preferencesValue;
      if (person.preferences != null) {
         preferencesValue = this.typeConverterPreferencesConvertion.getDBValue(person.preferences);
      } else {
         preferencesValue = null;
      }

      statement.bindStringOrNull(47, preferencesValue);
      String appSettingsValue;
      if (person.appSettings != null) {
         appSettingsValue = this.typeConverterAppSettingsConvertion.getDBValue(person.appSettings);
      } else {
         appSettingsValue = null;
      }

      statement.bindStringOrNull(48, appSettingsValue);
      String settingsOverrideValue;
      if (person.settingsOverride != null) {
         settingsOverrideValue = this.typeConverterPersonSettingsOverrideConversion.getDBValue(person.settingsOverride);
      } else {
         settingsOverrideValue = null;
      }

      statement.bindStringOrNull(49, settingsOverrideValue);
      String leagueStatusValue;
      if (person.leagueStatus != null) {
         leagueStatusValue = this.typeConverterLeagueStatusConvertion.getDBValue(person.leagueStatus);
      } else {
         leagueStatusValue = null;
      }

      statement.bindStringOrNull(50, leagueStatusValue);
      String startDatesValue;
      if (person.startDates != null) {
         startDatesValue = this.typeConverterStartDatesConvertion.getDBValue(person.startDates);
      } else {
         startDatesValue = null;
      }

      statement.bindStringOrNull(51, startDatesValue);
      String identitiesValue;
      if (person.identities != null) {
         identitiesValue = this.typeConverterObjectConvertion.getDBValue(person.identities);
      } else {
         identitiesValue = null;
      }

      // The identities text goes to position 52. Shifting any earlier position would misalign
      // every later column against the SET list.
      statement.bindStringOrNull(52, identitiesValue);
      statement.bindStringOrNull(53, person.phone);
      statement.bindNumberOrNull(54, person.numPotentialsRemaining);
      String activeHandleValue;
      if (person.activeHandle != null) {
         activeHandleValue = this.typeConverterHandleTypesListConvertion.getDBValue(person.activeHandle);
      } else {
         activeHandleValue = null;
      }

      statement.bindStringOrNull(55, activeHandleValue);
      statement.bindStringOrNull(56, person.instagramHandle);
      statement.bindStringOrNull(57, person.snapchatHandle);
      statement.bindStringOrNull(58, person.twitterHandle);
      statement.bindStringOrNull(59, person.amazonId);
      String badgesValue;
      if (person.badges != null) {
         badgesValue = this.typeConverterSocialAccountListConversion.getDBValue(person.badges);
      } else {
         badgesValue = null;
      }

      statement.bindStringOrNull(60, badgesValue);
      String onboardingJourneyValue;
      if (person.onboardingJourney != null) {
         onboardingJourneyValue = this.typeConverterJourneyStepConversion.getDBValue(person.onboardingJourney);
      } else {
         onboardingJourneyValue = null;
      }

      statement.bindStringOrNull(61, onboardingJourneyValue);
      Integer facebookIdValue;
      if (person.facebookId != null) {
         facebookIdValue = this.global_typeConverterBooleanConverter.getDBValue(person.facebookId);
      } else {
         facebookIdValue = null;
      }

      statement.bindNumberOrNull(62, facebookIdValue);
      Integer linkedinIdValue;
      if (person.linkedinId != null) {
         linkedinIdValue = this.global_typeConverterBooleanConverter.getDBValue(person.linkedinId);
      } else {
         linkedinIdValue = null;
      }

      statement.bindNumberOrNull(63, linkedinIdValue);
      Integer authUserIdValue;
      if (person.authUserId != null) {
         authUserIdValue = this.global_typeConverterBooleanConverter.getDBValue(person.authUserId);
      } else {
         authUserIdValue = null;
      }

      statement.bindNumberOrNull(64, authUserIdValue);
      statement.bindStringOrNull(65, person.linkedinEmail);
      Long profileReviewCompletedDateValue;
      if (person.profileReviewCompletedDate != null) {
         profileReviewCompletedDateValue = this.global_typeConverterDateConverter.getDBValue(person.profileReviewCompletedDate);
      } else {
         profileReviewCompletedDateValue = null;
      }

      statement.bindNumberOrNull(66, profileReviewCompletedDateValue);
      Integer marketingOptInValue;
      if (person.marketingOptIn != null) {
         marketingOptInValue = this.global_typeConverterBooleanConverter.getDBValue(person.marketingOptIn);
      } else {
         marketingOptInValue = null;
      }

      statement.bindNumberOrNull(67, marketingOptInValue);
      Integer isResumeEditableValue;
      if (person.isResumeEditable != null) {
         isResumeEditableValue = this.global_typeConverterBooleanConverter.getDBValue(person.isResumeEditable);
      } else {
         isResumeEditableValue = null;
      }

      statement.bindNumberOrNull(68, isResumeEditableValue);
      Integer isLinkedInSyncInProgressValue;
      if (person.isLinkedInSyncInProgress != null) {
         isLinkedInSyncInProgressValue = this.global_typeConverterBooleanConverter.getDBValue(person.isLinkedInSyncInProgress);
      } else {
         isLinkedInSyncInProgressValue = null;
      }

      statement.bindNumberOrNull(69, isLinkedInSyncInProgressValue);
      String membershipValue;
      if (person.membership != null) {
         membershipValue = this.typeConverterMembershipConversion.getDBValue(person.membership);
      } else {
         membershipValue = null;
      }

      // membership is written as TEXT at position 70, through the same MembershipConversion as
      // both insert paths.
      statement.bindStringOrNull(70, membershipValue);
      statement.bindStringOrNull(71, person.remainingBoostStrCount);
      String tagsValue;
      if (person.tags != null) {
         tagsValue = this.typeConverterStringListConvertion.getDBValue(person.tags);
      } else {
         tagsValue = null;
      }

      statement.bindStringOrNull(72, tagsValue);
      Long firstBatchViewedDateValue;
      if (person.firstBatchViewedDate != null) {
         firstBatchViewedDateValue = this.global_typeConverterDateConverter.getDBValue(person.firstBatchViewedDate);
      } else {
         firstBatchViewedDateValue = null;
      }

      statement.bindNumberOrNull(73, firstBatchViewedDateValue);
      String preblockValue;
      if (person.preblock != null) {
         preblockValue = this.typeConverterPreblockConversion.getDBValue(person.preblock);
      } else {
         preblockValue = null;
      }

      statement.bindStringOrNull(74, preblockValue);
      Integer requirePrivacyPolicyAgreementValue;
      if (person.requirePrivacyPolicyAgreement != null) {
         requirePrivacyPolicyAgreementValue = this.global_typeConverterBooleanConverter.getDBValue(person.requirePrivacyPolicyAgreement);
      } else {
         requirePrivacyPolicyAgreementValue = null;
      }

      statement.bindNumberOrNull(75, requirePrivacyPolicyAgreementValue);
      Integer requireTermsOfServiceAgreementValue;
      if (person.requireTermsOfServiceAgreement != null) {
         requireTermsOfServiceAgreementValue = this.global_typeConverterBooleanConverter.getDBValue(person.requireTermsOfServiceAgreement);
      } else {
         requireTermsOfServiceAgreementValue = null;
      }

      // Position 76 is the last SET value; the WHERE placeholder follows at 77.
      statement.bindNumberOrNull(76, requireTermsOfServiceAgreementValue);
      // The WHERE value is the current person.personId. After changing personId on a Person, an
      // update targets the row that already has the new id, not the row the object was loaded
      // from.
      statement.bindStringOrNull(77, person.personId);
   }

   /**
    * Builds a count query over Person with the personId condition from getPrimaryConditionClause
    * and runs it on the given wrapper. It answers whether a row with this key is present.
    */
   public final boolean exists(Person person, DatabaseWrapper wrapper) {
      return SQLite.selectCountOf().from(Person.class).where(this.getPrimaryConditionClause(person)).hasData(wrapper);
   }

   /**
    * Returns the shared static array itself, so every caller sees the same instance and the same
    * 76-entry order.
    */
   public final IProperty[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   /**
    * Seventy-six columns and seventy-six placeholders, in the order bindToInsertStatement fills
    * them. With no conflict clause, inserting a personId that already exists fails on the PRIMARY
    * KEY constraint.
    */
   public final String getCompiledStatementQuery() {
      return "INSERT INTO `Person`(`personId`,`gender`,`aboutMe`,`lookingFor`,`firstName`,`lastName`,`lastInitial`,`email`,`birthDate`,`age`,`isAgeHidden`,`height`,`city`,`neighborhood`,`zip`,`latitude`,`longitude`,`referredBy`,`removedReason`,`pubnub_auth_key`,`isConcierge`,`isMember`,`accountType`,`shortIdentity`,`numTickets`,`heartedBacklogCount`,`isWaitlistSkipped`,`isEventSpammer`,`region`,`pictures`,`videoAssets`,`logLevel`,`interests`,`leagueExclusive`,`userState`,`education`,`relationshipStatus`,`memberStats`,`endorsements`,`profession`,`races`,`has_kids`,`wantsKids`,`religions`,`mutualFriends`,`events`,`preferences`,`appSettings`,`settingsOverride`,`leagueStatus`,`startDates`,`identities`,`phone`,`numPotentialsRemaining`,`activeHandle`,`instagramHandle`,`snapchatHandle`,`twitterHandle`,`amazonId`,`badges`,`onboardingJourney`,`facebookId`,`linkedinId`,`authUserId`,`linkedinEmail`,`profileReviewCompletedDate`,`marketingOptIn`,`isResumeEditable`,`isLinkedInSyncInProgress`,`membership`,`remainingBoostStrCount`,`tags`,`firstBatchViewedDate`,`preblock`,`requirePrivacyPolicyAgreement`,`requireTermsOfServiceAgreement`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   /**
    * IF NOT EXISTS means this runs only when the table is absent. A column added here does not
    * change a table that already exists. Converted structures are declared TEXT, booleans and
    * dates INTEGER, and coordinates REAL, matching the bind calls.
    */
   public final String getCreationQuery() {
      return "CREATE TABLE IF NOT EXISTS `Person`(`personId` TEXT, `gender` TEXT, `aboutMe` TEXT, `lookingFor` TEXT, `firstName` TEXT, `lastName` TEXT, `lastInitial` TEXT, `email` TEXT, `birthDate` TEXT, `age` INTEGER, `isAgeHidden` INTEGER, `height` INTEGER, `city` TEXT, `neighborhood` TEXT, `zip` TEXT, `latitude` REAL, `longitude` REAL, `referredBy` TEXT, `removedReason` TEXT, `pubnub_auth_key` TEXT, `isConcierge` INTEGER, `isMember` INTEGER, `accountType` TEXT, `shortIdentity` TEXT, `numTickets` INTEGER, `heartedBacklogCount` INTEGER, `isWaitlistSkipped` INTEGER, `isEventSpammer` INTEGER, `region` TEXT, `pictures` TEXT, `videoAssets` TEXT, `logLevel` INTEGER, `interests` TEXT, `leagueExclusive` INTEGER, `userState` TEXT, `education` TEXT, `relationshipStatus` TEXT, `memberStats` TEXT, `endorsements` TEXT, `profession` TEXT, `races` TEXT, `has_kids` TEXT, `wantsKids` TEXT, `religions` TEXT, `mutualFriends` TEXT, `events` TEXT, `preferences` TEXT, `appSettings` TEXT, `settingsOverride` TEXT, `leagueStatus` TEXT, `startDates` TEXT, `identities` TEXT, `phone` TEXT, `numPotentialsRemaining` INTEGER, `activeHandle` TEXT, `instagramHandle` TEXT, `snapchatHandle` TEXT, `twitterHandle` TEXT, `amazonId` TEXT, `badges` TEXT, `onboardingJourney` TEXT, `facebookId` INTEGER, `linkedinId` INTEGER, `authUserId` INTEGER, `linkedinEmail` TEXT, `profileReviewCompletedDate` INTEGER, `marketingOptIn` INTEGER, `isResumeEditable` INTEGER, `isLinkedInSyncInProgress` INTEGER, `membership` TEXT, `remainingBoostStrCount` TEXT, `tags` TEXT, `firstBatchViewedDate` INTEGER, `preblock` TEXT, `requirePrivacyPolicyAgreement` INTEGER, `requireTermsOfServiceAgreement` INTEGER, PRIMARY KEY(`personId`))";
   }

   /**
    * One placeholder, filled by bindToDeleteStatement at position 1 with personId.
    */
   public final String getDeleteStatementQuery() {
      return "DELETE FROM `Person` WHERE `personId`=?";
   }

   /**
    * Fixes the model class to Person; exists uses the same class in its FROM clause.
    */
   public final Class<Person> getModelClass() {
      return Person.class;
   }

   /**
    * A one-term clause on personId. exists uses it, so any row-identity check here depends only on
    * personId.
    */
   public final OperatorGroup getPrimaryConditionClause(Person person) {
      OperatorGroup clause = OperatorGroup.clause();
      // personId.eq compares against the value as it is now, so the clause follows whatever
      // personId holds at call time.
      clause.and(personId.eq(person.personId));
      return clause;
   }

   /**
    * Maps a column name to its property. The name is first passed through
    * QueryBuilder.r1, and its result is compared with labels that are
    * backtick-quoted column names, the same form used in the SQL strings and ContentValues keys. A
    * String switch matches by hashCode and equals, so case order has no meaning. All 76 columns
    * appear here; a new column needs its own case.
    */
   public final Property getProperty(String columnName) {
      // For example, a plain name such as age comes back quoted as `age` and meets that case
      // label, so plain and quoted names both resolve.
      String quotedName = QueryBuilder.quoteIfNeeded(columnName);
      switch(quotedName) {
      // Labels are matched with case-sensitive equals on the quoted name. A caller asking for AGE
      // gets the quoted `AGE`, which matches no label and reaches the exception below.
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
      // personId, the primary key column, is found here like any other column; the switch gives it
      // no special order.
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
      // userState returns its WrapperProperty, whose declared type differs from the converted
      // properties returned by most other cases.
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
      // Any name outside the 76 columns ends here, and an IllegalArgumentException is thrown
      // instead of returning null.
      default:
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
   }

   /**
    * Returned backtick-quoted, the same form used in every SQL string above.
    */
   public final String getTableName() {
      return "`Person`";
   }

   /**
    * Seventy-six SET placeholders plus one WHERE placeholder, 77 in all, matching the fixed
    * positions in bindToUpdateStatement.
    */
   public final String getUpdateStatementQuery() {
      return "UPDATE `Person` SET `personId`=?,`gender`=?,`aboutMe`=?,`lookingFor`=?,`firstName`=?,`lastName`=?,`lastInitial`=?,`email`=?,`birthDate`=?,`age`=?,`isAgeHidden`=?,`height`=?,`city`=?,`neighborhood`=?,`zip`=?,`latitude`=?,`longitude`=?,`referredBy`=?,`removedReason`=?,`pubnub_auth_key`=?,`isConcierge`=?,`isMember`=?,`accountType`=?,`shortIdentity`=?,`numTickets`=?,`heartedBacklogCount`=?,`isWaitlistSkipped`=?,`isEventSpammer`=?,`region`=?,`pictures`=?,`videoAssets`=?,`logLevel`=?,`interests`=?,`leagueExclusive`=?,`userState`=?,`education`=?,`relationshipStatus`=?,`memberStats`=?,`endorsements`=?,`profession`=?,`races`=?,`has_kids`=?,`wantsKids`=?,`religions`=?,`mutualFriends`=?,`events`=?,`preferences`=?,`appSettings`=?,`settingsOverride`=?,`leagueStatus`=?,`startDates`=?,`identities`=?,`phone`=?,`numPotentialsRemaining`=?,`activeHandle`=?,`instagramHandle`=?,`snapchatHandle`=?,`twitterHandle`=?,`amazonId`=?,`badges`=?,`onboardingJourney`=?,`facebookId`=?,`linkedinId`=?,`authUserId`=?,`linkedinEmail`=?,`profileReviewCompletedDate`=?,`marketingOptIn`=?,`isResumeEditable`=?,`isLinkedInSyncInProgress`=?,`membership`=?,`remainingBoostStrCount`=?,`tags`=?,`firstBatchViewedDate`=?,`preblock`=?,`requirePrivacyPolicyAgreement`=?,`requireTermsOfServiceAgreement`=? WHERE `personId`=?";
   }

   /**
    * Reads every column by name, not by position, so a cursor with columns in any order or with
    * only some columns still loads. Each field of person is assigned, even when its column is
    * missing, so values already held by a reused Person are replaced.
    */
   public final void loadFromCursor(FlowCursor cursor, Person person) {
      // getStringOrDefault handles a missing or NULL column without the index checks the converted
      // columns below need.
      person.personId = cursor.getStringOrDefault("personId");
      // columnIndex is reused for each converted column. The Android Cursor returns -1 when the
      // cursor has no column with that name.
      int columnIndex = cursor.getColumnIndex("gender");
      // Both checks are needed. getString on index -1 would fail, and a NULL cell should not be
      // handed to the converter as text.
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.gender = this.typeConverterGenderConvertion.getModelValue(cursor.getString(columnIndex));
      } else {
         // A missing or NULL gender still calls the converter, with null, so the field becomes
         // whatever GenderConvertion returns for null, not simply null.
         person.gender = this.typeConverterGenderConvertion.getModelValue(null);
      }

      person.aboutMe = cursor.getStringOrDefault("aboutMe");
      person.lookingFor = cursor.getStringOrDefault("lookingFor");
      person.firstName = cursor.getStringOrDefault("firstName");
      person.lastName = cursor.getStringOrDefault("lastName");
      person.lastInitial = cursor.getStringOrDefault("lastInitial");
      person.email = cursor.getStringOrDefault("email");
      person.birthDate = cursor.getStringOrDefault("birthDate");
      // The explicit null fallback keeps an absent age as null instead of defaulting to 0.
      person.age = cursor.getIntOrDefault("age", null);
      columnIndex = cursor.getColumnIndex("isAgeHidden");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         // getInt reads the stored integer and the shared BooleanConverter turns it back into a
         // Boolean. A NULL cell takes the branch below instead.
         person.isAgeHidden = this.global_typeConverterBooleanConverter.getModelValue(cursor.getInt(columnIndex));
      } else {
         person.isAgeHidden = this.global_typeConverterBooleanConverter.getModelValue(null);
      }

      person.height = cursor.getIntOrDefault("height", null);
      person.city = cursor.getStringOrDefault("city");
      columnIndex = cursor.getColumnIndex("neighborhood");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.neighborhood = this.typeConverterNeighborhoodConvertion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.neighborhood = this.typeConverterNeighborhoodConvertion.getModelValue(null);
      }

      person.zip = cursor.getStringOrDefault("zip");
      // A null fallback for both coordinates, so a missing location reads back as null, as it was
      // written.
      person.latitude = cursor.getDoubleOrDefault("latitude", null);
      person.longitude = cursor.getDoubleOrDefault("longitude", null);
      person.referredBy = cursor.getStringOrDefault("referredBy");
      person.removedReason = cursor.getStringOrDefault("removedReason");
      person.pubnub_auth_key = cursor.getStringOrDefault("pubnub_auth_key");
      columnIndex = cursor.getColumnIndex("isConcierge");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         // The value goes through setConcierge rather than a field, pairing with the isConcierge()
         // accessor the binders read.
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

      person.accountType = cursor.getStringOrDefault("accountType");
      person.shortIdentity = cursor.getStringOrDefault("shortIdentity");
      person.numTickets = cursor.getIntOrDefault("numTickets", null);
      person.heartedBacklogCount = cursor.getIntOrDefault("heartedBacklogCount", null);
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
         // setPictures receives the decoded list, pairing with the getPictures() accessor the
         // binders use.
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

      person.logLevel = cursor.getIntOrDefault("logLevel", null);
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

      columnIndex = cursor.getColumnIndex("userState");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         try {
            // valueOf needs the exact constant name written by name(). For example, a stored name
            // no longer among the UserState constants throws IllegalArgumentException.
            person.userState = UserState.valueOf(cursor.getString(columnIndex));
         } catch (IllegalArgumentException e) {
            // That exception is swallowed, and an unreadable state loads as null instead of
            // aborting the whole row.
            person.userState = null;
         }
      } else {
         person.userState = null;
      }

      columnIndex = cursor.getColumnIndex("education");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.setEducation(this.typeConverterEducationListConvertion.getModelValue(cursor.getString(columnIndex)));
      } else {
         person.setEducation(this.typeConverterEducationListConvertion.getModelValue(null));
      }

      columnIndex = cursor.getColumnIndex("relationshipStatus");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         try {
            // RelationshipStatus uses the same guarded valueOf, so an unknown stored name loads as
            // null.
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
         // endorsements is assigned directly while memberStats above uses setMemberStats,
         // mirroring how each is read when binding.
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
         // identities comes back as a plain Object from ObjectConvertion, so its runtime type
         // depends entirely on that converter.
         person.identities = this.typeConverterObjectConvertion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.identities = this.typeConverterObjectConvertion.getModelValue(null);
      }

      person.phone = cursor.getStringOrDefault("phone");
      // getIntOrDefault with a null fallback, like the other plain Integer columns.
      person.numPotentialsRemaining = cursor.getIntOrDefault("numPotentialsRemaining", null);
      columnIndex = cursor.getColumnIndex("activeHandle");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         person.activeHandle = this.typeConverterHandleTypesListConvertion.getModelValue(cursor.getString(columnIndex));
      } else {
         person.activeHandle = this.typeConverterHandleTypesListConvertion.getModelValue(null);
      }

      person.instagramHandle = cursor.getStringOrDefault("instagramHandle");
      person.snapchatHandle = cursor.getStringOrDefault("snapchatHandle");
      person.twitterHandle = cursor.getStringOrDefault("twitterHandle");
      person.amazonId = cursor.getStringOrDefault("amazonId");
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

      person.linkedinEmail = cursor.getStringOrDefault("linkedinEmail");
      columnIndex = cursor.getColumnIndex("profileReviewCompletedDate");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         // getLong reads the stored millisecond-style Long that the DateConverter wrote, and the
         // converter rebuilds the Date.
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

      // Read as a string, matching its TEXT column even though the name mentions a count.
      person.remainingBoostStrCount = cursor.getStringOrDefault("remainingBoostStrCount");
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
         // The whole Preblock[] array is rebuilt from one TEXT value by
         // typeConverterPreblockConversion.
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
         // The last column read. loadFromCursor and the three binders must keep covering the same
         // 76 columns.
         person.requireTermsOfServiceAgreement = this.global_typeConverterBooleanConverter.getModelValue(cursor.getInt(columnIndex));
      } else {
         person.requireTermsOfServiceAgreement = this.global_typeConverterBooleanConverter.getModelValue(null);
      }

   }

   /**
    * Returns a fresh Person on each call with nothing cached, so every load fills a separate
    * object.
    */
   public final Person newInstance() {
      return new Person();
   }
}

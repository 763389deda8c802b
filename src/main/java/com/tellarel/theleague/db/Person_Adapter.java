/*
 * Maps Person objects to rows of a SQLite table named Person and back, as the ModelAdapter that
 * DBFlow uses for this model. The table has 43 columns in one fixed order. The creation query, the
 * insert queries, both bind methods and the cursor loader must all keep that order. On writes,
 * each field is checked for null. Plain values go in directly, Booleans become integers, enums
 * become their constant names, and richer objects pass through one of the type-converter fields to
 * a TEXT value. On reads, loadFromCursor reverses each mapping by column name, and exists and
 * getPrimaryConditionClause look a row up by personId alone.
 */
package com.tellarel.theleague.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.tellarel.theleague.db.typeconversions.AppSettingsConvertion;
import com.tellarel.theleague.db.typeconversions.AssociatedProfileListConvertion;
import com.tellarel.theleague.db.typeconversions.EducationListConvertion;
import com.tellarel.theleague.db.typeconversions.GenderConvertion;
import com.tellarel.theleague.db.typeconversions.LeagueStatusConvertion;
import com.tellarel.theleague.db.typeconversions.MutualFriendListConvertion;
import com.tellarel.theleague.db.typeconversions.NeighborhoodConvertion;
import com.tellarel.theleague.db.typeconversions.ObjectConvertion;
import com.tellarel.theleague.db.typeconversions.PersonSettingsOverrideConversion;
import com.tellarel.theleague.db.typeconversions.PreferencesConvertion;
import com.tellarel.theleague.db.typeconversions.ProfessionListConvertion;
import com.tellarel.theleague.db.typeconversions.RaceListConvertion;
import com.tellarel.theleague.db.typeconversions.RegionConvertion;
import com.tellarel.theleague.db.typeconversions.ReligionListConvertion;
import com.tellarel.theleague.db.typeconversions.StringListConvertion;
import com.tellarel.theleague.db.typeconversions.UserStatListConvertion;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Holds no per-row state. The only fields are converter instances built once with the adapter and
 * reused for every Person it reads or writes, so one adapter can serve any number of rows.
 */
public final class Person_Adapter extends ModelAdapter<Person> {
  /**
   * Turns settingsOverride into a stored string and back. Like each converter field below, it is
   * called only when the field or column is non-null, so it never receives a null from this class.
   */
  private final PersonSettingsOverrideConversion typeConverterPersonSettingsOverrideConversion = new PersonSettingsOverrideConversion();

  private final MutualFriendListConvertion typeConverterMutualFriendListConvertion = new MutualFriendListConvertion();

  private final AppSettingsConvertion typeConverterAppSettingsConvertion = new AppSettingsConvertion();

  private final GenderConvertion typeConverterGenderConvertion = new GenderConvertion();

  /**
   * Serves only the identities field, whose column is declared TEXT, so its database value must be
   * a string on both the write and the read path.
   */
  private final ObjectConvertion typeConverterObjectConvertion = new ObjectConvertion();

  /**
   * Shared by two columns, pictures and interests, so a change to how this converter encodes lists
   * changes the stored form of both.
   */
  private final StringListConvertion typeConverterStringListConvertion = new StringListConvertion();

  private final NeighborhoodConvertion typeConverterNeighborhoodConvertion = new NeighborhoodConvertion();

  private final RegionConvertion typeConverterRegionConvertion = new RegionConvertion();

  private final PreferencesConvertion typeConverterPreferencesConvertion = new PreferencesConvertion();

  private final RaceListConvertion typeConverterRaceListConvertion = new RaceListConvertion();

  private final AssociatedProfileListConvertion typeConverterAssociatedProfileListConvertion = new AssociatedProfileListConvertion();

  private final ProfessionListConvertion typeConverterProfessionListConvertion = new ProfessionListConvertion();

  private final LeagueStatusConvertion typeConverterLeagueStatusConvertion = new LeagueStatusConvertion();

  private final EducationListConvertion typeConverterEducationListConvertion = new EducationListConvertion();

  private final ReligionListConvertion typeConverterReligionListConvertion = new ReligionListConvertion();

  private final UserStatListConvertion typeConverterUserStatListConvertion = new UserStatListConvertion();

  /**
   * Passes only the database definition to ModelAdapter.
   */
  public Person_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Person> getModelClass() {
    return Person.class;
  }

  @Override
  public final IProperty[]  getAllColumnProperties() {
    return Person_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Person model) {
    // personId is the table's primary key, and it is written here like any other column, including
    // as NULL when the model has none.
    if (model.personId != null) {
      values.put(Person_Table.personId.getCursorKey(), model.personId);
    } else {
      values.putNull(Person_Table.personId.getCursorKey());
    }

    // The converter runs only for a non-null gender, and its result is tested again, so a
    // converter that maps a value to null also yields a SQL NULL.
    String refGender = model.gender != null ? typeConverterGenderConvertion.getDBValue(model.gender) : null;
    if (refGender != null) {
      values.put(Person_Table.gender.getCursorKey(), refGender);
    } else {
      values.putNull(Person_Table.gender.getCursorKey());
    }

    if (model.aboutMe != null) {
      values.put(Person_Table.aboutMe.getCursorKey(), model.aboutMe);
    } else {
      values.putNull(Person_Table.aboutMe.getCursorKey());
    }

    if (model.firstName != null) {
      values.put(Person_Table.firstName.getCursorKey(), model.firstName);
    } else {
      values.putNull(Person_Table.firstName.getCursorKey());
    }

    if (model.lastName != null) {
      values.put(Person_Table.lastName.getCursorKey(), model.lastName);
    } else {
      values.putNull(Person_Table.lastName.getCursorKey());
    }

    if (model.lastInitial != null) {
      values.put(Person_Table.lastInitial.getCursorKey(), model.lastInitial);
    } else {
      values.putNull(Person_Table.lastInitial.getCursorKey());
    }

    if (model.email != null) {
      values.put(Person_Table.email.getCursorKey(), model.email);
    } else {
      values.putNull(Person_Table.email.getCursorKey());
    }

    if (model.birthDate != null) {
      values.put(Person_Table.birthDate.getCursorKey(), model.birthDate);
    } else {
      values.putNull(Person_Table.birthDate.getCursorKey());
    }

    // age is a boxed Integer, so the overload of ContentValues.put is chosen by that static type
    // and the column receives an integer, matching its INTEGER declaration.
    if (model.age != null) {
      values.put(Person_Table.age.getCursorKey(), model.age);
    } else {
      values.putNull(Person_Table.age.getCursorKey());
    }

    if (model.height != null) {
      values.put(Person_Table.height.getCursorKey(), model.height);
    } else {
      values.putNull(Person_Table.height.getCursorKey());
    }

    if (model.city != null) {
      values.put(Person_Table.city.getCursorKey(), model.city);
    } else {
      values.putNull(Person_Table.city.getCursorKey());
    }

    String refNeighborhood = model.neighborhood != null ? typeConverterNeighborhoodConvertion.getDBValue(model.neighborhood) : null;
    if (refNeighborhood != null) {
      values.put(Person_Table.neighborhood.getCursorKey(), refNeighborhood);
    } else {
      values.putNull(Person_Table.neighborhood.getCursorKey());
    }

    if (model.zip != null) {
      values.put(Person_Table.zip.getCursorKey(), model.zip);
    } else {
      values.putNull(Person_Table.zip.getCursorKey());
    }

    // latitude and longitude are boxed Doubles and land in REAL columns; a null coordinate stays
    // NULL rather than becoming 0.0.
    if (model.latitude != null) {
      values.put(Person_Table.latitude.getCursorKey(), model.latitude);
    } else {
      values.putNull(Person_Table.latitude.getCursorKey());
    }

    if (model.longitude != null) {
      values.put(Person_Table.longitude.getCursorKey(), model.longitude);
    } else {
      values.putNull(Person_Table.longitude.getCursorKey());
    }

    if (model.referredBy != null) {
      values.put(Person_Table.referredBy.getCursorKey(), model.referredBy);
    } else {
      values.putNull(Person_Table.referredBy.getCursorKey());
    }

    if (model.removedReason != null) {
      values.put(Person_Table.removedReason.getCursorKey(), model.removedReason);
    } else {
      values.putNull(Person_Table.removedReason.getCursorKey());
    }

    if (model.pubnub_auth_key != null) {
      values.put(Person_Table.pubnub_auth_key.getCursorKey(), model.pubnub_auth_key);
    } else {
      values.putNull(Person_Table.pubnub_auth_key.getCursorKey());
    }

    // isConcierge is read through its getter rather than a field. The value goes through the
    // Boolean converter registered with FlowManager, whose database value is cast to Integer; with
    // DBFlow's Boolean converter, true is stored as 1 and false as 0.
    Integer refisConcierge = model.isConcierge() != null ? (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isConcierge()) : null;
    if (refisConcierge != null) {
      values.put(Person_Table.isConcierge.getCursorKey(), refisConcierge);
    } else {
      values.putNull(Person_Table.isConcierge.getCursorKey());
    }

    // Same Boolean-to-integer path as isConcierge, but read straight from the isMember field.
    Integer refisMember = model.isMember != null ? (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isMember) : null;
    if (refisMember != null) {
      values.put(Person_Table.isMember.getCursorKey(), refisMember);
    } else {
      values.putNull(Person_Table.isMember.getCursorKey());
    }

    if (model.accountType != null) {
      values.put(Person_Table.accountType.getCursorKey(), model.accountType);
    } else {
      values.putNull(Person_Table.accountType.getCursorKey());
    }

    if (model.shortIdentity != null) {
      values.put(Person_Table.shortIdentity.getCursorKey(), model.shortIdentity);
    } else {
      values.putNull(Person_Table.shortIdentity.getCursorKey());
    }

    if (model.numTickets != null) {
      values.put(Person_Table.numTickets.getCursorKey(), model.numTickets);
    } else {
      values.putNull(Person_Table.numTickets.getCursorKey());
    }

    String refRegion = model.region != null ? typeConverterRegionConvertion.getDBValue(model.region) : null;
    if (refRegion != null) {
      values.put(Person_Table.region.getCursorKey(), refRegion);
    } else {
      values.putNull(Person_Table.region.getCursorKey());
    }

    // pictures is read through its getter and encoded by the shared string-list converter into a
    // single TEXT value.
    String refPictures = model.getPictures() != null ? typeConverterStringListConvertion.getDBValue(model.getPictures()) : null;
    if (refPictures != null) {
      values.put(Person_Table.pictures.getCursorKey(), refPictures);
    } else {
      values.putNull(Person_Table.pictures.getCursorKey());
    }

    if (model.logLevel != null) {
      values.put(Person_Table.logLevel.getCursorKey(), model.logLevel);
    } else {
      values.putNull(Person_Table.logLevel.getCursorKey());
    }

    // Uses the same converter instance as pictures, so both list columns share one encoding.
    String refInterests = model.getInterests() != null ? typeConverterStringListConvertion.getDBValue(model.getInterests()) : null;
    if (refInterests != null) {
      values.put(Person_Table.interests.getCursorKey(), refInterests);
    } else {
      values.putNull(Person_Table.interests.getCursorKey());
    }

    // leagueExclusive follows the same path as isMember: it is stored as 1 or 0, or as NULL when
    // unset.
    Integer refleagueExclusive = model.leagueExclusive != null ? (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.leagueExclusive) : null;
    if (refleagueExclusive != null) {
      values.put(Person_Table.leagueExclusive.getCursorKey(), refleagueExclusive);
    } else {
      values.putNull(Person_Table.leagueExclusive.getCursorKey());
    }

    // Enums are stored by name(), with no converter. Renaming a constant in UserState therefore
    // makes rows written earlier unreadable, since loadFromCursor uses valueOf.
    String refuserState = model.userState != null ? model.userState.name() : null;
    if (refuserState != null) {
      values.put(Person_Table.userState.getCursorKey(), refuserState);
    } else {
      values.putNull(Person_Table.userState.getCursorKey());
    }

    String refEducation = model.getEducation() != null ? typeConverterEducationListConvertion.getDBValue(model.getEducation()) : null;
    if (refEducation != null) {
      values.put(Person_Table.education.getCursorKey(), refEducation);
    } else {
      values.putNull(Person_Table.education.getCursorKey());
    }

    // Stored by constant name in the same way as userState and read back with
    // RelationshipStatus.valueOf.
    String refrelationshipStatus = model.relationshipStatus != null ? model.relationshipStatus.name() : null;
    if (refrelationshipStatus != null) {
      values.put(Person_Table.relationshipStatus.getCursorKey(), refrelationshipStatus);
    } else {
      values.putNull(Person_Table.relationshipStatus.getCursorKey());
    }

    // The member-stat list is read through its getter and stored as one string, produced by its
    // own converter.
    String refMemberStats = model.getMemberStats() != null ? typeConverterUserStatListConvertion.getDBValue(model.getMemberStats()) : null;
    if (refMemberStats != null) {
      values.put(Person_Table.memberStats.getCursorKey(), refMemberStats);
    } else {
      values.putNull(Person_Table.memberStats.getCursorKey());
    }

    String refProfession = model.getProfession() != null ? typeConverterProfessionListConvertion.getDBValue(model.getProfession()) : null;
    if (refProfession != null) {
      values.put(Person_Table.profession.getCursorKey(), refProfession);
    } else {
      values.putNull(Person_Table.profession.getCursorKey());
    }

    String refRaces = model.getRaces() != null ? typeConverterRaceListConvertion.getDBValue(model.getRaces()) : null;
    if (refRaces != null) {
      values.put(Person_Table.races.getCursorKey(), refRaces);
    } else {
      values.putNull(Person_Table.races.getCursorKey());
    }

    String refReligions = model.getReligions() != null ? typeConverterReligionListConvertion.getDBValue(model.getReligions()) : null;
    if (refReligions != null) {
      values.put(Person_Table.religions.getCursorKey(), refReligions);
    } else {
      values.putNull(Person_Table.religions.getCursorKey());
    }

    String refMutualFriends = model.getMutualFriends() != null ? typeConverterMutualFriendListConvertion.getDBValue(model.getMutualFriends()) : null;
    if (refMutualFriends != null) {
      values.put(Person_Table.mutualFriends.getCursorKey(), refMutualFriends);
    } else {
      values.putNull(Person_Table.mutualFriends.getCursorKey());
    }

    // events is a plain field, unlike the list fields above it that go through getters, and is
    // encoded by AssociatedProfileListConvertion.
    String refevents = model.events != null ? typeConverterAssociatedProfileListConvertion.getDBValue(model.events) : null;
    if (refevents != null) {
      values.put(Person_Table.events.getCursorKey(), refevents);
    } else {
      values.putNull(Person_Table.events.getCursorKey());
    }

    String refpreferences = model.preferences != null ? typeConverterPreferencesConvertion.getDBValue(model.preferences) : null;
    if (refpreferences != null) {
      values.put(Person_Table.preferences.getCursorKey(), refpreferences);
    } else {
      values.putNull(Person_Table.preferences.getCursorKey());
    }

    String refappSettings = model.appSettings != null ? typeConverterAppSettingsConvertion.getDBValue(model.appSettings) : null;
    if (refappSettings != null) {
      values.put(Person_Table.appSettings.getCursorKey(), refappSettings);
    } else {
      values.putNull(Person_Table.appSettings.getCursorKey());
    }

    // The override object is stored as text, like preferences and appSettings, and is decoded back
    // by the same converter instance in loadFromCursor.
    String refsettingsOverride = model.settingsOverride != null ? typeConverterPersonSettingsOverrideConversion.getDBValue(model.settingsOverride) : null;
    if (refsettingsOverride != null) {
      values.put(Person_Table.settingsOverride.getCursorKey(), refsettingsOverride);
    } else {
      values.putNull(Person_Table.settingsOverride.getCursorKey());
    }

    String refleagueStatus = model.leagueStatus != null ? typeConverterLeagueStatusConvertion.getDBValue(model.leagueStatus) : null;
    if (refleagueStatus != null) {
      values.put(Person_Table.leagueStatus.getCursorKey(), refleagueStatus);
    } else {
      values.putNull(Person_Table.leagueStatus.getCursorKey());
    }

    // identities goes through ObjectConvertion. Whatever it produces is bound as a string, and the
    // cursor read passes that string back through the same converter.
    String refidentities = model.identities != null ? typeConverterObjectConvertion.getDBValue(model.identities) : null;
    if (refidentities != null) {
      values.put(Person_Table.identities.getCursorKey(), refidentities);
    } else {
      values.putNull(Person_Table.identities.getCursorKey());
    }

    // The last column in the fixed order; its position must stay last to match the query strings
    // below.
    if (model.numPotentialsRemaining != null) {
      values.put(Person_Table.numPotentialsRemaining.getCursorKey(), model.numPotentialsRemaining);
    } else {
      values.putNull(Person_Table.numPotentialsRemaining.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, Person model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Person model,
      int start) {
    int startIndex = start;
    if (model.personId != null) {
      // Text columns use bindString. A null value is never passed here, because each null case
      // goes to bindNull in the else branch.
      sqLiteStatement.bindString(++startIndex, model.personId);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    // Same converter call as in bindToInsertValues, so a ContentValues write and a statement write
    // produce the same stored text for a gender.
    String refGender = model.gender != null ? typeConverterGenderConvertion.getDBValue(model.gender) : null;
    if (refGender != null) {
      sqLiteStatement.bindString(++startIndex, refGender);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.aboutMe != null) {
      sqLiteStatement.bindString(++startIndex, model.aboutMe);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.firstName != null) {
      sqLiteStatement.bindString(++startIndex, model.firstName);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.lastName != null) {
      sqLiteStatement.bindString(++startIndex, model.lastName);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.lastInitial != null) {
      sqLiteStatement.bindString(++startIndex, model.lastInitial);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.email != null) {
      sqLiteStatement.bindString(++startIndex, model.email);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.birthDate != null) {
      sqLiteStatement.bindString(++startIndex, model.birthDate);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.age != null) {
      // The boxed Integer is unboxed and widened to long for bindLong. The null check above keeps
      // the unboxing from throwing.
      sqLiteStatement.bindLong(++startIndex, model.age);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.height != null) {
      sqLiteStatement.bindLong(++startIndex, model.height);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.city != null) {
      sqLiteStatement.bindString(++startIndex, model.city);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    String refNeighborhood = model.neighborhood != null ? typeConverterNeighborhoodConvertion.getDBValue(model.neighborhood) : null;
    if (refNeighborhood != null) {
      sqLiteStatement.bindString(++startIndex, refNeighborhood);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.zip != null) {
      sqLiteStatement.bindString(++startIndex, model.zip);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.latitude != null) {
      // The boxed Double is unboxed for bindDouble after its null check, so a missing latitude
      // binds NULL instead of 0.0.
      sqLiteStatement.bindDouble(++startIndex, model.latitude);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.longitude != null) {
      sqLiteStatement.bindDouble(++startIndex, model.longitude);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.referredBy != null) {
      sqLiteStatement.bindString(++startIndex, model.referredBy);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.removedReason != null) {
      sqLiteStatement.bindString(++startIndex, model.removedReason);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.pubnub_auth_key != null) {
      sqLiteStatement.bindString(++startIndex, model.pubnub_auth_key);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    // Booleans are converted to the Integer the Boolean converter returns and then bound as a
    // long, so true binds 1, matching what bindToInsertValues writes for the same model.
    Integer refisConcierge = model.isConcierge() != null ? (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isConcierge()) : null;
    if (refisConcierge != null) {
      sqLiteStatement.bindLong(++startIndex, refisConcierge);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    Integer refisMember = model.isMember != null ? (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isMember) : null;
    if (refisMember != null) {
      sqLiteStatement.bindLong(++startIndex, refisMember);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.accountType != null) {
      sqLiteStatement.bindString(++startIndex, model.accountType);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.shortIdentity != null) {
      sqLiteStatement.bindString(++startIndex, model.shortIdentity);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.numTickets != null) {
      sqLiteStatement.bindLong(++startIndex, model.numTickets);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    String refRegion = model.region != null ? typeConverterRegionConvertion.getDBValue(model.region) : null;
    if (refRegion != null) {
      sqLiteStatement.bindString(++startIndex, refRegion);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    String refPictures = model.getPictures() != null ? typeConverterStringListConvertion.getDBValue(model.getPictures()) : null;
    if (refPictures != null) {
      sqLiteStatement.bindString(++startIndex, refPictures);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.logLevel != null) {
      sqLiteStatement.bindLong(++startIndex, model.logLevel);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    String refInterests = model.getInterests() != null ? typeConverterStringListConvertion.getDBValue(model.getInterests()) : null;
    if (refInterests != null) {
      sqLiteStatement.bindString(++startIndex, refInterests);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    Integer refleagueExclusive = model.leagueExclusive != null ? (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.leagueExclusive) : null;
    if (refleagueExclusive != null) {
      sqLiteStatement.bindLong(++startIndex, refleagueExclusive);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    // Binds the enum constant's name as text, the same form that loadFromCursor hands to
    // UserState.valueOf.
    String refuserState = model.userState != null ? model.userState.name() : null;
    if (refuserState != null) {
      sqLiteStatement.bindString(++startIndex, refuserState);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    String refEducation = model.getEducation() != null ? typeConverterEducationListConvertion.getDBValue(model.getEducation()) : null;
    if (refEducation != null) {
      sqLiteStatement.bindString(++startIndex, refEducation);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    String refrelationshipStatus = model.relationshipStatus != null ? model.relationshipStatus.name() : null;
    if (refrelationshipStatus != null) {
      sqLiteStatement.bindString(++startIndex, refrelationshipStatus);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    String refMemberStats = model.getMemberStats() != null ? typeConverterUserStatListConvertion.getDBValue(model.getMemberStats()) : null;
    if (refMemberStats != null) {
      sqLiteStatement.bindString(++startIndex, refMemberStats);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    String refProfession = model.getProfession() != null ? typeConverterProfessionListConvertion.getDBValue(model.getProfession()) : null;
    if (refProfession != null) {
      sqLiteStatement.bindString(++startIndex, refProfession);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    String refRaces = model.getRaces() != null ? typeConverterRaceListConvertion.getDBValue(model.getRaces()) : null;
    if (refRaces != null) {
      sqLiteStatement.bindString(++startIndex, refRaces);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    String refReligions = model.getReligions() != null ? typeConverterReligionListConvertion.getDBValue(model.getReligions()) : null;
    if (refReligions != null) {
      sqLiteStatement.bindString(++startIndex, refReligions);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    String refMutualFriends = model.getMutualFriends() != null ? typeConverterMutualFriendListConvertion.getDBValue(model.getMutualFriends()) : null;
    if (refMutualFriends != null) {
      sqLiteStatement.bindString(++startIndex, refMutualFriends);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    String refevents = model.events != null ? typeConverterAssociatedProfileListConvertion.getDBValue(model.events) : null;
    if (refevents != null) {
      sqLiteStatement.bindString(++startIndex, refevents);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    String refpreferences = model.preferences != null ? typeConverterPreferencesConvertion.getDBValue(model.preferences) : null;
    if (refpreferences != null) {
      sqLiteStatement.bindString(++startIndex, refpreferences);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    String refappSettings = model.appSettings != null ? typeConverterAppSettingsConvertion.getDBValue(model.appSettings) : null;
    if (refappSettings != null) {
      sqLiteStatement.bindString(++startIndex, refappSettings);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    String refsettingsOverride = model.settingsOverride != null ? typeConverterPersonSettingsOverrideConversion.getDBValue(model.settingsOverride) : null;
    if (refsettingsOverride != null) {
      sqLiteStatement.bindString(++startIndex, refsettingsOverride);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    String refleagueStatus = model.leagueStatus != null ? typeConverterLeagueStatusConvertion.getDBValue(model.leagueStatus) : null;
    if (refleagueStatus != null) {
      sqLiteStatement.bindString(++startIndex, refleagueStatus);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    // identities binds the ObjectConvertion string, so its slot, the 42nd when start is 0, always
    // holds text or NULL.
    String refidentities = model.identities != null ? typeConverterObjectConvertion.getDBValue(model.identities) : null;
    if (refidentities != null) {
      sqLiteStatement.bindString(++startIndex, refidentities);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

    if (model.numPotentialsRemaining != null) {
      // Final slot: with start 0 this binds index 43, which must equal the number of placeholders
      // in the insert query.
      sqLiteStatement.bindLong(++startIndex, model.numPotentialsRemaining);
    } else {
      sqLiteStatement.bindNull(++startIndex);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, Person model) {
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final void  loadFromCursor(Cursor cursor, Person model) {
    // The index is looked up once per column per call. Both the -1 check and the isNull check are
    // needed, because calling isNull with -1 would fail.
    int index_personId = cursor.getColumnIndex("personId");
    if(index_personId != -1 && !cursor.isNull(index_personId)) {
      model.personId = cursor.getString(index_personId);
    } else {
      model.personId = null;
    }

    int index_gender = cursor.getColumnIndex("gender");
    if(index_gender != -1 && !cursor.isNull(index_gender)) {
      // Decodes the stored text through the same GenderConvertion instance used on write, so the
      // two directions must stay inverse for a round trip to return an equal value.
      model.gender = typeConverterGenderConvertion.getModelValue(cursor.getString(index_gender));
    } else {
      model.gender = null;
    }

    int index_aboutMe = cursor.getColumnIndex("aboutMe");
    if(index_aboutMe != -1 && !cursor.isNull(index_aboutMe)) {
      model.aboutMe = cursor.getString(index_aboutMe);
    } else {
      model.aboutMe = null;
    }

    int index_firstName = cursor.getColumnIndex("firstName");
    if(index_firstName != -1 && !cursor.isNull(index_firstName)) {
      model.firstName = cursor.getString(index_firstName);
    } else {
      model.firstName = null;
    }

    int index_lastName = cursor.getColumnIndex("lastName");
    if(index_lastName != -1 && !cursor.isNull(index_lastName)) {
      model.lastName = cursor.getString(index_lastName);
    } else {
      model.lastName = null;
    }

    int index_lastInitial = cursor.getColumnIndex("lastInitial");
    if(index_lastInitial != -1 && !cursor.isNull(index_lastInitial)) {
      model.lastInitial = cursor.getString(index_lastInitial);
    } else {
      model.lastInitial = null;
    }

    int index_email = cursor.getColumnIndex("email");
    if(index_email != -1 && !cursor.isNull(index_email)) {
      model.email = cursor.getString(index_email);
    } else {
      model.email = null;
    }

    int index_birthDate = cursor.getColumnIndex("birthDate");
    if(index_birthDate != -1 && !cursor.isNull(index_birthDate)) {
      model.birthDate = cursor.getString(index_birthDate);
    } else {
      model.birthDate = null;
    }

    int index_age = cursor.getColumnIndex("age");
    if(index_age != -1 && !cursor.isNull(index_age)) {
      // Integer columns are read with getInt and autoboxed; the isNull check keeps a NULL column
      // from becoming 0.
      model.age = cursor.getInt(index_age);
    } else {
      model.age = null;
    }

    int index_height = cursor.getColumnIndex("height");
    if(index_height != -1 && !cursor.isNull(index_height)) {
      model.height = cursor.getInt(index_height);
    } else {
      model.height = null;
    }

    int index_city = cursor.getColumnIndex("city");
    if(index_city != -1 && !cursor.isNull(index_city)) {
      model.city = cursor.getString(index_city);
    } else {
      model.city = null;
    }

    int index_neighborhood = cursor.getColumnIndex("neighborhood");
    if(index_neighborhood != -1 && !cursor.isNull(index_neighborhood)) {
      model.neighborhood = typeConverterNeighborhoodConvertion.getModelValue(cursor.getString(index_neighborhood));
    } else {
      model.neighborhood = null;
    }

    int index_zip = cursor.getColumnIndex("zip");
    if(index_zip != -1 && !cursor.isNull(index_zip)) {
      model.zip = cursor.getString(index_zip);
    } else {
      model.zip = null;
    }

    int index_latitude = cursor.getColumnIndex("latitude");
    if(index_latitude != -1 && !cursor.isNull(index_latitude)) {
      // Read as a double; a NULL column leaves latitude null, so a missing coordinate is kept
      // distinct from 0.0.
      model.latitude = cursor.getDouble(index_latitude);
    } else {
      model.latitude = null;
    }

    int index_longitude = cursor.getColumnIndex("longitude");
    if(index_longitude != -1 && !cursor.isNull(index_longitude)) {
      model.longitude = cursor.getDouble(index_longitude);
    } else {
      model.longitude = null;
    }

    int index_referredBy = cursor.getColumnIndex("referredBy");
    if(index_referredBy != -1 && !cursor.isNull(index_referredBy)) {
      model.referredBy = cursor.getString(index_referredBy);
    } else {
      model.referredBy = null;
    }

    int index_removedReason = cursor.getColumnIndex("removedReason");
    if(index_removedReason != -1 && !cursor.isNull(index_removedReason)) {
      model.removedReason = cursor.getString(index_removedReason);
    } else {
      model.removedReason = null;
    }

    int index_pubnub_auth_key = cursor.getColumnIndex("pubnub_auth_key");
    if(index_pubnub_auth_key != -1 && !cursor.isNull(index_pubnub_auth_key)) {
      model.pubnub_auth_key = cursor.getString(index_pubnub_auth_key);
    } else {
      model.pubnub_auth_key = null;
    }

    int index_isConcierge = cursor.getColumnIndex("isConcierge");
    if(index_isConcierge != -1 && !cursor.isNull(index_isConcierge)) {
      // The stored integer goes back through FlowManager's Boolean converter and into the setter,
      // so a row written with true as 1 reads back as true. The setter also receives null for an
      // absent or NULL column.
      model.setConcierge((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_isConcierge)));
    } else {
      model.setConcierge(null);
    }

    int index_isMember = cursor.getColumnIndex("isMember");
    if(index_isMember != -1 && !cursor.isNull(index_isMember)) {
      model.isMember = (Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_isMember));
    } else {
      model.isMember = null;
    }

    int index_accountType = cursor.getColumnIndex("accountType");
    if(index_accountType != -1 && !cursor.isNull(index_accountType)) {
      model.accountType = cursor.getString(index_accountType);
    } else {
      model.accountType = null;
    }

    int index_shortIdentity = cursor.getColumnIndex("shortIdentity");
    if(index_shortIdentity != -1 && !cursor.isNull(index_shortIdentity)) {
      model.shortIdentity = cursor.getString(index_shortIdentity);
    } else {
      model.shortIdentity = null;
    }

    int index_numTickets = cursor.getColumnIndex("numTickets");
    if(index_numTickets != -1 && !cursor.isNull(index_numTickets)) {
      model.numTickets = cursor.getInt(index_numTickets);
    } else {
      model.numTickets = null;
    }

    int index_region = cursor.getColumnIndex("region");
    if(index_region != -1 && !cursor.isNull(index_region)) {
      model.region = typeConverterRegionConvertion.getModelValue(cursor.getString(index_region));
    } else {
      model.region = null;
    }

    int index_pictures = cursor.getColumnIndex("pictures");
    if(index_pictures != -1 && !cursor.isNull(index_pictures)) {
      // Uses setPictures rather than a field, matching the getter used on write. The same shared
      // list converter decodes it as for interests.
      model.setPictures(typeConverterStringListConvertion.getModelValue(cursor.getString(index_pictures)));
    } else {
      model.setPictures(null);
    }

    int index_logLevel = cursor.getColumnIndex("logLevel");
    if(index_logLevel != -1 && !cursor.isNull(index_logLevel)) {
      model.logLevel = cursor.getInt(index_logLevel);
    } else {
      model.logLevel = null;
    }

    int index_interests = cursor.getColumnIndex("interests");
    if(index_interests != -1 && !cursor.isNull(index_interests)) {
      model.setInterests(typeConverterStringListConvertion.getModelValue(cursor.getString(index_interests)));
    } else {
      model.setInterests(null);
    }

    int index_leagueExclusive = cursor.getColumnIndex("leagueExclusive");
    if(index_leagueExclusive != -1 && !cursor.isNull(index_leagueExclusive)) {
      model.leagueExclusive = (Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_leagueExclusive));
    } else {
      model.leagueExclusive = null;
    }

    int index_userState = cursor.getColumnIndex("userState");
    if(index_userState != -1 && !cursor.isNull(index_userState)) {
      // valueOf requires the stored text to equal a current UserState constant name exactly. Any
      // other text throws IllegalArgumentException, which stops the whole load.
      model.userState = UserState.valueOf(cursor.getString(index_userState));
    } else {
      model.userState = null;
    }

    int index_education = cursor.getColumnIndex("education");
    if(index_education != -1 && !cursor.isNull(index_education)) {
      model.setEducation(typeConverterEducationListConvertion.getModelValue(cursor.getString(index_education)));
    } else {
      model.setEducation(null);
    }

    int index_relationshipStatus = cursor.getColumnIndex("relationshipStatus");
    if(index_relationshipStatus != -1 && !cursor.isNull(index_relationshipStatus)) {
      // Same rule as userState: stored text must be an existing RelationshipStatus constant name,
      // or the load throws.
      model.relationshipStatus = RelationshipStatus.valueOf(cursor.getString(index_relationshipStatus));
    } else {
      model.relationshipStatus = null;
    }

    int index_memberStats = cursor.getColumnIndex("memberStats");
    if(index_memberStats != -1 && !cursor.isNull(index_memberStats)) {
      model.setMemberStats(typeConverterUserStatListConvertion.getModelValue(cursor.getString(index_memberStats)));
    } else {
      model.setMemberStats(null);
    }

    int index_profession = cursor.getColumnIndex("profession");
    if(index_profession != -1 && !cursor.isNull(index_profession)) {
      model.setProfession(typeConverterProfessionListConvertion.getModelValue(cursor.getString(index_profession)));
    } else {
      model.setProfession(null);
    }

    int index_races = cursor.getColumnIndex("races");
    if(index_races != -1 && !cursor.isNull(index_races)) {
      model.setRaces(typeConverterRaceListConvertion.getModelValue(cursor.getString(index_races)));
    } else {
      model.setRaces(null);
    }

    int index_religions = cursor.getColumnIndex("religions");
    if(index_religions != -1 && !cursor.isNull(index_religions)) {
      model.setReligions(typeConverterReligionListConvertion.getModelValue(cursor.getString(index_religions)));
    } else {
      model.setReligions(null);
    }

    int index_mutualFriends = cursor.getColumnIndex("mutualFriends");
    if(index_mutualFriends != -1 && !cursor.isNull(index_mutualFriends)) {
      model.setMutualFriends(typeConverterMutualFriendListConvertion.getModelValue(cursor.getString(index_mutualFriends)));
    } else {
      model.setMutualFriends(null);
    }

    int index_events = cursor.getColumnIndex("events");
    if(index_events != -1 && !cursor.isNull(index_events)) {
      // events is assigned directly, mirroring the direct field read used on write.
      model.events = typeConverterAssociatedProfileListConvertion.getModelValue(cursor.getString(index_events));
    } else {
      model.events = null;
    }

    int index_preferences = cursor.getColumnIndex("preferences");
    if(index_preferences != -1 && !cursor.isNull(index_preferences)) {
      model.preferences = typeConverterPreferencesConvertion.getModelValue(cursor.getString(index_preferences));
    } else {
      model.preferences = null;
    }

    int index_appSettings = cursor.getColumnIndex("appSettings");
    if(index_appSettings != -1 && !cursor.isNull(index_appSettings)) {
      model.appSettings = typeConverterAppSettingsConvertion.getModelValue(cursor.getString(index_appSettings));
    } else {
      model.appSettings = null;
    }

    int index_settingsOverride = cursor.getColumnIndex("settingsOverride");
    if(index_settingsOverride != -1 && !cursor.isNull(index_settingsOverride)) {
      model.settingsOverride = typeConverterPersonSettingsOverrideConversion.getModelValue(cursor.getString(index_settingsOverride));
    } else {
      model.settingsOverride = null;
    }

    int index_leagueStatus = cursor.getColumnIndex("leagueStatus");
    if(index_leagueStatus != -1 && !cursor.isNull(index_leagueStatus)) {
      model.leagueStatus = typeConverterLeagueStatusConvertion.getModelValue(cursor.getString(index_leagueStatus));
    } else {
      model.leagueStatus = null;
    }

    int index_identities = cursor.getColumnIndex("identities");
    if(index_identities != -1 && !cursor.isNull(index_identities)) {
      // Passes the stored string back through ObjectConvertion, so identities gets whatever object
      // type that converter builds.
      model.identities = typeConverterObjectConvertion.getModelValue(cursor.getString(index_identities));
    } else {
      model.identities = null;
    }

    int index_numPotentialsRemaining = cursor.getColumnIndex("numPotentialsRemaining");
    if(index_numPotentialsRemaining != -1 && !cursor.isNull(index_numPotentialsRemaining)) {
      // Last field read; like the others it is reset to null when the column is missing from the
      // cursor.
      model.numPotentialsRemaining = cursor.getInt(index_numPotentialsRemaining);
    } else {
      model.numPotentialsRemaining = null;
    }

  }

  @Override
  public final boolean exists(Person model, DatabaseWrapper wrapper) {
    return new Select(Method.count())
    .from(Person.class)
    .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Person model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Person_Table.personId.eq(model.personId));
    return clause;
  }

  @Override
  public final Person newInstance() {
    return new Person();
  }

  @Override
  public final BaseProperty getProperty(String name) {
      return Person_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Person`(`personId`,`gender`,`aboutMe`,`firstName`,`lastName`,`lastInitial`,`email`,`birthDate`,`age`,`height`,`city`,`neighborhood`,`zip`,`latitude`,`longitude`,`referredBy`,`removedReason`,`pubnub_auth_key`,`isConcierge`,`isMember`,`accountType`,`shortIdentity`,`numTickets`,`region`,`pictures`,`logLevel`,`interests`,`leagueExclusive`,`userState`,`education`,`relationshipStatus`,`memberStats`,`profession`,`races`,`religions`,`mutualFriends`,`events`,`preferences`,`appSettings`,`settingsOverride`,`leagueStatus`,`identities`,`numPotentialsRemaining`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Person`(`personId` TEXT,`gender` TEXT,`aboutMe` TEXT,`firstName` TEXT,`lastName` TEXT,`lastInitial` TEXT,`email` TEXT,`birthDate` TEXT,`age` INTEGER,`height` INTEGER,`city` TEXT,`neighborhood` TEXT,`zip` TEXT,`latitude` REAL,`longitude` REAL,`referredBy` TEXT,`removedReason` TEXT,`pubnub_auth_key` TEXT,`isConcierge` INTEGER,`isMember` INTEGER,`accountType` TEXT,`shortIdentity` TEXT,`numTickets` INTEGER,`region` TEXT,`pictures` TEXT,`logLevel` INTEGER,`interests` TEXT,`leagueExclusive` INTEGER,`userState` null,`education` TEXT,`relationshipStatus` null,`memberStats` TEXT,`profession` TEXT,`races` TEXT,`religions` TEXT,`mutualFriends` TEXT,`events` TEXT,`preferences` TEXT,`appSettings` TEXT,`settingsOverride` TEXT,`leagueStatus` TEXT,`identities` TEXT,`numPotentialsRemaining` INTEGER, PRIMARY KEY(`personId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Person`(`personId`,`gender`,`aboutMe`,`firstName`,`lastName`,`lastInitial`,`email`,`birthDate`,`age`,`height`,`city`,`neighborhood`,`zip`,`latitude`,`longitude`,`referredBy`,`removedReason`,`pubnub_auth_key`,`isConcierge`,`isMember`,`accountType`,`shortIdentity`,`numTickets`,`region`,`pictures`,`logLevel`,`interests`,`leagueExclusive`,`userState`,`education`,`relationshipStatus`,`memberStats`,`profession`,`races`,`religions`,`mutualFriends`,`events`,`preferences`,`appSettings`,`settingsOverride`,`leagueStatus`,`identities`,`numPotentialsRemaining`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Person`";
  }
}

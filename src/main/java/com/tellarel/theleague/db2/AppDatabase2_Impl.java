/*
 * Gives Room its SQLite open helper for the Person and WaitlistProspect tables. The RoomOpenHelper
 * delegate built in createOpenHelper creates the tables in a new file and drops them on a
 * destructive migration. On each open it checks that their columns still match and passes the
 * connection to this database and its invalidation tracker. The SQL in createAllTables, the
 * expected columns in onValidateSchema and the table names in createInvalidationTracker and
 * clearAllTables describe one schema and must change together. The WaitlistProspectDao is built on
 * first request and then shared.
 */
package com.tellarel.theleague.db2;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.tellarel.theleague.db2.dao.WaitlistProspectDao;
import com.tellarel.theleague.db2.dao.WaitlistProspectDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase2, written by hand in the shape room-compiler gives (the build
 * runs no annotation processor). Its tables and columns match the statements of
 * WaitlistProspectDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase2_Impl extends AppDatabase2 {
  // Volatile, so the unlocked first read in getWaitlistProspectDao sees a fully constructed DAO
  // that another thread published under the lock.
  private volatile WaitlistProspectDao _waitlistProspectDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 here must equal the version on AppDatabase2's @Database; RoomOpenHelper compares
    // the file's stored version with it to decide whether to create, migrate or just open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Columns follow Person's properties after conversion: Int and Boolean become INTEGER,
        // enums TEXT, and lists and Neighborhood TEXT holding Gson JSON from Converters. Only
        // personId, the primary key, is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Person` (`personId` TEXT NOT NULL, `lastInitial` TEXT, `firstName` TEXT, `lastName` TEXT, `instagramHandle` TEXT, `shortIdentity` TEXT, `snapchatHandle` TEXT, `twitterHandle` TEXT, `activeHandle` TEXT, `aboutMe` TEXT, `city` TEXT, `neighborhood` TEXT, `state` TEXT, `zip` TEXT, `age` INTEGER, `shouldHideAge` INTEGER, `gender` TEXT, `height` INTEGER, `race` TEXT, `hasKids` TEXT, `wantsKids` TEXT, `relationshipStatus` TEXT, `badges` TEXT, `pictures` TEXT, `education` TEXT, `profession` TEXT, `interests` TEXT, `religion` TEXT, `events` TEXT, PRIMARY KEY(`personId`))");
        // expiresAt holds epoch milliseconds from Converters.dateToTimestamp, so the DAO's
        // expiresAt > :expirationCutoff compares plain numbers. personId points to a Person row
        // only by value, with no foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WaitlistProspect` (`potentialId` TEXT NOT NULL, `personId` TEXT NOT NULL, `expiresAt` INTEGER, PRIMARY KEY(`potentialId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must be the same text as the two hash arguments given to
        // RoomOpenHelper; when a later open finds a different stored hash, Room refuses the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c1f3a2e9d7b4c6a8e0f1b2d3c4a5e6f')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when a version change is handled destructively; RoomOpenHelper then calls
        // createAllTables, so every stored row is lost and the tables come back empty.
        db.execSQL("DROP TABLE IF EXISTS `Person`");
        db.execSQL("DROP TABLE IF EXISTS `WaitlistProspect`");
        // mCallbacks is read once into a local, so the null check and the loop see the same list;
        // onCreate and onOpen do the same.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored and change tracking set up before user callbacks run, so a
        // callback that queries through this database already uses this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before migrating; this schema has no FTS tables,
        // so there is nothing to drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Capacity 29 is Person's column count. Each Column takes a name, a type affinity, a
        // not-null flag, a primary-key position (1 for the first key column, 0 for none) and a
        // default, and must agree with the CREATE TABLE text.
        final HashMap<String, TableInfo.Column> _columnsPerson = new HashMap<String, TableInfo.Column>(29);
        _columnsPerson.put("personId", new TableInfo.Column("personId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("lastInitial", new TableInfo.Column("lastInitial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("instagramHandle", new TableInfo.Column("instagramHandle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("shortIdentity", new TableInfo.Column("shortIdentity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("snapchatHandle", new TableInfo.Column("snapchatHandle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("twitterHandle", new TableInfo.Column("twitterHandle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("activeHandle", new TableInfo.Column("activeHandle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("aboutMe", new TableInfo.Column("aboutMe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("neighborhood", new TableInfo.Column("neighborhood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("age", new TableInfo.Column("age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("shouldHideAge", new TableInfo.Column("shouldHideAge", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("race", new TableInfo.Column("race", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("hasKids", new TableInfo.Column("hasKids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("wantsKids", new TableInfo.Column("wantsKids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("relationshipStatus", new TableInfo.Column("relationshipStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("badges", new TableInfo.Column("badges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("pictures", new TableInfo.Column("pictures", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("education", new TableInfo.Column("education", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("profession", new TableInfo.Column("profession", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("interests", new TableInfo.Column("interests", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("religion", new TableInfo.Column("religion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("events", new TableInfo.Column("events", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPerson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPerson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPerson = new TableInfo("Person", _columnsPerson, _foreignKeysPerson, _indicesPerson);
        // TableInfo.read inspects the table actually in the file; a missing table, an extra column
        // or any changed type, nullability or key position makes equals fail.
        final TableInfo _existingPerson = TableInfo.read(db, "Person");
        if (!_infoPerson.equals(_existingPerson)) {
          // An invalid result stops the open, and the Expected and Found dumps show which column
          // differs.
          return new RoomOpenHelper.ValidationResult(false, "Person(com.tellarel.theleague.db2.model.Person).\n"
                  + " Expected:\n" + _infoPerson + "\n"
                  + " Found:\n" + _existingPerson);
        }
        // Capacity 3 is the WaitlistProspect column count; personId is not null but, with key
        // position 0, is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsWaitlistProspect = new HashMap<String, TableInfo.Column>(3);
        _columnsWaitlistProspect.put("potentialId", new TableInfo.Column("potentialId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaitlistProspect.put("personId", new TableInfo.Column("personId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaitlistProspect.put("expiresAt", new TableInfo.Column("expiresAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWaitlistProspect = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWaitlistProspect = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWaitlistProspect = new TableInfo("WaitlistProspect", _columnsWaitlistProspect, _foreignKeysWaitlistProspect, _indicesWaitlistProspect);
        final TableInfo _existingWaitlistProspect = TableInfo.read(db, "WaitlistProspect");
        if (!_infoWaitlistProspect.equals(_existingWaitlistProspect)) {
          return new RoomOpenHelper.ValidationResult(false, "WaitlistProspect(com.tellarel.theleague.db2.model.WaitlistProspect).\n"
                  + " Expected:\n" + _infoWaitlistProspect + "\n"
                  + " Found:\n" + _existingWaitlistProspect);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c1f3a2e9d7b4c6a8e0f1b2d3c4a5e6f", "5c1f3a2e9d7b4c6a8e0f1b2d3c4a5e6f");
    // The file name comes from the builder's configuration, and config.sqliteOpenHelperFactory
    // chooses the concrete helper, so this method only wires the callback in.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no FTS shadow tables or views. The tracker watches both tables, so loadAsFlow,
    // which reads WaitlistProspect and then Person for its relation, emits again after a write to
    // either.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Person","WaitlistProspect");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so observers never see Person emptied while
      // WaitlistProspect rows remain.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Person`");
      _db.execSQL("DELETE FROM `WaitlistProspect`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, whether or not it succeeded. The full checkpoint copies
      // the write-ahead log into the main file, and then VACUUM shrinks that file. SQLite rejects
      // VACUUM inside a transaction, so the inTransaction check skips it while an outer
      // transaction on this connection is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes its implementation declares, which Room matches
    // against converter instances given to the builder.
    _typeConvertersMap.put(WaitlistProspectDao.class, WaitlistProspectDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Version 1 declares no auto-migrations, so this set and the list from getAutoMigrations are
    // both empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public WaitlistProspectDao getWaitlistProspectDao() {
    // Double-checked locking: once the DAO exists the lock is skipped, and the recheck inside
    // synchronized(this) gives two threads racing on the first call the same
    // WaitlistProspectDao_Impl.
    if (_waitlistProspectDao != null) {
      return _waitlistProspectDao;
    } else {
      synchronized(this) {
        if(_waitlistProspectDao == null) {
          _waitlistProspectDao = new WaitlistProspectDao_Impl(this);
        }
        return _waitlistProspectDao;
      }
    }
  }
}

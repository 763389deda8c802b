/*
 * Stores waitlist prospects and the people they refer to in a Room database, and reads back
 * unexpired prospects paired with their person. Writes go through two INSERT OR REPLACE adapters
 * inside one transaction, so both lists are saved together or neither is. Reads use two queries in
 * one transaction: the prospect query collects distinct person ids, then a second query loads
 * those people with an IN clause, split into batches when the ids exceed the bind-parameter limit.
 * Dates, lists and the neighborhood pass through the shared Converters instance, while four enum
 * types are mapped to and from their constant names by private switch helpers.
 */
package com.tellarel.theleague.db2.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tellarel.theleague.db2.Converters;
import com.tellarel.theleague.db2.model.Badge;
import com.tellarel.theleague.db2.model.Education;
import com.tellarel.theleague.db2.model.Event;
import com.tellarel.theleague.db2.model.Gender;
import com.tellarel.theleague.db2.model.HasKids;
import com.tellarel.theleague.db2.model.Neighborhood;
import com.tellarel.theleague.db2.model.Person;
import com.tellarel.theleague.db2.model.Profession;
import com.tellarel.theleague.db2.model.Race;
import com.tellarel.theleague.db2.model.RelationshipStatus;
import com.tellarel.theleague.db2.model.Religion;
import com.tellarel.theleague.db2.model.WaitlistProspect;
import com.tellarel.theleague.db2.model.WaitlistProspectAndPerson;
import com.tellarel.theleague.db2.model.WantsKids;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class WaitlistProspectDao_Impl implements WaitlistProspectDao {
  /**
   * Database that owns every statement and transaction in this class; each adapter and shared
   * statement below is bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Writes WaitlistProspect rows; a row that conflicts with an existing one on a unique constraint
   * replaces it instead of failing.
   */
  private final EntityInsertionAdapter<WaitlistProspect> __insertionAdapterOfWaitlistProspect;

  /**
   * Writes Person rows with the same replace-on-conflict rule, so saving a person already stored
   * overwrites all 29 columns.
   */
  private final EntityInsertionAdapter<Person> __insertionAdapterOfPerson;

  /**
   * Single reusable DELETE statement, handed out through acquire and given back through release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One Converters instance serves both directions: the bind code turns dates and lists into
   * column values, and the read code turns them back.
   */
  private final Converters __converters = new Converters();

  public WaitlistProspectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWaitlistProspect = new EntityInsertionAdapter<WaitlistProspect>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below: potentialId is 1, personId is 2 and
        // expiresAt is 3.
        return "INSERT OR REPLACE INTO `WaitlistProspect` (`potentialId`,`personId`,`expiresAt`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaitlistProspect value) {
        // A null getter result becomes SQL NULL rather than an exception, so the value written is
        // decided by the table's constraints, not by this code.
        if (value.getPotentialId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPotentialId());
        }
        if (value.getPersonId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPersonId());
        }
        final Long _tmp;
        // The date is stored as a Long; a null from the converter writes NULL into expiresAt.
        _tmp = __converters.dateToTimestamp(value.getExpiresAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    this.__insertionAdapterOfPerson = new EntityInsertionAdapter<Person>(__db) {
      @Override
      public String createQuery() {
        // The 29 columns listed here correspond one-to-one to bind indexes 1 through 29, and to
        // cursor positions 0 through 28 in the Person read further down; reordering one list means
        // reordering all three.
        return "INSERT OR REPLACE INTO `Person` (`personId`,`lastInitial`,`firstName`,`lastName`,`instagramHandle`,`shortIdentity`,`snapchatHandle`,`twitterHandle`,`activeHandle`,`aboutMe`,`city`,`neighborhood`,`state`,`zip`,`age`,`shouldHideAge`,`gender`,`height`,`race`,`hasKids`,`wantsKids`,`relationshipStatus`,`badges`,`pictures`,`education`,`profession`,`interests`,`religion`,`events`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Person value) {
        if (value.getPersonId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPersonId());
        }
        if (value.getLastInitial() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastInitial());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getInstagramHandle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInstagramHandle());
        }
        if (value.getShortIdentity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getShortIdentity());
        }
        if (value.getSnapchatHandle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSnapchatHandle());
        }
        if (value.getTwitterHandle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTwitterHandle());
        }
        if (value.getActiveHandle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getActiveHandle());
        }
        if (value.getAboutMe() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAboutMe());
        }
        if (value.getCity() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCity());
        }
        final String _tmp;
        // The neighborhood is stored as whatever String the converter returns; a null result
        // writes NULL.
        _tmp = __converters.fromNeighborhood(value.getNeighborhood());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        if (value.getState() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getState());
        }
        if (value.getZip() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getZip());
        }
        if (value.getAge() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getAge());
        }
        // A Boolean is stored as an integer with null kept separate: true gives 1, false gives 0
        // and null writes NULL.
        final Integer _tmp_1;
        if (value.getShouldHideAge() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getShouldHideAge() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_1);
        }
        if (value.getGender() == null) {
          stmt.bindNull(17);
        } else {
          // Enums are stored as their constant name text, for example Gender.Female becomes
          // "Female", and the read helpers parse that same text back.
          stmt.bindString(17, __Gender_enumToString(value.getGender()));
        }
        if (value.getHeight() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getHeight());
        }
        final String _tmp_2;
        // Each list field is collapsed into one String column by its converter; the read path
        // hands the same text back to the matching to-converter.
        _tmp_2 = __converters.fromRaceList(value.getRace());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        if (value.getHasKids() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, __HasKids_enumToString(value.getHasKids()));
        }
        if (value.getWantsKids() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, __WantsKids_enumToString(value.getWantsKids()));
        }
        if (value.getRelationshipStatus() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, __RelationshipStatus_enumToString(value.getRelationshipStatus()));
        }
        final String _tmp_3;
        _tmp_3 = __converters.fromBadgeList(value.getBadges());
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __converters.fromStringList(value.getPictures());
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __converters.fromEducationList(value.getEducation());
        if (_tmp_5 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __converters.fromProfessionList(value.getProfession());
        if (_tmp_6 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __converters.fromStringList(value.getInterests());
        if (_tmp_7 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __converters.fromReligionList(value.getReligion());
        if (_tmp_8 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __converters.fromEventList(value.getEvents());
        if (_tmp_9 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_9);
        }
      }
    };
    // The DELETE holds no parameters, so one prepared statement can be reused on every call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WaitlistProspect";
        return _query;
      }
    };
  }

  /**
   * Saves both lists atomically. If either insert throws, setTransactionSuccessful is skipped and
   * endTransaction rolls back everything, including prospect rows already inserted. The work runs
   * off the caller's thread, and the caller suspends until it completes.
   */
  @Override
  public Object insertAll(final List<WaitlistProspect> waitlistProspects,
      final List<Person> persons, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWaitlistProspect.insert(waitlistProspects);
          // People are inserted after prospects in the same transaction, so observers of either
          // table see both changes in a single commit.
          __insertionAdapterOfPerson.insert(persons);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    // Removes every WaitlistProspect row, but Person rows are left in place, so people inserted
    // through insertAll survive this call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction begins and given back in finally after
        // endTransaction, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Counts prospects whose expiresAt is strictly after the cutoff. A prospect expiring exactly at
   * the cutoff is not counted. A null cutoff binds NULL, and because any comparison with NULL is
   * not true in SQL, the count is then 0.
   */
  @Override
  public Object count(final Date expirationCutoff, Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM WaitlistProspect WHERE expiresAt > ?";
    // Reserves one bind slot for the single placeholder in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __converters.dateToTimestamp(expirationCutoff);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs as a one-shot read outside a transaction. The cancellation signal lets a cancelled
    // coroutine abort the query while it is running.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) is read from column 0 of the first row; an empty cursor or a NULL value
          // produces a null result instead of 0.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query runs once, so it is released together with closing the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow that runs the query again whenever the Person or WaitlistProspect table
   * changes, so edits to a person also refresh the list. The cutoff is compared with expiresAt
   * using >. The limit is bound as a number, and SQLite treats a negative LIMIT as no limit.
   */
  @Override
  public Flow<List<WaitlistProspectAndPerson>> loadAsFlow(final Date expirationCutoff,
      final int limit) {
    final String _sql = "SELECT * FROM WaitlistProspect WHERE expiresAt > ? LIMIT ?";
    // Two bind slots: slot 1 holds the cutoff and slot 2 holds the limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __converters.dateToTimestamp(expirationCutoff);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The statement is bound only once, here, and each re-run of the callable reuses it. Because
    // of that it is released in finalize and not after each query.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Person","WaitlistProspect"}, new Callable<List<WaitlistProspectAndPerson>>() {
      @Override
      public List<WaitlistProspectAndPerson> call() throws Exception {
        // The prospect query and the follow-up Person query share one transaction, so no write
        // between them can leave prospects paired with stale or missing people.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPotentialId = CursorUtil.getColumnIndexOrThrow(_cursor, "potentialId");
            final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
            final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
            // The first pass collects the distinct personIds as keys with null values. Repeated
            // ids collapse into one key, so for rows with ids a, b, a the Person query asks for
            // only two ids.
            final ArrayMap<String, Person> _collectionPerson = new ArrayMap<String, Person>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfPersonId);
              _collectionPerson.put(_tmpKey, null);
            }
            // Rewinds the cursor to just before the first row, so the second loop again starts at
            // row 0.
            _cursor.moveToPosition(-1);
            // Fills in the map's values in place. Ids with no matching Person row keep their null
            // value.
            __fetchRelationshipPersonAscomLeagueTheleagueDb2ModelPerson(_collectionPerson);
            final List<WaitlistProspectAndPerson> _result = new ArrayList<WaitlistProspectAndPerson>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final WaitlistProspectAndPerson _item;
              final WaitlistProspect _tmpWaitlistProspect;
              // A prospect object is built only when at least one of its three columns is
              // non-null; a row with all three NULL becomes a null prospect in the pair.
              if (! (_cursor.isNull(_cursorIndexOfPotentialId) && _cursor.isNull(_cursorIndexOfPersonId) && _cursor.isNull(_cursorIndexOfExpiresAt))) {
                final String _tmpPotentialId;
                if (_cursor.isNull(_cursorIndexOfPotentialId)) {
                  _tmpPotentialId = null;
                } else {
                  _tmpPotentialId = _cursor.getString(_cursorIndexOfPotentialId);
                }
                final String _tmpPersonId;
                if (_cursor.isNull(_cursorIndexOfPersonId)) {
                  _tmpPersonId = null;
                } else {
                  _tmpPersonId = _cursor.getString(_cursorIndexOfPersonId);
                }
                final Date _tmpExpiresAt;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfExpiresAt);
                }
                // The stored Long is turned back into a Date by the converter; a NULL column
                // passes null to it.
                _tmpExpiresAt = __converters.fromTimestamp(_tmp_1);
                _tmpWaitlistProspect = new WaitlistProspect(_tmpPotentialId,_tmpPersonId,_tmpExpiresAt);
              } else  {
                _tmpWaitlistProspect = null;
              }
              final Person _tmpPerson;
              final String _tmpKey_1;
              // The person is looked up by the same personId text that was collected in the first
              // pass. A missing person produces a pair whose person is null, not a dropped row.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfPersonId);
              _tmpPerson = _collectionPerson.get(_tmpKey_1);
              _item = new WaitlistProspectAndPerson(_tmpWaitlistProspect,_tmpPerson);
              _result.add(_item);
            }
            // Marks the read transaction successful, so endTransaction commits it and does not
            // roll it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the shared statement only when the callable itself is garbage collected, because
      // the Flow may run the query many times before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Takes a map whose keys are personIds and whose values are null, and replaces each value with
   * the Person loaded for that id, changing the caller's map in place. An empty map returns
   * without running any query.
   */
  private void __fetchRelationshipPersonAscomLeagueTheleagueDb2ModelPerson(
      final ArrayMap<String, Person> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Larger key sets are split into chunks of at most MAX_BIND_PARAMETER_CNT keys. Each chunk
    // goes through a recursive call and its results are copied back. With a limit of 999 and 2100
    // keys, the batches hold 999, 999 and 102 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in batches of MAX_BIND_PARAMETER_CNT
      ArrayMap<String, Person> _tmpInnerMap = new ArrayMap<String, Person>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPersonAscomLeagueTheleagueDb2ModelPerson(_tmpInnerMap);
          // The recursive call fills only the inner map, so its Person values must be copied back
          // into the caller's map before the inner map is replaced.
          _map.putAll((java.util.Map<String, Person>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, Person>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch, which is left over when the key count is not an exact
      // multiple of the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipPersonAscomLeagueTheleagueDb2ModelPerson(_tmpInnerMap);
        _map.putAll((java.util.Map<String, Person>) _tmpInnerMap);
      }
      // Returns here, because the batches have already filled the map and the single-query path
      // below must not run as well.
      return;
    }
    // Builds an IN clause with one placeholder per key, for example three keys give IN (?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `personId`,`lastInitial`,`firstName`,`lastName`,`instagramHandle`,`shortIdentity`,`snapchatHandle`,`twitterHandle`,`activeHandle`,`aboutMe`,`city`,`neighborhood`,`state`,`zip`,`age`,`shouldHideAge`,`gender`,`height`,`race`,`hasKids`,`wantsKids`,`relationshipStatus`,`badges`,`pictures`,`education`,`profession`,`interests`,`religion`,`events` FROM `Person` WHERE `personId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL. Since personId IN (NULL) matches no row, that entry keeps its
      // null value.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no personId column, the map is left unfilled and the method returns.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "personId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows whose personId is a requested key are stored, so the map never gains keys it
        // did not already hold.
        if (_map.containsKey(_tmpKey)) {
          final Person _item_1;
          final String _tmpPersonId;
          // Columns are read by fixed position 0 to 28, following the order of the SELECT list
          // above, not by looking up column names.
          if (_cursor.isNull(0)) {
            _tmpPersonId = null;
          } else {
            _tmpPersonId = _cursor.getString(0);
          }
          final String _tmpLastInitial;
          if (_cursor.isNull(1)) {
            _tmpLastInitial = null;
          } else {
            _tmpLastInitial = _cursor.getString(1);
          }
          final String _tmpFirstName;
          if (_cursor.isNull(2)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(2);
          }
          final String _tmpLastName;
          if (_cursor.isNull(3)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(3);
          }
          final String _tmpInstagramHandle;
          if (_cursor.isNull(4)) {
            _tmpInstagramHandle = null;
          } else {
            _tmpInstagramHandle = _cursor.getString(4);
          }
          final String _tmpShortIdentity;
          if (_cursor.isNull(5)) {
            _tmpShortIdentity = null;
          } else {
            _tmpShortIdentity = _cursor.getString(5);
          }
          final String _tmpSnapchatHandle;
          if (_cursor.isNull(6)) {
            _tmpSnapchatHandle = null;
          } else {
            _tmpSnapchatHandle = _cursor.getString(6);
          }
          final String _tmpTwitterHandle;
          if (_cursor.isNull(7)) {
            _tmpTwitterHandle = null;
          } else {
            _tmpTwitterHandle = _cursor.getString(7);
          }
          final String _tmpActiveHandle;
          if (_cursor.isNull(8)) {
            _tmpActiveHandle = null;
          } else {
            _tmpActiveHandle = _cursor.getString(8);
          }
          final String _tmpAboutMe;
          if (_cursor.isNull(9)) {
            _tmpAboutMe = null;
          } else {
            _tmpAboutMe = _cursor.getString(9);
          }
          final String _tmpCity;
          if (_cursor.isNull(10)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(10);
          }
          final Neighborhood _tmpNeighborhood;
          final String _tmp;
          if (_cursor.isNull(11)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(11);
          }
          // The neighborhood text is passed to the converter even when it is null, and the
          // converter decides what null becomes.
          _tmpNeighborhood = __converters.toNeighborhood(_tmp);
          final String _tmpState;
          if (_cursor.isNull(12)) {
            _tmpState = null;
          } else {
            _tmpState = _cursor.getString(12);
          }
          final String _tmpZip;
          if (_cursor.isNull(13)) {
            _tmpZip = null;
          } else {
            _tmpZip = _cursor.getString(13);
          }
          final Integer _tmpAge;
          if (_cursor.isNull(14)) {
            _tmpAge = null;
          } else {
            _tmpAge = _cursor.getInt(14);
          }
          final Boolean _tmpShouldHideAge;
          final Integer _tmp_1;
          if (_cursor.isNull(15)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(15);
          }
          // Any non-zero integer reads as true, so a stored 2 gives true, 0 gives false and NULL
          // gives null.
          _tmpShouldHideAge = _tmp_1 == null ? null : _tmp_1 != 0;
          final Gender _tmpGender;
          // The gender text goes to the parser without a null check. Text not among the three
          // known names throws IllegalArgumentException and ends the whole load.
          _tmpGender = __Gender_stringToEnum(_cursor.getString(16));
          final Integer _tmpHeight;
          if (_cursor.isNull(17)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getInt(17);
          }
          final List<Race> _tmpRace;
          final String _tmp_2;
          if (_cursor.isNull(18)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(18);
          }
          // The race text, or null, is handed to the converter to rebuild the list written by
          // fromRaceList.
          _tmpRace = __converters.toRaceList(_tmp_2);
          final HasKids _tmpHasKids;
          // HasKids, WantsKids and RelationshipStatus are parsed the same way as gender, so
          // unknown stored text makes the load fail instead of being skipped.
          _tmpHasKids = __HasKids_stringToEnum(_cursor.getString(19));
          final WantsKids _tmpWantsKids;
          _tmpWantsKids = __WantsKids_stringToEnum(_cursor.getString(20));
          final RelationshipStatus _tmpRelationshipStatus;
          _tmpRelationshipStatus = __RelationshipStatus_stringToEnum(_cursor.getString(21));
          final List<Badge> _tmpBadges;
          final String _tmp_3;
          if (_cursor.isNull(22)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(22);
          }
          _tmpBadges = __converters.toBadgeList(_tmp_3);
          final List<String> _tmpPictures;
          final String _tmp_4;
          if (_cursor.isNull(23)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(23);
          }
          _tmpPictures = __converters.toStringList(_tmp_4);
          final List<Education> _tmpEducation;
          final String _tmp_5;
          if (_cursor.isNull(24)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(24);
          }
          _tmpEducation = __converters.toEducationList(_tmp_5);
          final List<Profession> _tmpProfession;
          final String _tmp_6;
          if (_cursor.isNull(25)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(25);
          }
          _tmpProfession = __converters.toProfessionList(_tmp_6);
          final List<String> _tmpInterests;
          final String _tmp_7;
          if (_cursor.isNull(26)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(26);
          }
          _tmpInterests = __converters.toStringList(_tmp_7);
          final List<Religion> _tmpReligion;
          final String _tmp_8;
          if (_cursor.isNull(27)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(27);
          }
          _tmpReligion = __converters.toReligionList(_tmp_8);
          final List<Event> _tmpEvents;
          final String _tmp_9;
          if (_cursor.isNull(28)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(28);
          }
          _tmpEvents = __converters.toEventList(_tmp_9);
          // The constructor arguments must follow the Person constructor's parameter order, which
          // matches the column order of the SELECT.
          _item_1 = new Person(_tmpPersonId,_tmpLastInitial,_tmpFirstName,_tmpLastName,_tmpInstagramHandle,_tmpShortIdentity,_tmpSnapchatHandle,_tmpTwitterHandle,_tmpActiveHandle,_tmpAboutMe,_tmpCity,_tmpNeighborhood,_tmpState,_tmpZip,_tmpAge,_tmpShouldHideAge,_tmpGender,_tmpHeight,_tmpRace,_tmpHasKids,_tmpWantsKids,_tmpRelationshipStatus,_tmpBadges,_tmpPictures,_tmpEducation,_tmpProfession,_tmpInterests,_tmpReligion,_tmpEvents);
          // Replaces the key's null placeholder with the loaded Person, the value that loadAsFlow
          // later reads back by personId.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps each Gender constant to its name text. The default branch throws for any constant not
   * listed here, so a new constant added to the enum breaks inserts until it is added to this
   * switch.
   */
  private String __Gender_enumToString(Gender _value) {
    if (_value == null) {
      return null;
    } else {
      switch(_value) {
        case Unknown: return "Unknown";
        case Female: return "Female";
        case Male: return "Male";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Maps HasKids constants to their names. The read helper must accept exactly the same three
   * strings, or rows written here cannot be read back.
   */
  private String __HasKids_enumToString(HasKids _value) {
    if (_value == null) {
      return null;
    } else {
      switch(_value) {
        case None: return "None";
        case Yes: return "Yes";
        case NoneStated: return "NoneStated";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Maps WantsKids constants to their names, with the same pairing rule as the other enum helpers.
   */
  private String __WantsKids_enumToString(WantsKids _value) {
    if (_value == null) {
      return null;
    } else {
      switch(_value) {
        case No: return "No";
        case Yes: return "Yes";
        case Unsure: return "Unsure";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Only Single and NotSingle are mapped; any other RelationshipStatus constant throws.
   */
  private String __RelationshipStatus_enumToString(RelationshipStatus _value) {
    if (_value == null) {
      return null;
    } else {
      switch(_value) {
        case Single: return "Single";
        case NotSingle: return "NotSingle";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Parses stored gender text with exact, case-sensitive matching: "Female" gives Gender.Female,
   * while "female" throws. A null value returns null.
   */
  private Gender __Gender_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {
      switch(_value) {
        case "Unknown": return Gender.Unknown;
        case "Female": return Gender.Female;
        case "Male": return Gender.Male;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * The accepted strings are the same three that __HasKids_enumToString writes, so values written
   * by this class can be read back.
   */
  private HasKids __HasKids_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {
      switch(_value) {
        case "NoneStated": return HasKids.NoneStated;
        case "Yes": return HasKids.Yes;
        case "None": return HasKids.None;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Accepts only "Unsure", "No" and "Yes"; anything else throws.
   */
  private WantsKids __WantsKids_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {
      switch(_value) {
        case "Unsure": return WantsKids.Unsure;
        case "No": return WantsKids.No;
        case "Yes": return WantsKids.Yes;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Accepts only "Single" and "NotSingle"; null returns null and any other text throws.
   */
  private RelationshipStatus __RelationshipStatus_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {
      switch(_value) {
        case "Single": return RelationshipStatus.Single;
        case "NotSingle": return RelationshipStatus.NotSingle;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Returns an empty list, so no converter has to be supplied from outside; the Converters used
   * here is created directly in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

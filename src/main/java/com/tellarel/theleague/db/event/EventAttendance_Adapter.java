/*
 * Maps EventAttendance objects to and from rows of the `EventAttendance` table through the DBFlow
 * ORM, keyed by event_id. The friends and matches lists are each stored as a TEXT column. One
 * MutualFriendListConvertion instance held by the adapter serializes them on write and parses them
 * on read. Writes use either named ContentValues (bindToInsertValues) or positional statement
 * parameters (bindToInsertStatement), whose positions must follow the column order of the INSERT
 * text. loadFromCursor reverses the mapping by column name.
 */
package com.tellarel.theleague.db.event;

import android.content.ContentValues;
import android.database.Cursor;

import com.tellarel.theleague.db.typeconversions.MutualFriendListConvertion;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final  class EventAttendance_Adapter extends ModelAdapter<EventAttendance> {
  /**
   * A single converter instance handles both list columns for every bind and load call on this
   * adapter.
   */
  private final MutualFriendListConvertion typeConverterMutualFriendListConvertion = new MutualFriendListConvertion();
  
  /**
   * The holder argument is not used; only the database definition goes to the base adapter.
   */
  public EventAttendance_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition_Database) {
    super(databaseDefinition_Database);
  }

  
  @Override
  public final Class<EventAttendance> getModelClass() {
    return EventAttendance.class;
  }

  
  @Override
  public final IProperty[] getAllColumnProperties() {
    return EventAttendance_Table.getAllColumnProperties();
  }

  
  @Override
  public final void bindToInsertValues(ContentValues values, EventAttendance model) {
    // Every column gets either a value or an explicit putNull, so all three keys are always
    // present in values.
    if (model.event_id != null) {
      values.put(EventAttendance_Table.event_id.getCursorKey(), model.event_id);
    } else {
      values.putNull(EventAttendance_Table.event_id.getCursorKey());
    }

    // The list is serialized to a String; a null list, or a null result from the converter, is
    // stored as NULL.
    String refFriends = null;
    if (model.friends != null) {
      refFriends = typeConverterMutualFriendListConvertion.getDBValue(model.friends);
    }
    if (refFriends != null) {
      values.put(EventAttendance_Table.friends.getCursorKey(), refFriends);
    } else {
      values.putNull(EventAttendance_Table.friends.getCursorKey());
    }

    String refMatches = null;
    if (model.matches != null) {
      // matches goes through the same converter type as friends, so both columns share one stored
      // format.
      refMatches = typeConverterMutualFriendListConvertion.getDBValue(model.matches);
    }
    if (refMatches != null) {
      values.put(EventAttendance_Table.matches.getCursorKey(), refMatches);
    } else {
      values.putNull(EventAttendance_Table.matches.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, EventAttendance model) {
    // Updates reuse the insert mapping, so the content values also include event_id.
    bindToInsertValues(values, model);
    }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, EventAttendance model, int start) {
    // With start 0, event_id binds to parameter 1, friends to 2 and matches to 3, matching the
    // column order of the INSERT query.
    if (model.event_id != null) {
      statement.bindString(start + 1, model.event_id);
    } else {
      statement.bindNull(start + 1);
    }

    String refFriends = null;
    if (model.friends != null) {
      refFriends = typeConverterMutualFriendListConvertion.getDBValue(model.friends);
    }
    if (refFriends != null) {
      statement.bindString(start + 2, refFriends);
    } else {
      statement.bindNull(start + 2);
    }

    String refMatches = null;
    if (model.matches != null) {
      refMatches = typeConverterMutualFriendListConvertion.getDBValue(model.matches);
    }
    if (refMatches != null) {
      statement.bindString(start + 3, refMatches);
    } else {
      statement.bindNull(start + 3);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, EventAttendance model) {
    // Passing start 0 aligns the three bindings with the three placeholders.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, EventAttendance model) {
    // A column missing from the cursor (index -1) or holding SQL NULL sets the field to null,
    // replacing any value already on the model.
    int index_event_id = cursor.getColumnIndex("event_id");
    if (index_event_id != -1 && !cursor.isNull(index_event_id)) {
      model.event_id = cursor.getString(index_event_id);
    } else {
      model.event_id = null;
    }
    int index_friends = cursor.getColumnIndex("friends");
    if (index_friends != -1 && !cursor.isNull(index_friends)) {
      // The stored String is parsed back into a list by the same converter used on write.
      model.friends = typeConverterMutualFriendListConvertion.getModelValue(cursor.getString(index_friends));
    } else {
      model.friends = null;
    }
    int index_matches = cursor.getColumnIndex("matches");
    if (index_matches != -1 && !cursor.isNull(index_matches)) {
      model.matches = typeConverterMutualFriendListConvertion.getModelValue(cursor.getString(index_matches));
    } else {
      model.matches = null;
    }
  }

  @Override
  public final boolean exists(EventAttendance model, DatabaseWrapper wrapper) {
    // A count above zero for the primary-key clause means a row with this event_id is present.
    return new Select(Method.count()).from(EventAttendance.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(EventAttendance model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only event_id identifies a row, matching the PRIMARY KEY in the creation query.
    clause.and(EventAttendance_Table.event_id.eq(model.event_id));
    return clause;
  }

  @Override
  public final EventAttendance newInstance() {
    return new EventAttendance();
  }

  

  @Override
  public final BaseProperty getProperty(String name) {
    return EventAttendance_Table.getProperty(name);
  }

  

  @Override
  public final String getCompiledStatementQuery() {
    String query = "INSERT INTO `EventAttendance`(`event_id`,`friends`,`matches`) VALUES (?,?,?)";
    return query;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes rerunning this harmless, and no column is NOT NULL, so each list may be
    // absent.
    String query = "CREATE TABLE IF NOT EXISTS `EventAttendance`(`event_id` TEXT,`friends` TEXT,`matches` TEXT, PRIMARY KEY(`event_id`));";
    return query;
  }

  @Override
  public final String getInsertStatementQuery() {
    String query = "INSERT INTO `EventAttendance`(`event_id`,`friends`,`matches`) VALUES (?,?,?)";
    return query;
  }

  @Override
  public final String getTableName() {
    String table = "`EventAttendance`";
    return table;
  }

}

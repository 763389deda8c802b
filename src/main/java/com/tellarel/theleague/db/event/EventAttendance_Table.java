/*
 * Tells the DBFlow layer how to turn an EventAttendance into a row and back. Column properties let
 * queries name columns. The bind methods copy the three fields into insert, update and delete
 * statements in one fixed column order, and loadFromCursor fills a model from a query result. Both
 * list columns go through one converter instance held by this adapter, which the static properties
 * reach through FlowManager. Rows are found by event_id alone.
 */
package com.tellarel.theleague.db.event;

import android.content.ContentValues;

import com.tellarel.theleague.db.MutualFriend;
import com.tellarel.theleague.db.typeconversions.MutualFriendListConvertion;
import java.util.List;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;


/**
 * Maps EventAttendance to the `EventAttendance` table: the friends and matches attending one
 * event, keyed on event_id, written from the column list of the DBFlow 3 EventAttendance_Adapter.
 * Both lists are stored as TEXT through MutualFriendListConvertion.
 */
public final class EventAttendance_Table extends ModelAdapter<EventAttendance> {
  /**
   * Column handle for where clauses; getEventAttendanceForEvent filters with event_id.eq(eventId).
   */
  public static final Property<String> event_id = new Property<>(EventAttendance.class, "event_id");

  /**
   * Being static, the property cannot hold the converter itself, so the getter fetches the adapter
   * instance whenever a query must convert a value for this column.
   */
  public static final TypeConvertedProperty<String, List<MutualFriend>> friends = new TypeConvertedProperty<String, List<MutualFriend>>(EventAttendance.class, "friends", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // Casts whatever adapter FlowManager holds for modelClass; if it is not an
      // EventAttendance_Table, this throws ClassCastException.
      EventAttendance_Table adapter = (EventAttendance_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterMutualFriendListConvertion;
    }
  });

  public static final TypeConvertedProperty<String, List<MutualFriend>> matches = new TypeConvertedProperty<String, List<MutualFriend>>(EventAttendance.class, "matches", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      EventAttendance_Table adapter = (EventAttendance_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterMutualFriendListConvertion;
    }
  });

  /**
   * Order matches the INSERT column list and the bind positions 1 to 3 below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {event_id,friends,matches};

  /**
   * One instance serves both list columns and both static property getters.
   */
  private final MutualFriendListConvertion typeConverterMutualFriendListConvertion = new MutualFriendListConvertion();

  public EventAttendance_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<EventAttendance> getModelClass() {
    return EventAttendance.class;
  }

  @Override
  public final EventAttendance newInstance() {
    return new EventAttendance();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "friends" and "`friends`" reach the same
    // case.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`event_id`":
        return event_id;
      case "`friends`":
        return friends;
      case "`matches`":
        return matches;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, EventAttendance model) {
    values.put("`event_id`", model.event_id);
    // A null list stays SQL NULL instead of going through the converter; on reading,
    // loadFromCursor hands null back to the converter.
    values.put("`friends`", model.friends != null ? typeConverterMutualFriendListConvertion.getDBValue(model.friends) : null);
    values.put("`matches`", model.matches != null ? typeConverterMutualFriendListConvertion.getDBValue(model.matches) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, EventAttendance model, int start) {
    // start shifts all three positions; with start 0 they fill the three ? of
    // getCompiledStatementQuery in order.
    statement.bindStringOrNull(1 + start, model.event_id);
    statement.bindStringOrNull(2 + start, model.friends != null ? typeConverterMutualFriendListConvertion.getDBValue(model.friends) : null);
    statement.bindStringOrNull(3 + start, model.matches != null ? typeConverterMutualFriendListConvertion.getDBValue(model.matches) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, EventAttendance model) {
    // Positions 1 to 3 are the SET values and 4 is the WHERE key, as in getUpdateStatementQuery;
    // event_id is set to its own value, so an update never moves a row to another key.
    statement.bindStringOrNull(1, model.event_id);
    statement.bindStringOrNull(2, model.friends != null ? typeConverterMutualFriendListConvertion.getDBValue(model.friends) : null);
    statement.bindStringOrNull(3, model.matches != null ? typeConverterMutualFriendListConvertion.getDBValue(model.matches) : null);
    statement.bindStringOrNull(4, model.event_id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, EventAttendance model) {
    statement.bindStringOrNull(1, model.event_id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, EventAttendance model) {
    model.event_id = cursor.getStringOrDefault("event_id");
    int index_friends = cursor.getColumnIndex("friends");
    // A missing column (index -1) and a NULL cell both take the else branch, which asks the
    // converter for the value of null.
    if (index_friends != -1 && !cursor.isNull(index_friends)) {
      model.friends = typeConverterMutualFriendListConvertion.getModelValue(cursor.getString(index_friends));
    } else {
      model.friends = typeConverterMutualFriendListConvertion.getModelValue(null);
    }
    int index_matches = cursor.getColumnIndex("matches");
    if (index_matches != -1 && !cursor.isNull(index_matches)) {
      model.matches = typeConverterMutualFriendListConvertion.getModelValue(cursor.getString(index_matches));
    } else {
      model.matches = typeConverterMutualFriendListConvertion.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(EventAttendance model, DatabaseWrapper wrapper) {
    // True when some row has this model's event_id.
    return SQLite.selectCountOf().from(EventAttendance.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(EventAttendance model) {
    OperatorGroup clause = OperatorGroup.clause();
    // event_id is the whole primary key, as getCreationQuery declares, so this one clause picks
    // out the row.
    clause.and(event_id.eq(model.event_id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `EventAttendance`(`event_id`,`friends`,`matches`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // With event_id as primary key, a second row for the same event cannot be inserted and must be
    // an update; IF NOT EXISTS lets creation run again on an existing database.
    return "CREATE TABLE IF NOT EXISTS `EventAttendance`(`event_id` TEXT, `friends` TEXT, `matches` TEXT, PRIMARY KEY(`event_id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `EventAttendance` WHERE `event_id`=?";
  }

  @Override
  public final String getTableName() {
    return "`EventAttendance`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `EventAttendance` SET `event_id`=?,`friends`=?,`matches`=? WHERE `event_id`=?";
  }
}

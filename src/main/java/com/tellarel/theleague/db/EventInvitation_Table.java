/*
 * Maps EventInvitation objects to and from the EventInvitation table for DBFlow. Each column has a
 * static property used for queries and getProperty lookups; the Date and Boolean converters come
 * from the database holder in the constructor, while the event column uses the adapter's own
 * EventConvertion. loadFromCursor reads a row into a model, and the bind methods fill the insert,
 * update and delete statements, whose positional parameters follow the column order of the SQL
 * strings below. Rows are keyed by eventInvitationId, which also drives getPrimaryConditionClause
 * and exists.
 */
package com.tellarel.theleague.db;

import android.content.ContentValues;

import com.tellarel.theleague.db.typeconversions.EventConvertion;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

public final class EventInvitation_Table extends ModelAdapter<EventInvitation> {
  /**
   * Primary key column, stored as TEXT.
   */
  public static final Property<String> eventInvitationId = new Property<String>(EventInvitation.class, "eventInvitationId");

  /**
   * Boolean field kept in an INTEGER column; the getter resolves the converter at use time by
   * fetching this class's registered adapter through FlowManager and reading its field.
   */
  public static final TypeConvertedProperty<Integer, Boolean> viewedMessage = new TypeConvertedProperty<Integer, Boolean>(EventInvitation.class, "viewedMessage", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((EventInvitation_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
        }
      });

  /**
   * Plain Integer column with no converter, so a null value stays null in both directions.
   */
  public static final Property<Integer> isAccepted = new Property<Integer>(EventInvitation.class, "isAccepted");

  /**
   * Whole Event stored as TEXT through EventConvertion, which this adapter creates itself rather
   * than getting from the holder.
   */
  public static final TypeConvertedProperty<String, com.tellarel.theleague.db.Event> event = new TypeConvertedProperty<String, com.tellarel.theleague.db.Event>(EventInvitation.class, "event", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((EventInvitation_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterEventConvertion;
        }
      });

  /**
   * Date kept in an INTEGER column through the holder's Date converter, looked up the same lazy
   * way.
   */
  public static final TypeConvertedProperty<Long, java.util.Date> acceptedAt = new TypeConvertedProperty<Long, java.util.Date>(EventInvitation.class, "acceptedAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((EventInvitation_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
        }
      });

  /**
   * Same order as the CREATE, INSERT and UPDATE column lists.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{eventInvitationId,viewedMessage,isAccepted,event,acceptedAt};

  private final DateConverter global_typeConverterDateConverter;

  private final BooleanConverter global_typeConverterBooleanConverter;

  private final EventConvertion typeConverterEventConvertion = new EventConvertion();

  /**
   * The casts assume the holder registered a DateConverter for Date and a BooleanConverter for
   * Boolean; any other converter type there fails the cast with ClassCastException at
   * construction.
   */
  public EventInvitation_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(java.util.Date.class);
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<EventInvitation> getModelClass() {
    return EventInvitation.class;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(EventInvitation model) {
    // Matches on the key alone, so update, delete and exists act on at most one row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(eventInvitationId.eq(model.eventInvitationId));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both bare and backtick-quoted names reach the cases; any other name
    // throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`eventInvitationId`": {
        return eventInvitationId;
      }
      case "`viewedMessage`": {
        return viewedMessage;
      }
      case "`isAccepted`": {
        return isAccepted;
      }
      case "`event`": {
        return event;
      }
      case "`acceptedAt`": {
        return acceptedAt;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column"); 
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`EventInvitation`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, EventInvitation model) {
    // getStringOrDefault gives null when the column is absent or NULL.
    model.eventInvitationId = cursor.getStringOrDefault("eventInvitationId");
    int index_viewedMessage = cursor.getColumnIndex("viewedMessage");
    // A missing column (index -1) and an SQL NULL both send null to the converter, so the model
    // value is whatever the converter makes of null.
    if(index_viewedMessage != -1 && !cursor.isNull(index_viewedMessage)) {
      model.viewedMessage = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_viewedMessage));
    } else {
      model.viewedMessage = global_typeConverterBooleanConverter.getModelValue(null);
    }
    // The null default keeps an absent or NULL isAccepted as null rather than 0.
    model.isAccepted = cursor.getIntOrDefault("isAccepted", null);
    int index_event = cursor.getColumnIndex("event");
    if(index_event != -1 && !cursor.isNull(index_event)) {
      model.event = typeConverterEventConvertion.getModelValue(cursor.getString(index_event));
    } else {
      model.event = typeConverterEventConvertion.getModelValue(null);
    }
    int index_acceptedAt = cursor.getColumnIndex("acceptedAt");
    if(index_acceptedAt != -1 && !cursor.isNull(index_acceptedAt)) {
      model.acceptedAt = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_acceptedAt));
    } else {
      model.acceptedAt = global_typeConverterDateConverter.getModelValue(null);
    }
  }

  /**
   * Binds positions 1+start through 5+start in INSERT column order; start lets the caller shift
   * the indices. Null fields bind SQL NULL without calling a converter.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, EventInvitation model, int start) {
    statement.bindStringOrNull(1 + start, model.eventInvitationId);
    Boolean v_viewedMessage = model.viewedMessage;
    statement.bindNumberOrNull(2 + start, v_viewedMessage != null ? global_typeConverterBooleanConverter.getDBValue(v_viewedMessage) : null);
    statement.bindNumberOrNull(3 + start, model.isAccepted);
    com.tellarel.theleague.db.Event v_event = model.event;
    statement.bindStringOrNull(4 + start, v_event != null ? typeConverterEventConvertion.getDBValue(v_event) : null);
    java.util.Date v_acceptedAt = model.acceptedAt;
    statement.bindNumberOrNull(5 + start, v_acceptedAt != null ? global_typeConverterDateConverter.getDBValue(v_acceptedAt) : null);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, EventInvitation model) {
    // Same conversions as the statement path, but keyed by quoted column name instead of position.
    values.put("`eventInvitationId`", model.eventInvitationId);
    Boolean v_viewedMessage = model.viewedMessage;
    values.put("`viewedMessage`", v_viewedMessage != null ? global_typeConverterBooleanConverter.getDBValue(v_viewedMessage) : null);
    values.put("`isAccepted`", model.isAccepted);
    com.tellarel.theleague.db.Event v_event = model.event;
    values.put("`event`", v_event != null ? typeConverterEventConvertion.getDBValue(v_event) : null);
    java.util.Date v_acceptedAt = model.acceptedAt;
    values.put("`acceptedAt`", v_acceptedAt != null ? global_typeConverterDateConverter.getDBValue(v_acceptedAt) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, EventInvitation model) {
    statement.bindStringOrNull(1, model.eventInvitationId);
    Boolean v_viewedMessage = model.viewedMessage;
    statement.bindNumberOrNull(2, v_viewedMessage != null ? global_typeConverterBooleanConverter.getDBValue(v_viewedMessage) : null);
    statement.bindNumberOrNull(3, model.isAccepted);
    com.tellarel.theleague.db.Event v_event = model.event;
    statement.bindStringOrNull(4, v_event != null ? typeConverterEventConvertion.getDBValue(v_event) : null);
    java.util.Date v_acceptedAt = model.acceptedAt;
    statement.bindNumberOrNull(5, v_acceptedAt != null ? global_typeConverterDateConverter.getDBValue(v_acceptedAt) : null);
    // The sixth parameter fills the WHERE clause with the same key, so the row is found by its
    // current id while the SET rewrites the key to that same value.
    statement.bindStringOrNull(6, model.eventInvitationId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, EventInvitation model) {
    statement.bindStringOrNull(1, model.eventInvitationId);
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless; the PRIMARY KEY means a second plain INSERT
    // with an existing id fails with a constraint error instead of adding a row.
    return "CREATE TABLE IF NOT EXISTS `EventInvitation`(`eventInvitationId` TEXT, `viewedMessage` INTEGER, `isAccepted` INTEGER, `event` TEXT, `acceptedAt` INTEGER, PRIMARY KEY(`eventInvitationId`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `EventInvitation`(`eventInvitationId`,`viewedMessage`,`isAccepted`,`event`,`acceptedAt`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `EventInvitation` SET `eventInvitationId`=?,`viewedMessage`=?,`isAccepted`=?,`event`=?,`acceptedAt`=? WHERE `eventInvitationId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `EventInvitation` WHERE `eventInvitationId`=?";
  }

  @Override
  public final EventInvitation newInstance() {
    return new EventInvitation();
  }

  @Override
  public final boolean exists(EventInvitation model, DatabaseWrapper wrapper) {
    // Counts rows matching the key through the given connection and reports whether any exist.
    return SQLite.selectCountOf().from(EventInvitation.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }
}

/*
 * Maps AttendingEvent objects to and from rows of the SQLite `AttendingEvent` table for DBFlow,
 * keyed by event_invitation_id. Static Property objects name the eight columns for queries. The
 * insert, update and delete SQL strings are filled by the matching bind methods, which must keep
 * one column order: id, created_at, updated_at, accepted_at, viewed_message, last_read_at,
 * send_push, event. Date, Boolean and Event fields pass through converters on the way in and out,
 * while loadFromCursor reads each column by name. exists and the update and delete statements all
 * match rows on the key alone.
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

public final class AttendingEvent_Table extends ModelAdapter<AttendingEvent> {
  public static final Property<String> event_invitation_id = new Property<>(AttendingEvent.class, "event_invitation_id");

  public static final Property<String> created_at = new Property<>(AttendingEvent.class, "created_at");

  public static final Property<String> updated_at = new Property<>(AttendingEvent.class, "updated_at");

  /**
   * The converter is not held by the property. When it is needed, the getter fetches this table's
   * adapter from FlowManager and casts it to reach the private DateConverter, so the adapter must
   * be registered for AttendingEvent before the property's converter is used.
   */
  public static final TypeConvertedProperty<Long, Date> accepted_at = new TypeConvertedProperty<>(AttendingEvent.class, "accepted_at", true,
      new TypeConvertedProperty.TypeConverterGetter () {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          AttendingEvent_Table adapter = (AttendingEvent_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  public static final Property<Boolean> viewed_message = new Property<>(AttendingEvent.class, "viewed_message");

  public static final TypeConvertedProperty<Long, Date> last_read_at = new TypeConvertedProperty<>(AttendingEvent.class, "last_read_at", true,
      new TypeConvertedProperty.TypeConverterGetter () {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          AttendingEvent_Table adapter = (AttendingEvent_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  /**
   * Stored as an INTEGER through the shared BooleanConverter, unlike viewed_message, which is a
   * primitive boolean written directly as 1 or 0.
   */
  public static final TypeConvertedProperty<Integer, Boolean> send_push = new TypeConvertedProperty<>(AttendingEvent.class, "send_push", true,
      new TypeConvertedProperty.TypeConverterGetter () {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          AttendingEvent_Table adapter = (AttendingEvent_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * Event objects are stored as TEXT produced by this adapter's own EventConvertion instance, not
   * one taken from the database holder.
   */
  public static final TypeConvertedProperty<String, Event> event = new TypeConvertedProperty<>(AttendingEvent.class, "event", true,
      new TypeConvertedProperty.TypeConverterGetter () {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          AttendingEvent_Table adapter = (AttendingEvent_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterEventConvertion;
        }
      });

  /**
   * The order here matches the column order in the creation, insert and update SQL.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{event_invitation_id, created_at, updated_at, accepted_at, viewed_message, last_read_at, send_push, event};

  private final DateConverter global_typeConverterDateConverter;

  private final BooleanConverter global_typeConverterBooleanConverter;

  private final EventConvertion typeConverterEventConvertion = new EventConvertion();

  /**
   * The Date and Boolean converters come from the holder's registry and are cast to DateConverter
   * and BooleanConverter, so a different converter registered for either class would fail here
   * with a ClassCastException.
   */
  public AttendingEvent_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final String getTableName() {
    return "`AttendingEvent`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Binds the eight values at positions start+1 through start+8, in the order of
   * getCompiledStatementQuery; with start 0, event_invitation_id goes to placeholder 1 and event
   * to placeholder 8. Null Dates, Booleans and Events bind SQL NULL without reaching a converter.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AttendingEvent model,
      int start) {
    statement.bindStringOrNull(start + 1, model.event_invitation_id);
    statement.bindStringOrNull(start + 2, model.created_at);
    statement.bindStringOrNull(start + 3, model.updated_at);
    Date date = model.accepted_at;
    statement.bindNumberOrNull(start + 4, date != null ? global_typeConverterDateConverter.getDBValue(date) : null);
    // viewed_message is primitive and so is never NULL: true binds 1 and false binds 0.
    statement.bindLong(start + 5, model.viewed_message ? 1L : 0L);
    Date date1 = model.last_read_at;
    statement.bindNumberOrNull(start + 6, date1 != null ? global_typeConverterDateConverter.getDBValue(date1) : null);
    Boolean boolean1 = model.send_push;
    statement.bindNumberOrNull(start + 7, boolean1 != null ? global_typeConverterBooleanConverter.getDBValue(boolean1) : null);
    Event event = model.event;
    statement.bindStringOrNull(start + 8, event != null ? typeConverterEventConvertion.getDBValue(event) : null);
  }

  /**
   * Positions 1 to 8 fill the SET list of getUpdateStatementQuery and position 9 fills its WHERE
   * clause, so the key is written twice. The row changed is the one whose stored id equals the
   * model's current event_invitation_id.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AttendingEvent model) {
    statement.bindStringOrNull(1, model.event_invitation_id);
    statement.bindStringOrNull(2, model.created_at);
    statement.bindStringOrNull(3, model.updated_at);
    Date date = model.accepted_at;
    statement.bindNumberOrNull(4, date != null ? global_typeConverterDateConverter.getDBValue(date) : null);
    statement.bindLong(5, model.viewed_message ? 1L : 0L);
    Date date1 = model.last_read_at;
    statement.bindNumberOrNull(6, date1 != null ? global_typeConverterDateConverter.getDBValue(date1) : null);
    Boolean boolean1 = model.send_push;
    statement.bindNumberOrNull(7, boolean1 != null ? global_typeConverterBooleanConverter.getDBValue(boolean1) : null);
    Event event = model.event;
    statement.bindStringOrNull(8, event != null ? typeConverterEventConvertion.getDBValue(event) : null);
    statement.bindStringOrNull(9, model.event_invitation_id);
  }

  /**
   * Uses the same columns and conversions as bindToInsertStatement, but keys the values by
   * backquoted column name in ContentValues rather than by position.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, AttendingEvent model) {
    values.put("`event_invitation_id`", model.event_invitation_id);
    values.put("`created_at`", model.created_at);
    values.put("`updated_at`", model.updated_at);
    Date date = model.accepted_at;
    values.put("`accepted_at`", date != null ? global_typeConverterDateConverter.getDBValue(date) : null);
    values.put("`viewed_message`", model.viewed_message ? 1 : 0);
    Date date1 = model.last_read_at;
    values.put("`last_read_at`", date1 != null ? global_typeConverterDateConverter.getDBValue(date1) : null);
    Boolean boolean1 = model.send_push;
    values.put("`send_push`", boolean1 != null ? global_typeConverterBooleanConverter.getDBValue(boolean1) : null);
    Event event = model.event;
    values.put("`event`", event != null ? typeConverterEventConvertion.getDBValue(event) : null);
  }

  /**
   * Binds the single placeholder of getDeleteStatementQuery, so deletion matches on
   * event_invitation_id only.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AttendingEvent model) {
    statement.bindStringOrNull(1, model.event_invitation_id);
  }

  /**
   * The three text columns use getStringOrDefault. Each other column is looked up by name, and a
   * column absent from the cursor (index -1) is treated like a NULL value.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, AttendingEvent model) {
    model.event_invitation_id = cursor.getStringOrDefault("event_invitation_id");
    model.created_at = cursor.getStringOrDefault("created_at");
    model.updated_at = cursor.getStringOrDefault("updated_at");
    int index_accepted_at = cursor.getColumnIndex("accepted_at");
    if(index_accepted_at != -1 && !cursor.isNull(index_accepted_at)) {
      model.accepted_at = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_accepted_at));
    } else  {
      // A missing or NULL value is still passed to the converter as null rather than assigned
      // directly, so the converter decides the field's value.
      model.accepted_at = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_viewed_message = cursor.getColumnIndex("viewed_message");
    if(index_viewed_message != -1 && !cursor.isNull(index_viewed_message)) {
      model.viewed_message = cursor.getBoolean(index_viewed_message);
    } else  {
      // viewed_message cannot hold null, so a missing or NULL column becomes false.
      model.viewed_message = false;
    }
    int index_last_read_at = cursor.getColumnIndex("last_read_at");
    if(index_last_read_at != -1 && !cursor.isNull(index_last_read_at)) {
      model.last_read_at = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_last_read_at));
    } else  {
      model.last_read_at = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_send_push = cursor.getColumnIndex("send_push");
    if(index_send_push != -1 && !cursor.isNull(index_send_push)) {
      model.send_push = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_send_push));
    } else  {
      model.send_push = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_event = cursor.getColumnIndex("event");
    if(index_event != -1 && !cursor.isNull(index_event)) {
      model.event = typeConverterEventConvertion.getModelValue(cursor.getString(index_event));
    } else  {
      model.event = typeConverterEventConvertion.getModelValue(null);
    }
  }

  /**
   * Builds a WHERE group with one equality on event_invitation_id, which exists uses to find the
   * row.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(AttendingEvent model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(event_invitation_id.eq(model.event_invitation_id));
    return clause;
  }

  /**
   * Accepts names with or without backquotes because quoteIfNeeded adds them first. For example,
   * "send_push" becomes "`send_push`" and returns the send_push property, while a name from
   * another table throws IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`event_invitation_id`":  {
        return event_invitation_id;
      }
      case "`created_at`":  {
        return created_at;
      }
      case "`updated_at`":  {
        return updated_at;
      }
      case "`accepted_at`":  {
        return accepted_at;
      }
      case "`viewed_message`":  {
        return viewed_message;
      }
      case "`last_read_at`":  {
        return last_read_at;
      }
      case "`send_push`":  {
        return send_push;
      }
      case "`event`":  {
        return event;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * The table is keyed on event_invitation_id. The dates and the send_push and viewed_message
   * flags are INTEGER columns and event is TEXT, matching the types the converters and bind
   * methods write.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `AttendingEvent`(`event_invitation_id` TEXT, `created_at` TEXT, `updated_at` TEXT, `accepted_at` INTEGER, `viewed_message` INTEGER, `last_read_at` INTEGER, `send_push` INTEGER, `event` TEXT, PRIMARY KEY(`event_invitation_id`))";
  }

  @Override
  public final AttendingEvent newInstance() {
    return new AttendingEvent();
  }

  @Override
  public final Class<AttendingEvent>getModelClass() {
    return AttendingEvent.class;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AttendingEvent`(`event_invitation_id`,`created_at`,`updated_at`,`accepted_at`,`viewed_message`,`last_read_at`,`send_push`,`event`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AttendingEvent` SET `event_invitation_id`=?,`created_at`=?,`updated_at`=?,`accepted_at`=?,`viewed_message`=?,`last_read_at`=?,`send_push`=?,`event`=? WHERE `event_invitation_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AttendingEvent` WHERE `event_invitation_id`=?";
  }

  /**
   * Runs a SELECT COUNT limited by getPrimaryConditionClause and reports whether it returned data,
   * so only the key decides existence, not the other columns.
   */
  @Override
  public final boolean exists(AttendingEvent model,
      DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(AttendingEvent.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }
}

/*
 * Maps AttendingEvent objects to and from rows of the AttendingEvent SQLite table for DBFlow.
 * Writes go through bindToInsertValues, which fills ContentValues, or through
 * bindToInsertStatement, whose eight placeholders follow the column order of the insert query.
 * Reads go through loadFromCursor, which looks columns up by name. Both directions use the same
 * conversions: strings are stored as TEXT, the two Date fields as INTEGER via the holder's Date
 * converter, send_push via the library-wide Boolean converter, and event via EventConvertion. A
 * row is identified by its event_invitation_id primary key, which getPrimaryConditionClause and
 * exists use.
 */
package com.tellarel.theleague.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.tellarel.theleague.db.typeconversions.EventConvertion;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class AttendingEvent_Adapter extends ModelAdapter<AttendingEvent> {

  /**
   * Converts the event field to and from the String kept in the event TEXT column; the one
   * instance serves both binding and loading.
   */
  private final EventConvertion typeConverterEventConvertion = new EventConvertion();

  /**
   * Date converter taken from the database holder in the constructor, so accepted_at and
   * last_read_at are encoded the same way as other Dates the holder handles.
   */
  private final DateConverter global_typeConverterDateConverter;

  public AttendingEvent_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder to have registered a DateConverter for Date; a converter of
    // another class makes construction throw ClassCastException.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<AttendingEvent> getModelClass() {
    return AttendingEvent.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return AttendingEvent_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AttendingEvent model) {
    // Each column is keyed by its property's cursor key, and null fields are written as explicit
    // NULL entries instead of being left out, so the values always carry all eight columns.
    if (model.event_invitation_id != null) {
      values.put(AttendingEvent_Table.event_invitation_id.getCursorKey(), model.event_invitation_id);
    } else {
      values.putNull(AttendingEvent_Table.event_invitation_id.getCursorKey());
    }
    if (model.created_at != null) {
      values.put(AttendingEvent_Table.created_at.getCursorKey(), model.created_at);
    } else {
      values.putNull(AttendingEvent_Table.created_at.getCursorKey());
    }
    if (model.updated_at != null) {
      values.put(AttendingEvent_Table.updated_at.getCursorKey(), model.updated_at);
    } else {
      values.putNull(AttendingEvent_Table.updated_at.getCursorKey());
    }
    // The Date is first turned into a Long by the converter, for example a Date 1000 ms after the
    // epoch becomes 1000; only a null Date, or a null converter result, leaves the column NULL.
    Long refAccepted_at = null;
    if (model.accepted_at != null) {
      refAccepted_at = global_typeConverterDateConverter.getDBValue(model.accepted_at);
    }
    if (refAccepted_at != null) {
      values.put(AttendingEvent_Table.accepted_at.getCursorKey(), refAccepted_at);
    } else {
      values.putNull(AttendingEvent_Table.accepted_at.getCursorKey());
    }
    // The primitive boolean has no null case: true is stored as 1 and false as 0.
    values.put(AttendingEvent_Table.viewed_message.getCursorKey(), model.viewed_message ? 1 : 0);
    Long refLast_read_at = null;
    if (model.last_read_at != null) {
      refLast_read_at = global_typeConverterDateConverter.getDBValue(model.last_read_at);
    }
    if (refLast_read_at != null) {
      values.put(AttendingEvent_Table.last_read_at.getCursorKey(), refLast_read_at);
    } else {
      values.putNull(AttendingEvent_Table.last_read_at.getCursorKey());
    }
    // send_push is a nullable Boolean, so it goes through the Boolean converter that FlowManager
    // looks up on each call; the cast requires that converter to return an Integer.
    Integer refSend_push = null;
    if (model.send_push != null) {
      refSend_push = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.send_push);
    }
    if (refSend_push != null) {
      values.put(AttendingEvent_Table.send_push.getCursorKey(), refSend_push);
    } else {
      values.putNull(AttendingEvent_Table.send_push.getCursorKey());
    }
    // event is serialized by EventConvertion; if that returns null for a non-null event, the
    // column is still stored as NULL.
    String refEvent = null;
    if (model.event != null) {
      refEvent = typeConverterEventConvertion.getDBValue(model.event);
    }
    if (refEvent != null) {
      values.put(AttendingEvent_Table.event.getCursorKey(), refEvent);
    } else {
      values.putNull(AttendingEvent_Table.event.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, AttendingEvent model) {
    // Update values are filled exactly like insert values, including the primary key column.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AttendingEvent model,
      int start) {
    // Placeholder indices are 1-based and shifted by start: with start 0, event_invitation_id
    // binds to 1 and event to 8, and with start 3 they bind to 4 through 11. Reordering these
    // binds without reordering the column list of getInsertStatementQuery would put values in the
    // wrong columns.
    if (model.event_invitation_id != null) {
      statement.bindString(start + 1, model.event_invitation_id);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.created_at != null) {
      statement.bindString(start + 2, model.created_at);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.updated_at != null) {
      statement.bindString(start + 3, model.updated_at);
    } else {
      statement.bindNull(start + 3);
    }
    Long refAccepted_at = null;
    if (model.accepted_at != null) {
      refAccepted_at = global_typeConverterDateConverter.getDBValue(model.accepted_at);
    }
    if (refAccepted_at != null) {
      statement.bindLong(start + 4, refAccepted_at);
    } else {
      statement.bindNull(start + 4);
    }
    // Bound as 1 or 0, the same encoding that loadFromCursor reads back.
    statement.bindLong(start + 5, model.viewed_message ? 1 : 0);
    Long refLast_read_at = null;
    if (model.last_read_at != null) {
      refLast_read_at = global_typeConverterDateConverter.getDBValue(model.last_read_at);
    }
    if (refLast_read_at != null) {
      statement.bindLong(start + 6, refLast_read_at);
    } else {
      statement.bindNull(start + 6);
    }
    Integer refSend_push = null;
    if (model.send_push != null) {
      refSend_push = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.send_push);
    }
    if (refSend_push != null) {
      statement.bindLong(start + 7, refSend_push);
    } else {
      statement.bindNull(start + 7);
    }
    String refEvent = null;
    if (model.event != null) {
      refEvent = typeConverterEventConvertion.getDBValue(model.event);
    }
    if (refEvent != null) {
      statement.bindString(start + 8, refEvent);
    } else {
      statement.bindNull(start + 8);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, AttendingEvent model) {
    // Binds the whole statement from placeholder 1 by passing a start of 0.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, AttendingEvent model) {
    // Columns are found by name, so the cursor's column order does not matter; a column missing
    // from the cursor (index -1) or holding NULL sets the field to null.
    int index_event_invitation_id = cursor.getColumnIndex("event_invitation_id");
    if (index_event_invitation_id != -1 && !cursor.isNull(index_event_invitation_id)) {
      model.event_invitation_id = cursor.getString(index_event_invitation_id);
    } else {
      model.event_invitation_id = null;
    }
    int index_created_at = cursor.getColumnIndex("created_at");
    if (index_created_at != -1 && !cursor.isNull(index_created_at)) {
      model.created_at = cursor.getString(index_created_at);
    } else {
      model.created_at = null;
    }
    int index_updated_at = cursor.getColumnIndex("updated_at");
    if (index_updated_at != -1 && !cursor.isNull(index_updated_at)) {
      model.updated_at = cursor.getString(index_updated_at);
    } else {
      model.updated_at = null;
    }
    int index_accepted_at = cursor.getColumnIndex("accepted_at");
    if (index_accepted_at != -1 && !cursor.isNull(index_accepted_at)) {
      // The stored Long is turned back into a Date by the same holder converter that wrote it.
      model.accepted_at = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_accepted_at));
    } else {
      model.accepted_at = null;
    }
    int index_viewed_message = cursor.getColumnIndex("viewed_message");
    if (index_viewed_message != -1 && !cursor.isNull(index_viewed_message)) {
      // Only a stored value of exactly 1 reads as true; any other integer, and a missing or NULL
      // column, gives false.
      model.viewed_message = cursor.getInt(index_viewed_message) == 1;
    } else {
      model.viewed_message = false;
    }
    int index_last_read_at = cursor.getColumnIndex("last_read_at");
    if (index_last_read_at != -1 && !cursor.isNull(index_last_read_at)) {
      model.last_read_at = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_last_read_at));
    } else {
      model.last_read_at = null;
    }
    int index_send_push = cursor.getColumnIndex("send_push");
    if (index_send_push != -1 && !cursor.isNull(index_send_push)) {
      // The INTEGER is passed to the Boolean converter and cast back to Boolean; a missing or NULL
      // column gives null, not false as viewed_message does.
      model.send_push = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_send_push));
    } else {
      model.send_push = null;
    }
    int index_event = cursor.getColumnIndex("event");
    if (index_event != -1 && !cursor.isNull(index_event)) {
      model.event = typeConverterEventConvertion.getModelValue(cursor.getString(index_event));
    } else {
      model.event = null;
    }
  }

  @Override
  public final boolean exists(AttendingEvent model, DatabaseWrapper wrapper) {
    // Counts the rows that match the primary key clause; any count above zero means the row
    // exists.
    return new Select(Method.count())
    .from(AttendingEvent.class)
    .where(getPrimaryConditionClause(model))
    .count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(AttendingEvent model) {
    ConditionGroup clause = ConditionGroup.clause();
    // event_invitation_id alone identifies a row, matching the PRIMARY KEY in getCreationQuery.
    clause.and(AttendingEvent_Table.event_invitation_id.eq(model.event_invitation_id));
    return clause;
  }

  @Override
  public final AttendingEvent newInstance() {
    return new AttendingEvent();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return AttendingEvent_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column list and its order here must match the indices bound in bindToInsertStatement.
    return "INSERT INTO `AttendingEvent`(`event_invitation_id`,`created_at`,`updated_at`,`accepted_at`,`viewed_message`,`last_read_at`,`send_push`,`event`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Creates the table only if it is absent; Dates and booleans are stored as INTEGER, and the
    // converted event as TEXT.
    return "CREATE TABLE IF NOT EXISTS `AttendingEvent`(`event_invitation_id` TEXT,`created_at` TEXT,`updated_at` TEXT,`accepted_at` INTEGER,`viewed_message` INTEGER,`last_read_at` INTEGER,`send_push` INTEGER,`event` TEXT, PRIMARY KEY(`event_invitation_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `AttendingEvent`(`event_invitation_id`,`created_at`,`updated_at`,`accepted_at`,`viewed_message`,`last_read_at`,`send_push`,`event`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The name is wrapped in backticks, as in the SQL strings above.
    return "`AttendingEvent`";
  }
}

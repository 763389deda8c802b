/*
 * Stores and reads Event objects in the SQLite table `Event` on behalf of the DBFlow ModelAdapter
 * base class. Writes go through bindToInsertValues, which fills ContentValues by column name, or
 * through bindToInsertStatement, which fills the twenty positional parameters of the INSERT text.
 * Reads go through loadFromCursor, which fills an existing Event by column name. The column list,
 * its order and the SQL types must stay in step across those three methods, both INSERT strings
 * and getCreationQuery. Four converter fields turn structured values into TEXT and back, and the
 * Boolean wrapper fields pass through the Boolean converter that FlowManager registers. A row is
 * identified by event_id alone, which is the clause that exists relies on.
 */
package com.tellarel.theleague.db;

import android.content.ContentValues;
import android.database.Cursor;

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

public final class Event_Adapter extends ModelAdapter<Event> {
  /**
   * Each converter is created once per adapter and used by all three mapping methods, so a field
   * is written and read with the same instance. This one maps eventAttendance to and from a TEXT
   * column.
   */
  private final com.tellarel.theleague.db.typeconversions.EventAttendanceConvertion typeConverterEventAttendanceConvertion = new com.tellarel.theleague.db.typeconversions.EventAttendanceConvertion();

  /**
   * Maps the pictures list, reached through getPictures and setPictures, to and from a TEXT
   * column.
   */
  private final com.tellarel.theleague.db.typeconversions.StringListConvertion typeConverterStringListConvertion = new com.tellarel.theleague.db.typeconversions.StringListConvertion();

  /**
   * Maps the parent_event map to and from a TEXT column.
   */
  private final com.tellarel.theleague.db.typeconversions.StringHashMapConversion typeConverterStringHashMapConversion = new com.tellarel.theleague.db.typeconversions.StringHashMapConversion();

  /**
   * Maps most_recent_message to and from a TEXT column.
   */
  private final com.tellarel.theleague.db.typeconversions.MessageConvertion typeConverterMessageConvertion = new com.tellarel.theleague.db.typeconversions.MessageConvertion();

  /**
   * Only databaseDefinition is passed to the superclass; holder is not kept.
   */
  public Event_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Event> getModelClass() {
    return Event.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Event_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Event model) {
    // Each nullable column gets an explicit putNull rather than being left out, so the key is
    // always present and a write stores NULL over any earlier value in that column.
    if (model.event_id != null) {
      values.put(Event_Table.event_id.getCursorKey(), model.event_id);
    }  else {
      values.putNull(Event_Table.event_id.getCursorKey());
    }
    if (model.name != null) {
      values.put(Event_Table.name.getCursorKey(), model.name);
    }  else {
      values.putNull(Event_Table.name.getCursorKey());
    }
    if (model.description != null) {
      values.put(Event_Table.description.getCursorKey(), model.description);
    }  else {
      values.putNull(Event_Table.description.getCursorKey());
    }
    if (model.starts_at != null) {
      values.put(Event_Table.starts_at.getCursorKey(), model.starts_at);
    }  else {
      values.putNull(Event_Table.starts_at.getCursorKey());
    }
    if (model.ends_at != null) {
      values.put(Event_Table.ends_at.getCursorKey(), model.ends_at);
    }  else {
      values.putNull(Event_Table.ends_at.getCursorKey());
    }
    if (model.address != null) {
      values.put(Event_Table.address.getCursorKey(), model.address);
    }  else {
      values.putNull(Event_Table.address.getCursorKey());
    }
    if (model.latitude != null) {
      values.put(Event_Table.latitude.getCursorKey(), model.latitude);
    }  else {
      values.putNull(Event_Table.latitude.getCursorKey());
    }
    if (model.longitude != null) {
      values.put(Event_Table.longitude.getCursorKey(), model.longitude);
    }  else {
      values.putNull(Event_Table.longitude.getCursorKey());
    }
    if (model.url != null) {
      values.put(Event_Table.url.getCursorKey(), model.url);
    }  else {
      values.putNull(Event_Table.url.getCursorKey());
    }
    // The converter runs only for a non-null field, so a null attendance goes straight to SQL
    // NULL. A null result from the converter also ends up as NULL.
    String refeventAttendance = model.eventAttendance != null ? typeConverterEventAttendanceConvertion.getDBValue(model.eventAttendance) : null;
    if (refeventAttendance != null) {
      values.put(Event_Table.eventAttendance.getCursorKey(), refeventAttendance);
    }  else {
      values.putNull(Event_Table.eventAttendance.getCursorKey());
    }
    // Pictures go through the getter here and through setPictures in loadFromCursor, so any logic
    // in those accessors applies on both the write and the read side.
    String refpictures = model.getPictures() != null ? typeConverterStringListConvertion.getDBValue(model.getPictures()) : null;
    if (refpictures != null) {
      values.put(Event_Table.pictures.getCursorKey(), refpictures);
    }  else {
      values.putNull(Event_Table.pictures.getCursorKey());
    }
    // is_group is a primitive boolean, so it is always stored as 1 or 0 and is never NULL.
    values.put(Event_Table.is_group.getCursorKey(), model.is_group ? 1 : 0);
    if (model.people_count != null) {
      values.put(Event_Table.people_count.getCursorKey(), model.people_count);
    }  else {
      values.putNull(Event_Table.people_count.getCursorKey());
    }
    String refmost_recent_message = model.most_recent_message != null ? typeConverterMessageConvertion.getDBValue(model.most_recent_message) : null;
    if (refmost_recent_message != null) {
      values.put(Event_Table.most_recent_message.getCursorKey(), refmost_recent_message);
    }  else {
      values.putNull(Event_Table.most_recent_message.getCursorKey());
    }
    if (model.from_event_id != null) {
      values.put(Event_Table.from_event_id.getCursorKey(), model.from_event_id);
    }  else {
      values.putNull(Event_Table.from_event_id.getCursorKey());
    }
    // The Boolean wrapper fields stay three-state. null becomes SQL NULL, and true or false go
    // through FlowManager's Boolean converter. The cast assumes that converter returns an Integer.
    Integer refmember_created = null;
    refmember_created = model.member_created != null ? (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.member_created) : null;
    if (refmember_created != null) {
      values.put(Event_Table.member_created.getCursorKey(), refmember_created);
    }  else {
      values.putNull(Event_Table.member_created.getCursorKey());
    }
    String refparent_event = model.parent_event != null ? typeConverterStringHashMapConversion.getDBValue(model.parent_event) : null;
    if (refparent_event != null) {
      values.put(Event_Table.parent_event.getCursorKey(), refparent_event);
    }  else {
      values.putNull(Event_Table.parent_event.getCursorKey());
    }
    Integer refsignup_enabled = null;
    refsignup_enabled = model.signup_enabled != null ? (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.signup_enabled) : null;
    if (refsignup_enabled != null) {
      values.put(Event_Table.signup_enabled.getCursorKey(), refsignup_enabled);
    }  else {
      values.putNull(Event_Table.signup_enabled.getCursorKey());
    }
    Integer refPhotoEnabled = null;
    refPhotoEnabled = model.isPhotoEnabled != null ? (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPhotoEnabled) : null;
    if (refPhotoEnabled != null) {
      values.put(Event_Table.isPhotoEnabled.getCursorKey(), refPhotoEnabled);
    }  else {
      values.putNull(Event_Table.isPhotoEnabled.getCursorKey());
    }
    Integer refisPhotoButtonEnabled = null;
    refisPhotoButtonEnabled = model.isPhotoButtonEnabled != null ? (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPhotoButtonEnabled) : null;
    if (refisPhotoButtonEnabled != null) {
      values.put(Event_Table.isPhotoButtonEnabled.getCursorKey(), refisPhotoButtonEnabled);
    }  else {
      values.putNull(Event_Table.isPhotoButtonEnabled.getCursorKey());
    }
  }

  /**
   * Delegating here means an update builds exactly the same ContentValues as an insert, including
   * event_id.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Event model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Event model, int start) {
    if (model.event_id != null) {
      statement.bindString(start + 1, model.event_id);
    }  else {
      statement.bindNull(start + 1);
    }
    if (model.name != null) {
      statement.bindString(start + 2, model.name);
    }  else {
      statement.bindNull(start + 2);
    }
    if (model.description != null) {
      statement.bindString(start + 3, model.description);
    }  else {
      statement.bindNull(start + 3);
    }
    if (model.starts_at != null) {
      statement.bindString(start + 4, model.starts_at);
    }  else {
      statement.bindNull(start + 4);
    }
    if (model.ends_at != null) {
      statement.bindString(start + 5, model.ends_at);
    }  else {
      statement.bindNull(start + 5);
    }
    if (model.address != null) {
      statement.bindString(start + 6, model.address);
    }  else {
      statement.bindNull(start + 6);
    }
    if (model.latitude != null) {
      // latitude and longitude are Double fields, bound as doubles to match their REAL columns.
      statement.bindDouble(start + 7, model.latitude);
    }  else {
      statement.bindNull(start + 7);
    }
    if (model.longitude != null) {
      statement.bindDouble(start + 8, model.longitude);
    }  else {
      statement.bindNull(start + 8);
    }
    if (model.url != null) {
      statement.bindString(start + 9, model.url);
    }  else {
      statement.bindNull(start + 9);
    }
    // Converted fields are bound as strings. This mirrors bindToInsertValues, so a statement write
    // and a ContentValues write store the same TEXT.
    String refeventAttendance = model.eventAttendance != null ? typeConverterEventAttendanceConvertion.getDBValue(model.eventAttendance) : null;
    if (refeventAttendance != null) {
      statement.bindString(start + 10, refeventAttendance);
    }  else {
      statement.bindNull(start + 10);
    }
    String refpictures = model.getPictures() != null ? typeConverterStringListConvertion.getDBValue(model.getPictures()) : null;
    if (refpictures != null) {
      statement.bindString(start + 11, refpictures);
    }  else {
      statement.bindNull(start + 11);
    }
    // The primitive flag goes in as a long of 1 or 0, matching its INTEGER column.
    statement.bindLong(start + 12, model.is_group ? 1 : 0);
    if (model.people_count != null) {
      // people_count is an Integer that is unboxed and widened to long for bindLong. The null
      // check above keeps the unboxing from throwing.
      statement.bindLong(start + 13, model.people_count);
    }  else {
      statement.bindNull(start + 13);
    }
    String refmost_recent_message = model.most_recent_message != null ? typeConverterMessageConvertion.getDBValue(model.most_recent_message) : null;
    if (refmost_recent_message != null) {
      statement.bindString(start + 14, refmost_recent_message);
    }  else {
      statement.bindNull(start + 14);
    }
    if (model.from_event_id != null) {
      statement.bindString(start + 15, model.from_event_id);
    }  else {
      statement.bindNull(start + 15);
    }
    Integer refmember_created = null;
    // The Integer from the Boolean converter is unboxed into bindLong, so member_created is stored
    // as an INTEGER, or as NULL when the field is null.
    refmember_created = model.member_created != null ? (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.member_created) : null;
    if (refmember_created != null) {
      statement.bindLong(start + 16, refmember_created);
    }  else {
      statement.bindNull(start + 16);
    }
    String refparent_event = model.parent_event != null ? typeConverterStringHashMapConversion.getDBValue(model.parent_event) : null;
    if (refparent_event != null) {
      statement.bindString(start + 17, refparent_event);
    }  else {
      statement.bindNull(start + 17);
    }
    Integer refsignup_enabled = null;
    refsignup_enabled = model.signup_enabled != null ? (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.signup_enabled) : null;
    if (refsignup_enabled != null) {
      statement.bindLong(start + 18, refsignup_enabled);
    }  else {
      statement.bindNull(start + 18);
    }
    Integer refPhotoEnabled = null;
    refPhotoEnabled = model.isPhotoEnabled != null ? (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPhotoEnabled) : null;
    if (refPhotoEnabled != null) {
      statement.bindLong(start + 19, refPhotoEnabled);
    }  else {
      statement.bindNull(start + 19);
    }
    Integer refisPhotoButtonEnabled = null;
    refisPhotoButtonEnabled = model.isPhotoButtonEnabled != null ? (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPhotoButtonEnabled) : null;
    if (refisPhotoButtonEnabled != null) {
      statement.bindLong(start + 20, refisPhotoButtonEnabled);
    }  else {
      statement.bindNull(start + 20);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Event model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Event model) {
    int index_event_id = cursor.getColumnIndex("event_id");
    if (index_event_id != -1 && !cursor.isNull(index_event_id)) {
      model.event_id = cursor.getString(index_event_id);
    }  else {
      model.event_id = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    }  else {
      model.name = null;
    }
    int index_description = cursor.getColumnIndex("description");
    if (index_description != -1 && !cursor.isNull(index_description)) {
      model.description = cursor.getString(index_description);
    }  else {
      model.description = null;
    }
    int index_starts_at = cursor.getColumnIndex("starts_at");
    if (index_starts_at != -1 && !cursor.isNull(index_starts_at)) {
      model.starts_at = cursor.getString(index_starts_at);
    }  else {
      model.starts_at = null;
    }
    int index_ends_at = cursor.getColumnIndex("ends_at");
    if (index_ends_at != -1 && !cursor.isNull(index_ends_at)) {
      model.ends_at = cursor.getString(index_ends_at);
    }  else {
      model.ends_at = null;
    }
    int index_address = cursor.getColumnIndex("address");
    if (index_address != -1 && !cursor.isNull(index_address)) {
      model.address = cursor.getString(index_address);
    }  else {
      model.address = null;
    }
    int index_latitude = cursor.getColumnIndex("latitude");
    if (index_latitude != -1 && !cursor.isNull(index_latitude)) {
      model.latitude = cursor.getDouble(index_latitude);
    }  else {
      model.latitude = null;
    }
    int index_longitude = cursor.getColumnIndex("longitude");
    if (index_longitude != -1 && !cursor.isNull(index_longitude)) {
      model.longitude = cursor.getDouble(index_longitude);
    }  else {
      model.longitude = null;
    }
    int index_url = cursor.getColumnIndex("url");
    if (index_url != -1 && !cursor.isNull(index_url)) {
      model.url = cursor.getString(index_url);
    }  else {
      model.url = null;
    }
    int index_eventAttendance = cursor.getColumnIndex("eventAttendance");
    if (index_eventAttendance != -1 && !cursor.isNull(index_eventAttendance)) {
      // Stored TEXT is turned back into an attendance object by the same converter instance that
      // wrote it.
      model.eventAttendance = typeConverterEventAttendanceConvertion.getModelValue(cursor.getString(index_eventAttendance));
    }  else {
      model.eventAttendance = null;
    }
    int index_pictures = cursor.getColumnIndex("pictures");
    if (index_pictures != -1 && !cursor.isNull(index_pictures)) {
      // Goes through setPictures, the counterpart of the getPictures call used when writing.
      model.setPictures(typeConverterStringListConvertion.getModelValue(cursor.getString(index_pictures)));
    }  else {
      model.setPictures(null);
    }
    int index_is_group = cursor.getColumnIndex("is_group");
    if (index_is_group != -1 && !cursor.isNull(index_is_group)) {
      // Only a stored 1 reads as true. A stored 0, or any other integer such as 2, reads as false.
      // A NULL or missing column also gives false, because the primitive field cannot hold null.
      model.is_group = cursor.getInt(index_is_group) == 1;
    }  else {
      model.is_group = false;
    }
    int index_people_count = cursor.getColumnIndex("people_count");
    if (index_people_count != -1 && !cursor.isNull(index_people_count)) {
      // Read with getInt, which matches the INTEGER column that was written through bindLong.
      model.people_count = cursor.getInt(index_people_count);
    }  else {
      model.people_count = null;
    }
    int index_most_recent_message = cursor.getColumnIndex("most_recent_message");
    if (index_most_recent_message != -1 && !cursor.isNull(index_most_recent_message)) {
      model.most_recent_message = typeConverterMessageConvertion.getModelValue(cursor.getString(index_most_recent_message));
    }  else {
      model.most_recent_message = null;
    }
    int index_from_event_id = cursor.getColumnIndex("from_event_id");
    if (index_from_event_id != -1 && !cursor.isNull(index_from_event_id)) {
      model.from_event_id = cursor.getString(index_from_event_id);
    }  else {
      model.from_event_id = null;
    }
    int index_member_created = cursor.getColumnIndex("member_created");
    if (index_member_created != -1 && !cursor.isNull(index_member_created)) {
      // The stored integer goes back through FlowManager's Boolean converter. The cast to Boolean
      // mirrors the Integer cast used when writing.
      model.member_created = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_member_created));
    }  else {
      model.member_created = null;
    }
    int index_parent_event = cursor.getColumnIndex("parent_event");
    if (index_parent_event != -1 && !cursor.isNull(index_parent_event)) {
      model.parent_event = typeConverterStringHashMapConversion.getModelValue(cursor.getString(index_parent_event));
    }  else {
      model.parent_event = null;
    }
    int index_signup_enabled = cursor.getColumnIndex("signup_enabled");
    if (index_signup_enabled != -1 && !cursor.isNull(index_signup_enabled)) {
      model.signup_enabled = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_signup_enabled));
    }  else {
      model.signup_enabled = null;
    }
    // The column name here is "isPhotoEnabled", although the local index variable drops the "is"
    // prefix.
    int index_PhotoEnabled = cursor.getColumnIndex("isPhotoEnabled");
    if (index_PhotoEnabled != -1 && !cursor.isNull(index_PhotoEnabled)) {
      model.isPhotoEnabled = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_PhotoEnabled));
    }  else {
      model.isPhotoEnabled = null;
    }
    // This is the last of the twenty columns and matches position 20 in the insert binding.
    int index_isPhotoButtonEnabled = cursor.getColumnIndex("isPhotoButtonEnabled");
    if (index_isPhotoButtonEnabled != -1 && !cursor.isNull(index_isPhotoButtonEnabled)) {
      model.isPhotoButtonEnabled = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_isPhotoButtonEnabled));
    }  else {
      model.isPhotoButtonEnabled = null;
    }
  }

  @Override
  public final boolean exists(Event model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(Event.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Event model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Event_Table.event_id.eq(model.event_id));
    return clause;
  }

  @Override
  public final Event newInstance() {
    return new Event();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return Event_Table.getProperty(columnName);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Event`(`event_id`,`name`,`description`,`starts_at`,`ends_at`,`address`,`latitude`,`longitude`,`url`,`eventAttendance`,`pictures`,`is_group`,`people_count`,`most_recent_message`,`from_event_id`,`member_created`,`parent_event`,`signup_enabled`,`isPhotoEnabled`,`isPhotoButtonEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Event`(`event_id` TEXT,`name` TEXT,`description` TEXT,`starts_at` TEXT,`ends_at` TEXT,`address` TEXT,`latitude` REAL,`longitude` REAL,`url` TEXT,`eventAttendance` TEXT,`pictures` TEXT,`is_group` INTEGER,`people_count` INTEGER,`most_recent_message` TEXT,`from_event_id` TEXT,`member_created` INTEGER,`parent_event` TEXT,`signup_enabled` INTEGER,`isPhotoEnabled` INTEGER,`isPhotoButtonEnabled` INTEGER, PRIMARY KEY(`event_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Event`(`event_id`,`name`,`description`,`starts_at`,`ends_at`,`address`,`latitude`,`longitude`,`url`,`eventAttendance`,`pictures`,`is_group`,`people_count`,`most_recent_message`,`from_event_id`,`member_created`,`parent_event`,`signup_enabled`,`isPhotoEnabled`,`isPhotoButtonEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Event`";
  }
}

/*
 * Maps Potential model objects to and from rows of the `Potential` SQLite table through the DBFlow
 * ORM. Writes go through either bindToInsertValues, which fills ContentValues keyed by column
 * name, or bindToInsertStatement, which fills the positional parameters of the INSERT text. Both
 * turn the Boolean fields into Integer with the library's Boolean converter and the profile into a
 * String with the adapter's PersonConvertion instance. loadFromCursor reverses those conversions
 * when reading. exists and getPrimaryConditionClause identify a row by potentialID alone, which
 * the creation query declares as the primary key.
 */
package com.tellarel.theleague.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.tellarel.theleague.db.typeconversions.PersonConvertion;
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

public final  class Potential_Adapter extends ModelAdapter<Potential> {
  /**
   * One converter instance is shared by every bind and load call on this adapter; it is used only
   * for the profile column, in both directions.
   */
  private final PersonConvertion typeConverterPersonConvertion = new PersonConvertion();
  
  /**
   * The holder argument is accepted but never used; only the database definition reaches the base
   * adapter.
   */
  public Potential_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition_Database) {
    super(databaseDefinition_Database);
  }

  
  @Override
  public final Class<Potential> getModelClass() {
    return Potential.class;
  }

  
  @Override
  public final IProperty[] getAllColumnProperties() {
    return Potential_Table.getAllColumnProperties();
  }

  
  @Override
  public final void bindToInsertValues(ContentValues values, Potential model) {
    // Each field is written under its column key, with an explicit putNull when the field is
    // absent, so all nine keys are present in values after every call.
    if (model.potentialID != null) {
      values.put(Potential_Table.potentialID.getCursorKey(), model.potentialID);
    } else {
      values.putNull(Potential_Table.potentialID.getCursorKey());
    }

    // Boolean flags are passed through the library's Boolean converter and stored as Integer; a
    // null flag stays NULL rather than being turned into false.
    Integer refPaid_to_skip = null;
    if (model.paid_to_skip != null) {
      refPaid_to_skip = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.paid_to_skip);
    }
    if (refPaid_to_skip != null) {
      values.put(Potential_Table.paid_to_skip.getCursorKey(), refPaid_to_skip);
    } else {
      values.putNull(Potential_Table.paid_to_skip.getCursorKey());
    }

    Integer refServerFilledHeart = null;
    if (model.serverFilledHeart != null) {
      refServerFilledHeart = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.serverFilledHeart);
    }
    if (refServerFilledHeart != null) {
      values.put(Potential_Table.serverFilledHeart.getCursorKey(), refServerFilledHeart);
    } else {
      values.putNull(Potential_Table.serverFilledHeart.getCursorKey());
    }

    // isAccepted is already an Integer on the model, so it is stored as-is with no conversion.
    if (model.isAccepted != null) {
      values.put(Potential_Table.isAccepted.getCursorKey(), model.isAccepted);
    } else {
      values.putNull(Potential_Table.isAccepted.getCursorKey());
    }

    // PersonConvertion serializes the profile to a String; if the converter itself returns null,
    // the column is written as NULL.
    String refProfile = null;
    if (model.profile != null) {
      refProfile = typeConverterPersonConvertion.getDBValue(model.profile);
    }
    if (refProfile != null) {
      values.put(Potential_Table.profile.getCursorKey(), refProfile);
    } else {
      values.putNull(Potential_Table.profile.getCursorKey());
    }

    Integer refHasHearted = null;
    if (model.hasHearted != null) {
      refHasHearted = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.hasHearted);
    }
    if (refHasHearted != null) {
      values.put(Potential_Table.hasHearted.getCursorKey(), refHasHearted);
    } else {
      values.putNull(Potential_Table.hasHearted.getCursorKey());
    }

    if (model.reason != null) {
      values.put(Potential_Table.reason.getCursorKey(), model.reason);
    } else {
      values.putNull(Potential_Table.reason.getCursorKey());
    }

    if (model.queue_count != null) {
      values.put(Potential_Table.queue_count.getCursorKey(), model.queue_count);
    } else {
      values.putNull(Potential_Table.queue_count.getCursorKey());
    }

    if (model.queue_days != null) {
      values.put(Potential_Table.queue_days.getCursorKey(), model.queue_days);
    } else {
      values.putNull(Potential_Table.queue_days.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, Potential model) {
    // Updates reuse the insert mapping, so the content values for an update also carry
    // potentialID.
    bindToInsertValues(values, model);
    }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Potential model, int start) {
    // Positions are offset by start: with start 0, potentialID binds to parameter 1 and queue_days
    // to 9, matching the column order in the INSERT text. Reordering one side without the other
    // would put values in the wrong columns.
    if (model.potentialID != null) {
      statement.bindString(start + 1, model.potentialID);
    } else {
      statement.bindNull(start + 1);
    }

    Integer refPaid_to_skip = null;
    if (model.paid_to_skip != null) {
      refPaid_to_skip = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.paid_to_skip);
    }
    if (refPaid_to_skip != null) {
      // The converted flag is an Integer, which bindLong takes by widening it to long.
      statement.bindLong(start + 2, refPaid_to_skip);
    } else {
      statement.bindNull(start + 2);
    }

    Integer refServerFilledHeart = null;
    if (model.serverFilledHeart != null) {
      refServerFilledHeart = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.serverFilledHeart);
    }
    if (refServerFilledHeart != null) {
      statement.bindLong(start + 3, refServerFilledHeart);
    } else {
      statement.bindNull(start + 3);
    }

    if (model.isAccepted != null) {
      // bindLong takes the Integer by widening it to long; the same holds for queue_count and
      // queue_days below.
      statement.bindLong(start + 4, model.isAccepted);
    } else {
      statement.bindNull(start + 4);
    }

    String refProfile = null;
    if (model.profile != null) {
      refProfile = typeConverterPersonConvertion.getDBValue(model.profile);
    }
    if (refProfile != null) {
      statement.bindString(start + 5, refProfile);
    } else {
      statement.bindNull(start + 5);
    }

    Integer refHasHearted = null;
    if (model.hasHearted != null) {
      refHasHearted = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.hasHearted);
    }
    if (refHasHearted != null) {
      statement.bindLong(start + 6, refHasHearted);
    } else {
      statement.bindNull(start + 6);
    }

    if (model.reason != null) {
      statement.bindString(start + 7, model.reason);
    } else {
      statement.bindNull(start + 7);
    }

    if (model.queue_count != null) {
      statement.bindLong(start + 8, model.queue_count);
    } else {
      statement.bindNull(start + 8);
    }

    if (model.queue_days != null) {
      statement.bindLong(start + 9, model.queue_days);
    } else {
      statement.bindNull(start + 9);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Potential model) {
    // Passing start 0 lines positions 1 through 9 up with the nine placeholders of the INSERT
    // query.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Potential model) {
    // Columns are looked up by name, so the cursor's column order does not matter. A column
    // missing from the cursor (index -1) or holding SQL NULL sets the field to null, overwriting
    // any earlier value on the model.
    int index_potentialID = cursor.getColumnIndex("potentialID");
    if (index_potentialID != -1 && !cursor.isNull(index_potentialID)) {
      model.potentialID = cursor.getString(index_potentialID);
    } else {
      model.potentialID = null;
    }
    int index_paid_to_skip = cursor.getColumnIndex("paid_to_skip");
    if (index_paid_to_skip != -1 && !cursor.isNull(index_paid_to_skip)) {
      // The stored Integer is read and converted back to Boolean, reversing the write path; the
      // same holds for the other two flags.
      model.paid_to_skip = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_paid_to_skip));
    } else {
      model.paid_to_skip = null;
    }
    int index_serverFilledHeart = cursor.getColumnIndex("serverFilledHeart");
    if (index_serverFilledHeart != -1 && !cursor.isNull(index_serverFilledHeart)) {
      model.serverFilledHeart = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_serverFilledHeart));
    } else {
      model.serverFilledHeart = null;
    }
    int index_isAccepted = cursor.getColumnIndex("isAccepted");
    if (index_isAccepted != -1 && !cursor.isNull(index_isAccepted)) {
      // isAccepted is read back as a plain int because it was stored without conversion.
      model.isAccepted = cursor.getInt(index_isAccepted);
    } else {
      model.isAccepted = null;
    }
    int index_profile = cursor.getColumnIndex("profile");
    if (index_profile != -1 && !cursor.isNull(index_profile)) {
      // The profile object is rebuilt from its stored String by the same converter instance used
      // on write.
      model.profile = typeConverterPersonConvertion.getModelValue(cursor.getString(index_profile));
    } else {
      model.profile = null;
    }
    int index_hasHearted = cursor.getColumnIndex("hasHearted");
    if (index_hasHearted != -1 && !cursor.isNull(index_hasHearted)) {
      model.hasHearted = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_hasHearted));
    } else {
      model.hasHearted = null;
    }
    int index_reason = cursor.getColumnIndex("reason");
    if (index_reason != -1 && !cursor.isNull(index_reason)) {
      model.reason = cursor.getString(index_reason);
    } else {
      model.reason = null;
    }
    int index_queue_count = cursor.getColumnIndex("queue_count");
    if (index_queue_count != -1 && !cursor.isNull(index_queue_count)) {
      model.queue_count = cursor.getInt(index_queue_count);
    } else {
      model.queue_count = null;
    }
    int index_queue_days = cursor.getColumnIndex("queue_days");
    if (index_queue_days != -1 && !cursor.isNull(index_queue_days)) {
      model.queue_days = cursor.getInt(index_queue_days);
    } else {
      model.queue_days = null;
    }
  }

  @Override
  public final boolean exists(Potential model, DatabaseWrapper wrapper) {
    // Counts the rows that match the primary-key clause; any count above zero means the row
    // exists.
    return new Select(Method.count()).from(Potential.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Potential model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only potentialID takes part, matching the single-column PRIMARY KEY in the creation query.
    clause.and(Potential_Table.potentialID.eq(model.potentialID));
    return clause;
  }

  @Override
  public final Potential newInstance() {
    return new Potential();
  }

  

  @Override
  public final BaseProperty getProperty(String name) {
    return Potential_Table.getProperty(name);
  }

  

  @Override
  public final String getCompiledStatementQuery() {
    // Lists the nine columns in the same order as the positions used by bindToInsertStatement;
    // getInsertStatementQuery returns identical text.
    String query = "INSERT INTO `Potential`(`potentialID`,`paid_to_skip`,`serverFilledHeart`,`isAccepted`,`profile`,`hasHearted`,`reason`,`queue_count`,`queue_days`) VALUES (?,?,?,?,?,?,?,?,?)";
    return query;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes rerunning this against an existing table a no-op. No column has a NOT
    // NULL constraint, so any field may be stored as NULL.
    String query = "CREATE TABLE IF NOT EXISTS `Potential`(`potentialID` TEXT,`paid_to_skip` INTEGER,`serverFilledHeart` INTEGER,`isAccepted` INTEGER,`profile` TEXT,`hasHearted` INTEGER,`reason` TEXT,`queue_count` INTEGER,`queue_days` INTEGER, PRIMARY KEY(`potentialID`));";
    return query;
  }

  @Override
  public final String getInsertStatementQuery() {
    String query = "INSERT INTO `Potential`(`potentialID`,`paid_to_skip`,`serverFilledHeart`,`isAccepted`,`profile`,`hasHearted`,`reason`,`queue_count`,`queue_days`) VALUES (?,?,?,?,?,?,?,?,?)";
    return query;
  }

  @Override
  public final String getTableName() {
    // The name is backtick-quoted in the same way as in the insert and creation queries.
    String table = "`Potential`";
    return table;
  }

}

/*
 * Maps Batch objects to and from rows of the Batch SQLite table for DBFlow. Writes fill either
 * ContentValues or the four placeholders of a prepared statement, in the order batchId,
 * expirationDate, potentials, eventInvitations. Reads from a Cursor fill the same fields by column
 * name. expirationDate is stored as INTEGER through the holder's Date converter, while the
 * potentials and eventInvitations collections are turned into TEXT by their own converters on
 * write and parsed back on read. batchId is the primary key and drives both the existence check
 * and the primary condition clause.
 */
package com.tellarel.theleague.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.tellarel.theleague.db.typeconversions.EventInvitationConvertion;
import com.tellarel.theleague.db.typeconversions.PotentialListConvertion;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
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

public final class Batch_Adapter extends ModelAdapter<Batch> {

  /**
   * Turns the potentials field into the String kept in the potentials TEXT column, and back again
   * on load.
   */
  private final PotentialListConvertion typeConverterPotentialListConvertion = new PotentialListConvertion();

  /**
   * Does the same for eventInvitations with its own converter, so each column keeps its own
   * format.
   */
  private final EventInvitationConvertion typeConverterEventInvitationConvertion = new EventInvitationConvertion();

  private final DateConverter global_typeConverterDateConverter;

  public Batch_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Same holder lookup as in the other adapters; the cast throws ClassCastException if the
    // holder's Date converter is not a DateConverter.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Batch> getModelClass() {
    return Batch.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Batch_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Batch model) {
    // Null fields become explicit NULL entries, so all four columns are always present in the
    // values.
    if (model.batchId != null) {
      values.put(Batch_Table.batchId.getCursorKey(), model.batchId);
    } else {
      values.putNull(Batch_Table.batchId.getCursorKey());
    }
    // A null expirationDate, or a null converter result, stores NULL; otherwise the Long from the
    // converter is stored.
    Long refExpirationDate = null;
    if (model.expirationDate != null) {
      refExpirationDate = global_typeConverterDateConverter.getDBValue(model.expirationDate);
    }
    if (refExpirationDate != null) {
      values.put(Batch_Table.expirationDate.getCursorKey(), refExpirationDate);
    } else {
      values.putNull(Batch_Table.expirationDate.getCursorKey());
    }
    // The collection is serialized only when it is non-null; a null String from the converter is
    // also stored as NULL.
    String refPotentials = null;
    if (model.potentials != null) {
      refPotentials = typeConverterPotentialListConvertion.getDBValue(model.potentials);
    }
    if (refPotentials != null) {
      values.put(Batch_Table.potentials.getCursorKey(), refPotentials);
    } else {
      values.putNull(Batch_Table.potentials.getCursorKey());
    }
    String refEventInvitations = null;
    if (model.eventInvitations != null) {
      refEventInvitations = typeConverterEventInvitationConvertion.getDBValue(model.eventInvitations);
    }
    if (refEventInvitations != null) {
      values.put(Batch_Table.eventInvitations.getCursorKey(), refEventInvitations);
    } else {
      values.putNull(Batch_Table.eventInvitations.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Batch model) {
    // Update values are the same as insert values, including batchId.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Batch model, int start) {
    // Indices run from start + 1 to start + 4; with start 0 they are 1 to 4, in the order of
    // getInsertStatementQuery's column list.
    if (model.batchId != null) {
      statement.bindString(start + 1, model.batchId);
    } else {
      statement.bindNull(start + 1);
    }
    Long refExpirationDate = null;
    if (model.expirationDate != null) {
      refExpirationDate = global_typeConverterDateConverter.getDBValue(model.expirationDate);
    }
    // Bound with bindLong to match the INTEGER column; a null Date or null result binds NULL.
    if (refExpirationDate != null) {
      statement.bindLong(start + 2, refExpirationDate);
    } else {
      statement.bindNull(start + 2);
    }
    String refPotentials = null;
    if (model.potentials != null) {
      refPotentials = typeConverterPotentialListConvertion.getDBValue(model.potentials);
    }
    if (refPotentials != null) {
      statement.bindString(start + 3, refPotentials);
    } else {
      statement.bindNull(start + 3);
    }
    String refEventInvitations = null;
    if (model.eventInvitations != null) {
      refEventInvitations = typeConverterEventInvitationConvertion.getDBValue(model.eventInvitations);
    }
    if (refEventInvitations != null) {
      statement.bindString(start + 4, refEventInvitations);
    } else {
      statement.bindNull(start + 4);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Batch model) {
    // Binds the whole statement from placeholder 1 by passing a start of 0.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Batch model) {
    // Each column is looked up by name; an index of -1 (the column is not in the cursor) or a NULL
    // value leaves the field null.
    int index_batchId = cursor.getColumnIndex("batchId");
    if (index_batchId != -1 && !cursor.isNull(index_batchId)) {
      model.batchId = cursor.getString(index_batchId);
    } else {
      model.batchId = null;
    }
    int index_expirationDate = cursor.getColumnIndex("expirationDate");
    if (index_expirationDate != -1 && !cursor.isNull(index_expirationDate)) {
      model.expirationDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_expirationDate));
    } else {
      model.expirationDate = null;
    }
    int index_potentials = cursor.getColumnIndex("potentials");
    if (index_potentials != -1 && !cursor.isNull(index_potentials)) {
      // The stored TEXT is parsed back by the same converter that wrote it, so both directions
      // must agree on the format.
      model.potentials = typeConverterPotentialListConvertion.getModelValue(cursor.getString(index_potentials));
    } else {
      model.potentials = null;
    }
    int index_eventInvitations = cursor.getColumnIndex("eventInvitations");
    if (index_eventInvitations != -1 && !cursor.isNull(index_eventInvitations)) {
      model.eventInvitations = typeConverterEventInvitationConvertion.getModelValue(cursor.getString(index_eventInvitations));
    } else {
      model.eventInvitations = null;
    }
  }

  @Override
  public final boolean exists(Batch model, DatabaseWrapper wrapper) {
    // True when at least one row shares the model's batchId.
    return new Select(Method.count())
    .from(Batch.class)
    .where(getPrimaryConditionClause(model))
    .count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Batch model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Batch_Table.batchId.eq(model.batchId));
    return clause;
  }

  @Override
  public final Batch newInstance() {
    return new Batch();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return Batch_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Batch`(`batchId`,`expirationDate`,`potentials`,`eventInvitations`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // batchId is the primary key; expirationDate is INTEGER to hold the converter's Long, and the
    // two collections are TEXT.
    return "CREATE TABLE IF NOT EXISTS `Batch`(`batchId` TEXT,`expirationDate` INTEGER,`potentials` TEXT,`eventInvitations` TEXT, PRIMARY KEY(`batchId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Batch`(`batchId`,`expirationDate`,`potentials`,`eventInvitations`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Batch`";
  }
}

/*
 * Maps ChatMessageReceiver objects to and from rows of a one-column SQLite table for DBFlow. The
 * only column, person_id, is both the stored value and the primary key. Binding, loading, the
 * existence check and the primary condition clause therefore all work on that one string.
 */
package com.tellarel.theleague.db;

import android.content.ContentValues;
import android.database.Cursor;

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

public final class ChatMessageReceiver_Adapter extends ModelAdapter<ChatMessageReceiver> {

  public ChatMessageReceiver_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ChatMessageReceiver> getModelClass() {
    return ChatMessageReceiver.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ChatMessageReceiver_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ChatMessageReceiver model) {
    // A null person_id is written as an explicit NULL entry for the key column instead of being
    // left out.
    if (model.person_id != null) {
      values.put(ChatMessageReceiver_Table.person_id.getCursorKey(), model.person_id);
    } else {
      values.putNull(ChatMessageReceiver_Table.person_id.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ChatMessageReceiver model) {
    // Update values are the same as insert values, so an update writes the key column too.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ChatMessageReceiver model,
      int start) {
    // The single placeholder sits at start + 1, which is 1 when this is called from
    // bindToStatement.
    if (model.person_id != null) {
      statement.bindString(start + 1, model.person_id);
    } else {
      statement.bindNull(start + 1);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ChatMessageReceiver model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ChatMessageReceiver model) {
    // Found by name; a column missing from the cursor or holding NULL sets person_id to null.
    int index_person_id = cursor.getColumnIndex("person_id");
    if (index_person_id != -1 && !cursor.isNull(index_person_id)) {
      model.person_id = cursor.getString(index_person_id);
    } else {
      model.person_id = null;
    }
  }

  @Override
  public final boolean exists(ChatMessageReceiver model, DatabaseWrapper wrapper) {
    // Counts the rows with this person_id; any count above zero means the receiver is already
    // stored.
    return new Select(Method.count())
    .from(ChatMessageReceiver.class)
    .where(getPrimaryConditionClause(model))
    .count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ChatMessageReceiver model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The one column is also the whole key, so the clause matches on person_id alone.
    clause.and(ChatMessageReceiver_Table.person_id.eq(model.person_id));
    return clause;
  }

  @Override
  public final ChatMessageReceiver newInstance() {
    return new ChatMessageReceiver();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return ChatMessageReceiver_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ChatMessageReceiver`(`person_id`) VALUES (?)";
  }

  @Override
  public final String getCreationQuery() {
    // person_id is TEXT and the primary key; the table is created only if it is absent.
    return "CREATE TABLE IF NOT EXISTS `ChatMessageReceiver`(`person_id` TEXT, PRIMARY KEY(`person_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ChatMessageReceiver`(`person_id`) VALUES (?)";
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted, like the table names in the SQL strings above.
    return "`ChatMessageReceiver`";
  }
}

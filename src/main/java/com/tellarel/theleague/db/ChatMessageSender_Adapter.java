/*
 * Maps ChatMessageSender objects to and from rows of the ChatMessageSender SQLite table through
 * DBFlow's ModelAdapter contract. The bind methods copy the three string fields into ContentValues
 * or into the positional parameters of the INSERT text, and loadFromCursor copies a row back.
 * exists and getPrimaryConditionClause find a row by person_id. The column order person_id,
 * avatar_url, shortIdentity is shared by the creation SQL, the INSERT SQL and the parameter
 * offsets, so a change to one must be made in the others too.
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

public final class ChatMessageSender_Adapter extends ModelAdapter<ChatMessageSender> {

  public ChatMessageSender_Adapter(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ChatMessageSender> getModelClass() {
    return ChatMessageSender.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ChatMessageSender_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ChatMessageSender model) {
    if (model.person_id != null) {
      values.put(ChatMessageSender_Table.person_id.getCursorKey(), model.person_id);
    } else {
      values.putNull(ChatMessageSender_Table.person_id.getCursorKey());
    }
    if (model.avatar_url != null) {
      values.put(ChatMessageSender_Table.avatar_url.getCursorKey(), model.avatar_url);
    } else {
      values.putNull(ChatMessageSender_Table.avatar_url.getCursorKey());
    }
    if (model.shortIdentity != null) {
      values.put(ChatMessageSender_Table.shortIdentity.getCursorKey(), model.shortIdentity);
    } else {
      values.putNull(ChatMessageSender_Table.shortIdentity.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ChatMessageSender model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ChatMessageSender model,
      int start) {
    if (model.person_id != null) {
      statement.bindString(start + 1, model.person_id);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.avatar_url != null) {
      statement.bindString(start + 2, model.avatar_url);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.shortIdentity != null) {
      statement.bindString(start + 3, model.shortIdentity);
    } else {
      statement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ChatMessageSender model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ChatMessageSender model) {
    int index_person_id = cursor.getColumnIndex("person_id");
    if (index_person_id != -1 && !cursor.isNull(index_person_id)) {
      model.person_id = cursor.getString(index_person_id);
    } else {
      model.person_id = null;
    }
    int index_avatar_url = cursor.getColumnIndex("avatar_url");
    if (index_avatar_url != -1 && !cursor.isNull(index_avatar_url)) {
      model.avatar_url = cursor.getString(index_avatar_url);
    } else {
      model.avatar_url = null;
    }
    int index_shortIdentity = cursor.getColumnIndex("shortIdentity");
    if (index_shortIdentity != -1 && !cursor.isNull(index_shortIdentity)) {
      model.shortIdentity = cursor.getString(index_shortIdentity);
    } else {
      model.shortIdentity = null;
    }
  }

  @Override
  public final boolean exists(ChatMessageSender model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(ChatMessageSender.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ChatMessageSender model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ChatMessageSender_Table.person_id.eq(model.person_id));
    return clause;
  }

  @Override
  public final ChatMessageSender newInstance() {
    return new ChatMessageSender();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return ChatMessageSender_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ChatMessageSender`(`person_id`,`avatar_url`,`shortIdentity`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `ChatMessageSender`(`person_id` TEXT,`avatar_url` TEXT,`shortIdentity` TEXT, PRIMARY KEY(`person_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ChatMessageSender`(`person_id`,`avatar_url`,`shortIdentity`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, because the name is spliced directly into SQL text.
    return "`ChatMessageSender`";
  }
}

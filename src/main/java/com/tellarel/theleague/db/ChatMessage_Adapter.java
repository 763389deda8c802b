/*
 * Maps ChatMessage objects to rows of the ChatMessage table and back through DBFlow's ModelAdapter
 * contract. The table has thirteen columns, and their order is shared by the creation SQL, the
 * INSERT SQL and the parameter offsets in bindToInsertStatement. Dates go through a DateConverter
 * taken from the database holder, and nullable Booleans through the global Boolean converter from
 * FlowManager; primitive booleans are stored as 1 or 0. The sender and receiver objects live in
 * their own tables and are linked by person_id: binding a message first saves each linked object,
 * and loading a message runs a separate query for each link. Rows are keyed by message_id.
 */
package com.tellarel.theleague.db;

import android.content.ContentValues;
import android.database.Cursor;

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

public final class ChatMessage_Adapter extends ModelAdapter<ChatMessage> {
  /**
   * Fetched once in the constructor and used for created_at in both directions, so writes and
   * reads use the same Date encoding.
   */
  private final DateConverter dateConverter;

  public ChatMessage_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast expects the holder to have registered a DateConverter for Date; any other converter
    // type fails here with a ClassCastException at construction.
    dateConverter = (DateConverter)databaseHolder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<ChatMessage> getModelClass() {
    return ChatMessage.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ChatMessage_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ChatMessage model) {
    // Primitive booleans have no null state and are written as 1 or 0; loadFromCursor reads back
    // only 1 as true.
    values.put(ChatMessage_Table.isPhoto.getCursorKey(), model.isPhoto ? 1 : 0);
    if (model.photoKey != null) {
      values.put(ChatMessage_Table.photoKey.getCursorKey(), model.photoKey);
    } else {
      values.putNull(ChatMessage_Table.photoKey.getCursorKey());
    }
    if (model.message_id != null) {
      values.put(ChatMessage_Table.message_id.getCursorKey(), model.message_id);
    } else {
      values.putNull(ChatMessage_Table.message_id.getCursorKey());
    }
    if (model.text != null) {
      values.put(ChatMessage_Table.text.getCursorKey(), model.text);
    } else {
      values.putNull(ChatMessage_Table.text.getCursorKey());
    }
    // created_at is converted to a Long before storage; a null date skips the converter and
    // becomes SQL NULL.
    Long refDateConverted = model.created_at != null ? dateConverter.getDBValue(model.created_at) : null;
    if (refDateConverted != null) {
      values.put(ChatMessage_Table.created_at.getCursorKey(), refDateConverted);
    } else {
      values.putNull(ChatMessage_Table.created_at.getCursorKey());
    }
    // Saving the sender here means that binding a message also writes a ChatMessageSender row, so
    // sender_person_id refers to a stored row. A sender whose person_id is null is still saved,
    // but the link column becomes NULL.
    if (model.sender != null) {
      model.sender.save();
      if (model.sender.person_id != null) {
        values.put(ChatMessage_Table.sender_person_id.getCursorKey(), model.sender.person_id);
      } else {
        values.putNull(ChatMessage_Table.sender_person_id.getCursorKey());
      }
    } else {
      values.putNull("`sender_person_id`");
    }
    if (model.senderId != null) {
      values.put(ChatMessage_Table.senderId.getCursorKey(), model.senderId);
    } else {
      values.putNull(ChatMessage_Table.senderId.getCursorKey());
    }
    if (model.receiverId != null) {
      values.put(ChatMessage_Table.receiverId.getCursorKey(), model.receiverId);
    } else {
      values.putNull(ChatMessage_Table.receiverId.getCursorKey());
    }
    values.put(ChatMessage_Table.has_sent.getCursorKey(), model.has_sent ? 1 : 0);
    if (model.receiver != null) {
      model.receiver.save();
      if (model.receiver.person_id != null) {
        values.put(ChatMessage_Table.receiver_person_id.getCursorKey(), model.receiver.person_id);
      } else {
        values.putNull(ChatMessage_Table.receiver_person_id.getCursorKey());
      }
    } else {
      values.putNull("`receiver_person_id`");
    }
    // readReceipt is read through its accessor rather than a field, and is stored as an integer or
    // NULL.
    if (model.getReadReceipt() != null) {
      values.put(ChatMessage_Table.readReceipt.getCursorKey(), model.getReadReceipt());
    } else {
      values.putNull(ChatMessage_Table.readReceipt.getCursorKey());
    }
    // Unlike isPhoto, isFlagged is a Boolean with three states: true or false is written as the
    // converter's result, and null stays NULL. The cast expects that converter to return an
    // Integer.
    Integer refConverted = model.isFlagged != null ? (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isFlagged) : null;
    if (refConverted != null) {
      values.put(ChatMessage_Table.isFlagged.getCursorKey(), refConverted);
    } else {
      values.putNull(ChatMessage_Table.isFlagged.getCursorKey());
    }
    if (model.flagCount != null) {
      values.put(ChatMessage_Table.flagCount.getCursorKey(), model.flagCount);
    } else {
      values.putNull(ChatMessage_Table.flagCount.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ChatMessage model) {
    // Inserts and updates share one mapping, including the side-effect saves of sender and
    // receiver.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ChatMessage model,
      int start) {
    statement.bindLong(start + 1, model.isPhoto ? 1 : 0);
    if (model.photoKey != null) {
      statement.bindString(start + 2, model.photoKey);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.message_id != null) {
      statement.bindString(start + 3, model.message_id);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.text != null) {
      statement.bindString(start + 4, model.text);
    } else {
      statement.bindNull(start + 4);
    }
    Long refDateConverted = model.created_at != null ? dateConverter.getDBValue(model.created_at) : null;
    if (refDateConverted != null) {
      statement.bindLong(start + 5, refDateConverted);
    } else {
      statement.bindNull(start + 5);
    }
    // Same save-before-link step as in bindToInsertValues, so binding writes the sender row before
    // the message row itself is inserted.
    if (model.sender != null) {
      model.sender.save();
      if (model.sender.person_id != null) {
        statement.bindString(start + 6, model.sender.person_id);
      } else {
        statement.bindNull(start + 6);
      }
    } else {
      statement.bindNull(start + 6);
    }
    if (model.senderId != null) {
      statement.bindString(start + 7, model.senderId);
    } else {
      statement.bindNull(start + 7);
    }
    if (model.receiverId != null) {
      statement.bindString(start + 8, model.receiverId);
    } else {
      statement.bindNull(start + 8);
    }
    statement.bindLong(start + 9, model.has_sent ? 1 : 0);
    if (model.receiver != null) {
      model.receiver.save();
      if (model.receiver.person_id != null) {
        statement.bindString(start + 10, model.receiver.person_id);
      } else {
        statement.bindNull(start + 10);
      }
    } else {
      statement.bindNull(start + 10);
    }
    if (model.getReadReceipt() != null) {
      // bindLong unboxes the Integer, and the null check above keeps that unboxing from throwing.
      statement.bindLong(start + 11, model.getReadReceipt());
    } else {
      statement.bindNull(start + 11);
    }
    Integer refConverted = model.isFlagged != null ? (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isFlagged) : null;
    if (refConverted != null) {
      statement.bindLong(start + 12, refConverted);
    } else {
      statement.bindNull(start + 12);
    }
    if (model.flagCount != null) {
      statement.bindLong(start + 13, model.flagCount);
    } else {
      statement.bindNull(start + 13);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ChatMessage model) {
    // Binds from offset 0, so the thirteen parameters fill the statement query exactly.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getCreationQuery() {
    // Both foreign keys use NO ACTION, so changing or deleting a sender or receiver row does not
    // touch messages that refer to it. The referenced table names are looked up from FlowManager
    // each time this query is built.
    return "CREATE TABLE IF NOT EXISTS `ChatMessage`(`isPhoto` INTEGER,`photoKey` TEXT,`message_id` TEXT,`text` TEXT,`created_at` INTEGER,`sender_person_id` TEXT,`senderId` TEXT,`receiverId` TEXT,`has_sent` INTEGER,`receiver_person_id` TEXT,`readReceipt` INTEGER,`isFlagged` INTEGER,`flagCount` INTEGER, PRIMARY KEY(`message_id`), FOREIGN KEY(`sender_person_id`) REFERENCES "
        + FlowManager.getTableName(ChatMessageSender.class) + "(`person_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`receiver_person_id`) REFERENCES "
        + FlowManager.getTableName(ChatMessageReceiver.class) + "(`person_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ChatMessage model) {
    int index_isPhoto = cursor.getColumnIndex("isPhoto");
    if (index_isPhoto != -1 && !cursor.isNull(index_isPhoto)) {
      // Any stored value other than 1, for example 2, loads as false.
      model.isPhoto = cursor.getInt(index_isPhoto) == 1;
    } else {
      model.isPhoto = false;
    }
    int index_photoKey = cursor.getColumnIndex("photoKey");
    if (index_photoKey != -1 && !cursor.isNull(index_photoKey)) {
      model.photoKey = cursor.getString(index_photoKey);
    } else {
      model.photoKey = null;
    }
    int index_message_id = cursor.getColumnIndex("message_id");
    if (index_message_id != -1 && !cursor.isNull(index_message_id)) {
      model.message_id = cursor.getString(index_message_id);
    } else {
      model.message_id = null;
    }
    int index_text = cursor.getColumnIndex("text");
    if (index_text != -1 && !cursor.isNull(index_text)) {
      model.text = cursor.getString(index_text);
    } else {
      model.text = null;
    }
    int index_created_at = cursor.getColumnIndex("created_at");
    if (index_created_at != -1 && !cursor.isNull(index_created_at)) {
      model.created_at = dateConverter.getModelValue(cursor.getLong(index_created_at));
    } else {
      model.created_at = null;
    }
    int index_sender_person_id = cursor.getColumnIndex("sender_person_id");
    if (index_sender_person_id != -1 && !cursor.isNull(index_sender_person_id)) {
      // The sender is fetched by its own query on person_id, and querySingle yields null when no
      // sender row matches. When the column is missing or NULL, model.sender is not assigned and
      // keeps its earlier value.
      model.sender = new Select().from(ChatMessageSender.class).where().and(ChatMessageSender_Table.person_id.eq(cursor.getString(index_sender_person_id))).querySingle();
    }
    int index_senderId = cursor.getColumnIndex("senderId");
    if (index_senderId != -1 && !cursor.isNull(index_senderId)) {
      model.senderId = cursor.getString(index_senderId);
    } else {
      model.senderId = null;
    }
    int index_receiverId = cursor.getColumnIndex("receiverId");
    if (index_receiverId != -1 && !cursor.isNull(index_receiverId)) {
      model.receiverId = cursor.getString(index_receiverId);
    } else {
      model.receiverId = null;
    }
    int index_has_sent = cursor.getColumnIndex("has_sent");
    if (index_has_sent != -1 && !cursor.isNull(index_has_sent)) {
      model.has_sent = cursor.getInt(index_has_sent) == 1;
    } else {
      model.has_sent = false;
    }
    int index_receiver_person_id = cursor.getColumnIndex("receiver_person_id");
    if (index_receiver_person_id != -1 && !cursor.isNull(index_receiver_person_id)) {
      // Same lookup for the receiver against the ChatMessageReceiver table, so a message with both
      // links costs two extra queries to load.
      model.receiver = new Select().from(ChatMessageReceiver.class).where().and(ChatMessageReceiver_Table.person_id.eq(cursor.getString(index_receiver_person_id))).querySingle();
    }
    int index_readReceipt = cursor.getColumnIndex("readReceipt");
    if (index_readReceipt != -1 && !cursor.isNull(index_readReceipt)) {
      model.setReadReceipt(cursor.getInt(index_readReceipt));
    } else {
      model.setReadReceipt(null);
    }
    int index_isFlagged = cursor.getColumnIndex("isFlagged");
    if (index_isFlagged != -1 && !cursor.isNull(index_isFlagged)) {
      // The stored integer goes back through the same global Boolean converter used on write,
      // which keeps null distinct from false.
      model.isFlagged = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_isFlagged));
    } else {
      model.isFlagged = null;
    }
    int index_flagCount = cursor.getColumnIndex("flagCount");
    if (index_flagCount != -1 && !cursor.isNull(index_flagCount)) {
      model.flagCount = cursor.getInt(index_flagCount);
    } else {
      model.flagCount = null;
    }
  }

  @Override
  public final boolean exists(ChatMessage model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(ChatMessage.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ChatMessage model) {
    ConditionGroup clause = ConditionGroup.clause();
    // message_id alone identifies a message, matching PRIMARY KEY(`message_id`) in the creation
    // SQL.
    clause.and(ChatMessage_Table.message_id.eq(model.message_id));
    return clause;
  }

  @Override
  public final ChatMessage newInstance() {
    return new ChatMessage();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return ChatMessage_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to getInsertStatementQuery; its thirteen placeholders line up with the offsets in
    // bindToInsertStatement.
    return "INSERT INTO `ChatMessage`(`isPhoto`,`photoKey`,`message_id`,`text`,`created_at`,`sender_person_id`,`senderId`,`receiverId`,`has_sent`,`receiver_person_id`,`readReceipt`,`isFlagged`,`flagCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ChatMessage`(`isPhoto`,`photoKey`,`message_id`,`text`,`created_at`,`sender_person_id`,`senderId`,`receiverId`,`has_sent`,`receiver_person_id`,`readReceipt`,`isFlagged`,`flagCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, because the name is spliced directly into SQL text.
    return "`ChatMessage`";
  }
}

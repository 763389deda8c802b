package com.tellarel.theleague.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.d_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.property.c_2;
import com.raizlabs.android.dbflow.sql.language.property.e_2;
import com.raizlabs.android.dbflow.sql.language.v_2;
import com.raizlabs.android.dbflow.sql.language.y_2;
import com.raizlabs.android.dbflow.structure.database.g_2;
import com.raizlabs.android.dbflow.structure.database.j_2;
import com.raizlabs.android.dbflow.structure.i_2;

import java.util.Date;

import x3.f_2;
import x3.h_2;

/**
 * Maps ChatMessage to the `ChatMessage` table, keyed by message_id alone. Sender and receiver are
 * not stored as columns of their own; only their person_id values are kept, as foreign keys.
 */
public final class ChatMessage_Table extends i_2<ChatMessage> {
  public static final c_2<Boolean> isPhoto = new c_2<Boolean>((Class<?>)ChatMessage.class, "isPhoto");

  public static final c_2<String> photoKey = new c_2<String>((Class<?>)ChatMessage.class, "photoKey");

  public static final c_2<String> message_id = new c_2<String>((Class<?>)ChatMessage.class, "message_id");

  public static final c_2<String> text = new c_2<String>((Class<?>)ChatMessage.class, "text");

  /**
   * created_at is stored as a Long and read as a Date. The converter is fetched from the
   * registered table adapter each time it is needed.
   */
  public static final e_2<Long, Date> created_at = new e_2<Long, Date>((Class<?>)ChatMessage.class, "created_at", true, new e_2.b_2() {
    @Override
    public h_2 getTypeConverter(Class<?> table) {
      return ((ChatMessage_Table)FlowManager.j(table)).global_typeConverterDateConverter;
    }
  });

  public static final c_2<String> sender_person_id = new c_2<String>((Class<?>)ChatMessage.class, "sender_person_id");

  public static final c_2<String> senderId = new c_2<String>((Class<?>)ChatMessage.class, "senderId");

  public static final c_2<String> receiverId = new c_2<String>((Class<?>)ChatMessage.class, "receiverId");

  public static final c_2<Boolean> has_sent = new c_2<Boolean>((Class<?>)ChatMessage.class, "has_sent");

  public static final c_2<String> receiver_person_id = new c_2<String>((Class<?>)ChatMessage.class, "receiver_person_id");

  public static final c_2<Integer> readReceipt = new c_2<Integer>((Class<?>)ChatMessage.class, "readReceipt");

  /**
   * isFlagged is stored as an Integer through the Boolean converter. A null Boolean stays NULL in
   * the database (see bindToInsertStatement).
   */
  public static final e_2<Integer, Boolean> isFlagged = new e_2<Integer, Boolean>((Class<?>)ChatMessage.class, "isFlagged", true, new e_2.b_2() {
    @Override
    public h_2 getTypeConverter(Class<?> table) {
      return ((ChatMessage_Table)FlowManager.j(table)).global_typeConverterBooleanConverter;
    }
  });

  public static final c_2<Integer> flagCount = new c_2<Integer>((Class<?>)ChatMessage.class, "flagCount");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{isPhoto,photoKey,message_id,text,created_at,sender_person_id,senderId,receiverId,has_sent,receiver_person_id,readReceipt,isFlagged,flagCount};

  private final f_2 global_typeConverterDateConverter;

  private final x3.c_2 global_typeConverterBooleanConverter;

  /**
   * The casts fail at construction if the holder registers a converter of another type for Date or
   * Boolean.
   */
  public ChatMessage_Table(d_2 holder, com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (f_2)holder.getTypeConverterForClass(Date.class);
    global_typeConverterBooleanConverter = (x3.c_2)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final void bindToDeleteStatement(g_2 statement, ChatMessage model) {
    // Binds the single placeholder of DELETE ... WHERE `message_id`=?.
    statement.e(1, model.message_id);
  }

  @Override
  public final void bindToInsertStatement(g_2 statement, ChatMessage model, int start) {
    // Offsets start+1 to start+13 must follow the column order of the INSERT in
    // getCompiledStatementQuery. Adding, removing or reordering a column means changing this
    // method, bindToUpdateStatement, bindToInsertValues, that query and ALL_COLUMN_PROPERTIES
    // together.
    statement.t(start + 1,model.isPhoto ? 1L : 0L);
    statement.e(start + 2,model.photoKey);
    statement.e(start + 3,model.message_id);
    statement.e(start + 4,model.text);
    Date v1 = model.created_at;
    statement.a(start + 5,v1 != null ? global_typeConverterDateConverter.getDBValue(v1) : null);
    // A message with no sender object gets no sender_person_id; the person_id is taken from the
    // related object, not from senderId.
    ChatMessageSender v2 = model.sender;
    if (v2 != null) {
      statement.e(start + 6, v2.person_id);
    } else {
      statement.x(start + 6);
    }
    statement.e(start + 7,model.senderId);
    statement.e(start + 8,model.receiverId);
    statement.t(start + 9,model.has_sent ? 1L : 0L);
    ChatMessageReceiver v4 = model.receiver;
    if (v4 != null) {
      statement.e(start + 10, v4.person_id);
    } else {
      statement.x(start + 10);
    }
    statement.a(start + 11,model.getReadReceipt());
    Boolean v6 = model.isFlagged;
    statement.a(start + 12,v6 != null ? global_typeConverterBooleanConverter.getDBValue(v6) : null);
    statement.a(start + 13,model.flagCount);
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
                                       ChatMessage model) {
    // ContentValues keys are backquoted to match the quoted column names of the table.
    values.put("`isPhoto`", (model.isPhoto ? 1 : 0));
    values.put("`photoKey`", model.photoKey);
    values.put("`message_id`", model.message_id);
    values.put("`text`", model.text);
    Date v1 = model.created_at;
    values.put("`created_at`", v1 != null ? global_typeConverterDateConverter.getDBValue(v1) : null);
    ChatMessageSender v2 = model.sender;
    if (v2 != null) {
      values.put("`sender_person_id`", v2.person_id);
    } else {
      values.putNull("`sender_person_id`");
    }
    values.put("`senderId`", model.senderId);
    values.put("`receiverId`", model.receiverId);
    values.put("`has_sent`", model.has_sent ? 1 : 0);
    ChatMessageReceiver v4 = model.receiver;
    if (v4 != null) {
      values.put("`receiver_person_id`", v4.person_id);
    } else {
      values.putNull("`receiver_person_id`");
    }
    values.put("`readReceipt`", model.getReadReceipt());
    Boolean v6 = model.isFlagged;
    values.put("`isFlagged`", v6 != null ? global_typeConverterBooleanConverter.getDBValue(v6) : null);
    values.put("`flagCount`", model.flagCount);
  }

  @Override
  public final void bindToUpdateStatement(g_2 statement, ChatMessage model) {
    // Positions 1 to 13 follow the SET order of getUpdateStatementQuery.
    statement.t(1,model.isPhoto ? 1L : 0L);
    statement.e(2,model.photoKey);
    statement.e(3,model.message_id);
    statement.e(4,model.text);
    Date v1 = model.created_at;
    statement.a(5,v1 != null ? global_typeConverterDateConverter.getDBValue(v1) : null);
    ChatMessageSender v2 = model.sender;
    if (v2 != null) {
      statement.e(6, v2.person_id);
    } else {
      statement.x(6);
    }
    statement.e(7,model.senderId);
    statement.e(8,model.receiverId);
    statement.t(9,model.has_sent ? 1L : 0L);
    ChatMessageReceiver v4 = model.receiver;
    if (v4 != null) {
      statement.e(10, v4.person_id);
    } else {
      statement.x(10);
    }
    statement.a(11,model.getReadReceipt());
    Boolean v6 = model.isFlagged;
    statement.a(12,v6 != null ? global_typeConverterBooleanConverter.getDBValue(v6) : null);
    statement.a(13,model.flagCount);
    // The 14th placeholder is the WHERE `message_id`=? of the update query. It takes the same
    // value as position 3, so an update matches the row by the model's current id and never moves
    // a row to a new key.
    statement.e(14,model.message_id);
  }

  @Override
  public final boolean exists(ChatMessage model, com.raizlabs.android.dbflow.structure.database.i_2 wrapper) {
    // Existence is decided by message_id alone, via getPrimaryConditionClause.
    return y_2.j().u(ChatMessage.class).k1(getPrimaryConditionClause(model)).E(wrapper);
  }

  @Override
  public final Class<ChatMessage> getModelClass() {
    return ChatMessage.class;
  }

  @Override
  public final v_2 getPrimaryConditionClause(ChatMessage model) {
    v_2 clause = v_2.q1();
    clause.n1(message_id.N(model.message_id));
    return clause;
  }

  @Override
  public final c_2 getProperty(String columnName) {
    columnName = com.raizlabs.android.dbflow.sql.c_2.r1(columnName);
    switch (columnName) {
      // Case labels carry backquotes; any name that does not reach the switch in that form throws.
      case "`isPhoto`": {
        return isPhoto;
      }
      case "`photoKey`": {
        return photoKey;
      }
      case "`message_id`": {
        return message_id;
      }
      case "`text`": {
        return text;
      }
      case "`created_at`": {
        return created_at;
      }
      case "`sender_person_id`": {
        return sender_person_id;
      }
      case "`senderId`": {
        return senderId;
      }
      case "`receiverId`": {
        return receiverId;
      }
      case "`has_sent`": {
        return has_sent;
      }
      case "`receiver_person_id`": {
        return receiver_person_id;
      }
      case "`readReceipt`": {
        return readReceipt;
      }
      case "`isFlagged`": {
        return isFlagged;
      }
      case "`flagCount`": {
        return flagCount;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    return "`ChatMessage`";
  }

  @Override
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(j_2 cursor,
                                   ChatMessage model) {
    int index_isPhoto = cursor.getColumnIndex("isPhoto");
    // A missing column (index -1) or SQL NULL loads as false, because isPhoto is a primitive
    // boolean.
    if (index_isPhoto != -1 && !cursor.isNull(index_isPhoto)) {
      model.isPhoto = cursor.j(index_isPhoto);
    } else {
      model.isPhoto = false;
    }
    model.photoKey = cursor.m1("photoKey");
    model.message_id = cursor.m1("message_id");
    model.text = cursor.m1("text");
    int index_created_at = cursor.getColumnIndex("created_at");
    if (index_created_at != -1 && !cursor.isNull(index_created_at)) {
      model.created_at = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_created_at));
    } else {
      // With a missing or NULL created_at, the Date converter gets null, so the model value is
      // whatever that converter returns for null.
      model.created_at = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_sender_person_id = cursor.getColumnIndex("sender_person_id");
    if (index_sender_person_id != -1 && !cursor.isNull(index_sender_person_id)) {
      // Each loaded row that has a sender id runs one more query on ChatMessageSender, matched by
      // person_id. Loading many messages costs one query per relation per row.
      model.sender = (ChatMessageSender) y_2.i().u(ChatMessageSender.class).k1().j1(ChatMessageSender_Table.person_id.N(cursor.getString(index_sender_person_id))).A0();
    } else {
      model.sender = null;
    }
    model.senderId = cursor.m1("senderId");
    model.receiverId = cursor.m1("receiverId");
    int index_has_sent = cursor.getColumnIndex("has_sent");
    if (index_has_sent != -1 && !cursor.isNull(index_has_sent)) {
      model.has_sent = cursor.j(index_has_sent);
    } else {
      model.has_sent = false;
    }
    int index_receiver_person_id = cursor.getColumnIndex("receiver_person_id");
    if (index_receiver_person_id != -1 && !cursor.isNull(index_receiver_person_id)) {
      model.receiver = (ChatMessageReceiver) y_2.i().u(ChatMessageReceiver.class).k1().j1(ChatMessageReceiver_Table.person_id.N(cursor.getString(index_receiver_person_id))).A0();
    } else {
      model.receiver = null;
    }
    // readReceipt goes through the model's getter and setter rather than the field.
    model.setReadReceipt(cursor.v0("readReceipt", null));
    int index_isFlagged = cursor.getColumnIndex("isFlagged");
    if (index_isFlagged != -1 && !cursor.isNull(index_isFlagged)) {
      model.isFlagged = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isFlagged));
    } else {
      model.isFlagged = global_typeConverterBooleanConverter.getModelValue(null);
    }
    model.flagCount = cursor.v0("flagCount", null);
  }

  @Override
  public final void saveForeignKeys(ChatMessage model, com.raizlabs.android.dbflow.structure.database.i_2 wrapper) {
    // Related sender and receiver rows are saved through the same wrapper as the message. Null
    // relations are skipped.
    com.raizlabs.android.dbflow.structure.b_2 sender = model.sender;
    if (sender != null) {
      sender.save(wrapper);
    }
    com.raizlabs.android.dbflow.structure.b_2 receiver = model.receiver;
    if (receiver != null) {
      receiver.save(wrapper);
    }
  }

  @Override
  public final ChatMessage newInstance() {
    return new ChatMessage();
  }

  @Override
  public final String getCreationQuery() {
    // ON DELETE NO ACTION: deleting a sender or receiver row does not remove or change the
    // messages that point to it. The referenced table names are resolved through FlowManager when
    // the query is built.
    return "CREATE TABLE IF NOT EXISTS `ChatMessage`(`isPhoto` INTEGER, `photoKey` TEXT, `message_id` TEXT, `text` TEXT, `created_at` INTEGER, `sender_person_id` TEXT, `senderId` TEXT, `receiverId` TEXT, `has_sent` INTEGER, `receiver_person_id` TEXT, `readReceipt` INTEGER, `isFlagged` INTEGER, `flagCount` INTEGER, PRIMARY KEY(`message_id`), FOREIGN KEY(`sender_person_id`) REFERENCES " + FlowManager.v(ChatMessageSender.class) + "(`person_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`receiver_person_id`) REFERENCES " + FlowManager.v(ChatMessageReceiver.class) + "(`person_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ChatMessage` WHERE `message_id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ChatMessage`(`isPhoto`,`photoKey`,`message_id`,`text`,`created_at`,`sender_person_id`,`senderId`,`receiverId`,`has_sent`,`receiver_person_id`,`readReceipt`,`isFlagged`,`flagCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ChatMessage` SET `isPhoto`=?,`photoKey`=?,`message_id`=?,`text`=?,`created_at`=?,`sender_person_id`=?,`senderId`=?,`receiverId`=?,`has_sent`=?,`receiver_person_id`=?,`readReceipt`=?,`isFlagged`=?,`flagCount`=? WHERE `message_id`=?";
  }
}

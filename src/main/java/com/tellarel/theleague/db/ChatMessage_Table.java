/*
 * Maps ChatMessage objects to and from the SQLite table `ChatMessage` through DBFlow's
 * ModelAdapter. Static Property fields name the thirteen columns for query building. The bind
 * methods write a model's fields into prepared statements or ContentValues in the fixed column
 * order of the INSERT and UPDATE SQL, and loadFromCursor reads a row back. Dates and the isFlagged
 * Boolean pass through converters fetched from the DatabaseHolder in the constructor. The sender
 * and receiver objects are stored only as their person_id, and loadFromCursor runs an extra query
 * per reference to rebuild them. message_id is the primary key used by delete, update, exists and
 * getPrimaryConditionClause.
 */
package com.tellarel.theleague.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class ChatMessage_Table extends ModelAdapter<ChatMessage> {
  public static final Property<Boolean> isPhoto = new Property<Boolean>((Class<?>)ChatMessage.class, "isPhoto");

  public static final Property<String> photoKey = new Property<String>((Class<?>)ChatMessage.class, "photoKey");

  public static final Property<String> message_id = new Property<String>((Class<?>)ChatMessage.class, "message_id");

  public static final Property<String> text = new Property<String>((Class<?>)ChatMessage.class, "text");

  /**
   * Stored as a Long column but exposed as Date; the getter looks up the registered adapter
   * instance for the table and returns its DateConverter, so the converter is resolved at query
   * time rather than when this static field is created.
   */
  public static final TypeConvertedProperty<Long, Date> created_at = new TypeConvertedProperty<Long, Date>((Class<?>)ChatMessage.class, "created_at", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> table) {
      return ((ChatMessage_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterDateConverter;
    }
  });

  /**
   * Holds the foreign key to ChatMessageSender's person_id; the model has no field of this name,
   * and the value is taken from model.sender when binding.
   */
  public static final Property<String> sender_person_id = new Property<String>((Class<?>)ChatMessage.class, "sender_person_id");

  public static final Property<String> senderId = new Property<String>((Class<?>)ChatMessage.class, "senderId");

  public static final Property<String> receiverId = new Property<String>((Class<?>)ChatMessage.class, "receiverId");

  public static final Property<Boolean> has_sent = new Property<Boolean>((Class<?>)ChatMessage.class, "has_sent");

  public static final Property<String> receiver_person_id = new Property<String>((Class<?>)ChatMessage.class, "receiver_person_id");

  public static final Property<Integer> readReceipt = new Property<Integer>((Class<?>)ChatMessage.class, "readReceipt");

  /**
   * Stored as an Integer column but exposed as Boolean, converted by this adapter's
   * BooleanConverter.
   */
  public static final TypeConvertedProperty<Integer, Boolean> isFlagged = new TypeConvertedProperty<Integer, Boolean>((Class<?>)ChatMessage.class, "isFlagged", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> table) {
      return ((ChatMessage_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterBooleanConverter;
    }
  });

  public static final Property<Integer> flagCount = new Property<Integer>((Class<?>)ChatMessage.class, "flagCount");

  /**
   * The order here matches the column order of the CREATE, INSERT and UPDATE queries below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{isPhoto,photoKey,message_id,text,created_at,sender_person_id,senderId,receiverId,has_sent,receiver_person_id,readReceipt,isFlagged,flagCount};

  private final DateConverter global_typeConverterDateConverter;

  private final BooleanConverter global_typeConverterBooleanConverter;

  public ChatMessage_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The casts assume the holder registers a DateConverter for Date and a BooleanConverter for
    // Boolean; any other converter type throws ClassCastException when the adapter is built.
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ChatMessage model) {
    // Only index 1 is bound because the delete query has a single placeholder, the message_id key.
    statement.bindStringOrNull(1, model.message_id);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ChatMessage model, int start) {
    // Indices start+1 to start+13 follow the column list of getCompiledStatementQuery; start lets
    // the caller offset them. The primitive isPhoto is stored as 1 or 0, so true binds 1.
    statement.bindLong(start + 1,model.isPhoto ? 1L : 0L);
    statement.bindStringOrNull(start + 2,model.photoKey);
    statement.bindStringOrNull(start + 3,model.message_id);
    statement.bindStringOrNull(start + 4,model.text);
    Date v1 = model.created_at;
    // A null date binds SQL NULL without calling the converter.
    statement.bindNumberOrNull(start + 5,v1 != null ? global_typeConverterDateConverter.getDBValue(v1) : null);
    ChatMessageSender v2 = model.sender;
    // With no sender object the foreign key column is NULL; with one, its person_id is bound, and
    // that id may itself be null.
    if (v2 != null) {
      statement.bindStringOrNull(start + 6, v2.person_id);
    } else {
      statement.bindNull(start + 6);
    }
    statement.bindStringOrNull(start + 7,model.senderId);
    statement.bindStringOrNull(start + 8,model.receiverId);
    statement.bindLong(start + 9,model.has_sent ? 1L : 0L);
    ChatMessageReceiver v4 = model.receiver;
    if (v4 != null) {
      statement.bindStringOrNull(start + 10, v4.person_id);
    } else {
      statement.bindNull(start + 10);
    }
    // readReceipt is read through its getter, not the field.
    statement.bindNumberOrNull(start + 11,model.getReadReceipt());
    Boolean v6 = model.isFlagged;
    statement.bindNumberOrNull(start + 12,v6 != null ? global_typeConverterBooleanConverter.getDBValue(v6) : null);
    statement.bindNumberOrNull(start + 13,model.flagCount);
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
                                       ChatMessage model) {
    // Same conversions as bindToInsertStatement, keyed by backtick-quoted column names instead of
    // positions.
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
  public final void bindToUpdateStatement(DatabaseStatement statement, ChatMessage model) {
    // Indices 1 to 13 fill the SET list without an offset; index 14 is the WHERE placeholder.
    statement.bindLong(1,model.isPhoto ? 1L : 0L);
    statement.bindStringOrNull(2,model.photoKey);
    statement.bindStringOrNull(3,model.message_id);
    statement.bindStringOrNull(4,model.text);
    Date v1 = model.created_at;
    statement.bindNumberOrNull(5,v1 != null ? global_typeConverterDateConverter.getDBValue(v1) : null);
    ChatMessageSender v2 = model.sender;
    if (v2 != null) {
      statement.bindStringOrNull(6, v2.person_id);
    } else {
      statement.bindNull(6);
    }
    statement.bindStringOrNull(7,model.senderId);
    statement.bindStringOrNull(8,model.receiverId);
    statement.bindLong(9,model.has_sent ? 1L : 0L);
    ChatMessageReceiver v4 = model.receiver;
    if (v4 != null) {
      statement.bindStringOrNull(10, v4.person_id);
    } else {
      statement.bindNull(10);
    }
    statement.bindNumberOrNull(11,model.getReadReceipt());
    Boolean v6 = model.isFlagged;
    statement.bindNumberOrNull(12,v6 != null ? global_typeConverterBooleanConverter.getDBValue(v6) : null);
    statement.bindNumberOrNull(13,model.flagCount);
    // The WHERE key is the model's current message_id, the same value written to the SET list, so
    // this statement cannot move a row to a new key.
    statement.bindStringOrNull(14,model.message_id);
  }

  @Override
  public final boolean exists(ChatMessage model, DatabaseWrapper wrapper) {
    // Counts rows matching the message_id clause and reports whether the query returned data.
    return SQLite.selectCountOf().from(ChatMessage.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final Class<ChatMessage> getModelClass() {
    return ChatMessage.class;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ChatMessage model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is the single message_id column, so two messages with the same message_id map to one
    // row.
    clause.and(message_id.eq(model.message_id));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps bare names in backticks, so both "text" and "`text`" match the case
    // below; any unknown name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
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
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
                                   ChatMessage model) {
    // getColumnIndex gives -1 when the cursor lacks the column; a missing or NULL isPhoto becomes
    // false.
    int index_isPhoto = cursor.getColumnIndex("isPhoto");
    if (index_isPhoto != -1 && !cursor.isNull(index_isPhoto)) {
      model.isPhoto = cursor.getBoolean(index_isPhoto);
    } else {
      model.isPhoto = false;
    }
    model.photoKey = cursor.getStringOrDefault("photoKey");
    model.message_id = cursor.getStringOrDefault("message_id");
    model.text = cursor.getStringOrDefault("text");
    int index_created_at = cursor.getColumnIndex("created_at");
    if (index_created_at != -1 && !cursor.isNull(index_created_at)) {
      // The stored long is turned back into a Date by the same converter used when binding.
      model.created_at = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_created_at));
    } else {
      model.created_at = global_typeConverterDateConverter.getModelValue(null);
    }
    // The sender is not stored inline; only its person_id is read from this row.
    int index_sender_person_id = cursor.getColumnIndex("sender_person_id");
    if (index_sender_person_id != -1 && !cursor.isNull(index_sender_person_id)) {
      // Runs a separate select on ChatMessageSender by person_id; querySingle yields one matching
      // sender or null, so loading many messages adds up to two queries per message.
      model.sender = (ChatMessageSender) SQLite.select().from(ChatMessageSender.class).where().and(ChatMessageSender_Table.person_id.eq(cursor.getString(index_sender_person_id))).querySingle();
    } else {
      model.sender = null;
    }
    // getStringOrDefault leaves these fields null when the column is missing or NULL.
    model.senderId = cursor.getStringOrDefault("senderId");
    model.receiverId = cursor.getStringOrDefault("receiverId");
    // Same rule as isPhoto: a missing or NULL has_sent becomes false.
    int index_has_sent = cursor.getColumnIndex("has_sent");
    if (index_has_sent != -1 && !cursor.isNull(index_has_sent)) {
      model.has_sent = cursor.getBoolean(index_has_sent);
    } else {
      model.has_sent = false;
    }
    int index_receiver_person_id = cursor.getColumnIndex("receiver_person_id");
    if (index_receiver_person_id != -1 && !cursor.isNull(index_receiver_person_id)) {
      // Rebuilt the same way as the sender, by a query on ChatMessageReceiver.person_id.
      model.receiver = (ChatMessageReceiver) SQLite.select().from(ChatMessageReceiver.class).where().and(ChatMessageReceiver_Table.person_id.eq(cursor.getString(index_receiver_person_id))).querySingle();
    } else {
      model.receiver = null;
    }
    // A null default means a missing or NULL readReceipt reaches the setter as null rather than 0.
    model.setReadReceipt(cursor.getIntOrDefault("readReceipt", null));
    int index_isFlagged = cursor.getColumnIndex("isFlagged");
    if (index_isFlagged != -1 && !cursor.isNull(index_isFlagged)) {
      // The stored integer goes back through the BooleanConverter to restore the Boolean.
      model.isFlagged = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isFlagged));
    } else {
      model.isFlagged = global_typeConverterBooleanConverter.getModelValue(null);
    }
    // Same null default as readReceipt, assigned directly to the field.
    model.flagCount = cursor.getIntOrDefault("flagCount", null);
  }

  @Override
  public final void saveForeignKeys(ChatMessage model, DatabaseWrapper wrapper) {
    // Saves the sender and receiver objects so the rows that sender_person_id and
    // receiver_person_id point at are written too; null references are skipped and leave those
    // columns NULL.
    BaseModel sender = model.sender;
    if (sender != null) {
      sender.save(wrapper);
    }
    BaseModel receiver = model.receiver;
    if (receiver != null) {
      receiver.save(wrapper);
    }
  }

  /**
   * Gives loadFromCursor an empty model to fill.
   */
  @Override
  public final ChatMessage newInstance() {
    return new ChatMessage();
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table names are resolved at run time through FlowManager. NO ACTION on update
    // and delete means changes to a sender or receiver row do not cascade to message rows.
    return "CREATE TABLE IF NOT EXISTS `ChatMessage`(`isPhoto` INTEGER, `photoKey` TEXT, `message_id` TEXT, `text` TEXT, `created_at` INTEGER, `sender_person_id` TEXT, `senderId` TEXT, `receiverId` TEXT, `has_sent` INTEGER, `receiver_person_id` TEXT, `readReceipt` INTEGER, `isFlagged` INTEGER, `flagCount` INTEGER, PRIMARY KEY(`message_id`), FOREIGN KEY(`sender_person_id`) REFERENCES " + FlowManager.getTableName(ChatMessageSender.class) + "(`person_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`receiver_person_id`) REFERENCES " + FlowManager.getTableName(ChatMessageReceiver.class) + "(`person_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The single placeholder is bound by bindToDeleteStatement.
    return "DELETE FROM `ChatMessage` WHERE `message_id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The thirteen placeholders are filled by bindToInsertStatement in this exact column order.
    return "INSERT INTO `ChatMessage`(`isPhoto`,`photoKey`,`message_id`,`text`,`created_at`,`sender_person_id`,`senderId`,`receiverId`,`has_sent`,`receiver_person_id`,`readReceipt`,`isFlagged`,`flagCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Fourteen placeholders: thirteen SET values, then the message_id key in the WHERE clause.
    return "UPDATE `ChatMessage` SET `isPhoto`=?,`photoKey`=?,`message_id`=?,`text`=?,`created_at`=?,`sender_person_id`=?,`senderId`=?,`receiverId`=?,`has_sent`=?,`receiver_person_id`=?,`readReceipt`=?,`isFlagged`=?,`flagCount`=? WHERE `message_id`=?";
  }
}

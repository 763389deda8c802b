/*
 * Maps LiveChatInfo objects to the SQLite table `LiveChatInfo`, one row per personId, for DBFlow.
 * The static properties name each column and are used to build typed queries, such as the personId
 * lookup in LiveChatInfo. The three Date fields go to INTEGER columns through the DateConverter
 * taken from the database holder in the constructor, and the date properties reach that converter
 * through the registered adapter instance. Insert, update and delete bind fields by position, so
 * each bind order must follow the column order of its SQL string, and loadFromCursor reads the
 * same columns back by name.
 */
package com.tellarel.theleague.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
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

/**
 * This is generated code. Please do not modify
 */
public final class LiveChatInfo_Table extends ModelAdapter<LiveChatInfo> {
  /**
   * Type Converters
   */
  private final DateConverter global_typeConverterDateConverter;

  /**
   * Primary Key
   */
  public static final Property<String> personId = new Property<String>(LiveChatInfo.class, "personId");

  /**
   * Plain String properties need no converter. Each one pairs the model class with its unquoted
   * column name for use in where clauses.
   */
  public static final Property<String> lastSentMessageId = new Property<String>(LiveChatInfo.class, "lastSentMessageId");

  public static final Property<String> lastReceivedMessageId = new Property<String>(LiveChatInfo.class, "lastReceivedMessageId");

  /**
   * A static property cannot hold the adapter's instance converter, so the getter fetches the
   * adapter registered with FlowManager for the model class and reads its converter when a query
   * needs it.
   */
  public static final TypeConvertedProperty<Long, Date> lastSentMessageDate = new TypeConvertedProperty<Long, Date>(LiveChatInfo.class, "lastSentMessageDate", true, 
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((LiveChatInfo_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> lastReceivedMessageDate = new TypeConvertedProperty<Long, Date>(LiveChatInfo.class, "lastReceivedMessageDate", true, 
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((LiveChatInfo_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
    }
  });

  public static final Property<String> lastSentMessageText = new Property<String>(LiveChatInfo.class, "lastSentMessageText");

  public static final Property<String> lastReceivedMessageText = new Property<String>(LiveChatInfo.class, "lastReceivedMessageText");

  public static final TypeConvertedProperty<Long, Date> lastReadDate = new TypeConvertedProperty<Long, Date>(LiveChatInfo.class, "lastReadDate", true, 
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((LiveChatInfo_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
    }
  });

  /**
   * Lists the columns in the same order as the creation, insert and update statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{personId, lastSentMessageId, lastReceivedMessageId, lastSentMessageDate, lastReceivedMessageDate, lastSentMessageText, lastReceivedMessageText, lastReadDate};

  @SuppressWarnings("unchecked")
  public LiveChatInfo_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder supplies the converter registered for Date. Every date bind and load below uses
    // it to convert between Date and the Long stored in INTEGER columns.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<LiveChatInfo> getModelClass() {
    return LiveChatInfo.class;
  }

  @Override
  public final String getTableName() {
    // Backticks quote the table name, matching the quoting in every SQL string and ContentValues
    // key here.
    return "`LiveChatInfo`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LiveChatInfo model) {
    // ContentValues keys use the backtick-quoted column names. For the String columns the null
    // check changes nothing, since the field itself is put either way.
    values.put("`personId`", model.personId != null ? model.personId : null);
    values.put("`lastSentMessageId`", model.lastSentMessageId != null ? model.lastSentMessageId : null);
    values.put("`lastReceivedMessageId`", model.lastReceivedMessageId != null ? model.lastReceivedMessageId : null);
    // Dates are converted only when non-null, so a missing date is written as SQL NULL instead of
    // being passed to the converter.
    values.put("`lastSentMessageDate`", model.lastSentMessageDate != null ? global_typeConverterDateConverter.getDBValue(model.lastSentMessageDate) : null);
    values.put("`lastReceivedMessageDate`", model.lastReceivedMessageDate != null ? global_typeConverterDateConverter.getDBValue(model.lastReceivedMessageDate) : null);
    values.put("`lastSentMessageText`", model.lastSentMessageText != null ? model.lastSentMessageText : null);
    values.put("`lastReceivedMessageText`", model.lastReceivedMessageText != null ? model.lastReceivedMessageText : null);
    values.put("`lastReadDate`", model.lastReadDate != null ? global_typeConverterDateConverter.getDBValue(model.lastReadDate) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LiveChatInfo model, int start) {
    // start shifts every index by the caller's offset. With start 0, indices 1 to 8 fill the eight
    // placeholders of getCompiledStatementQuery in column order.
    statement.bindStringOrNull(start + 1, model.personId);
    statement.bindStringOrNull(start + 2, model.lastSentMessageId);
    statement.bindStringOrNull(start + 3, model.lastReceivedMessageId);
    statement.bindNumberOrNull(start + 4, model.lastSentMessageDate != null ? global_typeConverterDateConverter.getDBValue(model.lastSentMessageDate) : null);
    statement.bindNumberOrNull(start + 5, model.lastReceivedMessageDate != null ? global_typeConverterDateConverter.getDBValue(model.lastReceivedMessageDate) : null);
    statement.bindStringOrNull(start + 6, model.lastSentMessageText);
    statement.bindStringOrNull(start + 7, model.lastReceivedMessageText);
    statement.bindNumberOrNull(start + 8, model.lastReadDate != null ? global_typeConverterDateConverter.getDBValue(model.lastReadDate) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LiveChatInfo model) {
    // Indices 1 to 8 fill the SET list of getUpdateStatementQuery in the same column order as the
    // insert.
    statement.bindStringOrNull(1, model.personId);
    statement.bindStringOrNull(2, model.lastSentMessageId);
    statement.bindStringOrNull(3, model.lastReceivedMessageId);
    statement.bindNumberOrNull(4, model.lastSentMessageDate != null ? global_typeConverterDateConverter.getDBValue(model.lastSentMessageDate) : null);
    statement.bindNumberOrNull(5, model.lastReceivedMessageDate != null ? global_typeConverterDateConverter.getDBValue(model.lastReceivedMessageDate) : null);
    statement.bindStringOrNull(6, model.lastSentMessageText);
    statement.bindStringOrNull(7, model.lastReceivedMessageText);
    statement.bindNumberOrNull(8, model.lastReadDate != null ? global_typeConverterDateConverter.getDBValue(model.lastReadDate) : null);
    // The ninth placeholder is the WHERE `personId`=? of the update, so the row is found by the
    // model's current personId. If no row has that key, nothing is updated.
    statement.bindStringOrNull(9, model.personId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LiveChatInfo model) {
    // The delete statement has a single placeholder, the personId key.
    statement.bindStringOrNull(1, model.personId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LiveChatInfo model) {
    // String columns are read by name, so this does not depend on the column order of the query's
    // result set.
    model.personId = cursor.getStringOrDefault("personId");
    model.lastSentMessageId = cursor.getStringOrDefault("lastSentMessageId");
    model.lastReceivedMessageId = cursor.getStringOrDefault("lastReceivedMessageId");
    // An index of -1 means the result set lacks this column. In that case, or when the value is
    // SQL NULL, null is passed to the converter instead of calling getLong. A row saved with a
    // null lastSentMessageDate takes the else branch.
    int index_lastSentMessageDate = cursor.getColumnIndex("lastSentMessageDate");
    if(index_lastSentMessageDate != -1 && !cursor.isNull(index_lastSentMessageDate)) {
      model.lastSentMessageDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastSentMessageDate));
    } else {
      model.lastSentMessageDate = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_lastReceivedMessageDate = cursor.getColumnIndex("lastReceivedMessageDate");
    if(index_lastReceivedMessageDate != -1 && !cursor.isNull(index_lastReceivedMessageDate)) {
      model.lastReceivedMessageDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastReceivedMessageDate));
    } else {
      model.lastReceivedMessageDate = global_typeConverterDateConverter.getModelValue(null);
    }
    model.lastSentMessageText = cursor.getStringOrDefault("lastSentMessageText");
    model.lastReceivedMessageText = cursor.getStringOrDefault("lastReceivedMessageText");
    int index_lastReadDate = cursor.getColumnIndex("lastReadDate");
    if(index_lastReadDate != -1 && !cursor.isNull(index_lastReadDate)) {
      model.lastReadDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastReadDate));
    } else {
      model.lastReadDate = global_typeConverterDateConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(LiveChatInfo model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary-key clause, so existence is decided by personId alone.
    return SQLite.selectCountOf()
    .from(LiveChatInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LiveChatInfo model) {
    // Only personId goes into the clause, so exists and every keyed lookup identify a row by that
    // one column.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(personId.eq(model.personId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column order here must match the bind order in bindToInsertStatement and
    // bindToInsertValues.
    return "INSERT INTO `LiveChatInfo`(`personId`,`lastSentMessageId`,`lastReceivedMessageId`,`lastSentMessageDate`,`lastReceivedMessageDate`,`lastSentMessageText`,`lastReceivedMessageText`,`lastReadDate`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nine placeholders: eight for SET in column order, then the key for WHERE.
    return "UPDATE `LiveChatInfo` SET `personId`=?,`lastSentMessageId`=?,`lastReceivedMessageId`=?,`lastSentMessageDate`=?,`lastReceivedMessageDate`=?,`lastSentMessageText`=?,`lastReceivedMessageText`=?,`lastReadDate`=? WHERE `personId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LiveChatInfo` WHERE `personId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Dates are stored as INTEGER and personId is the primary key. IF NOT EXISTS leaves an already
    // created table untouched.
    return "CREATE TABLE IF NOT EXISTS `LiveChatInfo`(`personId` TEXT, `lastSentMessageId` TEXT, `lastReceivedMessageId` TEXT, `lastSentMessageDate` INTEGER, `lastReceivedMessageDate` INTEGER, `lastSentMessageText` TEXT, `lastReceivedMessageText` TEXT, `lastReadDate` INTEGER, PRIMARY KEY(`personId`))";
  }

  @Override
  public final LiveChatInfo newInstance() {
    // Returns a blank model through the no-argument constructor, ready for loadFromCursor to fill.
    return new LiveChatInfo();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks to an unquoted name, so both "lastReadDate" and
    // "`lastReadDate`" reach the same case. A name matching no column throws
    // IllegalArgumentException.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`personId`": {
        return personId;
      }
      case "`lastSentMessageId`": {
        return lastSentMessageId;
      }
      case "`lastReceivedMessageId`": {
        return lastReceivedMessageId;
      }
      case "`lastSentMessageDate`": {
        return lastSentMessageDate;
      }
      case "`lastReceivedMessageDate`": {
        return lastReceivedMessageDate;
      }
      case "`lastSentMessageText`": {
        return lastSentMessageText;
      }
      case "`lastReceivedMessageText`": {
        return lastReceivedMessageText;
      }
      case "`lastReadDate`": {
        return lastReadDate;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}

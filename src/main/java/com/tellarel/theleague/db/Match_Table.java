/*
 * Maps each Match field to a column of the `Match` table and back. Match builds its queries from
 * the static properties below, for example Match_Table.fromExpiredQuery.eq(true). The bind methods
 * write the fields in one fixed order: the order of ALL_COLUMN_PROPERTIES and of the column lists
 * in the insert and update SQL. loadFromCursor reads each column by name, so a cursor with missing
 * columns leaves the matching fields at their null or false defaults. The Person, the sort
 * criteria and the dates pass through converters that this adapter holds.
 */
package com.tellarel.theleague.db;

import android.content.ContentValues;

import com.tellarel.theleague.db.typeconversions.PersonConvertion;
import com.tellarel.theleague.db.typeconversions.SortCriteriaListConversion;
import java.util.ArrayList;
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
 * Maps Match to the `Match` table: 20 columns keyed on match_id, written from the column list of
 * the DBFlow 3 Match_Adapter. Dates are stored as INTEGER milliseconds, booleans as 0 or 1, the
 * Person and the sort criteria as TEXT through their converters.
 */
public final class Match_Table extends ModelAdapter<Match> {
  /**
   * Primary key column. getPrimaryConditionClause and the update and delete statements select on
   * it, and Match.getMatch queries by it.
   */
  public static final Property<String> match_id = new Property<>(Match.class, "match_id");

  /**
   * Static properties cannot reach the adapter's converter fields directly. The getter looks up
   * the registered Match_Table instance through FlowManager when a query needs the converter, and
   * returns its PersonConvertion. The true flag makes values compared with this property go
   * through that converter first.
   */
  public static final TypeConvertedProperty<String, Person> person = new TypeConvertedProperty<String, Person>(Match.class, "person", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Match_Table adapter = (Match_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterPersonConvertion;
    }
  });

  /**
   * Match compares this column with its MatchType_ constants in Java code, not in SQL.
   */
  public static final Property<String> match_type = new Property<>(Match.class, "match_type");

  /**
   * Date columns are stored as INTEGER milliseconds through the DateConverter taken from the
   * database holder in the constructor.
   */
  public static final TypeConvertedProperty<Long, Date> expiration_date = new TypeConvertedProperty<Long, Date>(Match.class, "expiration_date", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Match_Table adapter = (Match_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> created_at = new TypeConvertedProperty<Long, Date>(Match.class, "created_at", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Match_Table adapter = (Match_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final Property<String> tagline = new Property<>(Match.class, "tagline");

  /**
   * The boolean columns are typed Boolean here but stored as INTEGER 1 or 0 by the bind methods. A
   * missing or NULL value reads back as false.
   */
  public static final Property<Boolean> other_person_sent_most_recent_message = new Property<>(Match.class, "other_person_sent_most_recent_message");

  public static final Property<Boolean> expired = new Property<>(Match.class, "expired");

  public static final Property<Boolean> flagged = new Property<>(Match.class, "flagged");

  public static final Property<Boolean> blocked = new Property<>(Match.class, "blocked");

  public static final Property<Boolean> viewed_match = new Property<>(Match.class, "viewed_match");

  public static final Property<Boolean> viewed_message = new Property<>(Match.class, "viewed_message");

  /**
   * Stored as TEXT through this adapter's SortCriteriaListConversion, found the same way as the
   * person converter.
   */
  public static final TypeConvertedProperty<String, ArrayList<Float>> sort_criteria = new TypeConvertedProperty<String, ArrayList<Float>>(Match.class, "sort_criteria", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Match_Table adapter = (Match_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterSortCriteriaListConversion;
    }
  });

  public static final Property<String> person_id_initiated = new Property<>(Match.class, "person_id_initiated");

  /**
   * The adapters sort by this date, falling back to created_at, through Match.getSortByDateMs.
   */
  public static final TypeConvertedProperty<Long, Date> last_message_date = new TypeConvertedProperty<Long, Date>(Match.class, "last_message_date", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Match_Table adapter = (Match_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final Property<String> person_one_person_id = new Property<>(Match.class, "person_one_person_id");

  public static final Property<String> person_two_person_id = new Property<>(Match.class, "person_two_person_id");

  /**
   * Which of the two read dates belongs to the other member depends on the current user, as
   * Match.getOtherPersonLastRead shows.
   */
  public static final TypeConvertedProperty<Long, Date> person_one_last_read = new TypeConvertedProperty<Long, Date>(Match.class, "person_one_last_read", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Match_Table adapter = (Match_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> person_two_last_read = new TypeConvertedProperty<Long, Date>(Match.class, "person_two_last_read", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Match_Table adapter = (Match_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  /**
   * Local flag that splits the table into the active and the expired sets. Every query and delete
   * in Match filters on it.
   */
  public static final Property<Boolean> fromExpiredQuery = new Property<>(Match.class, "fromExpiredQuery");

  /**
   * The same 20 columns, in the order the insert, update and creation SQL list them. Reordering
   * one place without the others would put values in the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {match_id,person,match_type,expiration_date,created_at,tagline,other_person_sent_most_recent_message,expired,flagged,blocked,viewed_match,viewed_message,sort_criteria,person_id_initiated,last_message_date,person_one_person_id,person_two_person_id,person_one_last_read,person_two_last_read,fromExpiredQuery};

  /**
   * Shared converter taken from the holder, rather than a new one made here like the two
   * converters below.
   */
  private final DateConverter global_typeConverterDateConverter;

  private final PersonConvertion typeConverterPersonConvertion = new PersonConvertion();

  private final SortCriteriaListConversion typeConverterSortCriteriaListConversion = new SortCriteriaListConversion();

  /**
   * The holder must have a converter registered for Date, because the cast and every date column
   * depend on it.
   */
  public Match_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Match> getModelClass() {
    return Match.class;
  }

  /**
   * Blank row that loadFromCursor fills in.
   */
  @Override
  public final Match newInstance() {
    return new Match();
  }

  /**
   * quoteIfNeeded wraps a bare name in backticks, so "match_id" and "`match_id`" both find the
   * property. A name that is not one of the 20 columns throws.
   */
  @Override
  public final Property getProperty(String columnName) {
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`match_id`":
        return match_id;
      case "`person`":
        return person;
      case "`match_type`":
        return match_type;
      case "`expiration_date`":
        return expiration_date;
      case "`created_at`":
        return created_at;
      case "`tagline`":
        return tagline;
      case "`other_person_sent_most_recent_message`":
        return other_person_sent_most_recent_message;
      case "`expired`":
        return expired;
      case "`flagged`":
        return flagged;
      case "`blocked`":
        return blocked;
      case "`viewed_match`":
        return viewed_match;
      case "`viewed_message`":
        return viewed_message;
      case "`sort_criteria`":
        return sort_criteria;
      case "`person_id_initiated`":
        return person_id_initiated;
      case "`last_message_date`":
        return last_message_date;
      case "`person_one_person_id`":
        return person_one_person_id;
      case "`person_two_person_id`":
        return person_two_person_id;
      case "`person_one_last_read`":
        return person_one_last_read;
      case "`person_two_last_read`":
        return person_two_last_read;
      case "`fromExpiredQuery`":
        return fromExpiredQuery;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Keys are the backtick-quoted column names. Null objects are stored as NULL, and the converters
   * are called only for non-null values.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Match model) {
    values.put("`match_id`", model.match_id);
    values.put("`person`", model.person != null ? typeConverterPersonConvertion.getDBValue(model.person) : null);
    values.put("`match_type`", model.match_type);
    values.put("`expiration_date`", model.expiration_date != null ? global_typeConverterDateConverter.getDBValue(model.expiration_date) : null);
    values.put("`created_at`", model.created_at != null ? global_typeConverterDateConverter.getDBValue(model.created_at) : null);
    values.put("`tagline`", model.tagline);
    values.put("`other_person_sent_most_recent_message`", model.other_person_sent_most_recent_message ? 1 : 0);
    values.put("`expired`", model.expired ? 1 : 0);
    values.put("`flagged`", model.flagged ? 1 : 0);
    values.put("`blocked`", model.blocked ? 1 : 0);
    values.put("`viewed_match`", model.viewed_match ? 1 : 0);
    values.put("`viewed_message`", model.viewed_message ? 1 : 0);
    values.put("`sort_criteria`", model.sort_criteria != null ? typeConverterSortCriteriaListConversion.getDBValue(model.sort_criteria) : null);
    values.put("`person_id_initiated`", model.person_id_initiated);
    values.put("`last_message_date`", model.last_message_date != null ? global_typeConverterDateConverter.getDBValue(model.last_message_date) : null);
    values.put("`person_one_person_id`", model.person_one_person_id);
    values.put("`person_two_person_id`", model.person_two_person_id);
    values.put("`person_one_last_read`", model.person_one_last_read != null ? global_typeConverterDateConverter.getDBValue(model.person_one_last_read) : null);
    values.put("`person_two_last_read`", model.person_two_last_read != null ? global_typeConverterDateConverter.getDBValue(model.person_two_last_read) : null);
    values.put("`fromExpiredQuery`", model.fromExpiredQuery ? 1 : 0);
  }

  /**
   * Placeholders 1 to 20 follow getCompiledStatementQuery's column order, moved by start when the
   * caller's statement has earlier placeholders. With start 0, match_id binds at 1 and
   * fromExpiredQuery at 20.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Match model, int start) {
    statement.bindStringOrNull(1 + start, model.match_id);
    statement.bindStringOrNull(2 + start, model.person != null ? typeConverterPersonConvertion.getDBValue(model.person) : null);
    statement.bindStringOrNull(3 + start, model.match_type);
    statement.bindNumberOrNull(4 + start, model.expiration_date != null ? global_typeConverterDateConverter.getDBValue(model.expiration_date) : null);
    statement.bindNumberOrNull(5 + start, model.created_at != null ? global_typeConverterDateConverter.getDBValue(model.created_at) : null);
    statement.bindStringOrNull(6 + start, model.tagline);
    statement.bindLong(7 + start, model.other_person_sent_most_recent_message ? 1 : 0);
    statement.bindLong(8 + start, model.expired ? 1 : 0);
    statement.bindLong(9 + start, model.flagged ? 1 : 0);
    statement.bindLong(10 + start, model.blocked ? 1 : 0);
    statement.bindLong(11 + start, model.viewed_match ? 1 : 0);
    statement.bindLong(12 + start, model.viewed_message ? 1 : 0);
    statement.bindStringOrNull(13 + start, model.sort_criteria != null ? typeConverterSortCriteriaListConversion.getDBValue(model.sort_criteria) : null);
    statement.bindStringOrNull(14 + start, model.person_id_initiated);
    statement.bindNumberOrNull(15 + start, model.last_message_date != null ? global_typeConverterDateConverter.getDBValue(model.last_message_date) : null);
    statement.bindStringOrNull(16 + start, model.person_one_person_id);
    statement.bindStringOrNull(17 + start, model.person_two_person_id);
    statement.bindNumberOrNull(18 + start, model.person_one_last_read != null ? global_typeConverterDateConverter.getDBValue(model.person_one_last_read) : null);
    statement.bindNumberOrNull(19 + start, model.person_two_last_read != null ? global_typeConverterDateConverter.getDBValue(model.person_two_last_read) : null);
    statement.bindLong(20 + start, model.fromExpiredQuery ? 1 : 0);
  }

  /**
   * 21 placeholders: 1 to 20 fill the SET list, and 21 is the WHERE key. match_id is written back
   * with its own value, so the key does not change.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Match model) {
    statement.bindStringOrNull(1, model.match_id);
    statement.bindStringOrNull(2, model.person != null ? typeConverterPersonConvertion.getDBValue(model.person) : null);
    statement.bindStringOrNull(3, model.match_type);
    statement.bindNumberOrNull(4, model.expiration_date != null ? global_typeConverterDateConverter.getDBValue(model.expiration_date) : null);
    statement.bindNumberOrNull(5, model.created_at != null ? global_typeConverterDateConverter.getDBValue(model.created_at) : null);
    statement.bindStringOrNull(6, model.tagline);
    statement.bindLong(7, model.other_person_sent_most_recent_message ? 1 : 0);
    statement.bindLong(8, model.expired ? 1 : 0);
    statement.bindLong(9, model.flagged ? 1 : 0);
    statement.bindLong(10, model.blocked ? 1 : 0);
    statement.bindLong(11, model.viewed_match ? 1 : 0);
    statement.bindLong(12, model.viewed_message ? 1 : 0);
    statement.bindStringOrNull(13, model.sort_criteria != null ? typeConverterSortCriteriaListConversion.getDBValue(model.sort_criteria) : null);
    statement.bindStringOrNull(14, model.person_id_initiated);
    statement.bindNumberOrNull(15, model.last_message_date != null ? global_typeConverterDateConverter.getDBValue(model.last_message_date) : null);
    statement.bindStringOrNull(16, model.person_one_person_id);
    statement.bindStringOrNull(17, model.person_two_person_id);
    statement.bindNumberOrNull(18, model.person_one_last_read != null ? global_typeConverterDateConverter.getDBValue(model.person_one_last_read) : null);
    statement.bindNumberOrNull(19, model.person_two_last_read != null ? global_typeConverterDateConverter.getDBValue(model.person_two_last_read) : null);
    statement.bindLong(20, model.fromExpiredQuery ? 1 : 0);
    statement.bindStringOrNull(21, model.match_id);
  }

  /**
   * Fills the single placeholder of getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Match model) {
    statement.bindStringOrNull(1, model.match_id);
  }

  /**
   * Each column is looked up by name. An index of -1 means the cursor lacks that column; it is
   * treated like NULL. Strings default to null through getStringOrDefault.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Match model) {
    model.match_id = cursor.getStringOrDefault("match_id");
    int index_person = cursor.getColumnIndex("person");
    // The converter is still called when the column is NULL or missing, so the converter decides
    // what a missing person becomes.
    if (index_person != -1 && !cursor.isNull(index_person)) {
      model.person = typeConverterPersonConvertion.getModelValue(cursor.getString(index_person));
    } else {
      model.person = typeConverterPersonConvertion.getModelValue(null);
    }
    model.match_type = cursor.getStringOrDefault("match_type");
    int index_expiration_date = cursor.getColumnIndex("expiration_date");
    if (index_expiration_date != -1 && !cursor.isNull(index_expiration_date)) {
      // The column holds milliseconds; the Date is rebuilt from that long.
      model.expiration_date = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_expiration_date));
    } else {
      model.expiration_date = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_created_at = cursor.getColumnIndex("created_at");
    if (index_created_at != -1 && !cursor.isNull(index_created_at)) {
      model.created_at = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_created_at));
    } else {
      model.created_at = global_typeConverterDateConverter.getModelValue(null);
    }
    model.tagline = cursor.getStringOrDefault("tagline");
    int index_other_person_sent_most_recent_message = cursor.getColumnIndex("other_person_sent_most_recent_message");
    // False unless the column exists, is not NULL and holds a true value, so an absent column does
    // not throw.
    model.other_person_sent_most_recent_message = index_other_person_sent_most_recent_message != -1 && !cursor.isNull(index_other_person_sent_most_recent_message) && cursor.getBoolean(index_other_person_sent_most_recent_message);
    int index_expired = cursor.getColumnIndex("expired");
    model.expired = index_expired != -1 && !cursor.isNull(index_expired) && cursor.getBoolean(index_expired);
    int index_flagged = cursor.getColumnIndex("flagged");
    model.flagged = index_flagged != -1 && !cursor.isNull(index_flagged) && cursor.getBoolean(index_flagged);
    int index_blocked = cursor.getColumnIndex("blocked");
    model.blocked = index_blocked != -1 && !cursor.isNull(index_blocked) && cursor.getBoolean(index_blocked);
    int index_viewed_match = cursor.getColumnIndex("viewed_match");
    model.viewed_match = index_viewed_match != -1 && !cursor.isNull(index_viewed_match) && cursor.getBoolean(index_viewed_match);
    int index_viewed_message = cursor.getColumnIndex("viewed_message");
    model.viewed_message = index_viewed_message != -1 && !cursor.isNull(index_viewed_message) && cursor.getBoolean(index_viewed_message);
    int index_sort_criteria = cursor.getColumnIndex("sort_criteria");
    if (index_sort_criteria != -1 && !cursor.isNull(index_sort_criteria)) {
      model.sort_criteria = typeConverterSortCriteriaListConversion.getModelValue(cursor.getString(index_sort_criteria));
    } else {
      model.sort_criteria = typeConverterSortCriteriaListConversion.getModelValue(null);
    }
    model.person_id_initiated = cursor.getStringOrDefault("person_id_initiated");
    int index_last_message_date = cursor.getColumnIndex("last_message_date");
    if (index_last_message_date != -1 && !cursor.isNull(index_last_message_date)) {
      model.last_message_date = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_last_message_date));
    } else {
      model.last_message_date = global_typeConverterDateConverter.getModelValue(null);
    }
    model.person_one_person_id = cursor.getStringOrDefault("person_one_person_id");
    model.person_two_person_id = cursor.getStringOrDefault("person_two_person_id");
    int index_person_one_last_read = cursor.getColumnIndex("person_one_last_read");
    if (index_person_one_last_read != -1 && !cursor.isNull(index_person_one_last_read)) {
      model.person_one_last_read = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_person_one_last_read));
    } else {
      model.person_one_last_read = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_person_two_last_read = cursor.getColumnIndex("person_two_last_read");
    if (index_person_two_last_read != -1 && !cursor.isNull(index_person_two_last_read)) {
      model.person_two_last_read = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_person_two_last_read));
    } else {
      model.person_two_last_read = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_fromExpiredQuery = cursor.getColumnIndex("fromExpiredQuery");
    // A cursor without this column loads the row as active.
    model.fromExpiredQuery = index_fromExpiredQuery != -1 && !cursor.isNull(index_fromExpiredQuery) && cursor.getBoolean(index_fromExpiredQuery);
  }

  /**
   * Counts rows with the same match_id, so this says whether a save should update an existing row
   * or insert a new one.
   */
  @Override
  public final boolean exists(Match model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(Match.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * The key is match_id alone. Two Match objects with the same match_id refer to the same row.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(Match model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(match_id.eq(model.match_id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Placeholder order must match bindToInsertStatement and ALL_COLUMN_PROPERTIES.
    return "INSERT INTO `Match`(`match_id`,`person`,`match_type`,`expiration_date`,`created_at`,`tagline`,`other_person_sent_most_recent_message`,`expired`,`flagged`,`blocked`,`viewed_match`,`viewed_message`,`sort_criteria`,`person_id_initiated`,`last_message_date`,`person_one_person_id`,`person_two_person_id`,`person_one_last_read`,`person_two_last_read`,`fromExpiredQuery`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // match_id is the only key and there are no NOT NULL constraints. A second row with the same
    // match_id updates the first rather than adding a new one.
    return "CREATE TABLE IF NOT EXISTS `Match`(`match_id` TEXT, `person` TEXT, `match_type` TEXT, `expiration_date` INTEGER, `created_at` INTEGER, `tagline` TEXT, `other_person_sent_most_recent_message` INTEGER, `expired` INTEGER, `flagged` INTEGER, `blocked` INTEGER, `viewed_match` INTEGER, `viewed_message` INTEGER, `sort_criteria` TEXT, `person_id_initiated` TEXT, `last_message_date` INTEGER, `person_one_person_id` TEXT, `person_two_person_id` TEXT, `person_one_last_read` INTEGER, `person_two_last_read` INTEGER, `fromExpiredQuery` INTEGER, PRIMARY KEY(`match_id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Removes a single row by key. Match's bulk removals use Delete queries on the
    // fromExpiredQuery flag instead.
    return "DELETE FROM `Match` WHERE `match_id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Match`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Bound by bindToUpdateStatement, with the final placeholder being the WHERE key.
    return "UPDATE `Match` SET `match_id`=?,`person`=?,`match_type`=?,`expiration_date`=?,`created_at`=?,`tagline`=?,`other_person_sent_most_recent_message`=?,`expired`=?,`flagged`=?,`blocked`=?,`viewed_match`=?,`viewed_message`=?,`sort_criteria`=?,`person_id_initiated`=?,`last_message_date`=?,`person_one_person_id`=?,`person_two_person_id`=?,`person_one_last_read`=?,`person_two_last_read`=?,`fromExpiredQuery`=? WHERE `match_id`=?";
  }
}

/*
 * Maps the Event model onto a SQLite table named `Event` with 24 columns keyed by the text column
 * event_id, for use by the DBFlow model layer. The static Property objects name each column for
 * query building. Their column order, the CREATE/INSERT/UPDATE strings and the bind and load
 * methods must all use the same sequence, or values land in the wrong columns. Writes turn each
 * Event field into a SQL value, passing complex fields and boxed booleans through converter
 * objects held by the adapter instance. loadFromCursor reverses this when reading rows. Existence
 * checks, updates and deletes all locate a row by event_id alone.
 */
package com.tellarel.theleague.db;

import android.content.ContentValues;

import com.tellarel.theleague.db.event.EventAttendance;
import com.tellarel.theleague.db.typeconversions.EventAttendanceConvertion;
import com.tellarel.theleague.db.typeconversions.MessageConvertion;
import com.tellarel.theleague.db.typeconversions.StringHashMapConversion;
import com.tellarel.theleague.db.typeconversions.StringListConvertion;
import com.tellarel.theleague.db.typeconversions.VideoAssetsConvertion;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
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

import java.util.HashMap;
import java.util.List;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * Adapter between Event objects and their rows. Converted static properties look up this class's
 * registered instance through FlowManager to reach its converters, so they only work once DBFlow
 * has created and registered the adapter.
 */
public final class Event_Table extends ModelAdapter<Event> {
  /**
   * Primary Key
   */
  public static final Property<String> event_id = new Property<String>(Event.class, "event_id");

  public static final Property<String> name = new Property<String>(Event.class, "name");

  public static final Property<String> description = new Property<String>(Event.class, "description");

  public static final Property<String> hosted_by = new Property<String>(Event.class, "hosted_by");

  public static final Property<String> owner_id = new Property<String>(Event.class, "owner_id");

  public static final Property<String> starts_at = new Property<String>(Event.class, "starts_at");

  public static final Property<String> ends_at = new Property<String>(Event.class, "ends_at");

  public static final Property<String> address = new Property<String>(Event.class, "address");

  /**
   * Stored as REAL and bound with bindDoubleOrNull, so a null latitude is written as SQL NULL
   * rather than 0.
   */
  public static final Property<Double> latitude = new Property<Double>(Event.class, "latitude");

  public static final Property<Double> longitude = new Property<Double>(Event.class, "longitude");

  public static final Property<String> url = new Property<String>(Event.class, "url");

  /**
   * Serialized to a TEXT column. The getter casts the adapter registered for modelClass to
   * Event_Table, so it resolves only while the registered adapter for Event is this class.
   */
  public static final TypeConvertedProperty<String, EventAttendance> eventAttendance = new TypeConvertedProperty<String, EventAttendance>(Event.class, "eventAttendance", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Event_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterEventAttendanceConvertion;
      }
    });

  public static final TypeConvertedProperty<String, List<String>> pictures = new TypeConvertedProperty<String, List<String>>(Event.class, "pictures", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Event_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListConvertion;
      }
    });

  /**
   * Plain boolean columns are written directly as 1 or 0 with no converter. Unlike the converted
   * flags below, they can never be stored as NULL.
   */
  public static final Property<Boolean> is_group = new Property<Boolean>(Event.class, "is_group");

  public static final Property<Boolean> is_online_event = new Property<Boolean>(Event.class, "is_online_event");

  public static final Property<Integer> people_count = new Property<Integer>(Event.class, "people_count");

  public static final TypeConvertedProperty<String, Message> most_recent_message = new TypeConvertedProperty<String, Message>(Event.class, "most_recent_message", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Event_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterMessageConvertion;
      }
    });

  public static final Property<String> from_event_id = new Property<String>(Event.class, "from_event_id");

  /**
   * Boxed Boolean kept in an INTEGER column. It goes through the shared BooleanConverter taken
   * from the DatabaseHolder, so a null model value is written as SQL NULL instead of 0.
   */
  public static final TypeConvertedProperty<Integer, Boolean> member_created = new TypeConvertedProperty<Integer, Boolean>(Event.class, "member_created", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Event_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
      }
    });

  public static final TypeConvertedProperty<String, HashMap<String,String>> parent_event = new TypeConvertedProperty<String, HashMap<String,String>>(Event.class, "parent_event", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Event_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringHashMapConversion;
      }
    });

  public static final TypeConvertedProperty<Integer, Boolean> signup_enabled = new TypeConvertedProperty<Integer, Boolean>(Event.class, "signup_enabled", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Event_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
      }
    });

  public static final TypeConvertedProperty<Integer, Boolean> isPhotoEnabled = new TypeConvertedProperty<Integer, Boolean>(Event.class, "isPhotoEnabled", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Event_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
      }
    });

  public static final TypeConvertedProperty<Integer, Boolean> isPhotoButtonEnabled = new TypeConvertedProperty<Integer, Boolean>(Event.class, "isPhotoButtonEnabled", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Event_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
      }
    });

  public static final TypeConvertedProperty<String, VideoAssets> videoAssets = new TypeConvertedProperty<String, VideoAssets>(Event.class, "videoAssets", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Event_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterVideoAssetsConvertion;
      }
    });

  /**
   * Same order as the CREATE TABLE column list and the INSERT placeholders. Anything that pairs
   * these properties with positional values depends on that order staying identical.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{event_id,name,description,hosted_by,owner_id,starts_at,ends_at,address,latitude,longitude,url,eventAttendance,pictures,is_group,is_online_event,people_count,most_recent_message,from_event_id,member_created,parent_event,signup_enabled,isPhotoEnabled,isPhotoButtonEnabled,videoAssets};

  /**
   * Per-adapter converter instances. The TypeConverterGetter callbacks above read these fields
   * through the registered adapter, so renaming one breaks its matching static property.
   */
  private final VideoAssetsConvertion typeConverterVideoAssetsConvertion = new VideoAssetsConvertion();

  private final EventAttendanceConvertion typeConverterEventAttendanceConvertion = new EventAttendanceConvertion();

  private final StringListConvertion typeConverterStringListConvertion = new StringListConvertion();

  private final StringHashMapConversion typeConverterStringHashMapConversion = new StringHashMapConversion();

  private final MessageConvertion typeConverterMessageConvertion = new MessageConvertion();

  /**
   * Not constructed here. It is fetched from the holder's Boolean converter registration, so every
   * boxed-boolean column shares the database-wide conversion.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  public Event_Table(DatabaseHolder holder, DatabaseDefinition databaseConfig) {
    super(databaseConfig);
    // The cast assumes the holder registered a BooleanConverter for Boolean.class. If another
    // converter type were registered, construction would fail with ClassCastException.
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  /**
   * Fills placeholders start+1 through start+24 in the column order of getCompiledStatementQuery.
   * The offset lets a caller bind these values after its own leading parameters: with start=0,
   * event_id goes to index 1 and videoAssets to index 24.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Event model, int start) {
    statement.bindStringOrNull(start + 1, model.event_id);
    statement.bindStringOrNull(start + 2, model.name);
    statement.bindStringOrNull(start + 3, model.description);
    statement.bindStringOrNull(start + 4, model.hosted_by);
    statement.bindStringOrNull(start + 5, model.owner_id);
    statement.bindStringOrNull(start + 6, model.starts_at);
    statement.bindStringOrNull(start + 7, model.ends_at);
    statement.bindStringOrNull(start + 8, model.address);
    statement.bindDoubleOrNull(start + 9, model.latitude);
    statement.bindDoubleOrNull(start + 10, model.longitude);
    statement.bindStringOrNull(start + 11, model.url);
    // Converted fields are null-checked first, so the converter only receives non-null objects and
    // a null field becomes SQL NULL.
    statement.bindStringOrNull(start + 12, model.eventAttendance != null ? typeConverterEventAttendanceConvertion.getDBValue(model.eventAttendance) : null);
    // Pictures are read through getPictures() rather than a field, which matches loadFromCursor
    // writing them back through setPictures.
    statement.bindStringOrNull(start + 13, model.getPictures() != null ? typeConverterStringListConvertion.getDBValue(model.getPictures()) : null);
    // Primitive flag becomes 1L for true and 0L for false. For example, an online group event
    // binds 1 at start+14 and 1 at start+15.
    statement.bindLong(start + 14, model.is_group ? 1L : 0L);
    statement.bindLong(start + 15, model.is_online_event ? 1L : 0L);
    // people_count is bound as a number or NULL, so an absent count stays NULL and is not written
    // as 0.
    statement.bindNumberOrNull(start + 16, model.people_count);
    statement.bindStringOrNull(start + 17, model.most_recent_message != null ? typeConverterMessageConvertion.getDBValue(model.most_recent_message) : null);
    statement.bindStringOrNull(start + 18, model.from_event_id);
    // The BooleanConverter yields an Integer that bindNumberOrNull stores. A null member_created
    // skips the converter and binds NULL.
    statement.bindNumberOrNull(start + 19, model.member_created != null ? global_typeConverterBooleanConverter.getDBValue(model.member_created) : null);
    statement.bindStringOrNull(start + 20, model.parent_event != null ? typeConverterStringHashMapConversion.getDBValue(model.parent_event) : null);
    statement.bindNumberOrNull(start + 21, model.signup_enabled != null ? global_typeConverterBooleanConverter.getDBValue(model.signup_enabled) : null);
    statement.bindNumberOrNull(start + 22, model.isPhotoEnabled != null ? global_typeConverterBooleanConverter.getDBValue(model.isPhotoEnabled) : null);
    statement.bindNumberOrNull(start + 23, model.isPhotoButtonEnabled != null ? global_typeConverterBooleanConverter.getDBValue(model.isPhotoButtonEnabled) : null);
    statement.bindStringOrNull(start + 24, model.videoAssets != null ? typeConverterVideoAssetsConvertion.getDBValue(model.videoAssets) : null);
  }

  /**
   * Counts rows matching getPrimaryConditionClause, which is event_id equal to the model's
   * event_id, and reports whether any row matched. No other column is compared.
   */
  @Override
  public final boolean exists(Event model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Event.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Returns the shared static array itself, so callers see the same instance on every call.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * ContentValues equivalent of bindToInsertStatement. Keys are backtick-quoted to match the
   * quoted identifiers in the SQL strings. Values are put in the same converted forms as the
   * statement binding.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Event model) {
    values.put("`event_id`", model.event_id);
    values.put("`name`", model.name);
    values.put("`description`", model.description);
    values.put("`hosted_by`", model.hosted_by);
    values.put("`owner_id`", model.owner_id);
    values.put("`starts_at`", model.starts_at);
    values.put("`ends_at`", model.ends_at);
    values.put("`address`", model.address);
    values.put("`latitude`", model.latitude);
    values.put("`longitude`", model.longitude);
    values.put("`url`", model.url);
    values.put("`eventAttendance`", model.eventAttendance != null ? typeConverterEventAttendanceConvertion.getDBValue(model.eventAttendance) : null);
    values.put("`pictures`", model.getPictures() != null ? typeConverterStringListConvertion.getDBValue(model.getPictures()) : null);
    // Integer 1 or 0 is used here because ContentValues has no SQL boolean. This keeps the stored
    // form identical to the bindLong path.
    values.put("`is_group`", model.is_group ? 1 : 0);
    values.put("`is_online_event`", model.is_online_event ? 1 : 0);
    values.put("`people_count`", model.people_count);
    values.put("`most_recent_message`", model.most_recent_message != null ? typeConverterMessageConvertion.getDBValue(model.most_recent_message) : null);
    values.put("`from_event_id`", model.from_event_id);
    values.put("`member_created`", model.member_created != null ? global_typeConverterBooleanConverter.getDBValue(model.member_created) : null);
    values.put("`parent_event`", model.parent_event != null ? typeConverterStringHashMapConversion.getDBValue(model.parent_event) : null);
    values.put("`signup_enabled`", model.signup_enabled != null ? global_typeConverterBooleanConverter.getDBValue(model.signup_enabled) : null);
    values.put("`isPhotoEnabled`", model.isPhotoEnabled != null ? global_typeConverterBooleanConverter.getDBValue(model.isPhotoEnabled) : null);
    values.put("`isPhotoButtonEnabled`", model.isPhotoButtonEnabled != null ? global_typeConverterBooleanConverter.getDBValue(model.isPhotoButtonEnabled) : null);
    values.put("`videoAssets`", model.videoAssets != null ? typeConverterVideoAssetsConvertion.getDBValue(model.videoAssets) : null);
  }

  /**
   * Binds 25 parameters for getUpdateStatementQuery: positions 1–24 are the SET values in column
   * order, and position 25 is the WHERE key. Positions start at 1 with no offset, unlike the
   * insert binding.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Event model) {
    // event_id is both set and used to find the row. Since both come from the same field, the
    // statement rewrites the row whose key already equals model.event_id.
    statement.bindStringOrNull(1, model.event_id);
    statement.bindStringOrNull(2, model.name);
    statement.bindStringOrNull(3, model.description);
    statement.bindStringOrNull(4, model.hosted_by);
    statement.bindStringOrNull(5, model.owner_id);
    statement.bindStringOrNull(6, model.starts_at);
    statement.bindStringOrNull(7, model.ends_at);
    statement.bindStringOrNull(8, model.address);
    statement.bindDoubleOrNull(9, model.latitude);
    statement.bindDoubleOrNull(10, model.longitude);
    statement.bindStringOrNull(11, model.url);
    statement.bindStringOrNull(12, model.eventAttendance != null ? typeConverterEventAttendanceConvertion.getDBValue(model.eventAttendance) : null);
    statement.bindStringOrNull(13, model.getPictures() != null ? typeConverterStringListConvertion.getDBValue(model.getPictures()) : null);
    statement.bindLong(14, model.is_group ? 1L : 0L);
    statement.bindLong(15, model.is_online_event ? 1L : 0L);
    statement.bindNumberOrNull(16, model.people_count);
    statement.bindStringOrNull(17, model.most_recent_message != null ? typeConverterMessageConvertion.getDBValue(model.most_recent_message) : null);
    statement.bindStringOrNull(18, model.from_event_id);
    statement.bindNumberOrNull(19, model.member_created != null ? global_typeConverterBooleanConverter.getDBValue(model.member_created) : null);
    statement.bindStringOrNull(20, model.parent_event != null ? typeConverterStringHashMapConversion.getDBValue(model.parent_event) : null);
    statement.bindNumberOrNull(21, model.signup_enabled != null ? global_typeConverterBooleanConverter.getDBValue(model.signup_enabled) : null);
    statement.bindNumberOrNull(22, model.isPhotoEnabled != null ? global_typeConverterBooleanConverter.getDBValue(model.isPhotoEnabled) : null);
    statement.bindNumberOrNull(23, model.isPhotoButtonEnabled != null ? global_typeConverterBooleanConverter.getDBValue(model.isPhotoButtonEnabled) : null);
    statement.bindStringOrNull(24, model.videoAssets != null ? typeConverterVideoAssetsConvertion.getDBValue(model.videoAssets) : null);
    // WHERE `event_id`=? parameter. If it were left out, the statement would run with an unbound
    // key and match no row.
    statement.bindStringOrNull(25, model.event_id);
  }

  /**
   * Binds only the primary key for the single placeholder in getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Event model) {
    statement.bindStringOrNull(1, model.event_id);
  }

  /**
   * Because of IF NOT EXISTS, running this against a database that already has the table does
   * nothing. A changed column list here therefore does not reach tables that already exist.
   * event_id is the primary key, stored as TEXT.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Event`(`event_id` TEXT, `name` TEXT, `description` TEXT, `hosted_by` TEXT, `owner_id` TEXT, `starts_at` TEXT, `ends_at` TEXT, `address` TEXT, `latitude` REAL, `longitude` REAL, `url` TEXT, `eventAttendance` TEXT, `pictures` TEXT, `is_group` INTEGER, `is_online_event` INTEGER, `people_count` INTEGER, `most_recent_message` TEXT, `from_event_id` TEXT, `member_created` INTEGER, `parent_event` TEXT, `signup_enabled` INTEGER, `isPhotoEnabled` INTEGER, `isPhotoButtonEnabled` INTEGER, `videoAssets` TEXT, PRIMARY KEY(`event_id`))";
  }

  /**
   * Twenty-four placeholders, one per column. The column order here defines the positions filled
   * by bindToInsertStatement.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Event`(`event_id`,`name`,`description`,`hosted_by`,`owner_id`,`starts_at`,`ends_at`,`address`,`latitude`,`longitude`,`url`,`eventAttendance`,`pictures`,`is_group`,`is_online_event`,`people_count`,`most_recent_message`,`from_event_id`,`member_created`,`parent_event`,`signup_enabled`,`isPhotoEnabled`,`isPhotoButtonEnabled`,`videoAssets`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Twenty-four SET placeholders followed by one WHERE placeholder, matching the 25 bindings in
   * bindToUpdateStatement.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Event` SET `event_id`=?,`name`=?,`description`=?,`hosted_by`=?,`owner_id`=?,`starts_at`=?,`ends_at`=?,`address`=?,`latitude`=?,`longitude`=?,`url`=?,`eventAttendance`=?,`pictures`=?,`is_group`=?,`is_online_event`=?,`people_count`=?,`most_recent_message`=?,`from_event_id`=?,`member_created`=?,`parent_event`=?,`signup_enabled`=?,`isPhotoEnabled`=?,`isPhotoButtonEnabled`=?,`videoAssets`=? WHERE `event_id`=?";
  }

  /**
   * The single placeholder is filled by bindToDeleteStatement with model.event_id.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Event` WHERE `event_id`=?";
  }

  /**
   * Fills an existing Event from the cursor's current row by column name, so the cursor's column
   * order does not matter. Every field is assigned: a column that is missing from the cursor or
   * holds SQL NULL still resets the field to a fallback value instead of leaving the old one.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Event model) {
    // The OrDefault readers look up the column by name and use the default when the column is
    // absent or NULL.
    model.event_id = cursor.getStringOrDefault("event_id");
    model.name = cursor.getStringOrDefault("name");
    model.description = cursor.getStringOrDefault("description");
    model.hosted_by = cursor.getStringOrDefault("hosted_by");
    model.owner_id = cursor.getStringOrDefault("owner_id");
    model.starts_at = cursor.getStringOrDefault("starts_at");
    model.ends_at = cursor.getStringOrDefault("ends_at");
    model.address = cursor.getStringOrDefault("address");
    // An explicit null default keeps a missing or NULL coordinate as null rather than 0.0.
    model.latitude = cursor.getDoubleOrDefault("latitude", null);
    model.longitude = cursor.getDoubleOrDefault("longitude", null);
    model.url = cursor.getStringOrDefault("url");
    // getColumnIndex returns -1 when the query did not select this column. Checking it before
    // isNull avoids reading an invalid index.
    int index_eventAttendance = cursor.getColumnIndex("eventAttendance");
    // A value is read and converted only when the column is both present and non-NULL.
    if(index_eventAttendance != -1 && !cursor.isNull(index_eventAttendance)) {
      model.eventAttendance = typeConverterEventAttendanceConvertion.getModelValue((String)cursor.getString(index_eventAttendance));
    } else {
      // A missing or NULL column still calls the converter, with null. The field therefore gets
      // whatever the converter returns for null, which may not be null itself.
      model.eventAttendance = typeConverterEventAttendanceConvertion.getModelValue((String)null);
    }
    int index_pictures = cursor.getColumnIndex("pictures");
    if(index_pictures != -1 && !cursor.isNull(index_pictures)) {
      model.setPictures(typeConverterStringListConvertion.getModelValue((String)cursor.getString(index_pictures)));
    } else {
      model.setPictures(typeConverterStringListConvertion.getModelValue((String)null));
    }
    // Primitive flags are read with getBoolean only when the column is present and non-NULL.
    int index_is_group = cursor.getColumnIndex("is_group");
    if(index_is_group != -1 && !cursor.isNull(index_is_group)) {
      model.is_group = cursor.getBoolean(index_is_group);
    } else {
      // A missing or NULL value falls back to false, since a primitive boolean cannot hold null.
      model.is_group = false;
    }
    int index_is_online_event = cursor.getColumnIndex("is_online_event");
    if(index_is_online_event != -1 && !cursor.isNull(index_is_online_event)) {
      model.is_online_event = cursor.getBoolean(index_is_online_event);
    } else {
      model.is_online_event = false;
    }
    // people_count may load as null; on write, bindNumberOrNull and ContentValues carry that null as SQL
    // NULL.
    model.people_count = cursor.getIntOrDefault("people_count", null);
    int index_most_recent_message = cursor.getColumnIndex("most_recent_message");
    if(index_most_recent_message != -1 && !cursor.isNull(index_most_recent_message)) {
      model.most_recent_message = typeConverterMessageConvertion.getModelValue((String)cursor.getString(index_most_recent_message));
    } else {
      model.most_recent_message = typeConverterMessageConvertion.getModelValue((String)null);
    }
    model.from_event_id = cursor.getStringOrDefault("from_event_id");
    // Boxed flags read the stored Integer and convert it through the shared BooleanConverter. A
    // missing or NULL column passes a typed null Integer so the converter decides the result.
    int index_member_created = cursor.getColumnIndex("member_created");
    if(index_member_created != -1 && !cursor.isNull(index_member_created)) {
      model.member_created = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_member_created));
    } else {
      model.member_created = global_typeConverterBooleanConverter.getModelValue((Integer)null);
    }
    int index_parent_event = cursor.getColumnIndex("parent_event");
    if(index_parent_event != -1 && !cursor.isNull(index_parent_event)) {
      model.parent_event = typeConverterStringHashMapConversion.getModelValue((String)cursor.getString(index_parent_event));
    } else {
      model.parent_event = typeConverterStringHashMapConversion.getModelValue((String)null);
    }
    int index_signup_enabled = cursor.getColumnIndex("signup_enabled");
    if(index_signup_enabled != -1 && !cursor.isNull(index_signup_enabled)) {
      model.signup_enabled = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_signup_enabled));
    } else {
      model.signup_enabled = global_typeConverterBooleanConverter.getModelValue((Integer)null);
    }
    int index_isPhotoEnabled = cursor.getColumnIndex("isPhotoEnabled");
    if(index_isPhotoEnabled != -1 && !cursor.isNull(index_isPhotoEnabled)) {
      model.isPhotoEnabled = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isPhotoEnabled));
    } else {
      model.isPhotoEnabled = global_typeConverterBooleanConverter.getModelValue((Integer)null);
    }
    int index_isPhotoButtonEnabled = cursor.getColumnIndex("isPhotoButtonEnabled");
    if(index_isPhotoButtonEnabled != -1 && !cursor.isNull(index_isPhotoButtonEnabled)) {
      model.isPhotoButtonEnabled = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isPhotoButtonEnabled));
    } else {
      model.isPhotoButtonEnabled = global_typeConverterBooleanConverter.getModelValue((Integer)null);
    }
    int index_videoAssets = cursor.getColumnIndex("videoAssets");
    if(index_videoAssets != -1 && !cursor.isNull(index_videoAssets)) {
      model.videoAssets = typeConverterVideoAssetsConvertion.getModelValue((String)cursor.getString(index_videoAssets));
    } else {
      model.videoAssets = typeConverterVideoAssetsConvertion.getModelValue((String)null);
    }
  }

  /**
   * Fresh instance for DBFlow to fill through loadFromCursor when it turns query rows into models.
   */
  @Override
  public final Event newInstance() {
    return new Event();
  }

  /**
   * Resolves a column name to its static Property. Quoting first means both "latitude" and
   * "`latitude`" become "`latitude`" and return the latitude property. Case order does not matter,
   * since each quoted name appears once.
   */
  @Override
  public final Property getProperty(String columnIdentifier) {
    // quoteIfNeeded adds backticks only when they are not already present, so every case label is
    // written in its quoted form.
    columnIdentifier = QueryBuilder.quoteIfNeeded(columnIdentifier);
    switch(columnIdentifier) {
      case "`event_id`": {
        return event_id;
      }
      case "`videoAssets`": {
        return videoAssets;
      }
      case "`parent_event`": {
        return parent_event;
      }
      case "`name`": {
        return name;
      }
      case "`description`": {
        return description;
      }
      case "`hosted_by`": {
        return hosted_by;
      }
      case "`owner_id`": {
        return owner_id;
      }
      case "`starts_at`": {
        return starts_at;
      }
      case "`ends_at`": {
        return ends_at;
      }
      case "`address`": {
        return address;
      }
      case "`latitude`": {
        return latitude;
      }
      case "`url`": {
        return url;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`eventAttendance`": {
        return eventAttendance;
      }
      case "`pictures`": {
        return pictures;
      }
      case "`is_group`": {
        return is_group;
      }
      case "`is_online_event`": {
        return is_online_event;
      }
      case "`people_count`": {
        return people_count;
      }
      case "`most_recent_message`": {
        return most_recent_message;
      }
      case "`from_event_id`": {
        return from_event_id;
      }
      case "`member_created`": {
        return member_created;
      }
      case "`signup_enabled`": {
        return signup_enabled;
      }
      case "`isPhotoButtonEnabled`": {
        return isPhotoButtonEnabled;
      }
      case "`isPhotoEnabled`": {
        return isPhotoEnabled;
      }
      // Any name that is not one of the 24 columns, including a differently cased one such as
      // "`Name`", ends up here and throws.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final Class<Event> getModelClass() {
    return Event.class;
  }

  /**
   * Builds the single condition `event_id` = model.event_id. exists() uses this clause, so
   * existence depends on the key alone.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(Event model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(event_id.eq(model.event_id));
    return clause;
  }

  /**
   * Returned with backticks, the same quoted form used in the SQL strings above.
   */
  @Override
  public final String getTableName() {
    return "`Event`";
  }
}

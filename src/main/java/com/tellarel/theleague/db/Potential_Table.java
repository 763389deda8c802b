/*
 * Maps Potential objects to and from rows of a SQLite table named Potential through DBFlow's
 * ModelAdapter, with one column per model field and potentialID as the primary key. Static
 * properties name the nine columns so queries can refer to them. Three Boolean fields are stored
 * as INTEGER through a shared BooleanConverter, and profile is stored as TEXT through
 * PersonConvertion. Writes go through the bind methods, whose placeholder positions must match the
 * INSERT, UPDATE and DELETE strings returned at the end of the class; reads go through
 * loadFromCursor. The converters live on the adapter instance, so the static converted properties
 * fetch them lazily from the registered adapter.
 */
package com.tellarel.theleague.db;

import android.content.ContentValues;

import com.tellarel.theleague.db.typeconversions.PersonConvertion;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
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

public final class Potential_Table extends ModelAdapter<Potential> {
  /**
   * Primary Key
   */
  public static final Property<String> potentialID = new Property<>(Potential.class, "potentialID");

  /**
   * Resolves its converter only when asked, by looking up the registered adapter for the model
   * class. A static field cannot reach the instance converter fields that are set in the
   * constructor.
   */
  public static final TypeConvertedProperty<Integer, Boolean> paid_to_skip = new TypeConvertedProperty<Integer, Boolean>(Potential.class, "paid_to_skip", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Potential_Table adapter = (Potential_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  public static final TypeConvertedProperty<Integer, Boolean> serverFilledHeart = new TypeConvertedProperty<Integer, Boolean>(Potential.class, "serverFilledHeart", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Potential_Table adapter = (Potential_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  public static final Property<Integer> isAccepted = new Property<>(Potential.class, "isAccepted");

  /**
   * Same lazy lookup as the Boolean columns, but it returns PersonConvertion, so this column holds
   * TEXT rather than INTEGER.
   */
  public static final TypeConvertedProperty<String, Person> profile = new TypeConvertedProperty<String, Person>(Potential.class, "profile", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Potential_Table adapter = (Potential_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterPersonConvertion;
    }
  });

  public static final TypeConvertedProperty<Integer, Boolean> hasHearted = new TypeConvertedProperty<Integer, Boolean>(Potential.class, "hasHearted", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Potential_Table adapter = (Potential_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  public static final Property<String> reason = new Property<>(Potential.class, "reason");

  public static final Property<Integer> queue_count = new Property<>(Potential.class, "queue_count");

  public static final Property<Integer> queue_days = new Property<>(Potential.class, "queue_days");

  /**
   * The order matches the column lists in the INSERT and UPDATE strings and bind positions 1 to 9.
   * Adding or moving a column means changing all of them together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {potentialID,paid_to_skip,serverFilledHeart,isAccepted,profile,hasHearted,reason,queue_count,queue_days};

  /**
   * Obtained from the database holder rather than created here, and shared by paid_to_skip,
   * serverFilledHeart and hasHearted.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  private final PersonConvertion typeConverterPersonConvertion = new PersonConvertion();

  public Potential_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder to return a BooleanConverter for Boolean; any other converter
    // type throws ClassCastException when the adapter is built.
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<Potential> getModelClass() {
    return Potential.class;
  }

  @Override
  public final Potential newInstance() {
    return new Potential();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks when they are missing, so "reason" and "`reason`" reach the
    // same case. The switch is case-sensitive, and any unmatched name throws.
    final String $ = QueryBuilder.quoteIfNeeded(name);
    switch($) {
      case "`potentialID`":  {
        return potentialID;
      }
      case "`paid_to_skip`":  {
        return paid_to_skip;
      }
      case "`serverFilledHeart`":  {
        return serverFilledHeart;
      }
      case "`isAccepted`":  {
        return isAccepted;
      }
      case "`profile`":  {
        return profile;
      }
      case "`hasHearted`":  {
        return hasHearted;
      }
      case "`reason`":  {
        return reason;
      }
      case "`queue_count`":  {
        return queue_count;
      }
      case "`queue_days`":  {
        return queue_days;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Potential model) {
    // Keys are backtick-quoted column names. Each null field is put as null, and Booleans are
    // stored in integer form, so true gives 1 and false gives 0.
    values.put("`potentialID`", model.potentialID != null ? model.potentialID : null);
    values.put("`paid_to_skip`", model.paid_to_skip != null ? global_typeConverterBooleanConverter.getDBValue(model.paid_to_skip) : null);
    values.put("`serverFilledHeart`", model.serverFilledHeart != null ? global_typeConverterBooleanConverter.getDBValue(model.serverFilledHeart) : null);
    values.put("`isAccepted`", model.isAccepted != null ? model.isAccepted : null);
    values.put("`profile`", model.profile != null ? typeConverterPersonConvertion.getDBValue(model.profile) : null);
    values.put("`hasHearted`", model.hasHearted != null ? global_typeConverterBooleanConverter.getDBValue(model.hasHearted) : null);
    values.put("`reason`", model.reason != null ? model.reason : null);
    values.put("`queue_count`", model.queue_count != null ? model.queue_count : null);
    values.put("`queue_days`", model.queue_days != null ? model.queue_days : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Potential model,
      int start) {
    // Positions are offset by start so these values can follow other bound arguments. With start
    // 0, potentialID binds to 1 and queue_days to 9, matching the INSERT column list.
    sqLiteStatement.bindStringOrNull(1 + start, model.potentialID != null ? model.potentialID : null);
    sqLiteStatement.bindNumberOrNull(2 + start, model.paid_to_skip != null ? global_typeConverterBooleanConverter.getDBValue(model.paid_to_skip) : null);
    sqLiteStatement.bindNumberOrNull(3 + start, model.serverFilledHeart != null ? global_typeConverterBooleanConverter.getDBValue(model.serverFilledHeart) : null);
    sqLiteStatement.bindNumberOrNull(4 + start, model.isAccepted != null ? model.isAccepted : null);
    sqLiteStatement.bindStringOrNull(5 + start, model.profile != null ? typeConverterPersonConvertion.getDBValue(model.profile) : null);
    sqLiteStatement.bindNumberOrNull(6 + start, model.hasHearted != null ? global_typeConverterBooleanConverter.getDBValue(model.hasHearted) : null);
    sqLiteStatement.bindStringOrNull(7 + start, model.reason != null ? model.reason : null);
    sqLiteStatement.bindNumberOrNull(8 + start, model.queue_count != null ? model.queue_count : null);
    sqLiteStatement.bindNumberOrNull(9 + start, model.queue_days != null ? model.queue_days : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Potential model) {
    // Positions 1 to 9 fill the SET list and position 10 fills the WHERE clause. Both use the
    // model's current potentialID, so the update only reaches a row already stored under that key.
    sqLiteStatement.bindStringOrNull(1, model.potentialID != null ? model.potentialID : null);
    sqLiteStatement.bindNumberOrNull(2, model.paid_to_skip != null ? global_typeConverterBooleanConverter.getDBValue(model.paid_to_skip) : null);
    sqLiteStatement.bindNumberOrNull(3, model.serverFilledHeart != null ? global_typeConverterBooleanConverter.getDBValue(model.serverFilledHeart) : null);
    sqLiteStatement.bindNumberOrNull(4, model.isAccepted != null ? model.isAccepted : null);
    sqLiteStatement.bindStringOrNull(5, model.profile != null ? typeConverterPersonConvertion.getDBValue(model.profile) : null);
    sqLiteStatement.bindNumberOrNull(6, model.hasHearted != null ? global_typeConverterBooleanConverter.getDBValue(model.hasHearted) : null);
    sqLiteStatement.bindStringOrNull(7, model.reason != null ? model.reason : null);
    sqLiteStatement.bindNumberOrNull(8, model.queue_count != null ? model.queue_count : null);
    sqLiteStatement.bindNumberOrNull(9, model.queue_days != null ? model.queue_days : null);
    sqLiteStatement.bindStringOrNull(10, model.potentialID != null ? model.potentialID : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Potential model) {
    // The single placeholder is the WHERE key in the DELETE string.
    sqLiteStatement.bindStringOrNull(1, model.potentialID != null ? model.potentialID : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Potential model) {
    // getStringOrDefault yields null when the column is absent from the cursor or holds NULL.
    model.potentialID = cursor.getStringOrDefault("potentialID");
    // Index -1 means the cursor's projection lacks the column. That case and SQL NULL both pass
    // null to the converter, which gives a null Boolean; a stored 1 reads as true and 0 as false.
    int index_paid_to_skip = cursor.getColumnIndex("paid_to_skip");
    if(index_paid_to_skip != -1 && !cursor.isNull(index_paid_to_skip)) {
      model.paid_to_skip = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_paid_to_skip));
    } else {
      model.paid_to_skip = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_serverFilledHeart = cursor.getColumnIndex("serverFilledHeart");
    if(index_serverFilledHeart != -1 && !cursor.isNull(index_serverFilledHeart)) {
      model.serverFilledHeart = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_serverFilledHeart));
    } else {
      model.serverFilledHeart = global_typeConverterBooleanConverter.getModelValue(null);
    }
    // Passing null as the default keeps a missing or NULL value as null instead of 0.
    model.isAccepted = cursor.getIntOrDefault("isAccepted", null);
    // Uses the same absent-or-NULL guard as the Boolean columns. Otherwise the stored TEXT is
    // handed to PersonConvertion to rebuild the profile.
    int index_profile = cursor.getColumnIndex("profile");
    if(index_profile != -1 && !cursor.isNull(index_profile)) {
      model.profile = typeConverterPersonConvertion.getModelValue(cursor.getString(index_profile));
    } else {
      model.profile = typeConverterPersonConvertion.getModelValue(null);
    }
    int index_hasHearted = cursor.getColumnIndex("hasHearted");
    if(index_hasHearted != -1 && !cursor.isNull(index_hasHearted)) {
      model.hasHearted = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_hasHearted));
    } else {
      model.hasHearted = global_typeConverterBooleanConverter.getModelValue(null);
    }
    model.reason = cursor.getStringOrDefault("reason");
    // Both queue columns keep null for a missing or NULL value rather than falling back to 0.
    model.queue_count = cursor.getIntOrDefault("queue_count", null);
    model.queue_days = cursor.getIntOrDefault("queue_days", null);
  }

  @Override
  public final boolean exists(Potential model, DatabaseWrapper wrapper) {
    // Runs a SELECT COUNT limited by the primary key clause and reports whether it finds data for
    // this potentialID.
    return SQLite.selectCountOf().from(Potential.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Potential model) {
    // The key is the only condition; exists, update and delete all rely on potentialID identifying
    // a single row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(potentialID.eq(model.potentialID));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Nine placeholders in the same order as ALL_COLUMN_PROPERTIES, filled by
    // bindToInsertStatement.
    return "INSERT INTO `Potential`(`potentialID`,`paid_to_skip`,`serverFilledHeart`,`isAccepted`,`profile`,`hasHearted`,`reason`,`queue_count`,`queue_days`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless. Converted Booleans are INTEGER columns and
    // profile is TEXT, matching what the bind methods write.
    return "CREATE TABLE IF NOT EXISTS `Potential`(`potentialID` TEXT, `paid_to_skip` INTEGER, `serverFilledHeart` INTEGER, `isAccepted` INTEGER, `profile` TEXT, `hasHearted` INTEGER, `reason` TEXT, `queue_count` INTEGER, `queue_days` INTEGER, PRIMARY KEY(`potentialID`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Potential` WHERE `potentialID`=?";
  }

  @Override
  public final String getTableName() {
    return "`Potential`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Ten placeholders, the nine SET values followed by the key, bound by bindToUpdateStatement in
    // that order.
    return "UPDATE `Potential` SET `potentialID`=?,`paid_to_skip`=?,`serverFilledHeart`=?,`isAccepted`=?,`profile`=?,`hasHearted`=?,`reason`=?,`queue_count`=?,`queue_days`=? WHERE `potentialID`=?";
  }
}

/*
 * Maps the Batch model onto the SQLite table `Batch` for DBFlow, with four columns: a TEXT primary
 * key `batchId`, an INTEGER `expirationDate`, and two TEXT columns holding the potentials and
 * event-invitation lists. Each write path (insert statement, ContentValues, update, delete) binds
 * model fields in the same column order as the SQL strings below, and loadFromCursor reads them
 * back. Column values pass through converter instances held on the adapter; the static typed
 * properties reach those instances by looking up the registered adapter through FlowManager. The
 * Date converter comes from the DatabaseHolder handed to the constructor, while the two list
 * converters are created here.
 */
package com.tellarel.theleague.db;

import android.content.ContentValues;

import com.tellarel.theleague.db.typeconversions.EventInvitationConvertion;
import com.tellarel.theleague.db.typeconversions.PotentialListConvertion;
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

import java.util.Date;
import java.util.List;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public final class Batch_Table extends ModelAdapter<Batch> {
  /**
   * Primary-key column; getPrimaryConditionClause matches rows on it, and it drives exists, update
   * and delete.
   */
  public static final Property<String> batchId = new Property<String>(Batch.class, "batchId");

  /**
   * The converter is resolved on each call: FlowManager returns the adapter registered for the
   * model class, which is cast to Batch_Table so its dateConverter instance is used. The cast
   * throws if that class is mapped to any other adapter type.
   */
  public static final TypeConvertedProperty<Long, Date> expirationDate = new TypeConvertedProperty<Long, Date>(Batch.class, "expirationDate", true,
          new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> modelClass) {
              return ((Batch_Table)FlowManager.getInstanceAdapter(modelClass)).dateConverter;
            }
          });

  public static final TypeConvertedProperty<String, List<Potential>> potentials = new TypeConvertedProperty<String, List<Potential>>(Batch.class, "potentials", true,
          new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> modelClass) {
              return ((Batch_Table)FlowManager.getInstanceAdapter(modelClass)).potentialListConverter;
            }
          });

  public static final TypeConvertedProperty<String, List<EventInvitation>> eventInvitations = new TypeConvertedProperty<String, List<EventInvitation>>(Batch.class, "eventInvitations", true,
          new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> modelClass) {
              return ((Batch_Table)FlowManager.getInstanceAdapter(modelClass)).eventInvitationConverter;
            }
          });

  /**
   * Order matters: it matches the column order of the insert SQL and the bind positions 1 to 4.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{batchId,expirationDate,potentials,eventInvitations};

  /**
   * Taken from the holder's converter registered for Date rather than built here, so dates follow
   * the database-wide conversion to a long.
   */
  private final DateConverter dateConverter;

  private final PotentialListConvertion potentialListConverter = new PotentialListConvertion();

  private final EventInvitationConvertion eventInvitationConverter = new EventInvitationConvertion();

  public Batch_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Batch> getModelClass() {
    return Batch.class;
  }

  @Override
  public final String getTableName() {
    return "`Batch`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Bare names get backticks, so "potentials" and "`potentials`" both become "`potentials`" and
    // return the same property; any name not listed throws.
    final String name = QueryBuilder.quoteIfNeeded(columnName);
    switch (name) {
      case "`batchId`": {
        return batchId;
      }
      case "`expirationDate`": {
        return expirationDate;
      }
      case "`potentials`": {
        return potentials;
      }
      case "`eventInvitations`": {
        return eventInvitations;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Batch model, int start) {
    // The start offset lets these four values sit inside a larger statement; with start 0 they
    // land at positions 1 to 4. Null fields bind SQL NULL, and the converters see only non-null
    // values.
    statement.bindStringOrNull(1 + start, model.batchId);
    statement.bindNumberOrNull(2 + start, model.expirationDate != null ? dateConverter.getDBValue(model.expirationDate): null);
    statement.bindStringOrNull(3 + start, model.potentials != null ? potentialListConverter.getDBValue(model.potentials): null);
    statement.bindStringOrNull(4 + start, model.eventInvitations != null ? eventInvitationConverter.getDBValue(model.eventInvitations): null);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Batch model) {
    // Keys carry backticks to match the quoted column names used in the SQL strings.
    values.put("`batchId`", model.batchId);
    values.put("`expirationDate`", model.expirationDate != null ? dateConverter.getDBValue(model.expirationDate): null);
    values.put("`potentials`", model.potentials != null ? potentialListConverter.getDBValue(model.potentials): null);
    values.put("`eventInvitations`", model.eventInvitations != null ? eventInvitationConverter.getDBValue(model.eventInvitations): null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Batch model) {
    // Positions 1 to 4 fill the SET list and position 5 fills the WHERE clause, so batchId is both
    // written and matched. For batchId "b1" the row keyed "b1" is rewritten with "b1" as its key.
    statement.bindStringOrNull(1 , model.batchId);
    statement.bindNumberOrNull(2 , model.expirationDate != null ? dateConverter.getDBValue(model.expirationDate): null);
    statement.bindStringOrNull(3 , model.potentials != null ? potentialListConverter.getDBValue(model.potentials): null);
    statement.bindStringOrNull(4 , model.eventInvitations != null ? eventInvitationConverter.getDBValue(model.eventInvitations): null);
    statement.bindStringOrNull(5 , model.batchId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Batch model) {
    // Binds the single placeholder of the delete query.
    statement.bindStringOrNull(1 , model.batchId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Batch model) {
    model.batchId = cursor.getStringOrDefault("batchId");
    // An index of -1 means the cursor lacks this column. In that case, as with SQL NULL, the
    // converter is given null and its result overwrites the field, so the old value is not kept.
    int index_expirationDate = cursor.getColumnIndex("expirationDate");
    if (index_expirationDate != -1 && !cursor.isNull(index_expirationDate)) {
      model.expirationDate = dateConverter.getModelValue(cursor.getLong(index_expirationDate));
    } else {
      model.expirationDate = dateConverter.getModelValue(null);
    }
    int index_potentials = cursor.getColumnIndex("potentials");
    if (index_potentials != -1 && !cursor.isNull(index_potentials)) {
      model.potentials = potentialListConverter.getModelValue(cursor.getString(index_potentials));
    } else {
      model.potentials = potentialListConverter.getModelValue(null);
    }
    int index_eventInvitations = cursor.getColumnIndex("eventInvitations");
    if (index_eventInvitations != -1 && !cursor.isNull(index_eventInvitations)) {
      model.eventInvitations = eventInvitationConverter.getModelValue(cursor.getString(index_eventInvitations));
    } else {
      model.eventInvitations = eventInvitationConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(Batch model, DatabaseWrapper wrapper) {
    // Runs a COUNT query filtered on the model's batchId; hasData is true when a matching row
    // exists.
    return SQLite.selectCountOf().from(Batch.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Batch model) {
    OperatorGroup clause = OperatorGroup.clause();
    // batchId is the only key, so the clause has a single equality.
    clause.and(batchId.eq(model.batchId));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes a repeated call harmless when the table already exists.
    return "CREATE TABLE IF NOT EXISTS `Batch`(`batchId` TEXT, `expirationDate` INTEGER, `potentials` TEXT, `eventInvitations` TEXT, PRIMARY KEY(`batchId`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The four placeholders follow ALL_COLUMN_PROPERTIES order, which bindToInsertStatement relies
    // on.
    return "INSERT INTO `Batch`(`batchId`,`expirationDate`,`potentials`,`eventInvitations`) VALUES (?,?,?,?)";
  }

  @Override
  public final Batch newInstance() {
    // Returns an empty Batch for loadFromCursor to fill.
    return new Batch();
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The fifth placeholder is the old key, bound in bindToUpdateStatement.
    return "UPDATE `Batch` SET `batchId`=?,`expirationDate`=?,`potentials`=?,`eventInvitations`=? WHERE `batchId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Batch` WHERE `batchId`=?";
  }
}

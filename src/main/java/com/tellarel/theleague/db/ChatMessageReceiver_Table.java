/*
 * Maps ChatMessageReceiver models to a SQLite table whose only column, person_id, is TEXT and is
 * also the primary key. The SQL strings define the insert, update and delete statements. The bind
 * methods fill those statements' placeholders from a model, in the same column order, and
 * loadFromCursor copies a stored row back into a model. getPrimaryConditionClause builds the
 * person_id match that exists uses. A new column must be added in step to the SQL strings, the
 * bind methods, loadFromCursor, getProperty and ALL_COLUMN_PROPERTIES.
 */
package com.tellarel.theleague.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class ChatMessageReceiver_Table extends ModelAdapter<ChatMessageReceiver> {


    /**
     * Typed column handle used to build query conditions, as getPrimaryConditionClause does with
     * person_id.eq.
     */
    public static final Property<String> person_id = new Property<String>(ChatMessageReceiver.class, "person_id");


    /**
     * Returned by getAllColumnProperties and holds the single column this table has.
     */
    public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{person_id};

    public ChatMessageReceiver_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }


    @Override
    public final Property getProperty(String columnName) {
        // Normalises the name so both person_id and `person_id` match the quoted case label; any
        // other name reaches the default branch and throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {

            case "`person_id`": {
                return person_id;
            }

            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }

        }
    }

    @Override
    public final String getTableName() {
        return "`ChatMessageReceiver`";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement stmt, ChatMessageReceiver model, int start) {

        // Placeholders are 1-based and shifted by start, so with start 0 the id fills the single ?
        // of the compiled insert query.
        stmt.bindStringOrNull(start + 1, model.person_id);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ChatMessageReceiver model) {

        values.put("`person_id`", model.person_id);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement stmt, ChatMessageReceiver model) {
        // Index 1 fills the SET placeholder and index 2 the WHERE placeholder of the update query;
        // both take the model's current id because the key is the only column.
        stmt.bindStringOrNull(1, model.person_id);
        stmt.bindStringOrNull(2, model.person_id);
    }

    @Override
    public final boolean exists(ChatMessageReceiver model, DatabaseWrapper wrapper) {
        // Runs a count query limited by the key clause and reports whether it returned data.
        return SQLite.selectCountOf().from(ChatMessageReceiver.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement stmt, ChatMessageReceiver model) {
        stmt.bindStringOrNull(1, model.person_id);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ChatMessageReceiver model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(person_id.eq(model.person_id));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ChatMessageReceiver`(`person_id` TEXT, PRIMARY KEY(`person_id`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ChatMessageReceiver`(`person_id`) VALUES (?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `ChatMessageReceiver` SET `person_id`=? WHERE `person_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ChatMessageReceiver` WHERE `person_id`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ChatMessageReceiver model) {
        // If the column is absent or null, person_id gets the cursor's default value.
        model.person_id = cursor.getStringOrDefault("person_id");
    }

    @Override
    public final ChatMessageReceiver newInstance() {
        return new ChatMessageReceiver();
    }

    @Override
    public final Class<ChatMessageReceiver> getModelClass() {
        return ChatMessageReceiver.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

}

/*
 * Maps ChatMessageSender models to a SQLite table keyed by person_id, with avatar_url and
 * shortIdentity as extra TEXT columns; the model's handle fields are not stored. The insert,
 * update and delete SQL strings are filled by the matching bind methods in the column order
 * person_id, avatar_url, shortIdentity. loadFromCursor reads those same three columns back into a
 * model that newInstance creates, and getPrimaryConditionClause supplies the person_id match that
 * exists uses. Because only three fields persist, a sender read back from this table has null
 * handles, so its getName falls through to shortIdentity.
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

public final class ChatMessageSender_Table extends ModelAdapter<ChatMessageSender> {


    public static final Property<String> person_id = new Property<String>(ChatMessageSender.class, "person_id");

    public static final Property<String> avatar_url = new Property<String>(ChatMessageSender.class, "avatar_url");

    public static final Property<String> shortIdentity = new Property<String>(ChatMessageSender.class, "shortIdentity");


    /**
     * The order matches the column order of the creation and insert queries.
     */
    public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{person_id, avatar_url, shortIdentity};

    public ChatMessageSender_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }


    @Override
    public final Property getProperty(String columnName) {
        // Accepts names with or without backticks; names of unstored fields, such as handle, throw
        // IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {

            case "`person_id`": {
                return person_id;
            }
            case "`avatar_url`": {
                return avatar_url;
            }
            case "`shortIdentity`": {
                return shortIdentity;
            }

            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }

        }
    }

    @Override
    public final String getTableName() {
        return "`ChatMessageSender`";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement stmt, ChatMessageSender model, int start) {

        // Offsets from start follow the column order of the compiled insert, so with start 0 the
        // three values fill placeholders 1, 2 and 3.
        stmt.bindStringOrNull(start + 1, model.person_id);

        stmt.bindStringOrNull(start + 2, model.avatar_url);

        stmt.bindStringOrNull(start + 3, model.shortIdentity);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ChatMessageSender model) {

        // The keys carry the same backtick quoting as the column names in the SQL strings.
        values.put("`person_id`", model.person_id);

        values.put("`avatar_url`", model.avatar_url);

        values.put("`shortIdentity`", model.shortIdentity);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement stmt, ChatMessageSender model) {
        // Indexes 1 to 3 fill the SET list in column order and index 4 fills the WHERE key; both
        // the SET and the WHERE take the model's current person_id.
        stmt.bindStringOrNull(1, model.person_id);
        stmt.bindStringOrNull(2, model.avatar_url);
        stmt.bindStringOrNull(3, model.shortIdentity);
        stmt.bindStringOrNull(4, model.person_id);
    }

    @Override
    public final boolean exists(ChatMessageSender model, DatabaseWrapper wrapper) {
        // Runs a count query limited to the model's person_id and reports whether it returned
        // data.
        return SQLite.selectCountOf().from(ChatMessageSender.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement stmt, ChatMessageSender model) {
        stmt.bindStringOrNull(1, model.person_id);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ChatMessageSender model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(person_id.eq(model.person_id));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // Changing this schema needs matching changes to the insert, update and delete strings,
        // every bind method, loadFromCursor and getProperty.
        return "CREATE TABLE IF NOT EXISTS `ChatMessageSender`(`person_id` TEXT, `avatar_url` TEXT, `shortIdentity` TEXT, PRIMARY KEY(`person_id`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ChatMessageSender`(`person_id`,`avatar_url`,`shortIdentity`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `ChatMessageSender` SET `person_id`=?,`avatar_url`=?,`shortIdentity`=? WHERE `person_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ChatMessageSender` WHERE `person_id`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ChatMessageSender model) {
        // Each column falls back to the cursor's default when absent or null; handle,
        // active_handle and the other handle fields keep whatever values newInstance left them.
        model.person_id = cursor.getStringOrDefault("person_id");
        model.avatar_url = cursor.getStringOrDefault("avatar_url");
        model.shortIdentity = cursor.getStringOrDefault("shortIdentity");
    }

    @Override
    public final ChatMessageSender newInstance() {
        return new ChatMessageSender();
    }

    @Override
    public final Class<ChatMessageSender> getModelClass() {
        return ChatMessageSender.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

}

package com.tellarel.theleague.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.property.c_2;
import com.raizlabs.android.dbflow.sql.language.v_2;
import com.raizlabs.android.dbflow.sql.language.y_2;
import com.raizlabs.android.dbflow.structure.database.g_2;
import com.raizlabs.android.dbflow.structure.database.j_2;
import com.raizlabs.android.dbflow.structure.i_2;

/**
 * Stores a ChatMessageReceiver as a single `person_id` column that is also the primary key, so
 * there is at most one row per person.
 */
public final class ChatMessageReceiver_Table extends i_2<ChatMessageReceiver> {


    public static final c_2<String> person_id = new c_2<String>(ChatMessageReceiver.class, "person_id");


    public final static a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{person_id};

    public ChatMessageReceiver_Table(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
        super(databaseDefinition);
    }


    @Override
    public final c_2 getProperty(String columnName) {
        // The cases below use the backtick-quoted spelling, so the name goes through r1 before
        // matching. Any name that matches no case throws.
        columnName = com.raizlabs.android.dbflow.sql.c_2.r1(columnName);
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
    public final void bindToInsertStatement(g_2 stmt, ChatMessageReceiver model, int start) {

        // Position start + 1 fills the single ? in getCompiledStatementQuery.
        stmt.e(start + 1, model.person_id);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ChatMessageReceiver model) {

        values.put("`person_id`", model.person_id);
    }

    @Override
    public final void bindToUpdateStatement(g_2 stmt, ChatMessageReceiver model) {
        // Positions follow getUpdateStatementQuery: 1 is the SET value and 2 is the WHERE key.
        // Both take the same person_id, so an update never changes the key.
        stmt.e(1, model.person_id);
        stmt.e(2, model.person_id);
    }

    @Override
    public final boolean exists(ChatMessageReceiver model, com.raizlabs.android.dbflow.structure.database.i_2 wrapper) {
        // Existence is decided by the primary-key clause alone, so only person_id is compared.
        return y_2.j().u(ChatMessageReceiver.class).k1(getPrimaryConditionClause(model)).E(wrapper);
    }

    @Override
    public final void bindToDeleteStatement(g_2 stmt, ChatMessageReceiver model) {
        stmt.e(1, model.person_id);
    }

    @Override
    public final v_2 getPrimaryConditionClause(ChatMessageReceiver model) {
        v_2 clause = v_2.q1();
        clause.n1(person_id.N(model.person_id));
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
    public final void loadFromCursor(j_2 cursor, ChatMessageReceiver model) {
        // Reads the column by its unquoted name, unlike the backtick-quoted names used when
        // writing.
        model.person_id = cursor.m1("person_id");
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
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

}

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
 * Maps ChatMessageSender to three columns keyed by person_id. The four handle fields are not
 * stored, so for a sender loaded from here getName falls back to shortIdentity.
 */
public final class ChatMessageSender_Table extends i_2<ChatMessageSender> {


    public static final c_2<String> person_id = new c_2<String>(ChatMessageSender.class, "person_id");

    public static final c_2<String> avatar_url = new c_2<String>(ChatMessageSender.class, "avatar_url");

    public static final c_2<String> shortIdentity = new c_2<String>(ChatMessageSender.class, "shortIdentity");


    /**
     * Keep this order in step with the columns of the INSERT and CREATE statements.
     */
    public final static a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{person_id, avatar_url, shortIdentity};

    public ChatMessageSender_Table(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
        super(databaseDefinition);
    }


    @Override
    public final c_2 getProperty(String columnName) {
        // The cases below use the backtick-quoted spelling, so the name goes through r1 first.
        // Unknown names throw.
        columnName = com.raizlabs.android.dbflow.sql.c_2.r1(columnName);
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
    public final void bindToInsertStatement(g_2 stmt, ChatMessageSender model, int start) {

        // Positions start + 1 to start + 3 must follow the column order of
        // getCompiledStatementQuery.
        stmt.e(start + 1, model.person_id);

        stmt.e(start + 2, model.avatar_url);

        stmt.e(start + 3, model.shortIdentity);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ChatMessageSender model) {

        values.put("`person_id`", model.person_id);

        values.put("`avatar_url`", model.avatar_url);

        values.put("`shortIdentity`", model.shortIdentity);
    }

    @Override
    public final void bindToUpdateStatement(g_2 stmt, ChatMessageSender model) {
        // Positions 1–3 are the SET values and 4 is the WHERE key, per getUpdateStatementQuery.
        // person_id fills both position 1 and position 4, so the key is rewritten to its own
        // value.
        stmt.e(1, model.person_id);
        stmt.e(2, model.avatar_url);
        stmt.e(3, model.shortIdentity);
        stmt.e(4, model.person_id);
    }

    @Override
    public final boolean exists(ChatMessageSender model, com.raizlabs.android.dbflow.structure.database.i_2 wrapper) {
        return y_2.j().u(ChatMessageSender.class).k1(getPrimaryConditionClause(model)).E(wrapper);
    }

    @Override
    public final void bindToDeleteStatement(g_2 stmt, ChatMessageSender model) {
        // Rows are deleted by person_id alone.
        stmt.e(1, model.person_id);
    }

    @Override
    public final v_2 getPrimaryConditionClause(ChatMessageSender model) {
        v_2 clause = v_2.q1();
        clause.n1(person_id.N(model.person_id));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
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
    public final void loadFromCursor(j_2 cursor, ChatMessageSender model) {
        // Columns are read by their unquoted names, unlike the backtick-quoted names used when
        // writing.
        model.person_id = cursor.m1("person_id");
        model.avatar_url = cursor.m1("avatar_url");
        model.shortIdentity = cursor.m1("shortIdentity");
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
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

}

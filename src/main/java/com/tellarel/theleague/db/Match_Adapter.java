/*
 * Maps Match objects to and from a SQLite table named `Match` for the DBFlow library. When saving,
 * each of the 20 fields is written in one fixed column order, either into ContentValues or into a
 * prepared statement's numbered parameters. When loading, the fields are read back from a Cursor
 * by column name. Person and sort_criteria are turned into TEXT by the app's own converters, the
 * five Date fields become INTEGER through one shared DateConverter, and booleans are stored as 1
 * or 0. The match_id field alone is the primary key: the existence check, the WHERE clause and the
 * CREATE TABLE statement all rely on it.
 */
package com.tellarel.theleague.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.tellarel.theleague.db.typeconversions.PersonConvertion;
import com.tellarel.theleague.db.typeconversions.SortCriteriaListConversion;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

/**
 * Depends on Match_Table for column keys and properties and on Match for its public fields. The
 * column order used in the binding methods must match the SQL strings at the end of the class.
 */
public final class Match_Adapter extends ModelAdapter<Match> {

    /**
     * One converter instance handles all five date fields: expiration_date, created_at,
     * last_message_date, person_one_last_read and person_two_last_read. Each of them is stored as
     * a Long in an INTEGER column.
     */
    private final DateConverter global_typeConverterDateConverter;

    /**
     * Turns the nested Person object into a String for the TEXT `person` column, and parses it
     * back when loading.
     */
    private final PersonConvertion typeConverterPersonConvertion = new PersonConvertion();

    /**
     * Turns the sort_criteria list into a single String for the TEXT `sort_criteria` column, and
     * back again.
     */
    private final SortCriteriaListConversion typeConverterSortCriteriaListConversion = new SortCriteriaListConversion();

    /**
     * The Date converter comes from the database holder rather than being created here, so it is
     * whatever converter was registered for Date.class. If the registered converter is not a
     * DateConverter, the cast throws ClassCastException when the adapter is constructed.
     */
    public Match_Adapter(DatabaseHolder holderDBFlow_League, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        global_typeConverterDateConverter = (DateConverter) holderDBFlow_League.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<Match> getModelClass() {
        return Match.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // Delegates to Match_Table, which owns the list of column properties for this table.
        return Match_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Match model) {
        if (model.match_id != null) {
            values.put(Match_Table.match_id.getCursorKey(), model.match_id);
        } else {
            values.putNull(Match_Table.match_id.getCursorKey());
        }

        // The converter runs only for a non-null Person. If the converter itself returns null, the
        // column is still written as NULL by the else branch.
        String refreshedperson = null;

        Person model_person = model.person;
        if (model_person != null) {
            refreshedperson = typeConverterPersonConvertion.getDBValue(model.person);
        }
        if (refreshedperson != null) {
            values.put(Match_Table.person.getCursorKey(), refreshedperson);
        } else {
            values.putNull(Match_Table.person.getCursorKey());
        }

        if (model.match_type != null) {
            values.put(Match_Table.match_type.getCursorKey(), model.match_type);
        } else {
            values.putNull(Match_Table.match_type.getCursorKey());
        }

        // Dates follow the same two-step pattern: a null Date gives a null Long, and a null Long
        // gives a NULL column.
        Long refreshedexpiration_date = null;

        Date model_expiration_date = model.expiration_date;
        if (model_expiration_date != null) {
            refreshedexpiration_date = global_typeConverterDateConverter.getDBValue(model.expiration_date);
        }
        if (refreshedexpiration_date != null) {
            values.put(Match_Table.expiration_date.getCursorKey(), refreshedexpiration_date);
        } else {
            values.putNull(Match_Table.expiration_date.getCursorKey());
        }

        Long refreshedcreated_at = null;

        Date model_created_at = model.created_at;
        if (model_created_at != null) {
            refreshedcreated_at = global_typeConverterDateConverter.getDBValue(model.created_at);
        }
        if (refreshedcreated_at != null) {
            values.put(Match_Table.created_at.getCursorKey(), refreshedcreated_at);
        } else {
            values.putNull(Match_Table.created_at.getCursorKey());
        }

        if (model.tagline != null) {
            values.put(Match_Table.tagline.getCursorKey(), model.tagline);
        } else {
            values.putNull(Match_Table.tagline.getCursorKey());
        }

        // Primitive booleans can never be null, so these six columns always get a value. For
        // example, blocked = true is stored as 1 and viewed_match = false as 0.
        values.put(Match_Table.other_person_sent_most_recent_message.getCursorKey(), model.other_person_sent_most_recent_message ? 1 : 0);
        values.put(Match_Table.expired.getCursorKey(), model.expired ? 1 : 0);
        values.put(Match_Table.flagged.getCursorKey(), model.flagged ? 1 : 0);
        values.put(Match_Table.blocked.getCursorKey(), model.blocked ? 1 : 0);
        values.put(Match_Table.viewed_match.getCursorKey(), model.viewed_match ? 1 : 0);
        values.put(Match_Table.viewed_message.getCursorKey(), model.viewed_message ? 1 : 0);

        String refreshedsort_criteria = null;

        // The list is converted only when it is present. A null list, or a null result from the
        // converter, leaves the column NULL.
        if (model.sort_criteria != null) {
            refreshedsort_criteria = typeConverterSortCriteriaListConversion.getDBValue(model.sort_criteria);
        }
        if (refreshedsort_criteria != null) {
            values.put(Match_Table.sort_criteria.getCursorKey(), refreshedsort_criteria);
        } else {
            values.putNull(Match_Table.sort_criteria.getCursorKey());
        }

        if (model.person_id_initiated != null) {
            values.put(Match_Table.person_id_initiated.getCursorKey(), model.person_id_initiated);
        } else {
            values.putNull(Match_Table.person_id_initiated.getCursorKey());
        }

        Long refreshedlast_message_date = null;

        Date model_last_message_date = model.last_message_date;
        if (model_last_message_date != null) {
            refreshedlast_message_date = global_typeConverterDateConverter.getDBValue(model.last_message_date);
        }
        if (refreshedlast_message_date != null) {
            values.put(Match_Table.last_message_date.getCursorKey(), refreshedlast_message_date);
        } else {
            values.putNull(Match_Table.last_message_date.getCursorKey());
        }

        if (model.person_one_person_id != null) {
            values.put(Match_Table.person_one_person_id.getCursorKey(), model.person_one_person_id);
        } else {
            values.putNull(Match_Table.person_one_person_id.getCursorKey());
        }

        if (model.person_two_person_id != null) {
            values.put(Match_Table.person_two_person_id.getCursorKey(), model.person_two_person_id);
        } else {
            values.putNull(Match_Table.person_two_person_id.getCursorKey());
        }

        Long refreshedperson_one_last_read = null;

        Date model_person_one_last_read = model.person_one_last_read;
        if (model_person_one_last_read != null) {
            refreshedperson_one_last_read = global_typeConverterDateConverter.getDBValue(model.person_one_last_read);
        }
        if (refreshedperson_one_last_read != null) {
            values.put(Match_Table.person_one_last_read.getCursorKey(), refreshedperson_one_last_read);
        } else {
            values.putNull(Match_Table.person_one_last_read.getCursorKey());
        }

        Long refreshedperson_two_last_read = null;

        Date model_person_two_last_read = model.person_two_last_read;
        if (model_person_two_last_read != null) {
            refreshedperson_two_last_read = global_typeConverterDateConverter.getDBValue(model.person_two_last_read);
        }
        if (refreshedperson_two_last_read != null) {
            values.put(Match_Table.person_two_last_read.getCursorKey(), refreshedperson_two_last_read);
        } else {
            values.putNull(Match_Table.person_two_last_read.getCursorKey());
        }

        // The last of the 20 columns. Like the other flags, it is stored as 1 or 0.
        values.put(Match_Table.fromExpiredQuery.getCursorKey(), model.fromExpiredQuery ? 1 : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues values, Match model) {
        // Updates use exactly the same column mapping as inserts, so the two paths cannot drift
        // apart. It also means update values carry match_id along with every other column.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Match model, int start) {
        if (model.match_id != null) {
            statement.bindString(start + 1, model.match_id);
        } else {
            statement.bindNull(start + 1);
        }

        // A null Person, or a null converted string, binds SQL NULL to parameter start+2.
        String refreshedperson = null;

        Person model_person = model.person;
        if (model_person != null) {
            refreshedperson = typeConverterPersonConvertion.getDBValue(model.person);
        }
        if (refreshedperson != null) {
            statement.bindString(start + 2, refreshedperson);
        } else {
            statement.bindNull(start + 2);
        }

        if (model.match_type != null) {
            statement.bindString(start + 3, model.match_type);
        } else {
            statement.bindNull(start + 3);
        }

        // Dates are bound as long values through the shared converter. A null Date binds NULL at
        // start+4 instead.
        Long refreshedexpiration_date = null;

        Date model_expiration_date = model.expiration_date;
        if (model_expiration_date != null) {
            refreshedexpiration_date = global_typeConverterDateConverter.getDBValue(model.expiration_date);
        }
        if (refreshedexpiration_date != null) {
            statement.bindLong(start + 4, refreshedexpiration_date);
        } else {
            statement.bindNull(start + 4);
        }

        Long refreshedcreated_at = null;

        Date model_created_at = model.created_at;
        if (model_created_at != null) {
            refreshedcreated_at = global_typeConverterDateConverter.getDBValue(model.created_at);
        }
        if (refreshedcreated_at != null) {
            statement.bindLong(start + 5, refreshedcreated_at);
        } else {
            statement.bindNull(start + 5);
        }

        if (model.tagline != null) {
            statement.bindString(start + 6, model.tagline);
        } else {
            statement.bindNull(start + 6);
        }

        // Parameters start+7 through start+12 hold the six flags in the same order as the INSERT
        // column list, as 1L for true and 0L for false.
        statement.bindLong(start + 7, model.other_person_sent_most_recent_message ? 1L : 0L);
        statement.bindLong(start + 8, model.expired ? 1L : 0L);
        statement.bindLong(start + 9, model.flagged ? 1L : 0L);
        statement.bindLong(start + 10, model.blocked ? 1L : 0L);
        statement.bindLong(start + 11, model.viewed_match ? 1L : 0L);
        statement.bindLong(start + 12, model.viewed_message ? 1L : 0L);

        // A null list, or a null converter result, binds NULL at start+13.
        String refreshedsort_criteria = null;

        if (model.sort_criteria != null) {
            refreshedsort_criteria = typeConverterSortCriteriaListConversion.getDBValue(model.sort_criteria);
        }
        if (refreshedsort_criteria != null) {
            statement.bindString(start + 13, refreshedsort_criteria);
        } else {
            statement.bindNull(start + 13);
        }

        if (model.person_id_initiated != null) {
            statement.bindString(start + 14, model.person_id_initiated);
        } else {
            statement.bindNull(start + 14);
        }

        Long refreshedlast_message_date = null;

        Date model_last_message_date = model.last_message_date;
        if (model_last_message_date != null) {
            refreshedlast_message_date = global_typeConverterDateConverter.getDBValue(model.last_message_date);
        }
        if (refreshedlast_message_date != null) {
            statement.bindLong(start + 15, refreshedlast_message_date);
        } else {
            statement.bindNull(start + 15);
        }

        if (model.person_one_person_id != null) {
            statement.bindString(start + 16, model.person_one_person_id);
        } else {
            statement.bindNull(start + 16);
        }

        if (model.person_two_person_id != null) {
            statement.bindString(start + 17, model.person_two_person_id);
        } else {
            statement.bindNull(start + 17);
        }

        // The two last-read timestamps fill parameters start+18 and start+19, in the same way as
        // the other dates.
        Long refreshedperson_one_last_read = null;

        Date model_person_one_last_read = model.person_one_last_read;
        if (model_person_one_last_read != null) {
            refreshedperson_one_last_read = global_typeConverterDateConverter.getDBValue(model.person_one_last_read);
        }
        if (refreshedperson_one_last_read != null) {
            statement.bindLong(start + 18, refreshedperson_one_last_read);
        } else {
            statement.bindNull(start + 18);
        }

        Long refreshedperson_two_last_read = null;

        Date model_person_two_last_read = model.person_two_last_read;
        if (model_person_two_last_read != null) {
            refreshedperson_two_last_read = global_typeConverterDateConverter.getDBValue(model.person_two_last_read);
        }
        if (refreshedperson_two_last_read != null) {
            statement.bindLong(start + 19, refreshedperson_two_last_read);
        } else {
            statement.bindNull(start + 19);
        }

        // start+20 is the last parameter and lines up with the twentieth `?` in the INSERT
        // strings.
        statement.bindLong(start + 20, model.fromExpiredQuery ? 1L : 0L);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Match model) {
        // Uses an offset of 0, so the parameters run from 1 to 20.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, Match model) {
        int index_match_id = cursor.getColumnIndex("match_id");
        if (index_match_id != -1 && !cursor.isNull(index_match_id)) {
            model.match_id = cursor.getString(index_match_id);
        } else {
            model.match_id = null;
        }

        int index_person = cursor.getColumnIndex("person");
        if (index_person != -1 && !cursor.isNull(index_person)) {
            // The stored string is passed back through the Person converter to rebuild the nested
            // object.
            model.person = typeConverterPersonConvertion.getModelValue(cursor.getString(index_person));
        } else {
            model.person = null;
        }

        int index_match_type = cursor.getColumnIndex("match_type");
        if (index_match_type != -1 && !cursor.isNull(index_match_type)) {
            model.match_type = cursor.getString(index_match_type);
        } else {
            model.match_type = null;
        }

        int index_expiration_date = cursor.getColumnIndex("expiration_date");
        if (index_expiration_date != -1 && !cursor.isNull(index_expiration_date)) {
            // The stored long is turned back into a Date by the same converter that produced it
            // when saving.
            model.expiration_date = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_expiration_date));
        } else {
            model.expiration_date = null;
        }

        int index_created_at = cursor.getColumnIndex("created_at");
        if (index_created_at != -1 && !cursor.isNull(index_created_at)) {
            model.created_at = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_created_at));
        } else {
            model.created_at = null;
        }

        int index_tagline = cursor.getColumnIndex("tagline");
        if (index_tagline != -1 && !cursor.isNull(index_tagline)) {
            model.tagline = cursor.getString(index_tagline);
        } else {
            model.tagline = null;
        }

        int index_other_person_sent_most_recent_message = cursor.getColumnIndex("other_person_sent_most_recent_message");
        if (index_other_person_sent_most_recent_message != -1 && !cursor.isNull(index_other_person_sent_most_recent_message)) {
            // Only an exact stored value of 1 reads as true. A stored 0, 2 or -1 would all load as
            // false.
            model.other_person_sent_most_recent_message = cursor.getInt(index_other_person_sent_most_recent_message) == 1;
        } else {
            model.other_person_sent_most_recent_message = false;
        }

        int index_expired = cursor.getColumnIndex("expired");
        if (index_expired != -1 && !cursor.isNull(index_expired)) {
            model.expired = cursor.getInt(index_expired) == 1;
        } else {
            model.expired = false;
        }

        int index_flagged = cursor.getColumnIndex("flagged");
        if (index_flagged != -1 && !cursor.isNull(index_flagged)) {
            model.flagged = cursor.getInt(index_flagged) == 1;
        } else {
            model.flagged = false;
        }

        int index_blocked = cursor.getColumnIndex("blocked");
        if (index_blocked != -1 && !cursor.isNull(index_blocked)) {
            model.blocked = cursor.getInt(index_blocked) == 1;
        } else {
            model.blocked = false;
        }

        int index_viewed_match = cursor.getColumnIndex("viewed_match");
        if (index_viewed_match != -1 && !cursor.isNull(index_viewed_match)) {
            model.viewed_match = cursor.getInt(index_viewed_match) == 1;
        } else {
            model.viewed_match = false;
        }

        int index_viewed_message = cursor.getColumnIndex("viewed_message");
        if (index_viewed_message != -1 && !cursor.isNull(index_viewed_message)) {
            model.viewed_message = cursor.getInt(index_viewed_message) == 1;
        } else {
            model.viewed_message = false;
        }

        int index_sort_criteria = cursor.getColumnIndex("sort_criteria");
        if (index_sort_criteria != -1 && !cursor.isNull(index_sort_criteria)) {
            // Rebuilds the sort criteria list from its stored string form.
            model.sort_criteria = typeConverterSortCriteriaListConversion.getModelValue(cursor.getString(index_sort_criteria));
        } else {
            model.sort_criteria = null;
        }

        int index_person_id_initiated = cursor.getColumnIndex("person_id_initiated");
        if (index_person_id_initiated != -1 && !cursor.isNull(index_person_id_initiated)) {
            model.person_id_initiated = cursor.getString(index_person_id_initiated);
        } else {
            model.person_id_initiated = null;
        }

        int index_last_message_date = cursor.getColumnIndex("last_message_date");
        if (index_last_message_date != -1 && !cursor.isNull(index_last_message_date)) {
            model.last_message_date = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_last_message_date));
        } else {
            model.last_message_date = null;
        }

        int index_person_one_person_id = cursor.getColumnIndex("person_one_person_id");
        if (index_person_one_person_id != -1 && !cursor.isNull(index_person_one_person_id)) {
            model.person_one_person_id = cursor.getString(index_person_one_person_id);
        } else {
            model.person_one_person_id = null;
        }

        int index_person_two_person_id = cursor.getColumnIndex("person_two_person_id");
        if (index_person_two_person_id != -1 && !cursor.isNull(index_person_two_person_id)) {
            model.person_two_person_id = cursor.getString(index_person_two_person_id);
        } else {
            model.person_two_person_id = null;
        }

        int index_person_one_last_read = cursor.getColumnIndex("person_one_last_read");
        if (index_person_one_last_read != -1 && !cursor.isNull(index_person_one_last_read)) {
            model.person_one_last_read = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_person_one_last_read));
        } else {
            model.person_one_last_read = null;
        }

        int index_person_two_last_read = cursor.getColumnIndex("person_two_last_read");
        if (index_person_two_last_read != -1 && !cursor.isNull(index_person_two_last_read)) {
            model.person_two_last_read = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_person_two_last_read));
        } else {
            model.person_two_last_read = null;
        }

        int index_fromExpiredQuery = cursor.getColumnIndex("fromExpiredQuery");
        if (index_fromExpiredQuery != -1 && !cursor.isNull(index_fromExpiredQuery)) {
            // The final column is read with the same rule as the other flags: it is true only if
            // the stored value is 1.
            model.fromExpiredQuery = cursor.getInt(index_fromExpiredQuery) == 1;
        } else {
            model.fromExpiredQuery = false;
        }
    }

    @Override
    public final boolean exists(Match model, DatabaseWrapper wrapper) {
        return new Select(Method.count())
            .from(Match.class)
            .where(getPrimaryConditionClause(model))
            .count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(Match model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(Match_Table.match_id.eq(model.match_id));
        return clause;
    }

    @Override
    public final Match newInstance() {
        return new Match();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return Match_Table.getProperty(columnName);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Match`(`match_id`,`person`,`match_type`,`expiration_date`,`created_at`,`tagline`,`other_person_sent_most_recent_message`,`expired`,`flagged`,`blocked`,`viewed_match`,`viewed_message`,`sort_criteria`,`person_id_initiated`,`last_message_date`,`person_one_person_id`,`person_two_person_id`,`person_one_last_read`,`person_two_last_read`,`fromExpiredQuery`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Match`(`match_id` TEXT,`person` TEXT,`match_type` TEXT,`expiration_date` INTEGER,`created_at` INTEGER,`tagline` TEXT,`other_person_sent_most_recent_message` INTEGER,`expired` INTEGER,`flagged` INTEGER,`blocked` INTEGER,`viewed_match` INTEGER,`viewed_message` INTEGER,`sort_criteria` TEXT,`person_id_initiated` TEXT,`last_message_date` INTEGER,`person_one_person_id` TEXT,`person_two_person_id` TEXT,`person_one_last_read` INTEGER,`person_two_last_read` INTEGER,`fromExpiredQuery` INTEGER, PRIMARY KEY(`match_id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Match`(`match_id`,`person`,`match_type`,`expiration_date`,`created_at`,`tagline`,`other_person_sent_most_recent_message`,`expired`,`flagged`,`blocked`,`viewed_match`,`viewed_message`,`sort_criteria`,`person_id_initiated`,`last_message_date`,`person_one_person_id`,`person_two_person_id`,`person_one_last_read`,`person_two_last_read`,`fromExpiredQuery`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`Match`";
    }
}

/*
 * Maps EventInvitation objects to and from rows of the EventInvitation SQLite table through
 * DBFlow's ModelAdapter contract. Writes go either into ContentValues or into a statement with
 * five positional parameters, and each field is converted first: the Boolean through the converter
 * registered with FlowManager, the event to text through EventDBConvertion, and the Date through
 * the DateConverter taken from the database holder. Reads reverse these conversions from a Cursor,
 * looking columns up by name. The column order in both binders must match the INSERT query
 * strings, and the existence check and key clause rest on eventInvitationId alone.
 */
package com.tellarel.theleague.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.tellarel.theleague.db.typeconversions.EventDBConvertion;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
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

public final class EventInvitation_Adapter extends ModelAdapter<EventInvitation> {

    /**
     * Owned by this adapter and used in both directions for the event column: object to string
     * when writing, string to object when reading.
     */
    private final EventDBConvertion typeConverterEventDBConvertion = new EventDBConvertion();

    private final DateConverter global_typeConverterDateConverter;

    public EventInvitation_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // Fetched once per adapter, so the holder must already have a converter registered for
        // Date; the cast assumes that converter is a DateConverter.
        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<EventInvitation> getModelClass() {
        return EventInvitation.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return EventInvitation_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, EventInvitation model) {
        // Every field follows the same pattern: a null model value writes an explicit SQL NULL
        // rather than leaving the key out, so values used for an update also clear that column.
        if (model.eventInvitationId != null) {
            values.put(EventInvitation_Table.eventInvitationId.getCursorKey(), model.eventInvitationId);
        } else {
            values.putNull(EventInvitation_Table.eventInvitationId.getCursorKey());
        }

        // The Boolean converter is looked up from FlowManager on each call, and its database value
        // is cast to Integer before being stored.
        Integer refviewedMessage = model.viewedMessage != null ? (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.viewedMessage) : null;
        if (refviewedMessage != null) {
            values.put(EventInvitation_Table.viewedMessage.getCursorKey(), refviewedMessage);
        } else {
            values.putNull(EventInvitation_Table.viewedMessage.getCursorKey());
        }

        if (model.isAccepted != null) {
            values.put(EventInvitation_Table.isAccepted.getCursorKey(), model.isAccepted);
        } else {
            values.putNull(EventInvitation_Table.isAccepted.getCursorKey());
        }

        // If the converter itself returns null for a non-null event, the column is still stored as
        // NULL.
        String refevent = model.event != null ? typeConverterEventDBConvertion.getDBValue(model.event) : null;
        if (refevent != null) {
            values.put(EventInvitation_Table.event.getCursorKey(), refevent);
        } else {
            values.putNull(EventInvitation_Table.event.getCursorKey());
        }

        // The Date is stored as the long produced by the holder's DateConverter.
        Long refacceptedAt = model.acceptedAt != null ? global_typeConverterDateConverter.getDBValue(model.acceptedAt) : null;
        if (refacceptedAt != null) {
            values.put(EventInvitation_Table.acceptedAt.getCursorKey(), refacceptedAt);
        } else {
            values.putNull(EventInvitation_Table.acceptedAt.getCursorKey());
        }

    }

    @Override
    public final void bindToContentValues(ContentValues values, EventInvitation model) {
        // Update values are built exactly like insert values, so they include the primary key
        // column as well.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, EventInvitation model, int start) {
        // Parameter positions are start+1 through start+5 because statement parameters are
        // 1-based; with start 0, eventInvitationId binds to the first ? and acceptedAt to the
        // fifth, matching the column order of the INSERT query.
        if (model.eventInvitationId != null) {
            statement.bindString(start + 1, model.eventInvitationId);
        } else {
            statement.bindNull(start + 1);
        }

        Integer refviewedMessage = model.viewedMessage != null ? (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.viewedMessage) : null;
        if (refviewedMessage != null) {
            statement.bindLong(start + 2, refviewedMessage);
        } else {
            statement.bindNull(start + 2);
        }

        if (model.isAccepted != null) {
            statement.bindLong(start + 3, model.isAccepted);
        } else {
            statement.bindNull(start + 3);
        }

        String refevent = model.event != null ? typeConverterEventDBConvertion.getDBValue(model.event) : null;
        if (refevent != null) {
            statement.bindString(start + 4, refevent);
        } else {
            statement.bindNull(start + 4);
        }

        Long refacceptedAt = model.acceptedAt != null ? global_typeConverterDateConverter.getDBValue(model.acceptedAt) : null;
        if (refacceptedAt != null) {
            statement.bindLong(start + 5, refacceptedAt);
        } else {
            statement.bindNull(start + 5);
        }

    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, EventInvitation model) {
        // Binding from offset 0 fills parameters 1 to 5 of the five-column INSERT.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, EventInvitation model) {
        // getColumnIndex returns -1 when the cursor lacks the column, for example after a query
        // that selects only some columns; the field is then set to null rather than left as it
        // was.
        int index_eventInvitationId = cursor.getColumnIndex("eventInvitationId");
        if (index_eventInvitationId != -1 && !cursor.isNull(index_eventInvitationId)) {
            model.eventInvitationId = cursor.getString(index_eventInvitationId);
        } else {
            model.eventInvitationId = null;
        }

        int index_viewedMessage = cursor.getColumnIndex("viewedMessage");
        if (index_viewedMessage != -1 && !cursor.isNull(index_viewedMessage)) {
            // The stored int is turned back into a Boolean by the same converter used when
            // writing.
            model.viewedMessage = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_viewedMessage));
        } else {
            model.viewedMessage = null;
        }

        int index_isAccepted = cursor.getColumnIndex("isAccepted");
        if (index_isAccepted != -1 && !cursor.isNull(index_isAccepted)) {
            model.isAccepted = cursor.getInt(index_isAccepted);
        } else {
            model.isAccepted = null;
        }

        int index_event = cursor.getColumnIndex("event");
        if (index_event != -1 && !cursor.isNull(index_event)) {
            model.event = typeConverterEventDBConvertion.getModelValue(cursor.getString(index_event));
        } else {
            model.event = null;
        }

        int index_acceptedAt = cursor.getColumnIndex("acceptedAt");
        if (index_acceptedAt != -1 && !cursor.isNull(index_acceptedAt)) {
            // The stored long is turned back into a Date by the holder's DateConverter.
            model.acceptedAt = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_acceptedAt));
        } else {
            model.acceptedAt = null;
        }

    }

    @Override
    public final boolean exists(EventInvitation model, DatabaseWrapper wrapper) {
        // Counts rows that match this model's primary key clause; any count of 1 or more means the
        // row exists.
        return new Select(Method.count()).from(EventInvitation.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(EventInvitation model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The clause holds only eventInvitationId, the sole PRIMARY KEY column in the creation
        // query.
        clause.and(EventInvitation_Table.eventInvitationId.eq(model.eventInvitationId));
        return clause;
    }

    @Override
    public final EventInvitation newInstance() {
        return new EventInvitation();
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(String columnName) {
        return EventInvitation_Table.getProperty(columnName);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The column order here must stay in step with the parameter positions used in
        // bindToInsertStatement.
        return "INSERT INTO `EventInvitation`(`eventInvitationId`,`viewedMessage`,`isAccepted`,`event`,`acceptedAt`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched; the TEXT and INTEGER column types
        // match the bindString and bindLong calls used for each column.
        return "CREATE TABLE IF NOT EXISTS `EventInvitation`(`eventInvitationId` TEXT,`viewedMessage` INTEGER,`isAccepted` INTEGER,`event` TEXT,`acceptedAt` INTEGER, PRIMARY KEY(`eventInvitationId`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Same text as the compiled statement query, so both insert paths bind the same five
        // columns in the same order.
        return "INSERT INTO `EventInvitation`(`eventInvitationId`,`viewedMessage`,`isAccepted`,`event`,`acceptedAt`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        // Returned with backticks, the same quoting used in the query strings above.
        return "`EventInvitation`";
    }
}

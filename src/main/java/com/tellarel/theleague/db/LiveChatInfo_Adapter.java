/*
 * Maps LiveChatInfo objects to and from the SQLite table `LiveChatInfo` for the DBFlow library,
 * with rows keyed by personId. Writes take one of two paths. bindToInsertStatement fills the eight
 * positional `?` parameters of the INSERT string. bindToInsertValues fills a ContentValues map
 * keyed by column name. Reads go through loadFromCursor, which looks up each column by name. All
 * three Date fields pass through the one DateConverter fetched in the constructor and are stored
 * as INTEGER columns. The column order in the INSERT strings, the bind positions and the CREATE
 * TABLE statement must stay in step with each other.
 */
package com.tellarel.theleague.db;

import android.content.ContentValues;
import android.database.Cursor;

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

public final class LiveChatInfo_Adapter extends ModelAdapter<LiveChatInfo> {

	/**
	 * The type converter to use for <code>java.util.Date</code>
	 */
	private final DateConverter typeConverterDateConverter;

	/**
	 * The holder's converter for Date.class is cast to DateConverter, so a holder that registers a
	 * different converter class for Date makes this constructor throw ClassCastException. The one
	 * instance is then shared by every bind and load method below.
	 */
	public LiveChatInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
		typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(
			Date.class);
	}

	@Override
	public final Class<LiveChatInfo> getModelClass() {
		return LiveChatInfo.class;
	}

	/**
	 * The row is matched on personId alone, so two models with the same personId but different
	 * message fields refer to the same row.
	 */
	@Override
	public final ConditionGroup getPrimaryConditionClause(LiveChatInfo model) {
		ConditionGroup clause = ConditionGroup.clause();
		clause.and(LiveChatInfo_Table.personId.eq(model.personId));
		return clause;
	}

	@Override
	public final String getInsertStatementQuery() {
		// The column order here sets the parameter positions: personId is parameter 1 and
		// lastReadDate is parameter 8. bindToInsertStatement binds in exactly this order, so
		// reordering columns means changing both places.
		return "INSERT INTO `LiveChatInfo`(`personId`,`lastSentMessageId`,`lastReceivedMessageId`,`lastSentMessageDate`,`lastReceivedMessageDate`,`lastSentMessageText`,`lastReceivedMessageText`,`lastReadDate`) VALUES (?,?,?,?,?,?,?,?)";
	}

	/**
	 * Each field is bound at start plus its column position, and SQLite parameters are 1-based.
	 * With start 0, as passed by bindToStatement, the eight fields go to parameters 1 through 8 in
	 * the INSERT column order. Null strings are bound as SQL NULL rather than passed to
	 * bindString.
	 */
	@Override
	public final void bindToInsertStatement(DatabaseStatement databaseStatement,
			LiveChatInfo model, int start) {
		if (model.personId != null) {
			databaseStatement.bindString(start + 1, model.personId);
		} else {
			databaseStatement.bindNull(start + 1);
		}
		if (model.lastSentMessageId != null) {
			databaseStatement.bindString(start + 2, model.lastSentMessageId);
		} else {
			databaseStatement.bindNull(start + 2);
		}
		if (model.lastReceivedMessageId != null) {
			databaseStatement.bindString(start + 3, model.lastReceivedMessageId);
		} else {
			databaseStatement.bindNull(start + 3);
		}
		// The Date is converted into a boxed Long first, and bindLong is only called when that
		// Long is non-null. Passing a null Long would unbox it and throw NullPointerException. A
		// null Date therefore becomes SQL NULL at position 4, and the same pattern repeats for
		// positions 5 and 8.
		Long refLastSentMessageDate = null;
		if (model.lastSentMessageDate != null) {
			refLastSentMessageDate = typeConverterDateConverter.getDBValue(model.lastSentMessageDate);
		}
		if (refLastSentMessageDate != null) {
			databaseStatement.bindLong(start + 4, refLastSentMessageDate);
		} else {
			databaseStatement.bindNull(start + 4);
		}
		Long refLastReceivedMessageDate = null;
		if (model.lastReceivedMessageDate != null) {
			refLastReceivedMessageDate = typeConverterDateConverter.getDBValue(model.lastReceivedMessageDate);
		}
		if (refLastReceivedMessageDate != null) {
			databaseStatement.bindLong(start + 5, refLastReceivedMessageDate);
		} else {
			databaseStatement.bindNull(start + 5);
		}
		if (model.lastSentMessageText != null) {
			databaseStatement.bindString(start + 6, model.lastSentMessageText);
		} else {
			databaseStatement.bindNull(start + 6);
		}
		if (model.lastReceivedMessageText != null) {
			databaseStatement.bindString(start + 7, model.lastReceivedMessageText);
		} else {
			databaseStatement.bindNull(start + 7);
		}
		Long refLastReadDate = null;
		if (model.lastReadDate != null) {
			refLastReadDate = typeConverterDateConverter.getDBValue(model.lastReadDate);
		}
		if (refLastReadDate != null) {
			databaseStatement.bindLong(start + 8, refLastReadDate);
		} else {
			databaseStatement.bindNull(start + 8);
		}
	}

	/**
	 * Delegating here means the ContentValues path and the insert-values path always produce the
	 * same map, including the personId key.
	 */
	@Override
	public final void bindToContentValues(ContentValues contentValues,
			LiveChatInfo model) {
		bindToInsertValues(contentValues, model);
	}

	/**
	 * Every one of the eight columns gets a key, and putNull is used when a field or its converted
	 * date is null. This writes an explicit NULL into the map instead of leaving the column out.
	 * Keys come from each property's cursor key rather than from hard-coded strings.
	 */
	@Override
	public final void bindToInsertValues(ContentValues values, LiveChatInfo model) {
		if (model.personId != null) {
			values.put(LiveChatInfo_Table.personId.getCursorKey(), model.personId);
		} else {
			values.putNull(LiveChatInfo_Table.personId.getCursorKey());
		}
		if (model.lastSentMessageId != null) {
			values.put(LiveChatInfo_Table.lastSentMessageId.getCursorKey(), model.lastSentMessageId);
		} else {
			values.putNull(LiveChatInfo_Table.lastSentMessageId.getCursorKey());
		}
		if (model.lastReceivedMessageId != null) {
			values.put(LiveChatInfo_Table.lastReceivedMessageId.getCursorKey(), model.lastReceivedMessageId);
		} else {
			values.putNull(LiveChatInfo_Table.lastReceivedMessageId.getCursorKey());
		}
		// A Date becomes a Long through the shared converter before it is stored, matching the
		// INTEGER column type. A null Date skips the converter and is written as NULL.
		Long refLastSentMessageDate = null;
		if (model.lastSentMessageDate != null) {
			refLastSentMessageDate = typeConverterDateConverter.getDBValue(model.lastSentMessageDate);
		}
		if (refLastSentMessageDate != null) {
			values.put(LiveChatInfo_Table.lastSentMessageDate.getCursorKey(), refLastSentMessageDate);
		} else {
			values.putNull(LiveChatInfo_Table.lastSentMessageDate.getCursorKey());
		}
		Long refLastReceivedMessageDate = null;
		if (model.lastReceivedMessageDate != null) {
			refLastReceivedMessageDate = typeConverterDateConverter.getDBValue(model.lastReceivedMessageDate);
		}
		if (refLastReceivedMessageDate != null) {
			values.put(LiveChatInfo_Table.lastReceivedMessageDate.getCursorKey(), refLastReceivedMessageDate);
		} else {
			values.putNull(LiveChatInfo_Table.lastReceivedMessageDate.getCursorKey());
		}
		if (model.lastSentMessageText != null) {
			values.put(LiveChatInfo_Table.lastSentMessageText.getCursorKey(), model.lastSentMessageText);
		} else {
			values.putNull(LiveChatInfo_Table.lastSentMessageText.getCursorKey());
		}
		if (model.lastReceivedMessageText != null) {
			values.put(LiveChatInfo_Table.lastReceivedMessageText.getCursorKey(), model.lastReceivedMessageText);
		} else {
			values.putNull(LiveChatInfo_Table.lastReceivedMessageText.getCursorKey());
		}
		Long refLastReadDate = null;
		if (model.lastReadDate != null) {
			refLastReadDate = typeConverterDateConverter.getDBValue(model.lastReadDate);
		}
		if (refLastReadDate != null) {
			values.put(LiveChatInfo_Table.lastReadDate.getCursorKey(), refLastReadDate);
		} else {
			values.putNull(LiveChatInfo_Table.lastReadDate.getCursorKey());
		}
	}

	@Override
	public final void bindToStatement(DatabaseStatement databaseStatement,
			LiveChatInfo model) {
		// Offset 0 makes bindToStatement bind the same parameters, 1 through 8, as an ordinary
		// insert.
		bindToInsertStatement(databaseStatement, model, 0);
	}

	/**
	 * Columns are found by name, so a cursor whose projection has fewer columns or a different
	 * order still loads. A column that is absent (index -1) or holds NULL sets the field to null.
	 * As a result, a reused model never keeps values from an earlier row.
	 */
	@Override
	public final void loadFromCursor(Cursor cursor, LiveChatInfo model) {
		int index_personId = cursor.getColumnIndex("personId");
		if (index_personId != -1 && !cursor.isNull(index_personId)) {
			model.personId = cursor.getString(index_personId);
		} else {
			model.personId = null;
		}
		int index_lastSentMessageId = cursor.getColumnIndex("lastSentMessageId");
		if (index_lastSentMessageId != -1 && !cursor.isNull(index_lastSentMessageId)) {
			model.lastSentMessageId = cursor.getString(index_lastSentMessageId);
		} else {
			model.lastSentMessageId = null;
		}
		int index_lastReceivedMessageId = cursor.getColumnIndex("lastReceivedMessageId");
		if (index_lastReceivedMessageId != -1 && !cursor.isNull(index_lastReceivedMessageId)) {
			model.lastReceivedMessageId = cursor.getString(index_lastReceivedMessageId);
		} else {
			model.lastReceivedMessageId = null;
		}
		// Date columns are read with getLong and turned back into a Date by the same converter
		// that wrote them, so the stored long round-trips to an equal Date value.
		int index_lastSentMessageDate = cursor.getColumnIndex("lastSentMessageDate");
		if (index_lastSentMessageDate != -1 && !cursor.isNull(index_lastSentMessageDate)) {
			model.lastSentMessageDate = typeConverterDateConverter.getModelValue(cursor.getLong(index_lastSentMessageDate));
		} else {
			model.lastSentMessageDate = null;
		}
		int index_lastReceivedMessageDate = cursor.getColumnIndex("lastReceivedMessageDate");
		if (index_lastReceivedMessageDate != -1 && !cursor.isNull(index_lastReceivedMessageDate)) {
			model.lastReceivedMessageDate = typeConverterDateConverter.getModelValue(cursor.getLong(index_lastReceivedMessageDate));
		} else {
			model.lastReceivedMessageDate = null;
		}
		int index_lastSentMessageText = cursor.getColumnIndex("lastSentMessageText");
		if (index_lastSentMessageText != -1 && !cursor.isNull(index_lastSentMessageText)) {
			model.lastSentMessageText = cursor.getString(index_lastSentMessageText);
		} else {
			model.lastSentMessageText = null;
		}
		int index_lastReceivedMessageText = cursor.getColumnIndex("lastReceivedMessageText");
		if (index_lastReceivedMessageText != -1 && !cursor.isNull(index_lastReceivedMessageText)) {
			model.lastReceivedMessageText = cursor.getString(index_lastReceivedMessageText);
		} else {
			model.lastReceivedMessageText = null;
		}
		int index_lastReadDate = cursor.getColumnIndex("lastReadDate");
		if (index_lastReadDate != -1 && !cursor.isNull(index_lastReadDate)) {
			model.lastReadDate = typeConverterDateConverter.getModelValue(cursor.getLong(index_lastReadDate));
		} else {
			model.lastReadDate = null;
		}
	}

	@Override
	public final boolean exists(LiveChatInfo model, DatabaseWrapper wrapper) {
		// Runs SELECT COUNT(*) with the personId condition from getPrimaryConditionClause and
		// reports true for any count above zero.
		return new Select(Method.count()).from(LiveChatInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
	}

	@Override
	public final String getCreationQuery() {
		// Only personId is declared as the primary key, which is what the primary condition and
		// exists rely on. The three date columns are INTEGER to match the longs bound by bindLong,
		// and all other columns are TEXT.
		return "CREATE TABLE IF NOT EXISTS `LiveChatInfo`(`personId` TEXT,`lastSentMessageId` TEXT,`lastReceivedMessageId` TEXT,`lastSentMessageDate` INTEGER,`lastReceivedMessageDate` INTEGER,`lastSentMessageText` TEXT,`lastReceivedMessageText` TEXT,`lastReadDate` INTEGER, PRIMARY KEY(`personId`));";
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return LiveChatInfo_Table.getAllColumnProperties();
	}

	@Override
	public final LiveChatInfo newInstance() {
		return new LiveChatInfo();
	}

	@Override
	public final String getCompiledStatementQuery() {
		// Returns the same INSERT text as getInsertStatementQuery, so the one binding order in
		// bindToInsertStatement fits both statements.
		return "INSERT INTO `LiveChatInfo`(`personId`,`lastSentMessageId`,`lastReceivedMessageId`,`lastSentMessageDate`,`lastReceivedMessageDate`,`lastSentMessageText`,`lastReceivedMessageText`,`lastReadDate`) VALUES (?,?,?,?,?,?,?,?)";
	}

	@Override
	public final BaseProperty getProperty(String fieldName) {
		// Looks up a column property by field name in LiveChatInfo_Table.
		return LiveChatInfo_Table.getProperty(fieldName);
	}

	@Override
	public final String getTableName() {
		// The name is wrapped in backticks, the same quoting the SQL strings above use for the
		// table.
		return "`LiveChatInfo`";
	}
}

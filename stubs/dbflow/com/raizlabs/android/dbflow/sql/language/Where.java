// Stands in for DBFlow's Where: builds the statement with its values as bound parameters, runs it
// on the table's database and loads the rows through the table's ModelAdapter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Only conditions, ORDER BY and LIMIT are supported; the library's Where also offers GROUP BY,
 * HAVING and OFFSET.
 */
public class Where<T> {
    private final From<T> from;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> orderBy(NameAlias column, boolean ascending) {
        orderBy.add(column.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    private String build(List<Object> args) {
        StringBuilder sql = new StringBuilder(from.statement).append(" FROM ")
                .append(FlowManager.getTableName(from.table));
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendConditionToQuery(sql, args);
        }
        for (int i = 0; i < orderBy.size(); i++) {
            sql.append(i == 0 ? " ORDER BY " : ",").append(orderBy.get(i));
        }
        if (limit >= 0) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    /** Values as SQLite compares them with the stored ones: booleans as 1/0, dates as milliseconds. */
    private static String[] toArgs(List<Object> args) {
        String[] out = new String[args.size()];
        for (int i = 0; i < out.length; i++) {
            Object v = args.get(i);
            if (v instanceof Boolean) {
                v = (Boolean) v ? 1 : 0;
            } else if (v instanceof Date) {
                v = ((Date) v).getTime();
            } else if (v instanceof Enum) {
                v = ((Enum<?>) v).name();
            }
            out[i] = String.valueOf(v);
        }
        return out;
    }

    private FlowCursor query(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = build(args);
        // Values reach SQLite as bound string arguments, whereas the library writes them into the
        // query text itself.
        return wrapper.rawQuery(sql, toArgs(args));
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<T> list = new ArrayList<>();
        try (FlowCursor cursor = query(database())) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    public T querySingle() {
        if (limit < 0) {
            limit = 1;
        }
        List<T> list = queryList();
        return list.isEmpty() ? null : list.get(0);
    }

    private long count() {
        return count(database());
    }

    private long count(DatabaseWrapper wrapper) {
        try (FlowCursor cursor = query(wrapper)) {
            if (!cursor.moveToFirst()) {
                return 0;
            }
            // A COUNT query gives one number; a plain select counts its rows.
            return from.statement.contains("COUNT(") ? cursor.getLong(0) : cursor.getCount();
        }
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    /** Runs a DELETE (or any statement that returns no rows). */
    public void execute() {
        List<Object> args = new ArrayList<>();
        String sql = build(args);
        database().execSQL(sql, toArgs(args));
    }
}

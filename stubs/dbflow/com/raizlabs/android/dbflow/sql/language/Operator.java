// Stands in for DBFlow's Operator: one column compared with one value or a list of values.
package com.raizlabs.android.dbflow.sql.language;

import java.util.Collection;
import java.util.List;

public class Operator<T> implements SQLOperator {
    private final String column;
    private final String operation;
    private final Object value;

    /** value is the column value already converted for the database, or a Collection for IN. */
    public Operator(String column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        sql.append(column);
        if (value == null && ("=".equals(operation) || "!=".equals(operation))) {
            sql.append("=".equals(operation) ? " IS NULL" : " IS NOT NULL");
        } else if (value instanceof Collection) {
            sql.append(' ').append(operation).append(" (");
            int i = 0;
            for (Object v : (Collection<?>) value) {
                sql.append(i++ == 0 ? "?" : ",?");
                args.add(v);
            }
            sql.append(')');
        } else if (value == null) {
            sql.append(' ').append(operation);
        } else {
            sql.append(operation).append('?');
            args.add(value);
        }
    }
}

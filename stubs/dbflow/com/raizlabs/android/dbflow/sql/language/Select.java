// Stands in for DBFlow's Select: SELECT columns (all when none are named) or SELECT COUNT(*).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Unlike the library's Select, there is no distinct() or other qualifier.
 */
public class Select {
    private final String columns;

    public Select(IProperty... properties) {
        this(false, properties);
    }

    Select(boolean count, IProperty... properties) {
        StringBuilder cols = new StringBuilder();
        for (IProperty property : properties) {
            cols.append(cols.length() == 0 ? "" : ",").append(property.getNameAlias().getQuery());
        }
        String named = cols.length() == 0 ? "*" : cols.toString();
        columns = count ? "COUNT(" + named + ")" : named;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>("SELECT " + columns, table);
    }
}

// Stands in for DBFlow's NameAlias: a quoted column name, as handed to orderBy.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class NameAlias {
    private final String name;

    public NameAlias(String name) {
        this.name = QueryBuilder.quoteIfNeeded(name);
    }

    public String getQuery() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}

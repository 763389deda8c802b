// Stands in for DBFlow's Delete: DELETE FROM a table, optionally with a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>("DELETE", table);
    }

}

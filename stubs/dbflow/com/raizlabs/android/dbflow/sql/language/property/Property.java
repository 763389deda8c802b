// Stands in for DBFlow's Property: a typed column that makes the conditions of a query.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Only eq, greaterThan, lessThan and in exist here; the library's Property also offers notEq,
 * like, between, isNull and more.
 */
public class Property<T> implements IProperty<Property<T>> {
    private final Class<?> table;
    private final NameAlias nameAlias;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.nameAlias = new NameAlias(columnName);
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    /** The value as it is stored in the column; a converted column converts it. */
    protected Object toDBValue(Object value) {
        return value;
    }

    private Operator<T> op(String operation, T value) {
        return new Operator<>(nameAlias.getQuery(), operation, toDBValue(value));
    }

    public Operator<T> eq(T value) {
        return op("=", value);
    }

    public Operator<T> greaterThan(T value) {
        return op(">", value);
    }

    public Operator<T> lessThan(T value) {
        return op("<", value);
    }

    public Operator<T> in(Collection<T> values) {
        List<Object> converted = new ArrayList<>();
        for (T value : values) {
            converted.add(toDBValue(value));
        }
        return new Operator<>(nameAlias.getQuery(), "IN", converted);
    }

    @Override
    public String toString() {
        return nameAlias.getQuery();
    }
}

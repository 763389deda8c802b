// Stands in for DBFlow's WrapperProperty: a column whose model type (an enum) is stored as its
// wrapped type.
package com.raizlabs.android.dbflow.sql.language.property;

public class WrapperProperty<T, V> extends Property<V> {

    public WrapperProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}

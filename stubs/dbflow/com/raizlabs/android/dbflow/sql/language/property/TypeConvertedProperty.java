// Stands in for DBFlow's TypeConvertedProperty: a column whose values pass through the table's
// TypeConverter, looked up when a condition is made.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class TypeConvertedProperty<T, V> extends Property<V> {

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB,
                                 TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Object toDBValue(Object value) {
        if (value == null || !convertToDB) {
            return value;
        }
        return getter.getTypeConverter(getTable()).getDBValue(value);
    }
}

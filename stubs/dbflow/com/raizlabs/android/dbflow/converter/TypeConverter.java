// Stands in for DBFlow's TypeConverter (DBFlow is not served by Maven): own code, written from the
// project's callers. Turns a model value into the value stored in its column and back.
package com.raizlabs.android.dbflow.converter;

public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}

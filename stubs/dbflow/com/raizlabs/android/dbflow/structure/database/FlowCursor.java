// Stands in for DBFlow's FlowCursor: a Cursor with by-name getters that give a default when the
// column is missing or NULL.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * The by-name getters return the default when the column is missing or holds NULL. getBoolean
 * counts only 1 as true.
 */
public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private int present(String column) {
        int index = getColumnIndex(column);
        return index != -1 && !isNull(index) ? index : -1;
    }

    public String getStringOrDefault(String column) {
        return getStringOrDefault(column, null);
    }

    public String getStringOrDefault(String column, String defValue) {
        int index = present(column);
        return index != -1 ? getString(index) : defValue;
    }

    public Integer getIntOrDefault(String column, Integer defValue) {
        int index = present(column);
        return index != -1 ? Integer.valueOf(getInt(index)) : defValue;
    }

    public Double getDoubleOrDefault(String column, Double defValue) {
        int index = present(column);
        return index != -1 ? Double.valueOf(getDouble(index)) : defValue;
    }

    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}

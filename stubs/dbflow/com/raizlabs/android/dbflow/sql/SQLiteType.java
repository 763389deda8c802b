// Stands in for DBFlow's SQLiteType: the SQLite storage classes a migration adds columns with.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER, REAL, TEXT, BLOB
}

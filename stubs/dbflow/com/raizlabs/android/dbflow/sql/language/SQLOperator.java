// Stands in for DBFlow's SQLOperator: a condition that writes itself into a WHERE clause, with its
// values as bound parameters.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /** Appends this condition to sql, with a '?' for each value added to args. */
    void appendConditionToQuery(StringBuilder sql, List<Object> args);
}

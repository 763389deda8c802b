/*
 * Holds an optional Integer: null from the no-argument constructor, otherwise the given non-null
 * value.
 */
package com.tellarel.theleague.eventbus;

import androidx.annotation.NonNull;

public class IntegerEvent {
    public Integer value = null;

    public IntegerEvent() {
    }

    public IntegerEvent(@NonNull Integer value) {
        this.value = value;
    }
}

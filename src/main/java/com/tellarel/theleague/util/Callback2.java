/*
 * Declares one no-argument method, onDone, for callers to implement.
 */
package com.tellarel.theleague.util;

public interface Callback2 {
    void onDone();
}

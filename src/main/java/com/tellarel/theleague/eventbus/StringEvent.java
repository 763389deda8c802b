/*
 * Holds a final name with every double quote removed, so "\"abc\"" becomes abc; null stays null.
 */
package com.tellarel.theleague.eventbus;

public class StringEvent {
    public final String name;

    public StringEvent(String name) {
        if (name != null) {
            this.name = name.replace("\"", "");
        } else {
            this.name = null;
        }
    }
}

package com.tellarel.theleague.eventbus;

/**
 * Posted by MessagesManager when a page of prospects has been cached.
 */
public class ProspectsSynced {
    public boolean enabled;
    public String label;

    public ProspectsSynced(boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
    }
}

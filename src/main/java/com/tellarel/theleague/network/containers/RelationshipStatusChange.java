package com.tellarel.theleague.network.containers;

import com.tellarel.theleague.db.RelationshipStatus;

/** A change of relationship status, with whom the member met and whether it was through the app. */
public class RelationshipStatusChange {
    public RelationshipStatus status;
    public String met;
    public boolean metInApp;

    public RelationshipStatusChange(RelationshipStatus status, String met, boolean metInApp) {
        this.status = status;
        this.met = met;
        this.metInApp = metInApp;
    }
}

/*
 * Stores an integer level and, on construction, passes that same level to
 * LeagueApp.updateBadgeCount.
 */
package com.tellarel.theleague.eventbus;

import com.tellarel.theleague.LeagueApp;

public class ProgressEvent {
    public int level = 0;

    public ProgressEvent(int level) {
        this.level = level;
        LeagueApp.updateBadgeCount(LeagueApp.getAppContext(), level);
    }
}

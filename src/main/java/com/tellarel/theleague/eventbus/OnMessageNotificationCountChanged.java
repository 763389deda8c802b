package com.tellarel.theleague.eventbus;

import com.tellarel.theleague.LeagueApp;

public class OnMessageNotificationCountChanged {

    public int unreadMessages = 0;

    /**
     * Sends a new count of unread messages
     * @param count
     */
    public OnMessageNotificationCountChanged(int count) {
        unreadMessages = count;
        // Building this event updates the app badge at once, even if it is never posted.
        LeagueApp.updateBadgeCount(LeagueApp.getAppContext(), count);
    }

}

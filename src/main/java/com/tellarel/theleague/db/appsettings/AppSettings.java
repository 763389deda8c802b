package com.tellarel.theleague.db.appsettings;

/** The member's app settings kept by the server: which notifications to send. */
public class AppSettings {
    public NotificationsSettings notificationsSettings = new NotificationsSettings();

    public static class NotificationsSettings {
        public Boolean notifyMatch;
        public Boolean notifyConcierge;
        public Boolean notifyHappyHour;
        public Boolean notifySpeedDating;
    }
}

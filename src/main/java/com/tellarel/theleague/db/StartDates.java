package com.tellarel.theleague.db;

import java.util.Date;

/** When the member joined the waitlist and the app, as the server sends them. */
public class StartDates {
    public Date waitlist;
    public Date inLeague;
}

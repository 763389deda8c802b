package com.tellarel.theleague.db.leaguestatus;

/** Position on the overall waitlist, out of total. */
public class GlobalStatus {
    public Integer position;
    public Integer total;
}

package com.tellarel.theleague.db.leaguestatus;

/** Position on the waitlist of the member's region, out of total. */
public class RegionStatus {
    public Integer position;
    public Integer total;
}

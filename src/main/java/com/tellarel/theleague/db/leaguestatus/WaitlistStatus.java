package com.tellarel.theleague.db.leaguestatus;

/** The member's place on the waitlist, overall and in the member's region. */
public class WaitlistStatus {
    public GlobalStatus global;
    public RegionStatus region;
}

package com.tellarel.theleague.db;

/**
 * The member's region: whether the app is live there, and the pages shown when a batch or the
 * scout runs out there.
 */
public class Region {
    public String region;
    public Boolean regionLive;
    public String batchEndUrl;
    public String batchEndUrlMember;
    public String batchEndZeroPotentialsUrl;
    public String scoutCompleteUrl;
    public String scoutCompleteMemberUrl;
    public String scoutZeroPotentialsUrl;
}

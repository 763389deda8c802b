package com.tellarel.theleague.db.leaguestatus;

import java.util.Date;

/** A member's standing: waitlist position, join date, golden tickets, friends and referrals. */
public class LeagueStatus {
    public WaitlistStatus waitlistStatus;
    public Date dateJoined;
    public Integer goldenTicketsRemaining;
    public Integer friendsInLeague;
    public Integer numberOfReferrals;
}

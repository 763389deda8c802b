package com.tellarel.theleague.db;

/** The answer to joining the speed-date waitlist. */
public class SpeedDateWaitlistStatus {
    public String status;
}

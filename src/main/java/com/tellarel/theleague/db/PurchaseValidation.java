package com.tellarel.theleague.db;

/** The server's verdict on a purchase: the page to show when completed, or an error. */
public class PurchaseValidation {
    public String completedURL;
    public String transactionId;
    public LeagueError error;
}

package com.tellarel.theleague.db;

/** The page an in-app purchase continues on, and whether it is shown as an interstitial. */
public class IapURL {
    public String url;
    public Boolean interstitial;
}

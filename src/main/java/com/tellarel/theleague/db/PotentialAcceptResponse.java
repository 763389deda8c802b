package com.tellarel.theleague.db;

/** The answer to accepting a potential: the match it made, if any. */
public class PotentialAcceptResponse {
    public Match match;
}

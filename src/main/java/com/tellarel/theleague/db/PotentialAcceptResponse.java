package com.tellarel.theleague.db;

/** The answer to accepting a potential: the match it made, if any. */
public class PotentialAcceptResponse {
    public Match match;
    public Boolean shouldShowAppReview;

    /** Whether the server asks for the app-review prompt after this match. */
    public boolean shouldShowAppReview() {
        return shouldShowAppReview != null && shouldShowAppReview;
    }
}

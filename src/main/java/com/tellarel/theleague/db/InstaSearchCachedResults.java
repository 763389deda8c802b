package com.tellarel.theleague.db;

import java.util.ArrayList;

/** All Instagram search results shown so far for one search text. */
public class InstaSearchCachedResults {
    public String queryText;
    private final ArrayList<AssociatedProfile> profiles = new ArrayList<>();

    public ArrayList<AssociatedProfile> getProfiles() {
        return profiles;
    }
}

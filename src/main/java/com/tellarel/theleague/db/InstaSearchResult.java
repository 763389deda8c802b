package com.tellarel.theleague.db;

import java.util.ArrayList;

/** A page of Instagram search results: the query it answers, the profiles, and the next page's query. */
public class InstaSearchResult {
    public InstaSearchQuery query;
    public InstaSearchQuery nextQuery;
    private ArrayList<AssociatedProfile> profiles;

    public ArrayList<AssociatedProfile> getProfiles() {
        return profiles;
    }

    public void setProfiles(ArrayList<AssociatedProfile> profiles) {
        this.profiles = profiles;
    }
}

package com.tellarel.theleague.db;

/** The neighborhood part of a member's location, as the server describes it. */
public class Neighborhood {
    public String description;

    public Neighborhood() {
    }

    public Neighborhood(String description) {
        this.description = description;
    }
}

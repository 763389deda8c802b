package com.tellarel.theleague.db;

/** An error the server reports in a response body. */
public class LeagueError {
    public String message;
}

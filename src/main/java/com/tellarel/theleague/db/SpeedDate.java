package com.tellarel.theleague.db;

/** A speed date offered to the member; id identifies it in the accept and reject calls. */
public class SpeedDate {
    public String id;
}

package com.tellarel.theleague.db;

/** A golden ticket to redeem: its id and the link it came from. */
public class GoldenTicket {
    public String uuid;
    public String link;

    public GoldenTicket(String uuid, String link) {
        this.uuid = uuid;
        this.link = link;
    }
}

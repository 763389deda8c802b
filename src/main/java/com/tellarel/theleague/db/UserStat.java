package com.tellarel.theleague.db;

/** One line of a member's stats or endorsements: a title, its value and an optional note. */
public class UserStat {
    public String title;
    public String value;
    public String note;
}

package com.tellarel.theleague.db;

import java.util.Date;

/** A paid membership; renewalDate is when it renews. */
public class Membership {
    public Date renewalDate;

    public Membership() {
    }
}

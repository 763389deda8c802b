package com.tellarel.theleague.db;

import java.io.Serializable;

/** Someone the member blocked ahead of time by e-mail or phone number. */
public class Preblock implements Serializable {
    public String personPreblockId;
    public String email;
    public String phone;

    /** The e-mail address, or the phone number when no address was given. */
    public String getDisplayText() {
        return email != null ? email : phone;
    }
}

package com.tellarel.theleague.db;

/** How this device last signed in, as the server remembers it (an AuthType value). */
public class LastLogin {
    public String provider;

    public String getProvider() {
        return provider;
    }
}

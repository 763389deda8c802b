package com.tellarel.theleague.db;

/** Whether a member has children, as the profile states it. */
public enum HasKids {
    Yes, No, Unknown
}

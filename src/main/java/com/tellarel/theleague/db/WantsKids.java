package com.tellarel.theleague.db;

/** Whether a member wants children; Unknown stands for not sure or not stated. */
public enum WantsKids {
    Yes, No, Unknown
}

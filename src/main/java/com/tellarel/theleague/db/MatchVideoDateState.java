package com.tellarel.theleague.db;

/** How a match video date starts: this member is calling, or receiving the call. */
public enum MatchVideoDateState {
    Calling, Receiving
}

package com.tellarel.theleague.db;

/** How the current user stands with another member, read from the cached matches. */
public class FriendshipStatus {
    public final boolean isMatch;
    public final boolean isExpiredMatch;
    public final boolean isFriendshipPending;
    public final boolean canBeFriended;

    public FriendshipStatus(boolean isMatch, boolean isExpiredMatch, boolean isFriendshipPending, boolean canBeFriended) {
        this.isMatch = isMatch;
        this.isExpiredMatch = isExpiredMatch;
        this.isFriendshipPending = isFriendshipPending;
        this.canBeFriended = canBeFriended;
    }
}

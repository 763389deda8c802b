package com.tellarel.theleague.db;

import java.util.HashMap;

/**
 * FriendshipStatus per member id, computed from the cached matches and kept until update() or
 * clear(), so list rows do not query the database on every bind.
 */
public class FriendshipStatusCache {
    private static final HashMap<String, FriendshipStatus> cache = new HashMap<>();

    public static synchronized FriendshipStatus get(String personId) {
        FriendshipStatus status = cache.get(personId);
        if (status == null) {
            status = compute(personId);
            cache.put(personId, status);
        }
        return status;
    }

    /** Reads the member's status again, after a friend request or a match changed it. */
    public static synchronized void update(String personId) {
        cache.put(personId, compute(personId));
    }

    public static synchronized void clear() {
        cache.clear();
    }

    private static FriendshipStatus compute(String personId) {
        Match match = Match.getMatchForPersonId(personId);
        Match expired = Match.getExpiredMatchForPersonId(personId);
        boolean isMatch = match != null && match.isRomanticOrConcierge();
        boolean isPending = match != null && match.isFriendshipPending();
        boolean isFriend = match != null && match.isFriend();
        return new FriendshipStatus(isMatch, expired != null, isPending, !isMatch && !isPending && !isFriend);
    }
}

/*
 * Caches match and friendship rows in one table, and drives their rows in the message lists.
 * Static queries read and write the cache through Match_Table's properties. The fromExpiredQuery
 * flag splits the rows into an active set and an expired set. setMatchAsExpired and
 * setMatchAsUnexpired move a cached row from one set to the other. The instance methods classify a
 * row by match_type and answer the list adapters' questions about titles, read state, sorting and
 * expiry.
 */
package com.tellarel.theleague.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.tellarel.theleague.R;
import com.tellarel.theleague.adapters.MessageItemSwipeAdapter;
import com.tellarel.theleague.adapters.MessagesAdapter;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.ProfileTextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * A match or friendship with another member, cached in the `Match` table. Rows fetched by the
 * expired-matches query carry fromExpiredQuery, so the active and the expired lists are kept
 * apart.
 */
public class Match extends BaseModel implements MessagesAdapter.Message2, MessageItemSwipeAdapter.MessageItem {

    /**
     * match_type values. Romantic and concierge rows count as matches; friendship and
     * friend_request rows count as friends.
     */
    public static final String MatchType_Romantic = "romantic";
    public static final String MatchType_Concierge = "concierge";
    public static final String MatchType_Friendship = "friendship";
    public static final String MatchType_FriendRequest = "friend_request";

    @Expose @SerializedName("match_id")
    public String match_id;
    @Expose @SerializedName("person")
    public Person person;
    @Expose @SerializedName("match_type")
    public String match_type;
    @Expose @SerializedName("expiration_date")
    public Date expiration_date;
    @Expose @SerializedName("created_at")
    public Date created_at;
    @Expose @SerializedName("tagline")
    public String tagline;
    @Expose @SerializedName("other_person_sent_most_recent_message")
    public boolean other_person_sent_most_recent_message;
    @Expose @SerializedName("expired")
    public boolean expired;
    @Expose @SerializedName("flagged")
    public boolean flagged;
    @Expose @SerializedName("blocked")
    public boolean blocked;
    @Expose @SerializedName("viewed_match")
    public boolean viewed_match;
    @Expose @SerializedName("viewed_message")
    public boolean viewed_message;
    /**
     * Returned as is by getSortingValues for the adapters to order rows. It is stored as TEXT
     * through SortCriteriaListConversion.
     */
    @Expose @SerializedName("sort_criteria")
    public ArrayList<Float> sort_criteria;
    @Expose @SerializedName("person_id_initiated")
    public String person_id_initiated;
    @Expose @SerializedName("last_message_date")
    public Date last_message_date;
    /**
     * The two participants. getOtherPersonLastRead pairs each id with the matching last_read date
     * below.
     */
    @Expose @SerializedName("person_one_person_id")
    public String person_one_person_id;
    @Expose @SerializedName("person_two_person_id")
    public String person_two_person_id;
    @Expose @SerializedName("person_one_last_read")
    public Date person_one_last_read;
    @Expose @SerializedName("person_two_last_read")
    public Date person_two_last_read;
    /** Set locally on rows fetched by the expired-matches query; not sent by the server. */
    public boolean fromExpiredQuery;

    // Sent by the server, not stored.
    @Expose @SerializedName("icebreaker")
    public String icebreaker;
    /**
     * Present only on responses. Match_Table has no column for these fields, so rows read back
     * from the database have status null and count as regular matches.
     */
    @Expose @SerializedName("status")
    public String status;
    @Expose @SerializedName("message")
    public String message;

    public static Match getMatch(String matchId) {
        return new Select().from(Match.class).where(Match_Table.match_id.eq(matchId)).querySingle();
    }

    /**
     * Active rows only. Expired rows live in the same table and are excluded by the flag.
     */
    public static List<Match> getSavedMatches() {
        return new Select().from(Match.class).where(Match_Table.fromExpiredQuery.eq(false)).queryList();
    }

    public static List<Match> getSavedExpiredMatches() {
        return new Select().from(Match.class).where(Match_Table.fromExpiredQuery.eq(true)).queryList();
    }

    /**
     * Linear scan that returns the first row whose person has this id. A null id, or rows without
     * a person, never match.
     */
    private static Match findByPersonId(List<Match> matches, String personId) {
        if (personId == null) {
            return null;
        }
        for (Match match : matches) {
            if (match.person != null && personId.equals(match.person.personId)) {
                return match;
            }
        }
        return null;
    }

    /** The active match with this member, or null. */
    public static Match getMatchForPersonId(String personId) {
        return findByPersonId(getSavedMatches(), personId);
    }

    public static Match getExpiredMatchForPersonId(String personId) {
        return findByPersonId(getSavedExpiredMatches(), personId);
    }

    /**
     * Finds the row only if it is flagged as expired. An active row with the same id gives null.
     */
    public static Match getExpiredMatchForMatchId(String matchId) {
        return new Select().from(Match.class)
                .where(Match_Table.match_id.eq(matchId))
                .and(Match_Table.fromExpiredQuery.eq(true))
                .querySingle();
    }

    /**
     * A null list does nothing. Each row is saved on its own, so a row with an existing match_id
     * replaces the old one rather than adding a second.
     */
    public static void saveAll(List<Match> matches) {
        if (matches == null) {
            return;
        }
        for (Match match : matches) {
            match.save();
        }
    }

    /**
     * Clears only the active set. Expired rows survive, and removeAllSavedExpiredMatches below
     * does the reverse.
     */
    public static void removeAllSavedMatches() {
        new Delete().from(Match.class).where(Match_Table.fromExpiredQuery.eq(false)).execute();
    }

    public static void removeAllSavedExpiredMatches() {
        new Delete().from(Match.class).where(Match_Table.fromExpiredQuery.eq(true)).execute();
    }

    /**
     * Sets both flags, so the row leaves getSavedMatches and shows up in getSavedExpiredMatches.
     * If the id is not cached, nothing happens.
     */
    public static void setMatchAsExpired(String matchId) {
        Match match = getMatch(matchId);
        if (match != null) {
            match.expired = true;
            match.fromExpiredQuery = true;
            match.save();
        }
    }

    /**
     * The reverse move: both flags are cleared and the row returns to the active set.
     */
    public static void setMatchAsUnexpired(String matchId) {
        Match match = getMatch(matchId);
        if (match != null) {
            match.expired = false;
            match.fromExpiredQuery = false;
            match.save();
        }
    }

    /** The matches keyed by the other member's id. */
    public static HashMap<String, Match> createPersonIDHashFromList(List<Match> matches) {
        // Rows without a person or person id are skipped. If two rows share a person id, the later
        // one in the list wins. A null list gives an empty map.
        HashMap<String, Match> lookup = new HashMap<>();
        if (matches != null) {
            for (Match match : matches) {
                if (match.person != null && match.person.personId != null) {
                    lookup.put(match.person.personId, match);
                }
            }
        }
        return lookup;
    }

    private static String currentUserId() {
        Person me = CurrentSession.getCurrentUser();
        return me != null ? me.personId : null;
    }

    /** A friendship or a pending friend request: a row of the friends lists. */
    public boolean isFriend() {
        return MatchType_Friendship.equals(match_type) || isFriendshipPending();
    }

    public boolean isFriendshipPending() {
        return MatchType_FriendRequest.equals(match_type);
    }

    public boolean isFriendship() {
        return isFriend() || isFriendshipPending();
    }

    /** A pending friend request the other member sent, so the current user may accept it. */
    public boolean requestedFriendship() {
        // Example: the request was started by id A. If the current user is B, or there is no
        // current user, the result is true. If the current user is A, it is false. A null
        // initiator is always false.
        return isFriendshipPending() && person_id_initiated != null && !person_id_initiated.equals(currentUserId());
    }

    public boolean isRomanticOrConcierge() {
        return MatchType_Romantic.equals(match_type) || MatchType_Concierge.equals(match_type);
    }

    public boolean isUnmatched() {
        return expired || blocked;
    }

    /** A type the lists have no own section for. */
    public boolean isHiddenType() {
        return !isRomanticOrConcierge() && !isFriendship();
    }

    /** An instant match: it carries the status of its introduction. */
    public boolean isInstantConversationWithUser() {
        return isRomanticOrConcierge() && status != null;
    }

    public boolean isRegularMatch() {
        return isRomanticOrConcierge() && status == null;
    }

    /** When the other member last read the conversation. */
    public Date getOtherPersonLastRead() {
        String me = currentUserId();
        if (me != null && me.equals(person_two_person_id)) {
            return person_one_last_read;
        }
        return me != null && me.equals(person_one_person_id) ? person_two_last_read
                : person_one_last_read != null ? person_one_last_read : person_two_last_read;
    }

    /**
     * Pending friend requests sort into the friend type, because isFriend includes them.
     */
    @Override
    public int getType() {
        return isFriend() ? MessagesAdapter.Message2.TYPE_FRIEND : MessagesAdapter.Message2.TYPE_MATCH;
    }

    @Override
    public ArrayList<Float> getSortingValues() {
        return sort_criteria;
    }

    @Override
    public String getId() {
        return match_id;
    }

    public String getName() {
        return person != null ? person.getName() : null;
    }

    @Override
    public String getImageURL() {
        return person != null ? person.getAvatarUrl() : null;
    }

    @Override
    public String getTitle() {
        return getName();
    }

    /**
     * Uses the person's description when there is one, otherwise the tagline.
     */
    @Override
    public String getDetails() {
        return person != null ? person.getDetailsDescription() : tagline;
    }

    @Override
    public String getSecondaryDetails() {
        return person != null ? ProfileTextUtils.buildWorkAndSchoolSummary(person) : null;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Unread rows use the league blue color.
     */
    @Override
    public int getMessageColor() {
        return hasBeenRead() ? R.color.messages_details_color : R.color.league_blue;
    }

    /**
     * Uses the last message date, then the creation date. A row with neither gets 0, so it sorts
     * as oldest.
     */
    @Override
    public Long getSortByDateMs() {
        Date date = last_message_date != null ? last_message_date : created_at;
        return date != null ? date.getTime() : 0L;
    }

    @Override
    public Long getExpiryTimestamp() {
        return expiration_date != null ? expiration_date.getTime() : null;
    }

    /**
     * Friendships, rows from the expired set and rows without a date show no bar. Each call builds
     * a new ExpiryDate, so the text is worked out against the clock at that call.
     */
    @Override
    public ExpiryDate getExpiryDate() {
        if (expiration_date == null || isFriendship() || fromExpiredQuery) {
            return null;
        }
        return new ExpiryDate(created_at, expiration_date);
    }

    /**
     * The row needs a viewed match, and either a viewed message or a last message sent by the
     * current user. Example: viewed_match true, the other member sent last, viewed_message false:
     * unread.
     */
    @Override
    public boolean hasBeenRead() {
        return viewed_match && (viewed_message || !other_person_sent_most_recent_message);
    }

    @Override
    public boolean requiresNotification() {
        return !hasBeenRead();
    }

    @Override
    public boolean pushEnabled() {
        return true;
    }

    /**
     * True only when the other member sent the last message and an expiry bar is shown.
     */
    @Override
    public boolean shouldShowYourTurn() {
        return other_person_sent_most_recent_message && getExpiryDate() != null;
    }

    @Override
    public boolean isMemberCreatedEvent() {
        return false;
    }

    @Override
    public boolean isOnlineEvent() {
        return false;
    }
}

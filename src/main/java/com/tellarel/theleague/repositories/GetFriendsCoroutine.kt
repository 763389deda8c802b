/*
 * Loads the stored friend-request and friendship rows that are not flagged fromExpiredQuery, which
 * is the same set FetchAndSaveFriendsCoroutine deletes and refills.
 */
package com.tellarel.theleague.repositories

import com.tellarel.theleague.db.Match
import com.tellarel.theleague.db.Match_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

class GetFriendsCoroutine() {
    suspend operator fun invoke(): Result<List<Match>> {
        // runCatching turns any exception from the query into a failed Result instead of throwing;
        // an empty table gives a successful empty list.
        return kotlin.runCatching {
            SQLite.select().from(Match::class.java)
                .where(Match_Table.fromExpiredQuery.eq(false))
                .and(
                    Match_Table.match_type.`in`(
                        listOf(
                            Match.MatchType_FriendRequest,
                            Match.MatchType_Friendship
                        )
                    )
                )
                .queryList()
        }
    }
}

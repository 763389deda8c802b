/*
 * Replaces the stored friend-request and friendship rows with the given list: the matching rows
 * are deleted first, then the entries that pass isFriendship are saved one by one.
 */
package com.tellarel.theleague.repositories

import com.tellarel.theleague.db.Match
import com.tellarel.theleague.db.Match_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

class FetchAndSaveFriendsCoroutine(private val matches: ArrayList<Match>) {
    suspend operator fun invoke() {
        // Rows flagged fromExpiredQuery are kept; only non-expired rows of these two types are
        // removed, so the saves below add back what stays.
        SQLite.delete(Match::class.java)
            .where(Match_Table.fromExpiredQuery.eq(false))
            .and(
                Match_Table.match_type.`in`(
                    listOf(
                        Match.MatchType_FriendRequest,
                        Match.MatchType_Friendship
                    )
                )
            )
            .execute()

        matches.filter { it.isFriendship() }
            .forEach { it.save() }
    }


}

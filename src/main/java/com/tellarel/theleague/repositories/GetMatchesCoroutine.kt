/*
 * Loads the stored romantic and concierge rows that are not flagged fromExpiredQuery, which is the
 * set FetchAndSaveMatchesCoroutine refills.
 */
package com.tellarel.theleague.repositories

import com.tellarel.theleague.db.Match
import com.tellarel.theleague.db.Match_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

class GetMatchesCoroutine {
    suspend operator fun invoke(): Result<List<Match>> {
        // A query exception becomes a failed Result; when no rows match, the result is an empty
        // list.
        return runCatching {
            SQLite.select().from(Match::class.java)
                .where(Match_Table.fromExpiredQuery.eq(false))
                .and(
                    Match_Table.match_type.`in`(
                        listOf(
                            Match.MatchType_Romantic,
                            Match.MatchType_Concierge
                        )
                    )
                )
                .queryList()
        }
    }
}

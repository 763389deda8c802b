/*
 * Replaces the stored romantic and concierge rows with the given list: the old rows are deleted
 * first, then the entries that pass isRomanticOrConcierge are saved.
 */
package com.tellarel.theleague.repositories

import com.tellarel.theleague.db.Match
import com.tellarel.theleague.db.Match_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

class FetchAndSaveMatchesCoroutine(private val matches: ArrayList<Match>) {
    suspend operator fun invoke() {
        // The delete must come before the saves, or it would wipe them; rows with fromExpiredQuery
        // set are left alone.
        SQLite.delete(Match::class.java)
            .where(Match_Table.fromExpiredQuery.eq(false))
            .and(
                Match_Table.match_type.`in`(
                    listOf(
                        Match.MatchType_Romantic,
                        Match.MatchType_Concierge
                    )
                )
            )
            .execute()
        matches.filter { it.isRomanticOrConcierge() }.forEach { it.save() }

    }

}

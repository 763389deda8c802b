package com.tellarel.theleague.repositories

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.tellarel.theleague.db.Match
import com.tellarel.theleague.db.Match_Table

/**
 * The local match store as MatchRepository reaches it (App.database().matchDao()), kept on the
 * DBFlow table of db.Match, as the repository's coroutine classes use it.
 */
object App {
    fun database(): Database = Database

    object Database {
        fun matchDao(): MatchDao = MatchDao
    }

    object MatchDao {
        /**
         * The stored matches, less those saved from the expired-matches query.
         */
        fun loadAllMatches(): List<Match>? =
            SQLite.select().from(Match::class.java)
                .where(Match_Table.fromExpiredQuery.eq(false))
                .queryList()

        fun updateMatch(match: Match) {
            match.save()
        }

        fun insertAll(matches: List<Match>) {
            matches.forEach { it.save() }
        }
    }
}

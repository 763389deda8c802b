/*
 * Reports a match as viewed to the server by sending its match_id through
 * markMatchAsViewedSuspend; no local row is changed.
 */
package com.tellarel.theleague.repositories

import com.tellarel.theleague.db.Match
import com.tellarel.theleague.network.LeagueAPIMain

class MarkMatchViewedCoroutine(private val api: LeagueAPIMain, private val match: Match) {
    suspend operator fun invoke() {
        api.markMatchAsViewedSuspend(match.match_id)
    }

}

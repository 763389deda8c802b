/*
 * Reads matches from the local database and sends match actions and fetches to the league API.
 * getMatches and getFriends load every stored match on Dispatchers.IO and split it into non-friend
 * and friend lists. fetchAndSaveMatches and fetchAndSaveFriends pull the full match list from the
 * API and insert all of it, or only friends, into the same database. Each action method wraps its
 * request in safeApiCall and returns that Result, so callers get failures as values rather than
 * exceptions.
 */
package com.tellarel.theleague.repositories

import com.tellarel.theleague.db.Match
import com.tellarel.theleague.db.Note
import com.tellarel.theleague.db.Prospect
import com.tellarel.theleague.network.LeagueAPIMain
import com.tellarel.theleague.network.safeApiCall
import com.tellarel.theleague.services.AppEventLogger
import com.tellarel.theleague.util.logging.AppEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.awaitResponse

class MatchRepository(
    private val api: LeagueAPIMain,
    private val currentUserRepository: CurrentUserRepository2,
    private val currentSessionRepository: CurrentSessionRepository2,
    private val analyticsService: AppEventLogger
) {

    suspend fun getMatches(): Result<List<Match>> = GetMatchesCoroutine()

    private suspend fun GetMatchesCoroutine(): Result<List<Match>> = withContext(Dispatchers.IO) {

        val instantMatches = mutableListOf<Match>()
        // A set, so a match equal to one already added is kept once; mutableSetOf keeps insertion
        // order.
        val regularMatches = mutableSetOf<Match>()

        // A null load returns an empty success rather than a failure.
        val allMatches = App.database().matchDao().loadAllMatches() ?: return@withContext Result.success(emptyList())

        for (match in allMatches) {

            if (match.isUnmatched()) {
                continue
            }

            if (match.isFriend()) {
                continue // sort friend matches in the other function
            }

            // Hidden type is tested first, so a hidden match goes to the regular list even if it
            // is also an instant conversation; a match that fits none of the three branches is
            // dropped.
            val hiddenTypeMatch = match.isHiddenType()

            when {
                hiddenTypeMatch -> regularMatches.add(match)
                match.isInstantConversationWithUser() -> instantMatches.add(match)
                match.isRegularMatch() -> regularMatches.add(match)
            }
        }

        // Boolean keys sort false before true and sortBy is stable, so [A needs_Intro, B other]
        // becomes [B, A].
        instantMatches.sortBy { it.status == "needs_Intro" }

        if (regularMatches.isNotEmpty()) {
            // Regular matches go ahead of instant ones: 2 regular and 3 instant give regular at
            // indices 0 and 1.
            instantMatches.addAll(0, regularMatches)
        }

        return@withContext Result.success(instantMatches)
    }

    suspend fun getFriends(): Result<List<Match>> = withContext(Dispatchers.IO) { GetFriendsCoroutine() }

    private suspend fun GetFriendsCoroutine(): Result<List<Match>> {
        // A null load and an empty friend list both give an empty success; the return inside
        // ifEmpty leaves the whole function.
        val friendMatches = App.database().matchDao().loadAllMatches()
            ?.filter({
                it.isFriend()
            })
            ?.ifEmpty {
                return Result.success(emptyList())
            } ?: return Result.success(emptyList())

        return Result.success(friendMatches)
    }

    suspend fun flagMatch(matchId: String, reason: String, details: String): Result<Unit> {
        val note = Note(reason, "Messages", details)

        return safeApiCall {

            api.flagMatchSuspend(matchId, note)
            Unit
        }
    }

    suspend fun expireMatch(matchId: String, reason: String?): Result<Unit> {
        val note = Note(reason)
        return safeApiCall {

            api.expireMatchSuspend(matchId, note)
            Unit
        }
    }

    /** Accepts the member's friend request: the same route as sending one. */
    suspend fun acceptFriendRequest(personId: String?): Result<Unit> = safeApiCall {
        // The same id is passed as both arguments.
        val response = api.acceptFriendRequest(personId, personId).awaitResponse()
        // only HTTP 200 counts as success
        if (response.code() != 200) throw HttpException(response)
    }

    suspend fun flagPerson(
        personId: String, reason: String, details: String?
    ): Result<Unit> {

        val locationUI = "Messages"

        val body = Note(reason, locationUI, details)

        return safeApiCall {

            api.flagPersonSuspend(personId, body)
            Unit

        }
    }

    suspend fun blockMatch(
        matchId: String, reason: String?
    ): Result<Unit> {

        val note = Note(reason)

        return safeApiCall {

            api.blockMatchSuspend(matchId, note)
            Unit
        }
    }

    suspend fun markAsViewed(
        match: Match, shouldSave: Boolean = false
    ): Result<Unit> {

        // The flag is set on the caller's object before any save or request and stays set whatever
        // the API returns.
        match.viewed_match = true

        // saves the updated match to the local database first
        if (shouldSave) {

            withContext(Dispatchers.IO) {
                MarkAsViewedCoroutine(match)
            }
        }


        return safeApiCall {
            // The helper reaches api through the repository passed in, which here is this.
            MarkMatchViewedCoroutine(this, match)
        }
    }

    private suspend fun MarkAsViewedCoroutine(match: Match) {
        App.database().matchDao().updateMatch(match)
    }

    private suspend fun MarkMatchViewedCoroutine(repository: MatchRepository, match: Match) {
        repository.api.markMatchViewedSuspend(match)
    }

    suspend fun fetchAndSaveFriends(): Result<Unit> {

        val response = safeApiCall { api.getAllMatchesSuspend() }

        // The return inside onFailure exits with the failure, so getOrThrow below only runs on
        // success.
        response.onFailure { return Result.failure(it) }

        val matchesResponse = response.getOrThrow() as ArrayList<Match>

        withContext(Dispatchers.IO) { FetchAndSaveFriendsCoroutine(matchesResponse) }

        return Result.success(Unit)
    }

    private fun FetchAndSaveFriendsCoroutine(matches: ArrayList<Match>) {
        // Only friend matches are inserted, unlike fetchAndSaveMatches, which stores the whole
        // list.
        App.database().matchDao().insertAll(matches.filter { it.isFriend() })
    }

    suspend fun fetchAndSaveMatches(): Result<Unit> {

        val response = safeApiCall { api.getAllMatchesSuspend() }

        response.onFailure { return Result.failure(it) }

        val matchesResponse = response.getOrThrow() as ArrayList<Match>

        withContext(Dispatchers.IO) { FetchAndSaveMatchesCoroutine(matchesResponse) }

        return Result.success(Unit)
    }

    private fun FetchAndSaveMatchesCoroutine(matches: ArrayList<Match>) {
        App.database().matchDao().insertAll(matches)
    }

    suspend fun powerMoveProspect(prospect: Prospect): Result<Unit> {

        // The prospect is changed locally before the request, so it stays changed if the request
        // fails.
        prospect.setProspectAsPaidToSkip()

        return safeApiCall {

            val prospectId = prospect.personID
            api.powerMoveSuspend(prospectId)
            Unit
        }
    }

    suspend fun rematch(matchId: String, cost: Int): Result<Unit> {

        val response = safeApiCall { api.unexpireMatchSuspend(matchId) }

        // Tickets, session and analytics are only touched after the unexpire call succeeds.
        response.onFailure { return Result.failure(it) }

        val user = currentUserRepository.getCurrentUser()
        // A cost of 3 calls addTickets(-3); with no current user nothing is deducted, but the
        // refresh and event below still run.
        user?.addTickets(-cost)

        currentSessionRepository.refreshUser()

        analyticsService.logEvent(
            AppEvent("matches.matches", "rematchRequest", matchId)
        )

        return Result.success(Unit)
    }

    suspend fun instantMatch(personId: String): Result<Unit> {
        // The API result is returned as is, with no local database change.
        return safeApiCall { api.instantMatchSuspend(personId) }
    }

    suspend fun acceptPerson(personId: String): Result<Unit> {
        return safeApiCall { api.acceptPersonSuspend(personId) }
    }

    suspend fun rejectPerson(personId: String): Result<Unit> {
        return safeApiCall { api.rejectPersonSuspend(personId) }
    }
}

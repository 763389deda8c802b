/*
 * Keeps a local database copy of the user's attending events and groups in step with the server
 * and reads it back. Each fetch method pulls the full attending list, replaces the stored rows of
 * one kind, passes the whole list to the session repository, then merges matches and friends
 * attending into EventAttendance. The get methods read stored rows on the IO dispatcher and attach
 * the saved attendance, so they show whatever the last fetch stored.
 */
package com.tellarel.theleague.repositories

import com.tellarel.theleague.db.AttendingEvent
import com.tellarel.theleague.db.event.EventAttendance
import com.tellarel.theleague.network.LeagueAPIMain
import com.tellarel.theleague.network.safeApiCall
import com.raizlabs.android.dbflow.sql.language.Select
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventRepository(
        private val api: LeagueAPIMain,
        private val currentSessionRepository: CurrentSessionRepository2) {

    /**
     * Only tells the server; no stored row changes here.
     */
    suspend fun expire(eventId: String, invitationId: String) = safeApiCall { api.expireEventSuspend(eventId, invitationId) }

    suspend fun fetchAndSaveEvents() = safeApiCall {

        val attendingEvents = api.getAttendingEventsSuspend(true)
        val events = attendingEvents.filter { !it.isGroup }

        // Only non-group rows are deleted, so stored groups survive an events refresh, while
        // events gone from the server disappear.
        Select().from(AttendingEvent::class.java).queryList()
                .filter { !it.isGroup }
                .forEach { it.delete() }

        events.forEach { it.save() }

        // The user's list holds events and groups together, so it gets both.
        currentSessionRepository.setEvents(attendingEvents)

        // Null ids are dropped, so those rows get no attendance lookup.
        val eventIds = events.map { it.id }.filterNotNull()

        // Attendance is merged per response; nothing here clears attendance for events that
        // dropped out.
        api.getMatchesAttendingEventsSuspend(eventIds)
            .forEach(EventAttendance::updateWith)

        api.getFriendsAttendingEventsSuspend(eventIds)
            .forEach(EventAttendance::updateWith)
    }

    suspend fun fetchAndSaveGroups() = safeApiCall {
        val attendingEvents = api.getAttendingEventsSuspend(true)
        val groups = attendingEvents.filter { it.isGroup }

        // Same flow as the events refresh, with the isGroup filter reversed.
        Select().from(AttendingEvent::class.java).queryList()
            .filter { it.isGroup }
            .forEach { it.delete() }

        groups.forEach { it.save() }

        currentSessionRepository.setEvents(attendingEvents)

        val eventIds = groups.map { it.id }.filterNotNull()

        api.getMatchesAttendingEventsSuspend(eventIds)
            .forEach(EventAttendance::updateWith)

        api.getFriendsAttendingEventsSuspend(eventIds)
            .forEach(EventAttendance::updateWith)
    }

    /**
     * Database errors come back as a failed Result instead of being thrown.
     */
    suspend fun getEvents() = withContext(Dispatchers.IO) {
        runCatching { Select().from(AttendingEvent::class.java).queryList().filter { !it.isGroup }.onEach(::withAttendance) }
    }

    suspend fun getGroups() = withContext(Dispatchers.IO) {
        runCatching { Select().from(AttendingEvent::class.java).queryList().filter { it.isGroup }.onEach(::withAttendance) }
    }

    /** The row carries the stored matches and friends going, which the refresh saved apart. */
    private fun withAttendance(event: AttendingEvent) {
        event.eventAttendance = EventAttendance.getEventAttendanceForEvent(event.id)
    }

    suspend fun markAsViewed(eventId: String, invitationId: String) = safeApiCall {
        api.markEventMessagesAsViewedSuspend(eventId, invitationId, AttendingEvent.Viewed(true))
    }
}

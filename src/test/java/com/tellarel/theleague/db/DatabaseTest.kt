/*
 * Runs the app's database and JSON layer under Robolectric. Members and matches are built from
 * JSON with LeagueApp.gson, then stored, queried, updated, expired and deleted. Dates are parsed
 * from offset strings or epoch milliseconds and written back in UTC. One chat message saved from
 * many threads at once must end up as a single row. With lazy loading, the application is created
 * in createApp only after Picasso's singleton is cleared.
 */
package com.tellarel.theleague.db

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonParseException
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.squareup.picasso.Picasso
import com.tellarel.theleague.LeagueApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import com.tellarel.theleague.network.CurrentSession
import java.util.Collections
import java.util.Date

// The local database LeagueApp registers (FlowManager.init in onCreate) and the Gson parser it
// sets up, used as the app uses them: models parsed with LeagueApp.gson, saved with save(), read
// back with the models' own queries.
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DatabaseTest {

    @Before
    fun createApp() {
        // Robolectric keeps static state from test to test, and LeagueApp.onCreate may set
        // Picasso's singleton once per process only: clear it, then let the app be created.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        // As the first request for the context, this creates LeagueApp and runs its onCreate after
        // the clear above.
        ApplicationProvider.getApplicationContext<LeagueApp>()
    }

    /**
     * Members built here differ only in id and name; the nested membership renewal date is read
     * into Person's own membershipRenewalDate.
     */
    private fun member(id: String, name: String): Person = LeagueApp.gson.fromJson(
        """{"person_id":"$id","first_name":"$name","gender":"female","city":"Lisbon",
           "user_state":"in_league","pictures":["http://127.0.0.1/a.jpg","http://127.0.0.1/b.jpg"],
           "first_batch_viewed_date":"2024-05-06T07:08:09.123Z",
           "membership":{"renewalDate":"2025-01-02T03:04:05.000Z"}}""",
        Person::class.java)

    @Test
    fun memberIsSavedFoundUpdatedAndDeleted() {
        val anna = member("p-1", "Anna")
        // Two members are saved, so the delete below can be shown to leave the other row alone.
        anna.save()
        member("p-2", "Bea").save()

        // Read back through the model's own query rather than from the object that was saved.
        val stored = Person.getPerson("p-1")!!
        assertEquals("Anna", stored.firstName)
        // Enum fields given as strings in the JSON come back as their enum constants.
        assertEquals(Gender.Female, stored.gender)
        assertEquals(UserState.InLeague, stored.userState)
        assertEquals(listOf("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg"), stored.pictures)
        // The epoch milliseconds are the same instant as the parsed UTC string, milliseconds
        // included.
        assertEquals(Date(1714979289123L), stored.firstBatchViewedDate)
        assertEquals(Date(1735787045000L), stored.membershipRenewalDate)

        // saving again updates the row with that id
        stored.city = "Porto"
        stored.save()
        // A direct query on the id column returning one row with the new city shows that the
        // second save updated the row instead of adding another.
        val rows = SQLite.select().from(Person::class.java).where(Person_Table.personId.eq("p-1")).queryList()
        assertEquals(listOf("Porto"), rows.map { it.city })

        stored.delete()
        assertNull(Person.getPerson("p-1"))
        assertEquals("Bea", Person.getPerson("p-2")!!.firstName)
    }

    @Test
    fun matchesAreReplacedReadExpiredAndDeleted() {
        // A local builder in which every match gets the same type, creation time and sort
        // criteria, differing only in id and member.
        fun match(id: String, person: Person) = Match().apply {
            match_id = id; match_type = Match.MatchType_Romantic; this.person = person
            created_at = Date(1700000000000L); sort_criteria = arrayListOf(2.5f, 1f)
        }
        // Flagged as coming from the expired query, so removing the saved matches leaves it in
        // place.
        val expired = match("m-exp", member("p-4", "Dana")).apply { fromExpiredQuery = true }
        Match.saveAll(listOf(match("m-old", member("p-3", "Cleo")), expired))
        // a new sync replaces the saved matches (MessagesManager.setMatches), not the expired ones
        Match.removeAllSavedMatches()
        Match.saveAll(listOf(match("m-1", member("p-1", "Anna")), match("m-2", member("p-2", "Bea"))))

        // Neither the removed m-old nor the expired match is among the saved matches.
        val matches = Match.getSavedMatches()
        // Sorted, so the query's row order doesn't affect the check.
        assertEquals(listOf("m-1", "m-2"), matches.map { it.match_id }.sorted())
        val stored = Match.getMatchForPersonId("p-1")!!
        assertEquals("m-1", stored.match_id)
        // The match's member is loaded with it, nested renewal date included.
        assertEquals("Anna", stored.person.firstName)
        assertEquals(Date(1735787045000L), stored.person.membershipRenewalDate)
        assertEquals(Date(1700000000000L), stored.created_at)
        // The float list comes back intact and in order.
        assertEquals(arrayListOf(2.5f, 1f), stored.sort_criteria)
        assertNull(Match.getMatch("m-old"))

        // Expiring m-1 moves it out of the saved list and into the expired list beside m-exp.
        Match.setMatchAsExpired("m-1")
        assertEquals(listOf("m-2"), Match.getSavedMatches().map { it.match_id })
        assertEquals(listOf("m-1", "m-exp"), Match.getSavedExpiredMatches().map { it.match_id }.sorted())
        assertTrue(Match.getExpiredMatchForMatchId("m-1")!!.expired)

        // Deleting the stored match removes m-1 and only m-1.
        stored.delete()
        assertNull(Match.getMatch("m-1"))
        assertNotNull(Match.getMatch("m-2"))
    }

    @Test
    fun memberDatesParseInEachFormTheServerSendsAndWriteAsUtc() {
        // One date carries a +02:00 offset, and the renewal date is a bare number of epoch
        // milliseconds.
        val person = LeagueApp.gson.fromJson(
            """{"person_id":"p-1","first_batch_viewed_date":"2024-05-06T09:08:09+02:00",
               "membership":{"renewalDate":1735787045000}}""",
            Person::class.java)
        // The offset is taken off: 09:08:09 at +02:00 is the same instant as 07:08:09 UTC, with
        // zero milliseconds.
        assertEquals(Date(1714979289000L), person.firstBatchViewedDate)
        assertEquals(Date(1735787045000L), person.membershipRenewalDate)
        val json = LeagueApp.gson.toJson(person)
        // Written back in UTC with a Z suffix and three millisecond digits, whatever form the date
        // was read from.
        assertTrue(json, json.contains("\"first_batch_viewed_date\":\"2024-05-06T07:08:09.000Z\""))

        // An unparseable date fails the whole parse with JsonParseException.
        assertThrows(JsonParseException::class.java) {
            LeagueApp.gson.fromJson("""{"first_batch_viewed_date":"next week"}""", Person::class.java)
        }
    }

    @Test
    fun aChatMessageSavedFromSeveralThreadsAtOnceIsStoredOnce() {
        // The current user is the same member id as the message's sender.
        CurrentSession.updateCurrentUser(member("p-1", "Anna"))
        // Exceptions on the background save threads don't reach JUnit, so the default handler
        // collects them for the check below.
        val failures = Collections.synchronizedList(mutableListOf<Throwable>())
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures.add(e) }
        val message = LeagueApp.gson.fromJson("""{"message_id":"msg-1","text":"Hello","created_at":"2026-01-10T18:00:00.000Z",
            "sender":{"person_id":"p-1"},"receiver":{"person_id":"p-2"}}""", ChatMessage::class.java)
        // as the chat does: each answer saved on a thread of its own (saveSingle), the last message again on this one
        repeat(10) { ChatMessage.saveSingle(message, "p-2") }
        message.save()
        // A fixed two-second wait for the background saves to finish.
        Thread.sleep(2000)
        // Any exception from a racing save fails the test here.
        assertEquals(emptyList<Throwable>(), failures)
        // Exactly one row, holding the message id, however many saves raced.
        assertEquals(listOf("msg-1"), SQLite.select().from(ChatMessage::class.java).queryList().map { it.message_id })
    }
}

/*
 * Opens EventProfileActivity with an EVENT_ID extra for a member logged in by SMS. The tests check
 * the event's text, the Matches Going section, that Join updates the server and the local
 * AttendingEvent record, and that an id the server lacks shows the load-error dialog, whose Close
 * finishes the screen. Each test instance starts its own server, and stop shuts it down and clears
 * Picasso's singleton.
 */
package com.tellarel.theleague.activities.profiles

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.tellarel.theleague.R
import com.tellarel.theleague.db.AttendingEvent
import com.tellarel.theleague.dialogTexts
import com.tellarel.theleague.frames
import com.tellarel.theleague.latestDialog
import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.screenTexts
import com.tellarel.theleague.server.LocalBackend
import com.tellarel.theleague.settle
import com.tellarel.theleague.settleUntil
import com.tellarel.theleague.viewWithText
import com.squareup.picasso.Picasso
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** An event's profile, opened as a list row opens it (ItemProfileClickListener), shows the event; Join makes the member one of its members. */
@RunWith(AndroidJUnit4::class)
class EventProfileActivityTest {
    private val backend = LocalBackend.start().apply { pointAppAtThis() }

    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    @Test fun quizNightShowsItsDetailsAndJoinAddsAnna() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        logInBySms(backend, "+15550000001") // Anna, not yet at the quiz (seed)
        val intent = Intent(app, EventProfileActivity::class.java).putExtra("EVENT_ID", "e-quiz").putExtra("SHOW_BACK_NAV", true)
        val profile = Robolectric.buildActivity(EventProfileActivity::class.java, intent).setup().get()
        frames()

        // Texts are read only from the R.id.profile subtree, so text from outside that view cannot
        // satisfy the checks.
        val shown = screenTexts(profile.findViewById<View>(R.id.profile)!!)
        assertTrue(shown.toString(), shown.containsAll(listOf("Online quiz night", "Teams of four, drawn at random.")))
        // Neither the heading nor its placeholder text may appear when none of the member's
        // matches go.
        assertFalse(shown.any { it == "Matches Going" || it == "MATCHES_PLACEHOLDER" }) // none of Anna's matches go

        // right_button serves as Join here; it must be visible before it is clicked.
        val join = profile.findViewById<View>(R.id.right_button)!!
        assertEquals(View.VISIBLE, join.visibility)
        join.performClick()
        // After the join settles, the test checks the server's attendee list and people_count, the
        // confirmation dialog, and the local AttendingEvent record for e-quiz.
        settle()
        assertTrue(backend.attendees("e-quiz").contains("p-anna"))
        assertEquals(41, backend.event("e-quiz")!!["people_count"].asInt)
        val nice = screenTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(nice.toString(), nice.contains("You're now a member of \"Online quiz night\"."))
        // A non-null result means the joined event was also saved in the app's own database.
        assertNotNull(AttendingEvent.getAttendingEventWithID("e-quiz"))
    }

    @Test fun theWineTastingNamesAnnasMatchGoing() {
        logInBySms(backend, "+15550000001") // Anna, whose match Ben goes to the wine tasting (seed)
        val intent = Intent(ApplicationProvider.getApplicationContext(), EventProfileActivity::class.java).putExtra("EVENT_ID", "e-wine")
        val view = Robolectric.buildActivity(EventProfileActivity::class.java, intent).setup().get().findViewById<View>(R.id.profile)!!

        // settleUntil returns whether its condition was met, so a timeout fails here.
        assertTrue(settleUntil { "Matches Going" in screenTexts(view) })
        val shown = screenTexts(view)
        // Reads the text right after the heading in screen order; the assert above guarantees that
        // indexOf found the heading.
        assertEquals(shown.toString(), "Ben", shown[shown.indexOf("Matches Going") + 1])
    }

    // The event is gone from the server: the screen says it cannot load the profile, and Close leaves it.
    @Test fun anEventTheServerNoLongerHasShowsTheLoadErrorAndCloses() {
        logInBySms(backend, "+15550000001")
        val intent = Intent(ApplicationProvider.getApplicationContext(), EventProfileActivity::class.java).putExtra("EVENT_ID", "e-gone")
        val profile = Robolectric.buildActivity(EventProfileActivity::class.java, intent).setup().get()
        val prompt = "We are having troubles loading this profile. Please message your concierge if the issue persists."
        // The returned Boolean is kept so the failure message can show which dialog texts were
        // present.
        val shown = settleUntil { prompt in dialogTexts() }
        assertTrue("load-error prompt, dialog shows ${dialogTexts()}", shown)
        viewWithText(latestDialog(), "Close")!!.performClick()
        settle()
        // Close in the latest dialog followed by a settle must leave the activity finishing.
        assertTrue(profile.isFinishing)
    }
}

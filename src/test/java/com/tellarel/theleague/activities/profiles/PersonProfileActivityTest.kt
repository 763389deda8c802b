/*
 * Opens another member's profile through the app's own entry point and checks what it shows and
 * what it fetched. showPersonProfile is called on a bare Activity, whose shadow records the intent
 * it starts, and that intent is used to build PersonProfileActivity. The test then reads the
 * visible texts, the info list's adapter and the backend's request log. Each test starts a fresh
 * LocalBackend in startServer, and stopServer shuts it down and clears Picasso's static singleton.
 */
package com.tellarel.theleague.activities.profiles

import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.settle
import com.tellarel.theleague.settleUntil
import com.tellarel.theleague.screenTexts
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.server.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import com.squareup.picasso.Picasso

/** Another member's profile, opened the way the chat screens and lists open it, shows that member. */
@RunWith(AndroidJUnit4::class)
class PersonProfileActivityTest {

    /**
     * Assigned in startServer before every test, so no two tests share a server or its request
     * log.
     */
    private lateinit var backend: LocalBackend

    @Before
    fun startServer() {
        backend = LocalBackend.start()
        // The app is pointed at this server before the application context is first fetched.
        backend.pointAppAtThis()
        ApplicationProvider.getApplicationContext<LeagueApp>()
    }

    // The next test may share this sandbox, whose next Application sets Picasso's singleton again.
    @After
    fun stopServer() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    @Test
    fun showPersonProfileFetchesAndShowsTheOtherMember() {
        logInBySms(backend, "+15550000001") // Anna
        // The caller only has to exist: its shadow keeps the intent that showPersonProfile starts,
        // which the next call reads.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()

        PersonProfileActivity.showPersonProfile(caller, "p-david", null, true, null)
        // nextStartedActivity takes the recorded intent, so the profile is built with exactly the
        // extras showPersonProfile put in it.
        val profile = Robolectric.buildActivity(PersonProfileActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // Lets the profile's fetch and the view updates it triggers run before the screen is read.
        settle()

        val view = profile.findViewById<View>(R.id.profile)!!
        val shown = screenTexts(view)
        // The subtitle is matched as one whole text, so any change to its separators or their
        // order fails this check.
        assertTrue(shown.toString(), shown.containsAll(listOf("David S.", "36 • Porto • 5' 10''")))
        // the details under the name: a bullet list built from the member
        assertTrue(view.findViewById<RecyclerView>(R.id.profile_info)!!.adapter!!.itemCount > 0)
        // Anna and David share no friend: no mutual-friends row
        assertFalse(shown.any { it == "Mutual Friends" || it == "MUTUAL_FRIENDS_PLACEHOLDER" })
        // The count is read once to build the range, and each takeRequest removes one request, so
        // every recorded path is drained in order.
        val paths = (0 until backend.requestCount()).map { backend.takeRequest().path }
        // Exactly one public-profile fetch: a second fetch of the same member would fail this.
        assertEquals(1, paths.count { it == "/api/v1/person/p-david/public/" })
    }

    @Test
    fun aProfileShowsTheFriendsTheViewerShares() {
        logInBySms(backend, "+15550000001") // Anna, a friend of Chloe, as Ben is
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()

        PersonProfileActivity.showPersonProfile(caller, "p-ben", null, true, null)
        val profile = Robolectric.buildActivity(PersonProfileActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val view = profile.findViewById<View>(R.id.profile)!!
        // Waits for the header to appear rather than settling for a fixed time.
        settleUntil { "Mutual Friends" in screenTexts(view) }
        val shown = screenTexts(view)
        // screenTexts keeps screen order, so the text right after the header is the first mutual
        // friend listed.
        assertEquals(shown.toString(), "Chloe", shown[shown.indexOf("Mutual Friends") + 1])
    }

}

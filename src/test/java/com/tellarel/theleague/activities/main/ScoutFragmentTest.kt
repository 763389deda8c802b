/*
 * Runs the scout tab against a LocalBackend started fresh before each test and shut down after it,
 * so each test sees only the seeded members and the requests it made itself. Each test logs in by
 * SMS, marks the welcome screen as seen, builds MainActivity through Robolectric, then settles the
 * main looper before it reads the fragment or the dialogs. One test reads the batch the fragment
 * holds, the texts its list shows and the paths the backend received. The other moves the
 * backend's happy hour into the past and waits for the popup that an expired batch opens.
 */
package com.tellarel.theleague.activities.main

import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.dialogTexts
import com.tellarel.theleague.settle
import com.tellarel.theleague.settleUntil
import com.tellarel.theleague.screenTexts
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.squareup.picasso.Picasso
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.server.LocalBackend
import com.tellarel.theleague.util.SpeedDateSettings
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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.util.ReflectionHelpers

/** The scout tab of a member in the league shows the day's potentials the server computes for her. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScoutFragmentTest {

    private lateinit var backend: LocalBackend

    @Before
    fun startServer() {
        backend = LocalBackend.start()
        backend.pointAppAtThis()
        // With LazyApplication ON the application is created on first access, so this call creates
        // it here, after the backend has been pointed at and before any test logs in.
        ApplicationProvider.getApplicationContext<LeagueApp>()
    }

    @After
    fun stopServer() {
        backend.shutdown()
        // Clears Picasso's static singleton by reflection so the next test builds a fresh instance
        // instead of keeping the one made during this test.
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    @Test
    fun scoutShowsTheDaysPotentialsOfTheGenderTheMemberSeeks() {
        logInBySms(backend, "+15550000001") // Anna, who seeks men and is matched with Ben
        SpeedDateSettings.seenWelcomeScreen = true
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        settle()

        // single() fails the test unless exactly one ScoutFragment is attached, so a missing or a
        // duplicated fragment is caught here.
        val scout = main.supportFragmentManager.fragments.filterIsInstance<ScoutFragment>().single()
        assertEquals(listOf("David"), scout.batch.getPotentials().map { it.profile.firstName })

        val shown = screenTexts(scout.recyclerView)
        assertTrue(shown.toString(), shown.any { it.contains("David") })
        assertFalse(shown.any { it.contains("Chloe") })
        // Takes every request the backend has counted so far into a list first, so the potentials
        // path is searched among all of them and not just the first.
        val paths = (0 until backend.requestCount()).map { backend.takeRequest().path }
        assertTrue(paths.contains("/api/v1/person/me/potentials/"))
    }

    @Test
    fun aBatchThatArrivesExpiredOpensTheHappyHourPopupWithItsWords() {
        // A happy-hour end 300 seconds in the past makes the batch the app receives already
        // expired.
        backend.happyHour(java.time.Instant.now().minusSeconds(300)) // the day's batches ended 5 minutes ago
        logInBySms(backend, "+15550000001")
        SpeedDateSettings.seenWelcomeScreen = true
        Robolectric.buildActivity(MainActivity::class.java, Intent()).setup()

        // settleUntil's Boolean result is asserted, so a popup that never shows fails the test at
        // this line.
        assertTrue(settleUntil { dialogTexts().contains("Happy hour") })
        assertTrue(dialogTexts().toString(), dialogTexts()
                .containsAll(listOf("Your last batch has ended. Your new potentials are on their way.", "OK")))
    }
}

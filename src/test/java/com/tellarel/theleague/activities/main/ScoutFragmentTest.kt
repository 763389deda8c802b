package com.tellarel.theleague.activities.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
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

/** The scout tab of a member in the league shows the day's potentials the server computes for her. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScoutFragmentTest {

    private lateinit var backend: LocalBackend

    @Before
    fun startServer() {
        backend = LocalBackend.start()
        backend.pointAppAtThis()
        ApplicationProvider.getApplicationContext<LeagueApp>()
    }

    @After
    fun stopServer() = backend.shutdown()

    @Test
    fun scoutShowsTheDaysPotentialsOfTheGenderTheMemberSeeks() {
        logIn("+15550000001") // Anna, who seeks men
        SpeedDateSettings.seenWelcomeScreen = true
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        settle()

        val scout = main.supportFragmentManager.fragments.filterIsInstance<ScoutFragment>().single()
        assertEquals(listOf("Ben", "David"), scout.batch.getPotentials().map { it.profile.firstName })

        val shown = texts(scout.recyclerView)
        assertTrue(shown.toString(), shown.any { it.contains("Ben") })
        assertFalse(shown.any { it.contains("Chloe") })
        val paths = (0 until backend.requestCount()).map { backend.takeRequest().path }
        assertTrue(paths.contains("/api/v1/person/me/potentials/"))
    }

    private fun logIn(phone: String) {
        assertTrue(CurrentSession.getAPIImpl().requestPhoneAuthCode(phone).execute().isSuccessful)
        var member: Person? = null
        CurrentSession.smsLogin(phone, backend.smsCode(phone), object : CurrentSession.LoginCallback {
            override fun onSuccess(person: Person?) { member = person }
            override fun onFailure(throwable: Throwable?) = throw AssertionError(throwable)
        })
        settle()
        assertNotNull(member)
    }

    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

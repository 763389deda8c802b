package com.tellarel.theleague.activities.main

import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.squareup.picasso.Picasso
import com.tellarel.theleague.R
import com.tellarel.theleague.latestDialog
import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.openMainScreen
import com.tellarel.theleague.scoutPage
import com.tellarel.theleague.scoutCard
import com.tellarel.theleague.server.LocalBackend
import com.tellarel.theleague.settle
import com.tellarel.theleague.tapText
import com.tellarel.theleague.util.SpeedDateSettings
import com.tellarel.theleague.views.NoSwipeViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

// Passing (X) on a potential on the scout page: the pass is kept, and the next batch leaves that member out, as it does a match and a member already liked.
@RunWith(AndroidJUnit4::class)
class ScoutPassTest {
    private val backend = LocalBackend.start().apply { pointAppAtThis() }

    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    @Test fun aPassIsKeptAndTheNextBatchLeavesThatMemberOut() {
        logInBySms(backend, "+15550000004") // David: his batch is Ben (Anna, whom he liked and who has not answered, is left out)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val scout = scoutPage(openMainScreen())
        assertEquals(listOf("Ben"), scout.batch.getPotentials().map { it.profile.firstName })

        scoutCard(scout.recyclerView, "Ben").findViewById<View>(R.id.left_button)!!.performClick()
        settle()
        assertTrue(backend.passed("p-david", "p-ben"))
        assertEquals(2, scout.batch.getPotentials().single { it.profile.firstName == "Ben" }.isAccepted)

        // The batch ends: the alarm the app set for its end fetches the next batch.
        shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!.operation!!.send()
        settle()
        assertEquals(emptyList<String>(), scout.batch.getPotentials().map { it.profile.firstName })
    }

    @Test fun aMatchedMemberIsLeftOutOfTheNextBatch() {
        logInBySms(backend, "+15550000001") // Anna: her batch is David, who liked her, so accepting him makes a match
        val app = ApplicationProvider.getApplicationContext<Application>()
        val scout = scoutPage(openMainScreen())

        scoutCard(scout.recyclerView, "David").findViewById<View>(R.id.right_button)!!.performClick()
        settle()
        tapText(latestDialog(), "Keep Scouting")
        shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!.operation!!.send()
        settle()
        assertTrue(scout.batch.getPotentials().none { it.profile.firstName == "David" })
    }
}

package com.tellarel.theleague.activities.main

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.fullscreenactionsheet.PowerMoveFullScreenActionSheetActivity
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity
import com.tellarel.theleague.db.Gender
import com.tellarel.theleague.latestDialog
import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.openMainScreen
import com.tellarel.theleague.scoutPage
import com.tellarel.theleague.network.CurrentSession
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

// A power move on a liked potential spends a ticket on the server; with no tickets it leads to the ticket page.
@RunWith(AndroidJUnit4::class)
class ScoutPowerMoveTest {
    private val backend = LocalBackend.start().apply { pointAppAtThis() }

    @After fun stop() = backend.shutdown()

    @Test fun aPowerMoveSpendsATicketAndWithNoneLeadsToTheTicketPage() {
        logInBySms(backend, "+15550000002") // Ben: 5 tickets, a power move costs a member 1; his batch is David (Anna is his match)
        val activity = openMainScreen()
        val scout = scoutPage(activity)

        // Liking David turns his card's action into a power move.
        scoutCard(scout.recyclerView, "David").findViewById<View>(R.id.right_button)!!.performClick()
        settle()
        scoutCard(scout.recyclerView, "David").findViewById<View>(R.id.overlay)!!.performClick()
        settle()
        tapText(latestDialog(), "Power Move for 1 Ticket")
        assertEquals(4, backend.member("p-ben")!!["num_tickets"].asInt)
        assertTrue(backend.likes("p-ben", "p-david"))

        // His last tickets are gone by the time the app reads her again; the profile's power move sheet offers to buy some.
        backend.tickets("p-ben", 0)
        tapText(latestDialog(), "No Thanks")
        assertEquals(0, CurrentSession.getCurrentUser()!!.numTickets)
        PowerMoveFullScreenActionSheetActivity.start("profile", activity, "p-chloe", "Chloe", Gender.Female, 0, true, true)
        val sheet = Robolectric.buildActivity(PowerMoveFullScreenActionSheetActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        settle()
        tapText(sheet.window.decorView, "Buy Tickets")
        val ticketPage = shadowOf(sheet).nextStartedActivity
        assertEquals(InterstitialWebViewActivity::class.java.name, ticketPage.component!!.className)
        assertEquals("league_ticket", ticketPage.getStringExtra(InterstitialWebViewActivity.extraInterstitialTag))
        assertEquals(0, backend.member("p-ben")!!["num_tickets"].asInt)
    }
}

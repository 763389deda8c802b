/*
 * Checks the time-out round trip from the main screen for the seeded member p-anna. The Settings
 * tab's time-out row and its dialog disable the member on the server; the main screen then swaps
 * its first page for TimeoutInfoSheet, and Reactivate on that sheet restores the member and brings
 * back ScoutFragment. Each wait polls with settleUntil, because the server's answer and the
 * screen's follow-up request arrive after the tap.
 */
package com.tellarel.theleague.activities.infosheet

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.roughike.bottombar.BottomBar
import com.squareup.picasso.Picasso
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.main.MainPagerAdapter
import com.tellarel.theleague.activities.main.ScoutFragment
import com.tellarel.theleague.dialogButton
import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.openMainScreen
import com.tellarel.theleague.rowShowing
import com.tellarel.theleague.settleUntil
import com.tellarel.theleague.startBackend
import com.tellarel.theleague.tapText
import com.tellarel.theleague.views.NoSwipeViewPager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

// Anna takes a time out from Settings; the main screen's first page becomes the timeout sheet, whose Reactivate brings her back.
@RunWith(AndroidJUnit4::class)
class TimeoutInfoSheetTest {
    /**
     * startBackend gives each test instance its own server.
     */
    private val backend = startBackend()

    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    @Test fun reactivateOnTheTimeoutSheetReenablesTheMember() {
        logInBySms(backend, "+15550000001")
        val main = openMainScreen()
        val pages = main.findViewById<NoSwipeViewPager>(R.id.pager)!!.adapter as MainPagerAdapter
        main.findViewById<BottomBar>(R.id.bottomBar)!!.getTabWithId(R.id.tab_settings).performClick()
        // The Settings page's view exists only after its fragment is created, so the test waits
        // for it before searching its list.
        settleUntil { pages.getFragmentAt(2)?.view != null }
        // rowShowing finds the row with this text in the Settings list.
        rowShowing(pages.getFragmentAt(2)!!.requireView().findViewById<RecyclerView>(R.id.recycler)!!, "Request a Circle Time Out").performClick()
        dialogButton("Request Timeout").performClick()
        // The server's state must change before the screen can react to it.
        settleUntil { backend.member("p-anna")!!["user_state"].asString == "DisabledFromInLeague" }
        // the screen asks for the member a second after the server's answer comes
        assertTrue(settleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); (pages.getFragmentAt(0) as? TimeoutInfoSheet)?.view != null })

        tapText(pages.getFragmentAt(0)!!.requireView(), "Reactivate")
        // Both conditions must hold together: the server has the member back InLeague and the
        // first page is the scout page again.
        assertTrue(settleUntil { backend.member("p-anna")!!["user_state"].asString == "InLeague" && pages.getFragmentAt(0) is ScoutFragment })
    }
}

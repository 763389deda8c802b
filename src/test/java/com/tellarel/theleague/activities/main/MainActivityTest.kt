/*
 * Checks the main screen of a logged-in member: the four bottom-bar labels in order, the pager
 * starting on page 0 with a visible ScoutFragment, and, after a click on the messages tab, page 1
 * with a visible MessagesFragment. The backend is started for each test and pointAppAtThis points
 * the app at it, so logInBySms and the screens' requests go to it. stop shuts it down and clears
 * Picasso's singleton.
 */
package com.tellarel.theleague.activities.main

import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.settle
import com.tellarel.theleague.screenTexts
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.tellarel.theleague.R
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.server.LocalBackend
import com.squareup.picasso.Picasso
import com.roughike.bottombar.BottomBar
import com.tellarel.theleague.views.NoSwipeViewPager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

// The main screen of a logged-in member: the bottom bar over the pages.
@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    private val backend = LocalBackend.start().apply { pointAppAtThis() }

    // The next test class may share this sandbox, whose next Application sets Picasso's singleton again.
    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    @Test fun showsTheTabsAndTheScoutPageThenTheMessagesPage() {
        logInBySms(backend, "+15550000002")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        settle()
        val bar = activity.findViewById<BottomBar>(R.id.bottomBar)!!
        val pager = activity.findViewById<NoSwipeViewPager>(R.id.pager)!!
        val pages = pager.adapter as MainPagerAdapter
        assertEquals(listOf("Scout", "Messages", "Settings", "Video Date"),
            (0 until bar.tabCount).map { screenTexts(bar.getChildAt(it)).first() })
        assertEquals(0, pager.currentItem)
        val scout = pages.getFragmentAt(0)
        assertTrue(scout is ScoutFragment)
        // isVisible needs the fragment added, not hidden, and its view attached and visible, so
        // this checks more than the fragment's type.
        assertTrue(scout.isVisible)

        bar.getTabWithId(R.id.tab_messages).performClick()
        settle()
        assertEquals(1, pager.currentItem)
        val messages = pages.getFragmentAt(1)
        assertTrue(messages is MessagesFragment)
        assertTrue(messages.isVisible)
        // containsAll ignores order and any other texts on the page, but needs each label to match
        // exactly.
        assertTrue(screenTexts(messages.requireView()).containsAll(listOf("Matches", "Likes You", "Expired")))
    }

}

/*
 * Likes, on the scout page, a potential who had already liked the member, then checks three
 * things: the match prompt, the romantic match records kept by the backend, and the new match
 * listed on the messages tab. The flow runs in order: log in, set the welcome flag, build
 * MainActivity, tap the like button on the scout card, close the dialog, read the backend, then
 * switch tabs. stop shuts the backend down and clears Picasso's singleton.
 */
package com.tellarel.theleague.activities.main

import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.settle
import com.tellarel.theleague.screenTexts
import com.tellarel.theleague.scoutCard
import com.tellarel.theleague.latestDialog
import com.tellarel.theleague.tapText
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.roughike.bottombar.BottomBar
import com.squareup.picasso.Picasso
import com.tellarel.theleague.R
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.server.LocalBackend
import com.tellarel.theleague.util.SpeedDateSettings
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

// Liking a potential on the scout page who already liked the member shows the match prompt and makes a match on the messages tab.
@RunWith(AndroidJUnit4::class)
class MatchesTest {
    private val backend = LocalBackend.start().apply { pointAppAtThis() }

    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    @Test fun acceptingDavidWhoLikedAnnaListsHimAmongHerMatches() {
        logInBySms(backend, "+15550000001") // Anna: matched with Ben, liked by David (seed)
        // Set before MainActivity is built so the value is already in place when the activity
        // starts.
        SpeedDateSettings.seenWelcomeScreen = true
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        settle()
        val pages = activity.findViewById<NoSwipeViewPager>(R.id.pager)!!.adapter as MainPagerAdapter
        val scout = pages.getFragmentAt(0) as ScoutFragment
        // right_button on the card found by name is the like that makes the match.
        scoutCard(scout.recyclerView, "David").findViewById<View>(R.id.right_button)!!.performClick()
        settle()
        // David liked Anna first: the match prompt
        assertTrue(screenTexts(latestDialog()).contains("You and David liked each other"))
        // Closes the prompt so the tab click below reaches the activity rather than the dialog.
        tapText(latestDialog(), "Keep Scouting")

        // Each romantic match becomes an unordered pair of ids, so which member is person one does
        // not matter; the list is compared in the order the backend holds them, the seeded match
        // first.
        val made = backend.matches().filter { it["match_type"].asString == "romantic" }.map { setOf(it["person_one_person_id"].asString, it["person_two_person_id"].asString) }
        assertEquals(listOf(setOf("p-ben", "p-anna"), setOf("p-david", "p-anna")), made)

        activity.findViewById<BottomBar>(R.id.bottomBar)!!.getTabWithId(R.id.tab_messages).performClick()
        settle()
        val shown = screenTexts(pages.getFragmentAt(1).requireView())
        // Any shown text containing the name passes; on failure the message lists everything that
        // was shown.
        assertTrue(shown.toString(), shown.any { it.contains("David") })
        assertTrue(shown.none { it.contains("Problem retrieving messages") })
    }

}

/*
 * Plays a friend request from both sides in one test: the first member sends it from a
 * photo-network search row, and the other member accepts it on his Friends page. There is no
 * @Before, so the test logs in by SMS itself, then switches members partway with a second login.
 * Each time, friendsPage opens a new main screen on the Friends sub-tab. After each step the test
 * polls the backend's match records through friendship, then checks the accepted row on screen.
 * stop shuts the backend down and clears Picasso's singleton after the test.
 */
package com.tellarel.theleague.activities.main

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.roughike.bottombar.BottomBar
import com.squareup.picasso.Picasso
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.general.BasicActivity
import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.openMainScreen
import com.tellarel.theleague.rowShowing
import com.tellarel.theleague.screenTexts
import com.tellarel.theleague.settle
import com.tellarel.theleague.settleUntil
import com.tellarel.theleague.startBackend
import com.tellarel.theleague.startNext
import com.tellarel.theleague.viewWithText
import com.tellarel.theleague.views
import com.tellarel.theleague.views.NoSwipeViewPager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

// Anna asks David to be friends from a photo-network search row; David accepts on his Friends page.
@RunWith(AndroidJUnit4::class)
class FriendRequestTest {
    private val backend = startBackend()

    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    /** The Friends page of the messages tab, for the member logged in. */
    private fun friendsPage(): Pair<MainActivity, View> {
        val main = openMainScreen()
        main.findViewById<BottomBar>(R.id.bottomBar)!!.getTabWithId(R.id.tab_messages).performClick()
        settle()
        val page = (main.findViewById<NoSwipeViewPager>(R.id.pager)!!.adapter as MainPagerAdapter).getFragmentAt(1).requireView()
        page.findViewById<View>(R.id.friends_sub_tab)!!.performClick()
        settle()
        return main to page
    }

    /**
     * Waits for the name, then looks in the first shown list that holds no nested list; drop(1)
     * skips the list itself, which views returns first.
     */
    private fun friendsRow(page: View, name: String): View {
        settleUntil { viewWithText(page, name) != null }
        return rowShowing(views(page).filterIsInstance<RecyclerView>().first { it.isShown && views(it).drop(1).none { v -> v is RecyclerView } }, name)
    }

    /**
     * One predicate for both steps: only match_type differs, and p-anna stays the initiator and
     * person two stays p-david after the accept.
     */
    private fun friendship(type: String) = backend.matches().any { it["match_type"].asString == type
            && it["person_id_initiated"].asString == "p-anna" && it["person_two_person_id"].asString == "p-david" }

    @Test fun aRequestFromASearchRowIsAcceptedOnTheFriendsPage() {
        logInBySms(backend, "+15550000001") // Anna
        val (main, page) = friendsPage()
        page.findViewById<View>(R.id.social_add_button)!!.performClick()
        val search = startNext(main, BasicActivity::class.java)
        search.findViewById<EditText>(R.id.insta_search_text)!!.setText("sailing")
        // Runs delayed tasks posted within a second of typing, so the search can run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        settleUntil { viewWithText(search.window.decorView, "sailing_lisbon") != null }
        val david = rowShowing(search.findViewById(R.id.insta_search_results_recycler_view)!!, "sailing_lisbon")
        viewWithText(david, "Add friend")!!.performClick()
        assertTrue(settleUntil { friendship("friend_request") })

        // Switches the session to the other member within the same test and backend, so the
        // request he sees is the one made just above.
        logInBySms(backend, "+15550000004") // David
        val davidsPage = friendsPage().second
        viewWithText(friendsRow(davidsPage, "Anna B."), "Accept")!!.performClick()
        assertTrue(settleUntil { friendship("friendship") })
        // The row is looked up again on each poll, so a row that was rebound after the accept is
        // read afresh.
        assertTrue(settleUntil { !screenTexts(friendsRow(davidsPage, "Anna B.")).contains("Accept") })
    }
}

/*
 * Drives the messages tab's sub-lists and their row actions as the first seed member, against a
 * backend started for each test. An open class: MessagesListsV2Test overrides v2, so openMessages
 * turns on the V2 global settings before logging in and every test runs again there. Each test
 * must call openMessages first, since it sets root, activity and main. subTab switches between the
 * matches and social groups, row scrolls the shown lists to find a row, and inDialog works the
 * dialog shown last. Every check reads both the screen and the backend's records.
 */
package com.tellarel.theleague.activities.main

import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.latestDialog
import com.tellarel.theleague.tapText
import com.tellarel.theleague.clickText
import com.tellarel.theleague.dialogTexts
import com.tellarel.theleague.rowShowing
import com.tellarel.theleague.settleUntil
import com.tellarel.theleague.startNext
import com.tellarel.theleague.nextStarted
import com.tellarel.theleague.activities.profiles.PersonProfileActivity
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatPersonActivity
import com.tellarel.theleague.activities.customevent.CustomGroupActivity
import com.tellarel.theleague.activities.general.ItemListActivity
import com.tellarel.theleague.activities.profiles.EventProfileActivity
import com.tellarel.theleague.db.event.EventAttendance
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.containers.SaveMessageContainer
import com.tellarel.theleague.settle
import com.tellarel.theleague.screenTexts
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.tabs.TabLayout
import com.roughike.bottombar.BottomBar
import com.squareup.picasso.Picasso
import com.tellarel.theleague.R
import com.tellarel.theleague.server.LocalBackend
import com.tellarel.theleague.util.SpeedDateSettings
import com.tellarel.theleague.views.NoSwipeViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/**
 * The messages tab's lists and row actions, as Anna (seed: matched with Ben, liked by David, liked
 * Chloe, friends with Chloe, in e-wine, g-runners and g-books), in the legacy list; MessagesListsV2Test
 * runs the same jobs in the V2 pager.
 */
@RunWith(AndroidJUnit4::class)
open class MessagesListsTest {
    /**
     * Read once, in openMessages; overriding it is the only thing that changes between the two
     * classes.
     */
    open val v2: Boolean get() = false
    private val backend = LocalBackend.start().apply { pointAppAtThis() }
    /**
     * Set by openMessages; reading these first throws UninitializedPropertyAccessException.
     */
    private lateinit var root: View
    private lateinit var activity: MainActivity
    private lateinit var main: ActivityController<MainActivity>

    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    private fun openMessages() {
        if (v2) {
            // The empty name gives the base setting, so seven settings are turned on, all before
            // logging in and building the activity.
            for (tab in listOf("", "MatchesTab", "LikesYou", "Prospects", "Friends", "Events", "Groups")) {
                backend.globalSetting("isMessagesFragmentArchitectureV2${tab}Enabled", "true")
            }
        }
        logInBySms(backend, "+15550000001")
        SpeedDateSettings.seenWelcomeScreen = true
        val app = ApplicationProvider.getApplicationContext<Application>()
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        activity = main.get()
        settle()
        activity.findViewById<BottomBar>(R.id.bottomBar)!!.getTabWithId(R.id.tab_messages).performClick()
        settle()
        root = (activity.findViewById<NoSwipeViewPager>(R.id.pager)!!.adapter as MainPagerAdapter).getFragmentAt(1).requireView()
    }

    /**
     * Friends, Events and Groups sit under tab 1 and radio group social_sub_tabs; any other id
     * goes to tab 0 and matches_sub_tabs.
     */
    private fun subTab(id: Int) {
        val social = id in listOf(R.id.friends_sub_tab, R.id.events_sub_tab, R.id.groups_sub_tab)
        root.findViewById<TabLayout>(R.id.messages_tab_layout)!!.getTabAt(if (social) 1 else 0)!!.select()
        val group = root.findViewById<RadioGroup>(if (social) R.id.social_sub_tabs else R.id.matches_sub_tabs)!!
        group.check(id)
        settle()
    }

    /** The shown row that names this text, scrolling the shown list to it; null when none does. */
    private fun row(text: String): View? {
        val lists = views(root).filterIsInstance<RecyclerView>().filter { it.isShown && views(it).drop(1).none { v -> v is RecyclerView } }
        for (list in lists) for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { screenTexts(it).contains(text) }?.let { return it }
        }
        return null
    }

    /**
     * Depth-first, each view before its children, so drop(1) on a result skips the view it started
     * from.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun shown(text: String) = row(text) != null

    /** Pulls the shown list down to refresh it. */
    private fun pullToRefresh() {
        // Takes the last shown layout in depth-first order, and calls its listener through
        // reflection rather than a swipe gesture.
        val layout = views(root).filterIsInstance<SwipeRefreshLayout>().last { it.isShown }
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(layout, "mListener").onRefresh()
        settle()
    }

    /** Clicks the control of the dialog shown last whose text starts so, after typing a reason where it asks for one. */
    private fun inDialog(text: String, reason: String? = null) {
        val dialog = views(ShadowDialog.getLatestDialog().window!!.decorView)
        if (reason != null) dialog.filterIsInstance<EditText>().first().setText(reason)
        dialog.filterIsInstance<TextView>().first { it.isShown && it.text.startsWith(text) }.let { (it.parent as? View)?.takeIf { p -> p.hasOnClickListeners() } ?: it }.performClick()
        settle()
    }

    @Test fun likesYouListsDavidAndAHeartMakesAMatch() {
        openMessages()
        subTab(R.id.likes_you_sub_tab)
        // The heart on the liker's row makes a match in which the liker is person one.
        row("David")!!.findViewById<View>(R.id.message_power_action_button)!!.performClick()
        settle()
        assertTrue(backend.matches().any { it["person_one_person_id"].asString == "p-david" && it["person_two_person_id"].asString == "p-anna" })
        subTab(R.id.matches_sub_tab)
        // The matches list is refreshed by hand so it reloads the new match from the server.
        pullToRefresh()
        assertTrue(shown("David S."))
    }

    @Test fun aLikerRemovedOnTheirProfileTakesOneRowOffLikesYou() {
        assumeFalse(v2) // the V2 pager's Likes You page takes the profile's result itself
        // Reaches the backend's private likes map to add two more likers of p-anna, so the list
        // has more than one row to lose.
        val likes = ReflectionHelpers.getField<MutableMap<String, MutableSet<String>>>(backend, "likes")
        for (liker in listOf("p-ben", "p-frank")) likes.getOrPut(liker) { mutableSetOf() }.add("p-anna")
        openMessages()
        subTab(R.id.likes_you_sub_tab)
        // single fails if more than one shown list has an adapter.
        val list = views(root).filterIsInstance<RecyclerView>().single { it.isShown && it.adapter != null }
        val before = list.adapter!!.itemCount
        row("David")!!.findViewById<View>(R.id.message_image)!!.performClick() // his photo opens his profile
        val profile = nextStarted(activity, PersonProfileActivity::class.java)
        // as the profile closes after a reject: its launch intent, with the row to remove
        shadowOf(activity).receiveResult(profile, Activity.RESULT_OK, Intent(profile).putExtra(PersonProfileActivity.EXTRA_REMOVE_LIST_ITEM, true))
        settle()
        // Exactly one row leaves the list when the profile reports a removal.
        assertEquals(before - 1, list.adapter!!.itemCount)
    }

    @Test fun youLikedListsTheMemberAnnaLiked() {
        openMessages()
        subTab(R.id.prospects_sub_tab)
        assertTrue(shown("Chloe"))
    }

    @Test fun friendsListsTheSeedsFriend() {
        openMessages()
        subTab(R.id.friends_sub_tab)
        assertTrue(shown("Chloe M."))
    }

    @Test fun aFriendWhoWroteLastListsWithoutYourTurnAndHerChatClosesBackToTheWholePage() {
        // The message is saved as the friend; openMessages then logs in as the first member again.
        logInBySms(backend, "+15550000003") // Chloe writes to her friend Anna
        CurrentSession.getAPIImpl().saveMessage("p-anna", "msg-chloe", SaveMessageContainer("Coffee on Sunday?", "msg-chloe")).execute()
        openMessages()
        subTab(R.id.friends_sub_tab)
        // The friend wrote last, so her row must not show Your turn.
        assertFalse(screenTexts(row("Chloe M.")!!).contains("Your turn"))
        row("Chloe M.")!!.findViewById<View>(R.id.message_foreground_view)!!.performClick()
        val chat = startNext(activity, ChatKitChatPersonActivity::class.java)
        assertTrue(settleUntil { "Coffee on Sunday?" in screenTexts(chat.window.decorView) })
        // Stops the main screen while the chat is open and brings it back after the chat finishes,
        // as a return from the chat would.
        main.pause().stop()
        chat.finish()
        main.restart().resume()
        settle()
        assertTrue(shown("Chloe M."))
    }

    @Test fun eventsAndGroupsListTheSeedsRows() {
        openMessages()
        subTab(R.id.events_sub_tab)
        assertTrue(shown("Wine tasting by the river"))
        assertFalse(shown("Online quiz night")) // David's, not Anna's
        subTab(R.id.groups_sub_tab)
        assertTrue(shown("Morning runners"))
        assertTrue(shown("Slow book club"))
    }

    @Test fun theWineTastingRowShowsAnnasMatchBenGoing() {
        openMessages()
        subTab(R.id.events_sub_tab)
        pullToRefresh()
        assertTrue(settleUntil { shown("24 Going \u2022 1 match") })
        // Reads the cached attendance for e-wine, which the refresh loaded, and expects only p-ben
        // among its matches.
        assertEquals(listOf("p-ben"), EventAttendance.getEventAttendanceForEvent("e-wine")!!.matches.map { it.personID })
    }

    @Test fun plusOnEventsOpensTheQuizNightAndAnnaJoinsIt() {
        openMessages()
        subTab(R.id.events_sub_tab)
        root.findViewById<View>(R.id.social_add_button)!!.performClick()
        val available = startNext(activity, ItemListActivity::class.java)
        rowShowing(available.findViewById(R.id.recyclerview)!!, "Online quiz night").performClick() // the wine tasting, hers, is left out
        val event = startNext(available, EventProfileActivity::class.java)
        event.findViewById<View>(R.id.right_button)!!.performClick()
        // The join answers in a dialog; the backend's attendee list must then include p-anna.
        assertTrue(settleUntil { dialogTexts().contains("You're now a member of \"Online quiz night\".") })
        assertTrue(backend.attendees("e-quiz").contains("p-anna"))
    }

    @Test fun plusOnGroupsOpensTheGroupFormAndAnnaCreatesAGroup() {
        openMessages()
        subTab(R.id.groups_sub_tab)
        root.findViewById<View>(R.id.social_add_button)!!.performClick()
        val available = startNext(activity, ItemListActivity::class.java)
        clickText(available, "Create A League Group")
        val form = startNext(available, CustomGroupActivity::class.java)
        form.findViewById<View>(R.id.add_group_info_name)!!.findViewById<EditText>(R.id.editText)!!.setText("Chess in the park")
        form.findViewById<EditText>(R.id.add_group_description)!!.setText("Bring a board.")
        form.findViewById<View>(R.id.add_group_save_button)!!.performClick()
        assertTrue(settleUntil { dialogTexts().contains("You\u2019ve successfully created 'Chess in the park'") })
        tapText(latestDialog(), "Continue")
        // single fails if no group, or more than one, has this name; its personID is the group's
        // id on the backend.
        val created = CurrentSession.getCurrentUser()!!.groups!!.single { it.getName() == "Chess in the park" }
        assertEquals(listOf("p-anna"), backend.attendees(created.personID))
    }

    @Test fun expiringAMatchMovesItToExpiredAndARematchBringsItBack() {
        openMessages()
        row("Ben O.")!!.findViewById<View>(R.id.message_swipe_action_expire)!!.performClick()
        // Types the reason, then clicks Expire.
        inDialog("Expire", "Moved away")
        // Index 0 is the seeded match with Ben, the first record the backend holds.
        assertEquals("Moved away", backend.matches()[0]["expired_reason"].asString)
        subTab(R.id.expired_sub_tab)
        row("Ben O.")!!.findViewById<View>(R.id.rematch_button)!!.performClick()
        settle()
        inDialog("Rematch") // for 3 tickets
        assertFalse(backend.matches()[0]["expired"].asBoolean)
        assertEquals(2, backend.member("p-anna")["num_tickets"].asInt) // 5, less the rematch's 3
        subTab(R.id.matches_sub_tab)
        pullToRefresh()
        assertTrue(shown("Ben O."))
    }

    @Test fun blockAndFlagWithAReasonAreRecorded() {
        openMessages()
        row("Ben O.")!!.findViewById<View>(R.id.message_swipe_action_remove)!!.performClick()
        // The removal action asks for Block with a reason, which is kept on the match record.
        inDialog("Block", "Unkind")
        assertEquals("Unkind", backend.matches()[0]["blocked_reason"].asString)
        subTab(R.id.matches_sub_tab)
        assertFalse(shown("Ben O."))

        subTab(R.id.friends_sub_tab)
        row("Chloe M.")!!.findViewById<View>(R.id.message_swipe_action_flag)!!.performClick()
        settle()
        // Flagging takes two dialogs: first the reason is chosen, then the choice is submitted.
        inDialog("Rude or offensive")
        inDialog("Submit")
        val flag = backend.flags().single()
        // Exactly one flag must exist, naming the route, the seeded friend match's id and the
        // chosen reason.
        assertEquals(listOf("match", "m-chloe-anna", "Rude or offensive"), listOf(flag["route"].asString, flag["target"].asString, flag["reason"].asString))
    }
}

/** The same jobs in the V2 pager (the isMessagesFragmentArchitectureV2* settings on). */
class MessagesListsV2Test : MessagesListsTest() {
    /**
     * openMessages turns on the V2 settings, and the test that calls assumeFalse(v2) is skipped
     * for this class.
     */
    override val v2: Boolean get() = true
}

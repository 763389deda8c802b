/*
 * Connects social accounts from the Settings list and searches the photo network from the messages
 * tab, running the app in Robolectric against a local backend. Every test starts logged in through
 * logIn, then opens MainActivity on a bottom-bar tab through main or settingsList. The sign-in
 * tests tap a Settings row and build the activity it started by hand. They then feed that
 * activity's web view client a callback URL made from the URL the view last loaded, copying its
 * state parameter across. Each test checks both the backend's member record and the text of the
 * row on a freshly opened Settings list. stop shuts the backend down and clears Picasso's static
 * singleton, so the next test can start clean.
 */
package com.tellarel.theleague.activities.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.roughike.bottombar.BottomBar
import com.squareup.picasso.Picasso
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.auth.linkedin.LinkedinWebviewAuthActivity
import com.tellarel.theleague.activities.general.BasicActivity
import com.tellarel.theleague.activities.profiles.UserProfileActivity
import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.activities.fullscreenactionsheet.PowerMoveFullScreenActionSheetActivity
import com.tellarel.theleague.clickText
import com.tellarel.theleague.latestDialog
import com.tellarel.theleague.settleUntil
import com.tellarel.theleague.startNext
import com.tellarel.theleague.nextStarted
import com.tellarel.theleague.viewWithText
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.rowShowing
import com.tellarel.theleague.screenTexts
import com.tellarel.theleague.settle
import com.tellarel.theleague.startBackend
import com.tellarel.theleague.views.NoSwipeViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

// Anna connects her social accounts from Settings (their sign-in pages feed the redirect each web
// view waits for) and searches the photo network from the messages tab.
@RunWith(AndroidJUnit4::class)
class AccountConnectionsTest {
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own backend, which
     * stop shuts down afterwards.
     */
    private val backend = startBackend()
    /**
     * A getter, so the context is fetched again on each use rather than captured when the instance
     * is built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs before every test, so each one starts logged in as the first seed member; the tests
     * that act as another member log in again on top of this.
     */
    @Before fun logIn() {
        logInBySms(backend, "+15550000001")
        CurrentSession.updateGlobalSettings(false, null)
        settle()
    }

    @After fun stop() {
        backend.shutdown()
        // Clearing the singleton lets the next Application in this sandbox set Picasso's singleton
        // again.
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    /**
     * tab and page must name the same page: the tests pair tab_settings with page 2 and
     * tab_messages with page 1. setup() runs the activity through create, start and resume before
     * the tab is clicked.
     */
    private fun main(tab: Int, page: Int): Pair<MainActivity, android.view.View> {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        settle()
        activity.findViewById<BottomBar>(R.id.bottomBar)!!.getTabWithId(tab).performClick()
        settle()
        // requireView throws if the page's fragment has no view yet, which the settle after the
        // tab click is there to avoid.
        return activity to (activity.findViewById<NoSwipeViewPager>(R.id.pager)!!.adapter as MainPagerAdapter).getFragmentAt(page).requireView()
    }

    /**
     * A new MainActivity on each call, so a list read after connecting shows what was loaded after
     * the server changed.
     */
    private fun settingsList() = main(R.id.tab_settings, 2).let { it.first to it.second.findViewById<RecyclerView>(R.id.recycler)!! }

    /** Taps the row, opens the sign-in screen it starts, and answers its web view with the redirect made from the page it loaded. */
    private fun connect(row: String, vararg redirects: (String) -> String) {
        val (activity, list) = settingsList()
        rowShowing(list, row).performClick()
        // Takes the intent the row click started; if the row started nothing, this is null and
        // started.component fails.
        val started = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val auth = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
        val web = auth.findViewById<WebView>(R.id.main_activity_web_view)!!
        for (redirect in redirects) {
            val url = redirect(shadowOf(web).lastLoadedUrl)
            val client = shadowOf(web).webViewClient
            // Unlike the test below, onPageFinished is called whatever shouldOverrideUrlLoading
            // returns.
            client.shouldOverrideUrlLoading(web, request(url))
            client.onPageFinished(web, url)
            settle()
        }
    }

    /**
     * A bare request that looks to the client like a server redirect in the main frame: GET, no
     * headers, no user gesture.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Returns null when the URL has no state parameter.
     */
    private fun state(url: String) = Uri.parse(url).getQueryParameter("state")

    /**
     * Looks the row up on a newly opened Settings list and needs the given text among the row's
     * texts, exactly as written.
     */
    private fun connectedRow(row: String, shown: String) = assertTrue(screenTexts(rowShowing(settingsList().second, row)).contains(shown))

    @Test fun linkedInEndsConnected() {
        // The callback carries the state from the sign-in page the activity loaded, so the
        // activity's own request is the one being answered.
        connect("LinkedIn", { "http://www.matchapp.example/oauth-callback/linkedin?code=li-code&state=" + state(it) })
        assertTrue(backend.member("p-anna")!!.get("linkedin_id").asBoolean)
        connectedRow("LinkedIn", "Verified")
    }

    // As a real web view does: the callback page loads (and finishes) only if the client lets the redirect through.
    @Test fun linkedInLetsTheCallbackPageLoadSoTheSignInCompletes() {
        val (activity, list) = settingsList()
        rowShowing(list, "LinkedIn").performClick()
        val auth = startNext(activity, LinkedinWebviewAuthActivity::class.java)
        val web = auth.findViewById<WebView>(R.id.main_activity_web_view)!!
        val url = "http://www.matchapp.example/oauth-callback/linkedin?code=li-code&state=" + state(shadowOf(web).lastLoadedUrl)
        val client = shadowOf(web).webViewClient
        // The callback page finishes only when the client does not take over the load, as in a
        // real web view.
        if (!client.shouldOverrideUrlLoading(web, request(url))) client.onPageFinished(web, url)
        // ?.asBoolean == true treats a missing linkedin_id as not yet connected, so the wait keeps
        // polling instead of throwing.
        assertTrue("LinkedIn connected on the server", settleUntil { backend.member("p-anna")!!["linkedin_id"]?.asBoolean == true })
        connectedRow("LinkedIn", "Verified")
    }

    // Ben's LinkedIn sign-in is no longer valid: Refresh on his own profile signs in again and renews it.
    @Test fun refreshOnTheOwnProfileRenewsALinkedInSignInNoLongerValid() {
        // Logs in again over the first member's session from logIn.
        logInBySms(backend, "+15550000002")
        val (activity, list) = settingsList()
        rowShowing(list, "View My Circle Profile").performClick()
        val profile = startNext(activity, UserProfileActivity::class.java)
        // The left button is the Refresh control, which starts the sign-in for a result.
        profile.findViewById<android.view.View>(R.id.left_button)!!.performClick()
        // Takes the intent the profile started for a result; it is passed back to receiveResult
        // below so the result is matched to this request.
        val started = shadowOf(profile).nextStartedActivityForResult
        val web = Robolectric.buildActivity(LinkedinWebviewAuthActivity::class.java, started.intent).setup().get()
        val view = web.findViewById<WebView>(R.id.main_activity_web_view)!!
        val url = "http://www.matchapp.example/oauth-callback/linkedin?code=li-ben&state=" + state(shadowOf(view).lastLoadedUrl)
        shadowOf(view).webViewClient.run { shouldOverrideUrlLoading(view, request(url)); onPageFinished(view, url) }
        // Waits until the sign-in activity has set its result before handing it back to the
        // profile.
        settleUntil { shadowOf(web).resultIntent != null }
        // Hands the sign-in result to the profile as if the sign-in screen had closed.
        shadowOf(profile).receiveResult(started.intent, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        // The wait's return value is not checked here, so the assertion below repeats the
        // condition.
        settleUntil { backend.member("p-ben")!!["identity"].asJsonObject["linkedin"].asJsonObject["isValid"].asBoolean }
        assertTrue(backend.member("p-ben")!!["identity"].asJsonObject["linkedin"].asJsonObject["isValid"].asBoolean)
    }

    // Refresh on the own profile, then Back before the server answers: the answer finds the profile gone.
    @Test fun refreshAnsweredAfterTheOwnProfileIsClosedLeavesTheAppRunning() {
        val (activity, list) = settingsList()
        rowShowing(list, "View My Circle Profile").performClick()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, nextStarted(activity, UserProfileActivity::class.java)).setup()
        settle()
        // The count before the click, so the wait below can tell that the refresh request reached
        // the server.
        val served = backend.requestCount()
        // The click and the profile's destroy both run while this test holds the backend object's
        // monitor.
        synchronized(backend) {
            profile.get().findViewById<android.view.View>(R.id.left_button)!!.performClick()
            profile.pause().stop().destroy()
        }
        // The test fails only by a crash, or if the request never arrives; the final settle lets
        // the late answer's callback run with the profile gone.
        assertTrue(settleUntil { backend.requestCount() > served })
        settle()
    }

    @Test fun twitterEndsConnected() {
        // The first step ignores the page it is given and moves to an authorize page; the second
        // answers with the token and verifier, and no state is needed.
        connect("Twitter", { "https://twitter.com/oauth/authorize?secret=tw-secret" },
            { "https://api.app.example/api/v1/twitter/callback?oauth_token=tw-token&oauth_verifier=tw-verifier" })
        assertEquals("annaberg", backend.member("p-anna")!!.get("twitter_handle").asString)
        connectedRow("Twitter", "@annaberg")
    }

    @Test fun instagramEndsConnected() {
        // A single callback with only a code and no state parameter.
        connect("Instagram", { "https://api.dating-app.example/api/v1/instagram/callback?code=ig-code" })
        assertEquals("annaberg", backend.member("p-anna")!!.get("instagram_handle").asString)
        connectedRow("Instagram", "@annaberg")
    }

    @Test fun snapchatEndsConnected() {
        // Like the LinkedIn callback, this one copies the state from the page loaded first.
        connect("Snapchat", { "https://api.app.example/api/v1/snapchat/callback?code=sc-code&state=" + state(it) })
        assertEquals("annaberg", backend.member("p-anna")!!.get("snapchat_handle").asString)
        connectedRow("Snapchat", "@annaberg")
    }

    @Test fun aPhotoNetworkSearchListsTheMatchingAccounts() {
        logInBySms(backend, "+15550000002") // Ben searches: his own account (sailor_ben) is left out
        val (activity, messages) = main(R.id.tab_messages, 1)
        // The social add button used below is on the Friends sub-tab, so that sub-tab is opened
        // first.
        messages.findViewById<android.view.View>(R.id.friends_sub_tab)!!.performClick()
        settle()
        messages.findViewById<android.view.View>(R.id.social_add_button)!!.performClick()
        val search = Robolectric.buildActivity(BasicActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        settle()
        val text = search.findViewById<EditText>(R.id.insta_search_text)!!
        text.setText("sail")
        // Advancing the main looper's clock by a second runs tasks that were posted with a delay
        // of up to that long after typing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        settle()
        val results = search.findViewById<RecyclerView>(R.id.insta_search_results_recycler_view)!!
        // Reads only the rows laid out at the moment, not every item in the adapter.
        val shown = (0 until results.childCount).flatMap { screenTexts(results.getChildAt(it)) }
        // The failure message is the list of texts that were shown.
        assertTrue(shown.toString(), shown.contains("sailing_lisbon"))
        assertTrue(shown.none { it.contains("jazz") || it.contains("sailor_ben") })
        // the query can still be changed: the field stays on screen above the results
        val at = IntArray(2).also(text::getLocationInWindow)
        assertTrue("search field at y ${at[1]}", text.height > 0 && at[1] + text.height <= search.window.decorView.height)
    }

    @Test fun aPowerMoveOnAPhotoNetworkSearchResultSpendsATicket() {
        val (activity, messages) = main(R.id.tab_messages, 1)
        messages.findViewById<android.view.View>(R.id.friends_sub_tab)!!.performClick()
        settle()
        messages.findViewById<android.view.View>(R.id.social_add_button)!!.performClick()
        val search = startNext(activity, BasicActivity::class.java)
        search.findViewById<EditText>(R.id.insta_search_text)!!.setText("sailing")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The wait's return value is not checked; if the row never shows up, rowShowing on the
        // next line fails.
        settleUntil { viewWithText(search.window.decorView, "sailing_lisbon") != null }
        rowShowing(search.findViewById(R.id.insta_search_results_recycler_view)!!, "sailing_lisbon")
            .findViewById<android.view.View>(R.id.message_power_action_button)!!.performClick()
        val sheet = startNext(search, PowerMoveFullScreenActionSheetActivity::class.java)
        clickText(sheet, "1 ticket") // the settings' inleague power-move text for a member
        // The sheet answers in a dialog, so the test waits for the dialog shown last to hold this
        // text.
        assertTrue(settleUntil { viewWithText(latestDialog(), "Power Move Made!") != null })
        // The sheet's option costs one ticket, so the member's balance ends one lower than before
        // the move.
        assertEquals(4, backend.member("p-anna")!!["num_tickets"].asInt) // sailing_lisbon is David's, who liked Anna: a match
        // The match record names the liker, p-david, as person one and p-anna as person two.
        assertTrue(backend.matches().any { it["person_one_person_id"].asString == "p-david" && it["person_two_person_id"].asString == "p-anna" })
    }
}

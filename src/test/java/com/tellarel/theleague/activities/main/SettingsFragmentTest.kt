/*
 * Drives the Settings tab of MainActivity against a backend made for each test instance and shut
 * down afterwards. openSettings builds the activity, taps the settings tab of the bottom bar and
 * returns the activity with the recycler of the pager's fragment at index 2. Each test logs in
 * first and then acts on rows found by their text. Results are checked on two sides: the member's
 * JSON on the backend (notification flag, email, user state, preblock list) and what the screen, a
 * dialog or a started intent shows. Dialog input goes through the latest dialog's single EditText
 * and a button found by its label.
 */
package com.tellarel.theleague.activities.main

import android.app.Application
import android.content.Intent
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonObject
import com.roughike.bottombar.BottomBar
import com.squareup.picasso.Picasso
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.general.BasicWebViewActivity
import com.tellarel.theleague.activities.onboarding.ReLoginActivity
import com.tellarel.theleague.activities.preblock.PreblockActivity
import com.tellarel.theleague.dialogButton
import com.tellarel.theleague.dialogTexts
import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.nextStarted
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.rowShowing
import com.tellarel.theleague.screenTexts
import com.tellarel.theleague.settle
import com.tellarel.theleague.settleUntil
import com.tellarel.theleague.startBackend
import com.tellarel.theleague.views
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

// The Settings tab of the main screen, logged in as Anna.
@RunWith(AndroidJUnit4::class)
class SettingsFragmentTest {
    /**
     * A property initializer, so each test, which JUnit runs on a new instance, gets its own
     * backend.
     */
    private val backend = startBackend()
    /**
     * A getter rather than a stored value, so the context is looked up at each use.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    private fun openSettings(): Pair<MainActivity, RecyclerView> {
        CurrentSession.updateGlobalSettings(false, null) // as the launcher does
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        settle()
        activity.findViewById<BottomBar>(R.id.bottomBar)!!.getTabWithId(R.id.tab_settings).performClick()
        settle()
        // The pager's adapter is cast to MainPagerAdapter, and index 2 is taken as the page the
        // settings tab just selected.
        val pages = activity.findViewById<com.tellarel.theleague.views.NoSwipeViewPager>(R.id.pager)!!.adapter as MainPagerAdapter
        return activity to pages.getFragmentAt(2).requireView().findViewById(R.id.recycler)!!
    }

    /**
     * Reads the flag from the backend's copy of the member, under app_settings and then
     * notificationsSettings, so it shows what the server stored; it throws if the member or either
     * object is absent.
     */
    private fun notifyMatch() = backend.member("p-anna")!!.getAsJsonObject("app_settings")
        .getAsJsonObject("notificationsSettings").get("notifyMatch").asBoolean

    @Test fun aSwitchedOffNotificationStaysOffAfterARelaunch() {
        logInBySms(backend, "+15550000001")
        val (first, list) = openSettings()
        rowShowing(list, "New Match").findViewById<CompoundButton>(R.id.right)!!.performClick()
        // Polls up to 30 times, settling with 1 only while the server still has the flag on. The
        // assertion below thus waits for the switch's request to land without a fixed delay.
        repeat(30) { if (notifyMatch()) settle(1) }
        assertFalse(notifyMatch())
        first.finish()

        // a relaunch reads the member from the server again
        CurrentSession.forceGetUserFromServer(object : CurrentSession.GenericCallback<com.tellarel.theleague.db.Person> {
            override fun onSuccess(result: com.tellarel.theleague.db.Person?) {}
            // A failed reload throws an AssertionError from the callback, so the test stops
            // instead of going on with the old member.
            override fun onFailure(error: Throwable?) = throw AssertionError(error)
        })
        settle()
        val (_, again) = openSettings()
        // New Match must come back off while Happy Hour stays on, showing that the relaunch kept
        // only the one row that was switched.
        assertFalse(rowShowing(again, "New Match").findViewById<CompoundButton>(R.id.right)!!.isChecked)
        assertTrue(rowShowing(again, "Happy Hour").findViewById<CompoundButton>(R.id.right)!!.isChecked)
    }

    @Test fun aMemberWithoutALeagueStatusStillSeesTheSettingsRows() {
        // Removes league_status from the seeded member JSON through the backend's members map
        // before login, so the app receives Anna without that field.
        ReflectionHelpers.getField<Map<String, JsonObject>>(backend, "members")["p-anna"]!!.remove("league_status")
        logInBySms(backend, "+15550000001")
        val (_, list) = openSettings()
        assertTrue(screenTexts(rowShowing(list, "Contact Email")).contains("Contact Email"))
        assertTrue(screenTexts(rowShowing(list, "Deactivate Account")).contains("Deactivate Account"))
    }

    @Test fun aNewContactEmailReachesTheServer() {
        logInBySms(backend, "+15550000001")
        val (_, list) = openSettings()
        rowShowing(list, "Contact Email").performClick()
        // settle(2) lets the dialog open before its EditText is looked up; single() fails if the
        // dialog has none or more than one.
        settle(2)
        views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().single().setText("anna.berg@mail.test")
        dialogButton("Update").performClick()
        settle()
        assertEquals("anna.berg@mail.test", backend.member("p-anna")!!.get("email").asString)
        // After Update, the latest dialog must be the confirmation, read from whatever dialog is
        // now on top.
        assertTrue(screenTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Confirmation Email Sent"))
    }

    @Test fun deactivateAccountLogsTheMemberOutAndDisablesIt() {
        logInBySms(backend, "+15550000001")
        val (activity, list) = openSettings()
        rowShowing(list, "Deactivate Account").performClick()
        // Waits until the confirmation question is on screen before its Deactivate button is
        // looked up.
        settleUntil { dialogTexts().contains("Deactivate your account?") }
        dialogButton("Deactivate").performClick()
        // Deactivating must lead to ReLoginActivity and clear the current user locally, while the
        // server marks the member DisabledFromInLeague.
        nextStarted(activity, ReLoginActivity::class.java)
        assertNull(CurrentSession.getCurrentUser())
        assertEquals("DisabledFromInLeague", backend.member("p-anna")!!["user_state"].asString)
    }

    @Test fun supportAndFeedbackOpenTheMailChooser() {
        logInBySms(backend, "+15550000001")
        val (activity, list) = openSettings()
        // Both rows are checked the same way: each must start a chooser that wraps an
        // ACTION_SENDTO mailto intent.
        for (row in listOf("Send Feedback", "Get Help from Support")) {
            rowShowing(list, row).performClick()
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            assertEquals("mailto", mail.data!!.scheme)
            // The mailto data is URI-encoded, so it is decoded before the member's region, Lisbon,
            // is looked for in it.
            assertTrue(android.net.Uri.decode(mail.dataString).contains("Region: Lisbon"))
        }
    }

    @Test fun theFaqShowsItsPage() {
        logInBySms(backend, "+15550000001")
        val (activity, list) = openSettings()
        rowShowing(list, "FAQ").performClick()
        // The FAQ activity is built from the intent the row started, and its WebView must have
        // loaded support_faq_url from the global settings.
        val faq = Robolectric.buildActivity(BasicWebViewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val url = shadowOf(faq.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals(CurrentSession.getGlobalSettings().support_faq_url, url)
        // Fetching that URL with a separate OkHttpClient shows the backend really serves the FAQ
        // page.
        assertTrue(OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string().contains("When does my batch arrive?"))
    }

    @Test fun aBlockedPhoneAndEmailAreListedAndOneRemoved() {
        logInBySms(backend, "+15550000001")
        val (activity, list) = openSettings()
        rowShowing(list, "Block a specific user").performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val preblock = Robolectric.buildActivity(PreblockActivity::class.java, intent).setup().get()
        val rows = preblock.findViewById<RecyclerView>(R.id.recyclerview)!!
        // Adds a phone number and then an email, each through the Add User dialog; the list must
        // show both in that order and the server must hold two preblock entries.
        for (entry in listOf("+15559990000", "ex@mail.test")) {
            rowShowing(rows, "Add User").performClick()
            settle(2)
            views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().single().setText(entry)
            dialogButton("Block User").performClick()
            settle()
        }
        assertEquals(listOf("+15559990000", "ex@mail.test"), shownEntries(rows))
        assertEquals(2, backend.member("p-anna")!!.getAsJsonArray("preblock").size())

        // neither an e-mail nor a phone number: the server refuses it and the screen says so
        rowShowing(rows, "Add User").performClick()
        settle(2)
        views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().single().setText("nobody")
        dialogButton("Block User").performClick()
        settle()
        // A value that is neither an email nor a phone number brings an error dialog, and after OK
        // the list still holds the same two entries.
        assertTrue(screenTexts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.startsWith("Please enter a valid email or phone number") })
        dialogButton("OK").performClick()
        assertEquals(listOf("+15559990000", "ex@mail.test"), shownEntries(rows))

        // Tapping the check view on the phone's row removes that entry, leaving only the email on
        // screen and as the first preblock entry on the server.
        rowShowing(rows, "+15559990000").findViewById<android.view.View>(R.id.check)!!.performClick()
        settle()
        assertEquals(listOf("ex@mail.test"), shownEntries(rows))
        assertEquals("ex@mail.test", backend.member("p-anna")!!.getAsJsonArray("preblock")[0].asJsonObject["email"].asString)
    }

    /**
     * Scrolls to each position in turn and settles so its view holder exists, then takes the row's
     * first text. The Add User row is dropped, so only the blocked entries remain, in adapter
     * order.
     */
    private fun shownEntries(rows: RecyclerView) = (0 until rows.adapter!!.itemCount).map { position ->
        rows.scrollToPosition(position)
        settle(1)
        screenTexts(rows.findViewHolderForAdapterPosition(position)!!.itemView).first()
    }.filter { it != "Add User" }
}

package com.tellarel.theleague.activities.onboarding

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.raizlabs.android.dbflow.config.FlowManager
import com.squareup.picasso.Picasso
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.auth.signuporlogin.SignupOrLoginActivity
import com.tellarel.theleague.activities.main.MainActivity
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.server.LocalBackend
import com.tellarel.theleague.util.NotificationChannels
import com.tellarel.theleague.util.SpeedDateSettings
import com.tellarel.theleague.util.logging.LogglyTree
import io.branch.referral.Branch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import java.util.Date

/** The program's own start: LeagueApp, then the launcher the manifest names, against stubs/server. */
@RunWith(AndroidJUnit4::class)
class SplashActivityTest {

    private lateinit var backend: LocalBackend
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startServer() {
        backend = LocalBackend.start()
        backend.pointAppAtThis()
    }

    /**
     * Robolectric runs every test in one process and makes a new LeagueApp for each: what a new
     * process starts without (Picasso's singleton, CurrentSession's session and clients bound to
     * this test's server, the first app's preferences that SpeedDateSettings holds) is cleared here.
     */
    @After
    fun stopServerAndProcess() {
        backend.shutdown()
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        for (name in listOf("apiRetrofit", "cdnRetrofit", "segmentRetrofit", "httpClient", "currentUser", "authToken", "globalSettings")) {
            CurrentSession::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        (SpeedDateSettings::class.java.getDeclaredField("prefs").apply { isAccessible = true }
            .get(null) as SharedPreferences).edit().clear().commit()
    }

    @Test
    fun leagueAppSetsUpEverySdkAndInjectsItsGraph() {
        val league = app as LeagueApp
        assertSame(league, LeagueApp.getInstance())
        assertNotNull(league.databaseManager)
        assertSame(league, FlowManager.getContext())
        assertNotNull(FlowManager.getDatabaseForTable(Person::class.java))
        assertEquals("\"1970-01-01T00:00:00.000Z\"", LeagueApp.gson.toJson(Date(0)))
        assertTrue(Timber.forest().any { it is LogglyTree })
        val channels = app.getSystemService(NotificationManager::class.java)!!.notificationChannels.map { it.id }
        assertTrue(channels.contains(NotificationChannels.NEW_MESSAGE_CHANNEL_ID))
        assertNotNull(Branch.getInstance())
        assertNotNull(LeagueApp.analyticsLogger)
    }

    @Test
    fun launcherSendsADeviceWithoutASessionToSignUpOrToReLogin() {
        // A new install: sign up or log in.
        val fresh = launch()
        assertTrue(fresh is SignupOrLoginActivity)
        assertTrue(texts(fresh).containsAll(listOf("New User", "Returning User")))

        // A device that logged in before, now without a session: the re-login screen names the
        // method used last.
        logIn("+15550000001")
        CurrentSession.logout(null)
        val relogin = launch()
        assertTrue(relogin is ReLoginActivity)
        assertTrue(texts(relogin).contains("You last logged in with Phone Number"))
    }

    @Test
    fun launcherSendsALoggedInMemberToTheMainScreenOrItsLockedPages() {
        // A member in the league, logged in by SMS on this device: the main screen and its tabs.
        logIn("+15550000001")
        SpeedDateSettings.seenWelcomeScreen = true
        val main = launch()
        assertTrue(main is MainActivity)
        assertTrue(texts(main).containsAll(listOf("Scout", "Messages", "Settings")))

        // The server's minimum version is above this one: every page is the upgrade page, no tabs.
        backend.globalSetting("minSupportedVersion", "99.0.0")
        val upgrade = launch()
        assertTrue(upgrade is MainActivity)
        val page = upgrade.findViewById<WebView>(R.id.force_update_web_view)
        assertTrue(shadowOf(page).lastLoadData.data.contains("Please update the app"))
        assertFalse(texts(upgrade).contains("Scout"))
    }

    @Test
    fun theServerDownForMaintenanceLocksTheTabsUntilItIsBackAndTheAppRelaunched() {
        logIn("+15550000001")
        SpeedDateSettings.seenWelcomeScreen = true
        backend.maintenance(true)
        // Under maintenance: every page is the locked page, no tabs.
        val locked = launch()
        assertTrue(locked is MainActivity)
        val shown = texts(locked)
        assertTrue(shown.containsAll(listOf(app.getString(R.string.maintenance_title), app.getString(R.string.maintenance_message))))
        assertFalse(shown.contains("Scout"))

        // Still down: a relaunch, the page shown once already, shows it again.
        val again = launch()
        assertTrue(again is MainActivity)
        assertTrue(texts(again).contains(app.getString(R.string.maintenance_title)))

        // Back: the first answer after the relaunch clears the maintenance page.
        backend.maintenance(false)
        val main = launch()
        assertTrue(main is MainActivity)
        assertTrue(texts(main).containsAll(listOf("Scout", "Messages", "Settings")))
    }

    /** Logs the member with this phone in through the app's SMS login, with the code the server sent. */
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

    /** Starts the launcher as the system does and follows the screens it opens, to the last one. */
    private fun launch(): Activity {
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
        return activity!!
    }

    /** Runs the main looper until the server's answers, which come on other threads, stop arriving. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(activity: Activity) = texts(activity.window.decorView)

    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val out = mutableListOf<String>()
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is RootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        return out
    }

    private fun semantics(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
        node.children.forEach { semantics(it, out) }
    }
}

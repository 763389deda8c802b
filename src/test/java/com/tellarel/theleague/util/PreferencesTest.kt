/*
 * Drives a full SMS login through CurrentSession against a local backend, then checks where the
 * session ends up: AppPreferences, LoginPrefs, SpeedDateSettings and the Authorization header of
 * later requests. It then wipes CurrentSession's in-memory fields by reflection to mimic a
 * restarted process and expects the session back from the stored preferences alone, and finally
 * logs out and checks that the stored session is gone while the device UUID stays. Requests to the
 * backend are drained into a list that only grows, and settle pumps the main looper until a
 * condition holds or ten seconds pass.
 */
package com.tellarel.theleague.util

import android.app.Activity
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.tellarel.theleague.activities.onboarding.ReLoginActivity
import com.tellarel.theleague.db.AuthType
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.server.LocalBackend
import okhttp3.mockwebserver.RecordedRequest
import com.squareup.picasso.Picasso
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The preference store keeps what the app's SMS login writes and clears it again on logout. */
@RunWith(AndroidJUnit4::class)
class PreferencesTest {

    private lateinit var backend: LocalBackend

    @Before
    fun startBackend() {
        backend = LocalBackend.start()
        backend.pointAppAtThis()
        // Retrofit clients are built once per class loader, which Robolectric shares between test classes
        for (name in listOf("apiRetrofit", "cdnRetrofit", "segmentRetrofit")) {
            CurrentSession::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    @After
    fun stopBackend() {
        backend.shutdown()
        // each test's Application sets Picasso's process-wide instance again
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun loginKeepsTheSessionAndLogoutClearsIt() {
        // Read before login so the final check can show the UUID survives both login and logout.
        val uuid = AppPreferences.appGeneratedUuid()
        // A ghost id set before login, which the login is expected to clear.
        AppPreferences.setOnboardingGhostId("p-ghost")
        val user = smsLogin("+15550000001")
        assertEquals("p-anna", user.personId)

        assertEquals("p-anna", AppPreferences.currentPersonId())
        assertTrue(AppPreferences.fbToken()!!.startsWith("sms:"))
        assertEquals(AuthType.SMS, AppPreferences.loginType())
        assertNull(AppPreferences.onboardingGhostId())
        assertTrue(LoginPrefs.isLoggedIn())
        // SpeedDateSettings holds the token too, and it must equal the stored one.
        assertEquals(AppPreferences.fbToken(), SpeedDateSettings.authToken)
        // the stored token is the one the member's requests carry
        settle { requests().any { it.path!!.contains("add_android_tag") } }
        // last picks the newest tag request, so the header checked is one sent after the login.
        assertEquals("Bearer " + AppPreferences.fbToken(), requests().last { it.path!!.contains("add_android_tag") }.getHeader("Authorization"))

        // a restarted process finds the member again from the store alone
        for ((name, value) in listOf("currentUser" to null, "authToken" to null, "loginType" to AuthType.NOT_LOGGED_IN)) {
            // With these static fields null and the type NOT_LOGGED_IN, CurrentSession has nothing
            // in memory, so the getters below must read the preferences.
            CurrentSession::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        }
        assertEquals("p-anna", CurrentSession.getCurrentUser()!!.personId)
        assertEquals(AppPreferences.fbToken(), CurrentSession.getAuthToken())
        assertTrue(CurrentSession.isSMSLogin())

        // A bare Activity is enough for logout; Robolectric records the activity logout starts
        // from it, checked at the end.
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        CurrentSession.logout(activity)
        // Waits until the backend has seen the logout request before the store is checked.
        settle { requests().any { it.path!!.contains("installation/logout") } }

        assertNull(AppPreferences.fbToken())
        assertNull(AppPreferences.currentPersonId())
        assertEquals(AuthType.NOT_LOGGED_IN, AppPreferences.loginType())
        assertFalse(LoginPrefs.isLoggedIn())
        // The last login name outlives logout and names the method used, "Phone Number" for SMS.
        assertEquals("Phone Number", LoginPrefs.getLastLoginName())
        // the device keeps its identity across sessions
        assertEquals(uuid, AppPreferences.appGeneratedUuid())
        // nothing is left to restore the member from
        assertNull(CurrentSession.getCurrentUser())
        // Logout ends by starting ReLoginActivity from the activity it was given.
        assertEquals(ReLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * Requests taken from the backend stay here, because MockWebServer's takeRequest hands each
     * one out only once.
     */
    private val taken = mutableListOf<RecordedRequest>()

    /** What the server received so far. */
    private fun requests(): List<RecordedRequest> {
        // requestCount counts every request the server got, so taking until the sizes match drains
        // only what has arrived; takeRequest past that would block.
        while (taken.size < backend.requestCount()) taken.add(backend.takeRequest())
        return taken
    }

    private fun smsLogin(phone: String): Person {
        // The code has to be requested first so the backend has one to return from smsCode.
        CurrentSession.getAPIImpl().requestPhoneAuthCode(phone).execute()
        var result: Any? = null
        CurrentSession.smsLogin(phone, backend.smsCode(phone), object : CurrentSession.LoginCallback {
            override fun onSuccess(user: Person) { result = user }
            override fun onFailure(error: Throwable) { result = error }
        })
        // The callback runs through the main looper, which settle pumps until a result is set.
        settle { result != null }
        // A Throwable result fails the test with its text instead of a cast error.
        return result as? Person ?: throw AssertionError("login failed: $result")
    }

    /**
     * Checks every 50 ms for up to 10 s; the final idle runs anything posted during the last
     * sleep. takeIf turns false into null, so assertNotNull fails with the request log when the
     * condition never held.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull("timed out; server got " + requests().map { it.method + " " + it.path }, done().takeIf { it })
    }
}

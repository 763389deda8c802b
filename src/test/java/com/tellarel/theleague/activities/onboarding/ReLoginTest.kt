/*
 * Reaches the re-login screen by logging a member in by SMS, logging out and relaunching
 * SplashActivity, then logs in through each of its ways: a phone code, an emailed sign-in link,
 * and email with password. Each path waits until CurrentSession's current user has personId p-ben.
 * The server is one lazily started companion property that every test shares, and each test points
 * the app at it again beforehand. After each test only Picasso's singleton is cleared; the session
 * a test leaves behind is replaced by the login and logout that reLoginScreen performs at the
 * start of the next one.
 */
package com.tellarel.theleague.activities.onboarding

import android.app.Activity
import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import android.content.Intent
import android.widget.EditText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.squareup.picasso.Picasso
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForLoginActivity
import com.tellarel.theleague.activities.infosheet.WelcomeInfoSheetActivity
import com.tellarel.theleague.activities.main.MainActivity
import com.tellarel.theleague.clickText
import com.tellarel.theleague.composeClick
import com.tellarel.theleague.composeTexts
import com.tellarel.theleague.composeType
import com.tellarel.theleague.dialogTexts
import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.nextStarted
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.screenTexts
import com.tellarel.theleague.server.LocalBackend
import com.tellarel.theleague.settleUntil
import com.tellarel.theleague.startNext
import com.tellarel.theleague.viewWithText
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

// A device a member logged out of opens the re-login screen, whose ways in each log a member in.
@RunWith(AndroidJUnit4::class)
class ReLoginTest {
    // One server for both tests: CurrentSession keeps its first Retrofit clients.
    companion object {
        /**
         * The first access starts the server and later tests reuse the same one; nothing here
         * shuts it down.
         */
        val backend: LocalBackend by lazy { LocalBackend.start() }
    }

    /**
     * Re-points the app at the shared server before every test, because each test runs against a
     * new application object.
     */
    @Before fun start() = backend.pointAppAtThis()

    @After fun stop() = ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)

    @Test fun reLoginScreenOffersItsWordsAndAPhoneLogin() {
        val relogin = reLoginScreen()
        assertTrue(texts(relogin).containsAll(listOf("Prefer not to use a password?", "Email me a link",
            "Log in with email", "Log in with Facebook", "Log in with LinkedIn", "Log in with phone number")))

        clickText(relogin, "Log in with phone number")
        val phone = startNext(relogin, PhoneNumberVerificationForLoginActivity::class.java)
        // Ten digits are typed; the server keys its codes by the full number, so "5550000002" is
        // looked up as "+15550000002" below.
        composeType(phone, "5550000002")
        composeClick(phone, "Send code")
        // Waits for two things: the server must hold a code, because that code is typed next, and
        // the screen must show Verify, because it is clicked next.
        settleUntil { backend.smsCode("+15550000002") != null && "Verify" in composeTexts(phone) }
        composeType(phone, backend.smsCode("+15550000002")!!)
        composeClick(phone, "Verify")
        // The login finishes asynchronously, so the test waits for it; the following assert then
        // reports a timeout as an ordinary assertion failure.
        settleUntil { CurrentSession.getCurrentUser()?.personId == "p-ben" }
        assertEquals("p-ben", CurrentSession.getCurrentUser()?.personId)
    }

    @Test fun anEmailLinkLogsItsMemberInOnce() {
        val relogin = reLoginScreen()
        // Clicking the magic-link row opens a dialog, which getLatestDialog returns so its Email
        // field and Send button can be used.
        relogin.findViewById<android.view.View>(R.id.magic_link_container)!!.performClick()
        val prompt = ShadowDialog.getLatestDialog().window!!.decorView
        (viewWithText(prompt, "Email") as EditText).setText("ben@members.test")
        viewWithText(prompt, "Send")!!.performClick()
        settleUntil { "Login link sent" in dialogTexts() }
        assertTrue("Login link sent" in dialogTexts())

        // Ben taps the link the server mailed him: Android opens the app's screen for it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(backend.signInLink("ben@members.test")))
        // openLink checks that the implicit link resolves to SplashActivity and builds the splash
        // with it; the resulting login is read from CurrentSession.
        val opened = openLink(link)
        settleUntil { CurrentSession.getCurrentUser()?.personId == "p-ben" }
        assertEquals("p-ben", CurrentSession.getCurrentUser()?.personId)
        nextStarted(opened, MainActivity::class.java)

        // A link logs in once: opened again, it logs nobody in and the re-login screen opens.
        CurrentSession.logout(null)
        // The logout above leaves no session, so reopening the same link must send the splash to
        // ReLoginActivity; assertNull then confirms nobody was logged in by it.
        nextStarted(openLink(link), ReLoginActivity::class.java)
        assertNull(CurrentSession.getCurrentUser())
    }

    private fun openLink(link: Intent): Activity {
        // The !! fails the test when no activity handles the link; the splash is then built with
        // the link intent as given, without naming a class on it.
        val target = ApplicationProvider.getApplicationContext<Application>().packageManager.resolveActivity(link, 0)!!
        assertEquals(SplashActivity::class.java.name, target.activityInfo.name)
        return Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
    }

    @Test fun emailAndPasswordLogAMemberInAndAWrongPasswordIsRefused() {
        val relogin = reLoginScreen()
        clickText(relogin, "Log in with email")
        val email = startNext(relogin, SignInWithEmailActivity::class.java)
        assertTrue(texts(email).containsAll(listOf("Log in with email", "Log in", "Forgot your password?")))
        (viewWithText(email.window.decorView, "Email") as EditText).setText("ben@members.test")
        // The password field is kept so the same field can be given the right password later,
        // after the failed attempt.
        val password = viewWithText(email.window.decorView, "Password") as EditText
        password.setText("wrong")
        clickText(email, "Log in")
        // The refusal arrives as a dialog once the server answers, so the test waits for its
        // title.
        settleUntil { "Login Failed" in dialogTexts() }
        assertTrue(dialogTexts().containsAll(listOf("Login Failed", "The email or password is not correct")))
        // assertNotEquals covers both outcomes of a refused login, no current user or a different
        // one.
        assertNotEquals("p-ben", CurrentSession.getCurrentUser()?.personId)

        // A reset asked for the same address is acknowledged.
        clickText(email, "Forgot your password?")
        // The Forgot link opens a dialog; its Reset button sends the request for the address
        // already typed into the email screen.
        viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, "Reset")!!.performClick()
        settleUntil { "Request Email Sent" in dialogTexts() }
        assertTrue("Request Email Sent" in dialogTexts())

        // The same activity is reused after the failure and the reset dialog; only the password
        // changes.
        password.setText("ben-secret")
        clickText(email, "Log in")
        settleUntil { CurrentSession.getCurrentUser()?.personId == "p-ben" }
        assertEquals("p-ben", CurrentSession.getCurrentUser()?.personId)
        // InLeague, and this device logged in before: the main screen.
        assertEquals(MainActivity::class.java.name, nextStarted(email, MainActivity::class.java).component!!.className)
    }

    /** Ben logged in on this device and out again; the launcher then opens the re-login screen. */
    private fun reLoginScreen(): ReLoginActivity {
        // Logging in and then out leaves the device with a past login but no session, which the
        // splash answers with ReLoginActivity; startNext checks that this is the screen it
        // started.
        logInBySms(backend, "+15550000002")
        CurrentSession.logout(null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return startNext(splash, ReLoginActivity::class.java)
    }

    private fun texts(activity: Activity) = screenTexts(activity.window.decorView)
}

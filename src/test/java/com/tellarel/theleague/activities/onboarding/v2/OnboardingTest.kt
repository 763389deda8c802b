/*
 * Signs new members up from the launcher through SignupOrLoginActivity's Compose screens, then
 * drives OnboardingMainActivity's steps. After each step it reads the server's stored record to
 * check user_state and the saved fields. signUpBySms holds the taps that two tests share, while
 * the third test enters onboarding by logging in a seeded member by email. One lazily started
 * server serves every test. After each test the session is logged out, lastLogin is cleared and
 * Picasso is reset, so the next launch starts as on a new device.
 */
package com.tellarel.theleague.activities.onboarding.v2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.maps.model.LatLng
import com.squareup.picasso.Picasso
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.auth.signuporlogin.SignupOrLoginActivity
import com.tellarel.theleague.activities.general.MapsActivity
import com.tellarel.theleague.activities.main.MainActivity
import com.tellarel.theleague.activities.onboarding.SignInWithEmailActivity
import com.tellarel.theleague.activities.onboarding.SplashActivity
import com.tellarel.theleague.clickText
import com.tellarel.theleague.composeClick
import com.tellarel.theleague.composeNodes
import com.tellarel.theleague.composeTexts
import com.tellarel.theleague.composeType
import com.tellarel.theleague.dialogTexts
import com.tellarel.theleague.latestDialog
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.screenTexts
import com.tellarel.theleague.server.LocalBackend
import com.tellarel.theleague.settleUntil
import com.tellarel.theleague.shownText
import com.tellarel.theleague.startNext
import com.tellarel.theleague.util.SpeedDateSettings
import com.tellarel.theleague.viewWithText
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

// A new member signs up and walks the onboarding steps the server's user state leads through.
@RunWith(AndroidJUnit4::class)
class OnboardingTest {
    // One server for both tests: CurrentSession keeps its first Retrofit clients.
    companion object {
        /**
         * Started on first access and shared by all tests in the class; CurrentSession's clients
         * stay bound to it.
         */
        val backend: LocalBackend by lazy { LocalBackend.start() }
    }

    /**
     * The same server is re-pointed before each test, because every test gets a new application
     * object.
     */
    @Before fun start() = backend.pointAppAtThis()

    @After fun stop() {
        CurrentSession.logout(null) // the next test starts on a new device again
        SpeedDateSettings.lastLogin = null
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    @Test fun newUserSignsUpBySmsWalksEveryStepAndEndsWhereTheServerSends() {
        // Sign-up by SMS lands on the About step, matching the server state SignupAboutMe that the
        // last test checks.
        val onboarding = signUpBySms("I'm single", "Meet someone new", "5550000099")

        // The server's SignupAboutMe opens the About step; back walks to the first step.
        assertTrue(texts(onboarding).toString(), texts(onboarding).containsAll(listOf("About you", "Location", "Next")))
        // Each back press is followed by a short wait inside back, so the texts read next belong
        // to the previous step.
        back(onboarding)
        assertTrue(texts(onboarding).toString(), texts(onboarding).containsAll(listOf("Continue with phone number",
            "By continuing you agree to our Terms of Service and Privacy Policy.")))
        back(onboarding)
        assertTrue(texts(onboarding).toString(), texts(onboarding).containsAll(listOf("I'm single", "I'm not single")))
        back(onboarding)
        clickText(onboarding, "New User")
        clickText(onboarding, "I'm single")
        assertTrue(texts(onboarding).toString(), "Meet someone new" in texts(onboarding))
        // From here the flow returns straight to About without another code, as the next assertion
        // expects.
        clickText(onboarding, "Continue with phone number")

        // About, signed up by SMS: no phone or e-mail asked again; the city comes from the map's place.
        assertTrue(texts(onboarding).toString(), "About you" in texts(onboarding) && "Email" !in texts(onboarding) && "Phone number" !in texts(onboarding))
        clickText(onboarding, "Change city")
        // Drains nextStartedActivityForResult until a MapsActivity start appears; a null ends the
        // sequence, so if the queue runs out first, first throws and the test fails.
        val maps = generateSequence { shadowOf(onboarding).nextStartedActivityForResult?.intent }
            .first { it.component?.className == MapsActivity::class.java.name }
        // The map activity only goes through its setup; its answer is delivered by hand on the
        // next line.
        Robolectric.buildActivity(MapsActivity::class.java, maps).setup()
        // Delivers RESULT_OK with a LatLng extra as if a place had been picked on the map; the
        // resulting place name shows up asynchronously, so the test waits for it.
        shadowOf(onboarding).receiveResult(maps, Activity.RESULT_OK,
            Intent().putExtra(MapsActivity.EXTRA_LOCATION, LatLng(41.15, -8.62)))
        settleUntil { "Ribeira, Porto" in texts(onboarding) }
        assertTrue(texts(onboarding).toString(), "Ribeira, Porto" in texts(onboarding))
        clickText(onboarding, "Next")
        // Next saves the About step; the test waits for the preferences heading before reading the
        // server's record, which should now say SignupPreferences and city Porto.
        settleUntil { "Your preferences" in texts(onboarding) }
        val me = CurrentSession.getCurrentUser()!!.personId
        assertEquals("SignupPreferences", backend.member(me)["user_state"].asString)
        assertEquals("Porto", backend.member(me)["city"].asString)

        assertTrue(texts(onboarding).toString(), texts(onboarding).containsAll(listOf("Women", "Men", "Both")))
        clickText(onboarding, "Next")
        // Next on the preferences step leaves onboarding for MainActivity, and the server's state
        // becomes Waitlist; the waitlist text appears only once the main screen has loaded, hence
        // the wait.
        val main = startNext(onboarding, MainActivity::class.java)
        assertEquals("Waitlist", backend.member(me)["user_state"].asString)
        settleUntil { "YOU'RE ON THE WAITLIST" in texts(main) }
        assertTrue(texts(main).toString(), texts(main).containsAll(listOf("YOU'RE ON THE WAITLIST", "Become a member")))
    }

    @Test fun aNewUserWhoIsNotSingleSignsUpBySmsToo() {
        val onboarding = signUpBySms("I'm not single", "Meet new friends", "5550000098")
        assertTrue(texts(onboarding).toString(), "About you" in texts(onboarding))
        // The not-single path reaches the same About step and the same server state as the single
        // one.
        assertEquals("SignupAboutMe", backend.member(CurrentSession.getCurrentUser()!!.personId)["user_state"].asString)
    }

    // From the launcher by taps: New User, the choice, Sign up with phone number (first without agreeing to the terms), the code.
    private fun signUpBySms(choice: String, header: String, number: String): OnboardingMainActivity {
        // Built without an intent, as a plain launch; with no session and no past login it must go
        // to SignupOrLoginActivity.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val signup = startNext(splash, SignupOrLoginActivity::class.java)
        // The Compose content may appear only after setup, so the test waits for New User before
        // clicking it.
        settleUntil { "New User" in composeTexts(signup) }
        composeClick(signup, "New User")
        assertTrue(composeTexts(signup).toString(), composeTexts(signup).containsAll(listOf("SINGLE?", "I'm single", "NOT SINGLE?", "I'm not single")))
        composeClick(signup, choice)
        assertTrue(composeTexts(signup).toString(), header in composeTexts(signup))
        composeClick(signup, "Sign up with phone number")
        // The first tap, made before the terms are agreed to, must show the One more step dialog;
        // OK dismisses it.
        assertTrue("One more step" in composeNodes(latestDialog()).map { it.shownText() })
        composeClick(latestDialog()) { it.shownText() == "OK" }
        composeClick(signup) { it.config.contains(SemanticsProperties.ToggleableState) } // agrees to the terms
        composeClick(signup, "Sign up with phone number")
        assertTrue(composeTexts(signup).toString(), "YOUR PHONE NUMBER" in composeTexts(signup))
        composeType(signup, number)
        composeClick(signup, "Send code")
        // The server keys codes by the number with +1 in front, e.g. "5550000099" is looked up as
        // "+15550000099".
        settleUntil { backend.smsCode("+1$number") != null && "Verify" in composeTexts(signup) }
        composeClick(signup, "Resend code") // the code field takes input again once the new code is sent
        // Waits until some node accepts SetText and is not Disabled, which means a field can take
        // the code again.
        settleUntil { composeNodes(signup.window.decorView).any { it.config.getOrNull(SemanticsActions.SetText) != null && SemanticsProperties.Disabled !in it.config } }
        // The code is read after the resend, so the test types the code the server holds now.
        composeType(signup, backend.smsCode("+1$number")!!)
        composeClick(signup, "Verify")
        // A successful Verify starts OnboardingMainActivity, which startNext checks and returns.
        return startNext(signup, OnboardingMainActivity::class.java)
    }

    // A member who signed up by e-mail and stopped at About may not take another member's e-mail, nor have it saved.
    @Test fun anEmailAlreadyTakenIsRefusedAtAbout() {
        // The email login screen is built directly; for this seeded member, Log in continues into
        // onboarding at the About step.
        val login = Robolectric.buildActivity(SignInWithEmailActivity::class.java).setup().get()
        (viewWithText(login.window.decorView, "Email") as EditText).setText("eva@members.test")
        (viewWithText(login.window.decorView, "Password") as EditText).setText("eva-secret")
        clickText(login, "Log in")
        val onboarding = startNext(login, OnboardingMainActivity::class.java)
        // cell_edit_text is looked up inside email_cell, so the field found belongs to the email
        // cell.
        val email = onboarding.findViewById<View>(R.id.email_cell)!!.findViewById<EditText>(R.id.cell_edit_text)!!
        assertEquals("eva@members.test", email.text.toString())

        email.setText("anna@members.test")
        // idleFor moves the paused main looper's clock forward two seconds and runs the tasks due
        // by then, so a save posted with a delay has run before Next is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the step saves what was typed
        clickText(onboarding, "Next")
        settleUntil { "Email already in use" in dialogTexts() }
        assertTrue(dialogTexts().toString(), "Email already in use" in dialogTexts())
        // The refusal leaves the server's state at SignupAboutMe and its stored email unchanged.
        assertEquals("SignupAboutMe", backend.member("p-eva")["user_state"].asString)
        assertEquals("eva@members.test", backend.member("p-eva")["email"].asString)

        // An address no other member holds; Next then moves on to preferences and to server state
        // SignupPreferences.
        email.setText("eva.lind@members.test")
        clickText(onboarding, "Next")
        settleUntil { "Your preferences" in texts(onboarding) }
        assertEquals("SignupPreferences", backend.member("p-eva")["user_state"].asString)
    }

    private fun texts(activity: Activity) = screenTexts(activity.window.decorView)

    private fun back(activity: Activity) {
        activity.findViewById<View>(R.id.onboarding_new_back_button)!!.performClick()
        // The condition never holds, so settleUntil runs its whole bound and lets queued work
        // finish.
        settleUntil(3) { false }
    }
}

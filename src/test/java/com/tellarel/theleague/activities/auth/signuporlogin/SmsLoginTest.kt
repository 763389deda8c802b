package com.tellarel.theleague.activities.auth.signuporlogin

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.tellarel.theleague.activities.infosheet.WelcomeInfoSheetActivity
import com.tellarel.theleague.activities.main.MainActivity
import com.tellarel.theleague.screenTexts
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.SpeedDateSettings
import com.tellarel.theleague.activities.onboarding.SplashActivity
import com.tellarel.theleague.logInBySms
import android.net.Uri
import io.branch.referral.Branch
import com.tellarel.theleague.server.LocalBackend
import com.squareup.picasso.Picasso
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

// A returning member logs in with an SMS code from the start screen of a new device.
@RunWith(AndroidJUnit4::class)
class SmsLoginTest {
    private lateinit var backend: LocalBackend
    private lateinit var activity: SignupOrLoginActivity

    @Before fun start() {
        backend = LocalBackend.start()
        backend.pointAppAtThis()
        val app = ApplicationProvider.getApplicationContext<Application>()
        activity = Robolectric.buildActivity(SignupOrLoginActivity::class.java,
            Intent(app, SignupOrLoginActivity::class.java)).setup().get()
        settle { "Returning User" in texts() }
    }

    // The next test class may share this sandbox, whose next Application sets Picasso's singleton again.
    @After fun stop() {
        CurrentSession.logout(null) // the next test's server knows no session of this one
        SpeedDateSettings.lastLogin = null // SpeedDateSettings keeps this sandbox's preferences: the next test is a first login again
        backend.shutdown()
        Branch.getInstance().resetUserSession() // the link's referral stays with this test
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    // A wrong code first (it keeps the code screen and logs nobody in), then the right one.
    @Test fun codeFromTheServerLogsTheMemberInAndOpensTheScreenOfTheirState() {
        askForCode("5550000001")
        val right = backend.smsCode("+15550000001")!!
        type(if (right == "0000") "1111" else "0000")
        click("Verify")
        settle(20) { false }
        assertNotEquals("p-anna", CurrentSession.getCurrentUser()?.personId)
        assertTrue("ENTER YOUR CODE" in texts())
        assertNull(shadowOf(activity).nextStartedActivity)

        click("Resend code")
        // the code field takes input again once the new code is sent
        settle { nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null && SemanticsProperties.Disabled !in it.config } }
        type(backend.smsCode("+15550000001")!!)
        click("Verify")
        settle { CurrentSession.getCurrentUser()?.personId == "p-anna" }
        assertEquals("p-anna", CurrentSession.getCurrentUser()!!.personId)
        settle { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        // InLeague, first login on this device: the router (AppHelper.goToActivityByUserState) opens the welcome sheet
        assertEquals(WelcomeInfoSheetActivity::class.java.name, started!!.component!!.className)
    }

    // A new member who opened Ben's shared link signs up by SMS: the server records that Ben referred them.
    @Test fun aSharedLinkOpenedBeforeSignUpRecordsWhoReferredTheNewMember() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val link = Uri.parse("https://click.matchapp.example?af_channel=appsflyer-android-referral&c=p-ben&personID=p-ben")
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link).setClass(app, SplashActivity::class.java)).setup()
        val member = logInBySms(backend, "+15550000099")
        settle { backend.member(member.personId)!!.has("referred_by") }
        assertEquals("p-ben", backend.member(member.personId)!!["referred_by"].asString)
    }

    private var started: Intent? = null

    // A waitlisted member's login counts as her finished sign-up: her waitlist page, not onboarding's start.
    @Test fun aWaitlistedMemberLogsInToHerWaitlistPage() {
        askForCode("5550000003")
        type(backend.smsCode("+15550000003")!!)
        click("Verify")
        settle { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(MainActivity::class.java.name, started!!.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        settle { "YOU'RE ON THE WAITLIST" in screenTexts(main.window.decorView) }
        assertTrue(screenTexts(main.window.decorView).containsAll(listOf("Waitlist", "YOU'RE ON THE WAITLIST")))
    }

    private fun askForCode(number: String) {
        click("Returning User")
        click("Continue with phone number")
        type(number)
        click("Send code")
        settle { backend.smsCode("+1$number") != null && texts().any { "+1$number" in it } }
        assertNotNull(backend.smsCode("+1$number"))
    }

    // --- the screen's Compose semantics ---

    private fun settle(times: Int = 50, done: () -> Boolean) {
        repeat(times) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nodes(view: View = activity.window.decorView): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out.add(n); n.children.forEach(::walk) }
        if (view is RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(nodes(view.getChildAt(i)))
        return out
    }

    private fun SemanticsNode.text() = (config.getOrNull(SemanticsProperties.Text).orEmpty() +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText))).joinToString(" ")

    private fun texts() = nodes().map { it.text() }.filter { it.isNotEmpty() }

    private fun click(text: String) = click { it == text }

    private fun click(match: (String) -> Boolean) {
        shadowOf(Looper.getMainLooper()).idle()
        var node: SemanticsNode? = nodes().firstOrNull { match(it.text()) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }
}

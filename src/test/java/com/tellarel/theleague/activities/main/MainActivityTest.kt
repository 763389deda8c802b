package com.tellarel.theleague.activities.main

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.tellarel.theleague.R
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.server.LocalBackend
import com.squareup.picasso.Picasso
import com.roughike.bottombar.BottomBar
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

// The main screen of a logged-in member: the bottom bar over the pages.
@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    // One port for the test classes that share a sandbox: CurrentSession keeps its first Retrofit clients.
    private val backend = LocalBackend.start(38517).apply { pointAppAtThis() }

    // The next test class may share this sandbox, whose next Application sets Picasso's singleton again.
    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    @Test fun showsTheTabsAndTheScoutPageThenTheMessagesPage() {
        logIn("+15550000002")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        settle()
        val bar = activity.findViewById<BottomBar>(R.id.bottomBar)!!
        val pager = activity.findViewById<NoSwipeViewPager>(R.id.pager)!!
        val pages = pager.adapter as MainPagerAdapter
        assertEquals(listOf("Scout", "Messages", "Settings", "Video Date"),
            (0 until bar.tabCount).map { texts(bar.getChildAt(it)).first() })
        assertEquals(0, pager.currentItem)
        val scout = pages.getFragmentAt(0)
        assertTrue(scout is ScoutFragment)
        assertTrue(scout.isVisible)

        bar.getTabWithId(R.id.tab_messages).performClick()
        settle()
        assertEquals(1, pager.currentItem)
        val messages = pages.getFragmentAt(1)
        assertTrue(messages is MessagesFragment)
        assertTrue(messages.isVisible)
        assertTrue(texts(messages.requireView()).containsAll(listOf("Matches", "Likes You", "Expired")))
    }

    /** Logs the member in as the app does after an SMS code (CurrentSession.smsLogin). */
    private fun logIn(phone: String) {
        OkHttpClient().newCall(Request.Builder().url(backend.apiUrl() + "sms/code")
            .post(FormBody.Builder().add("phone", phone).build()).build()).execute().close()
        var done = false
        CurrentSession.smsLogin(phone, backend.smsCode(phone), object : CurrentSession.LoginCallback {
            override fun onSuccess(user: Person?) { done = true }
            override fun onFailure(e: Throwable?) = throw AssertionError(e)
        })
        repeat(50) { if (!done) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }
        assertTrue(done)
    }

    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

}

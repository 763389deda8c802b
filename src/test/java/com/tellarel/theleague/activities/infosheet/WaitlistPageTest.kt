/*
 * Checks the main screen of the waitlisted member seeded at +15550000003. Its bottom bar shows a
 * single Waitlist tab, and page 0 of the pager is WaitlistTaskItemInfoSheetFragment with the
 * waitlist headings and actions. The test then taps Become a member and reads the intent
 * MainActivity recorded, which must open InterstitialWebViewActivity on the waitlist page.
 */
package com.tellarel.theleague.activities.infosheet

import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.settle
import com.tellarel.theleague.screenTexts
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.roughike.bottombar.BottomBar
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity
import com.tellarel.theleague.activities.main.MainPagerAdapter
import com.tellarel.theleague.views.NoSwipeViewPager
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.main.MainActivity
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.server.LocalBackend
import com.squareup.picasso.Picasso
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

// A waitlisted member's main screen: the first tab is the waitlist and its page the waitlist sheet.
@RunWith(AndroidJUnit4::class)
class WaitlistPageTest {
    /**
     * A new instance per test gives each test its own server.
     */
    private val backend = LocalBackend.start().apply { pointAppAtThis() }

    // The next test class may share this sandbox, whose next Application sets Picasso's singleton again.
    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    @Test fun mainScreenOfAWaitlistedMemberShowsTheWaitlistSheet() {
        logInBySms(backend, "+15550000003")
        // MainActivity is built directly, with no intent, after login.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val bar = main.findViewById<BottomBar>(R.id.bottomBar)!!
        // The bar's first child holds only the Waitlist label.
        assertEquals(listOf("Waitlist"), screenTexts(bar.getChildAt(0)))
        // getFragmentAt(0) is the page behind the first tab.
        val page = (main.findViewById<NoSwipeViewPager>(R.id.pager)!!.adapter as MainPagerAdapter).getFragmentAt(0)
        assertTrue(page is WaitlistTaskItemInfoSheetFragment)
        assertTrue(screenTexts(page.requireView()).containsAll(listOf("YOU'RE ON THE WAITLIST", "Become a member", "UPLOAD YOUR PHOTOS")))

        // Its main action opens the membership page.
        find(page.requireView(), "Become a member")!!.performClick()
        settle()
        // nextStartedActivity takes the intent recorded by the tap, since Robolectric does not
        // launch it.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(InterstitialWebViewActivity::class.java.name, next.component!!.className)
        // The page is chosen by the PageTag enum value stored under EXTRA_PRESENTER_NAME.
        assertEquals(InterstitialWebViewActivity.PageTag.waitlist, next.getSerializableExtra(InterstitialWebViewActivity.EXTRA_PRESENTER_NAME))
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

}

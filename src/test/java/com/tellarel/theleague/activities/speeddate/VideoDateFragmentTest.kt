/*
 * Opens the main screen as a logged-in member with the speed-date welcome flag set, switches the
 * bottom bar to the profile tab, and checks the texts on the video-date fragment at pager index 3.
 * It then taps through the explainer dialog's three buttons, checking each step's texts in order.
 * After the last button, it checks that the tab's line texts have changed to the attending state.
 */
package com.tellarel.theleague.activities.speeddate

import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.settle
import com.tellarel.theleague.screenTexts
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.roughike.bottombar.BottomBar
import com.squareup.picasso.Picasso
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.main.MainActivity
import com.tellarel.theleague.activities.main.MainPagerAdapter
import com.tellarel.theleague.server.LocalBackend
import com.tellarel.theleague.util.SpeedDateSettings
import com.tellarel.theleague.views.NoSwipeViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

// The Video Date tab tells what the speed dates are and walks the member through the three-step explainer into the line.
@RunWith(AndroidJUnit4::class)
class VideoDateFragmentTest {
    /**
     * Started and pointed at during construction, before the test logs in.
     */
    private val backend = LocalBackend.start().apply { pointAppAtThis() }

    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    @Test fun theTabShowsItsWordsAndTheExplainerItsThreeSteps() {
        logInBySms(backend, "+15550000001")
        // Set before MainActivity is built, so the activity starts with the welcome already marked
        // as seen.
        SpeedDateSettings.seenWelcomeScreen = true
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        settle()
        activity.findViewById<BottomBar>(R.id.bottomBar)!!.getTabWithId(R.id.tab_profile).performClick()
        settle()
        // Index 3 of the pager's adapter is this tab's fragment; requireView fails if its view
        // hasn't been created yet.
        val tab = (activity.findViewById<NoSwipeViewPager>(R.id.pager)!!.adapter as MainPagerAdapter).getFragmentAt(3).requireView()
        val words = setOf("Speed dates by video", "Once a week, meet members in short video dates from home.")
        // Set equality: order isn't checked, but the tab must show the two headline texts, the
        // line prompt and the button, and nothing else.
        assertEquals(words + "Get in line to connect this week" + "Get in line", screenTexts(tab).toSet())

        tab.findViewById<View>(R.id.video_date_main_button)!!.performClick()
        // The same decor view is read for all three steps, and its texts change with each button
        // press.
        val explainer = ShadowDialog.getLatestDialog().window!!.decorView
        // A list, so order matters here, unlike on the tab.
        assertEquals(listOf("Speed dates by video", "Once a week, meet members in short video dates from home.", "Next"), screenTexts(explainer))
        explainer.findViewById<View>(R.id.speed_date_prompt1_button)!!.performClick()
        assertEquals(listOf("How it works", "1", "Get in line for this week's session.",
            "2", "When it starts, you meet members one at a time in short video dates.",
            "3", "When you both like each other, you match.", "Next"), screenTexts(explainer))
        explainer.findViewById<View>(R.id.speed_date_prompt2_button)!!.performClick()
        assertEquals(listOf("Get in line", "We will let you know when this week's session starts.", "Get in line"), screenTexts(explainer))

        explainer.findViewById<View>(R.id.speed_date_prompt3_button)!!.performClick()
        // The last button puts the member in line, and settling lets the tab update before it is
        // read.
        settle(2)
        // The same two headline texts, with the line prompt and button replaced by the attending
        // texts.
        assertEquals(words + "You are attending this week" + "OK", screenTexts(tab).toSet())
    }
}

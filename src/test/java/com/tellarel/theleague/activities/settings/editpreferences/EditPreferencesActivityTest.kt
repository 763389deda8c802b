/*
 * Drives the preferences editor the way a member reaches it: log in, build MainActivity, switch
 * the bottom bar to the settings tab, tap the Edit My Preferences row, then build the editor from
 * the intent that row started. The age and distance range bars are dragged with synthetic touch
 * events, and the test polls the backend's copy of the member until the saved distance matches the
 * one shown. The After step shuts the backend down and clears Picasso's static singleton.
 */
package com.tellarel.theleague.activities.settings.editpreferences

import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.roughike.bottombar.BottomBar
import com.squareup.picasso.Picasso
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.main.MainActivity
import com.tellarel.theleague.activities.main.MainPagerAdapter
import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.rowShowing
import com.tellarel.theleague.screenTexts
import com.tellarel.theleague.settle
import com.tellarel.theleague.startBackend
import com.tellarel.theleague.views.NoSwipeViewPager
import com.tellarel.theleague.views.RangeSeekBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

// Edit My Preferences, opened from the Settings tab as Anna.
@RunWith(AndroidJUnit4::class)
class EditPreferencesActivityTest {
    /**
     * A new backend for each test instance, shut down in stop.
     */
    private val backend = startBackend()
    /**
     * A getter, so each read fetches the application context afresh.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    /** Drags the thumb nearest to the start point to the end point, both as fractions of the bar's width. */
    private fun drag(bar: RangeSeekBar, from: Float, to: Float) {
        // One timestamp serves as the down time and event time of all three events, so the bar
        // gets the gesture as a single instant.
        val time = SystemClock.uptimeMillis()
        // The thumb is picked on down at the start fraction, and the move and up events both land
        // on the end fraction, leaving it there.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            // x is the fraction times the bar's width, so 0.5 on a 400 px bar gives 200; y is the
            // bar's vertical middle.
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, bar.width * at, bar.height / 2f, 0))
        }
    }

    @Test fun aChangedAgeRangeAndDistanceAreSaved() {
        logInBySms(backend, "+15550000001")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        settle()
        // The settings tab has to be selected and settled before the pager's fragment at index 2
        // is read.
        main.findViewById<BottomBar>(R.id.bottomBar)!!.getTabWithId(R.id.tab_settings).performClick()
        settle()
        val settings = (main.findViewById<NoSwipeViewPager>(R.id.pager)!!.adapter as MainPagerAdapter).getFragmentAt(2)
        // rowShowing finds the row by its visible text, so renaming the label breaks this step.
        rowShowing(settings.requireView().findViewById<RecyclerView>(R.id.recycler)!!, "Edit My Preferences").performClick()
        // The editor is built from the intent the row's click recorded on the main activity's
        // shadow.
        val prefs = Robolectric.buildActivity(EditPreferencesActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        assertTrue(screenTexts(prefs.window.decorView).containsAll(listOf("Age", "Height", "Distance", "Seeking")))

        val age = prefs.findViewById<RangeSeekBar>(R.id.age_range_seek)!!
        // Starting at 0.99 of the width picks the max thumb, and dragging it to the middle lowers
        // the maximum age.
        drag(age, 0.99f, 0.5f)
        val distance = prefs.findViewById<android.view.View>(R.id.distance)!!.findViewById<RangeSeekBar>(R.id.seekbar)!!
        // The distance bar sits inside the distance row; dragging its thumb from 0.9 to 0.25 of
        // the width lowers the distance.
        drag(distance, 0.9f, 0.25f)
        val (min, max, miles) = Triple(age.selectedMinValue.toInt(), age.selectedMaxValue.toInt(), distance.selectedMaxValue.toInt())
        // Confirms the drags took effect before any waiting, and the message shows the values that
        // were read.
        assertTrue("$min-$max, $miles miles", max < 99 && miles < 50)

        // the screen saves a burst of changes once, four seconds after the last
        repeat(100) { if (saved().get("distance")?.asInt != miles) settle(1) }
        // The polling above runs at most 100 times and stops early once the stored distance equals
        // the shown one; if it never does, this assertion fails.
        assertEquals(miles, saved().get("distance").asInt)
        // Age is stored as an object with min and max, and both are compared in one list.
        assertEquals(listOf(min, max), saved().getAsJsonObject("age").let { listOf(it["min"].asInt, it["max"].asInt) })
    }

    /**
     * Reads the member's preferences from the backend on every call, so each poll sees the latest
     * save.
     */
    private fun saved() = backend.member("p-anna")!!.getAsJsonObject("preferences")
}

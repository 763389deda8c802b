/*
 * Checks that a match's profile loads that match's photos from the local backend into the slider,
 * and that tapping one opens the full-screen viewer with the image decoded. The backend is started
 * in the field initializer, so each test instance gets its own, and it is shut down after the
 * test. As in the app, PersonProfileActivity.start is called on a bare caller, and the profile is
 * built from the intent that caller's shadow recorded.
 */
package com.tellarel.theleague.activities.profiles

import android.app.Activity
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager.widget.ViewPager
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.general.FullscreenImageViewPagerActivity
import com.tellarel.theleague.activities.general.FullscreenImageViewPagerFragment
import com.tellarel.theleague.frames
import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.server.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A match's profile shows the match's photos, and a tapped photo opens full screen. */
@RunWith(AndroidJUnit4::class)
class ProfilePhotosTest {
    /**
     * Started and pointed at during construction, which comes before the test body first fetches
     * the application.
     */
    private val backend = LocalBackend.start().apply { pointAppAtThis() }

    @After fun stop() = backend.shutdown()

    @Test fun bensProfileShowsHisPhotosAndOneOpensFullScreen() {
        ApplicationProvider.getApplicationContext<LeagueApp>()
        logInBySms(backend, "+15550000001") // Anna, matched with Ben (seed)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        PersonProfileActivity.start(caller, "p-ben", 0, true, null)
        val profile = Robolectric.buildActivity(PersonProfileActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        frames()

        val pager = profile.findViewById<ViewPager>(R.id.pictures_slider_pager)!!
        // Two pages, one for each photo path checked below.
        assertEquals(2, pager.adapter!!.count)
        // The first child is page 0 because the pager has just laid out from its start.
        val photo = pager.getChildAt(0) as ImageView
        assertNotNull(photo.drawable)
        // not the "photo unavailable" picture that a failed load shows
        assertNotEquals(ContextCompat.getDrawable(profile, R.drawable.bad_image)!!.constantState, photo.drawable.constantState)
        val paths = (0 until backend.requestCount()).map { backend.takeRequest().path }
        // containsAll rather than equality, because the profile fetch and other calls share the
        // same request log.
        assertTrue(paths.toString(), paths.containsAll(listOf("/photos/ben_1.png", "/photos/ben_2.png")))

        photo.performClick()
        // The full-screen activity is built from the intent that the photo's click left on the
        // profile's shadow.
        val fullscreen = Robolectric.buildActivity(FullscreenImageViewPagerActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        frames()
        val page = fullscreen.supportFragmentManager.fragments.first() as FullscreenImageViewPagerFragment
        assertTrue(page.imageView.isImageLoaded)
        assertEquals(96, page.imageView.sWidth) // the seed picture's width
    }
}

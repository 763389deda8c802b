package com.tellarel.theleague.activities.onboarding

import com.tellarel.theleague.screenTexts
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.squareup.picasso.Picasso
import com.tellarel.theleague.server.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

// A league:// link opened from outside the app (a browser, a text message).
@RunWith(AndroidJUnit4::class)
class DeepLinkTest {
    private val backend = LocalBackend.start().apply { pointAppAtThis() }

    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    @Test fun loginWithSmsLinkStartsTheAppOnTheSmsLoginScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("league://loginWithSms")).addCategory(Intent.CATEGORY_BROWSABLE)
        // the system picks the activity by the manifest's filters
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(SplashActivity::class.java.name, target.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link.setClassName(app, target.name)).setup().get()
        // nextStartedActivity returns the first start the splash recorded; if it started nothing,
        // next is null and the test fails on the dereference below.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginWithSmsActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(LoginWithSmsActivity::class.java, next).setup().get()
        assertEquals(listOf("Log in with phone number"), screenTexts(screen.window.decorView))
    }
}

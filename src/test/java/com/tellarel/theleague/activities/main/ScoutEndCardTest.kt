package com.tellarel.theleague.activities.main

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.RatingBar
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.squareup.picasso.Picasso
import com.tellarel.theleague.R
import com.tellarel.theleague.latestDialog
import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.openMainScreen
import com.tellarel.theleague.scoutPage
import com.tellarel.theleague.scoutCard
import com.tellarel.theleague.screenTexts
import com.tellarel.theleague.server.LocalBackend
import com.tellarel.theleague.settle
import com.tellarel.theleague.tapText
import com.tellarel.theleague.util.SpeedDateSettings
import com.tellarel.theleague.views.NoSwipeViewPager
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

// Once every potential of the batch is decided the scout page shows its end card, and a batch that made a match asks for a rating;
// an undecided batch ends with the batch-end page.
@RunWith(AndroidJUnit4::class)
class ScoutEndCardTest {
    private val backend = LocalBackend.start().apply { pointAppAtThis() }

    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    @Test fun aDecidedBatchShowsTheEndCardAndAsksForTheRatingTheMatchCalledFor() {
        logInBySms(backend, "+15550000001") // Anna passes on David's like, so his batch offers her again
        CurrentSession.getAPIImpl().rejectPerson("p-david").execute()
        logInBySms(backend, "+15550000002") // Ben likes David
        CurrentSession.getAPIImpl().accept("p-david").execute()
        logInBySms(backend, "+15550000004") // David: his batch is Anna and Ben, who liked him
        val scout = scoutPage(openMainScreen())

        scoutCard(scout.recyclerView, "Ben").findViewById<View>(R.id.right_button)!!.performClick()
        settle()
        tapText(latestDialog(), "Keep Scouting")
        scoutCard(scout.recyclerView, "Anna").findViewById<View>(R.id.left_button)!!.performClick()
        settle()
        tapText(latestDialog(), "Got it!") // the tip after a first pass

        // The end card: the page the member's region names for a member who has seen the batch.
        scout.recyclerView.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val page = scout.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<WebView>(R.id.web_view)
        val url = shadowOf(page).lastLoadedUrl
        assertEquals(backend.member("p-david")!!["region"].asJsonObject["scoutCompleteMemberUrl"].asString, url)
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        assertTrue(served.contains("You have seen everyone for today."))

        // The match Ben made asked for a rating: five stars, then the store.
        assertTrue(screenTexts(latestDialog()).contains("FEEDBACK REQUEST"))
        latestDialog().findViewById<RatingBar>(R.id.ratingBar)!!.rating = 5f
        tapText(latestDialog(), "OK")
        tapText(latestDialog(), "Support")
        val review = backend.appStoreReview("p-david")!!
        assertEquals(5, review["rating"].asInt)
        assertEquals(1, review["wentToAppStore"].asInt)
    }

    @Test fun anUndecidedBatchEndsWithTheBatchEndPage() {
        logInBySms(backend, "+15550000001") // Anna, a member
        val scout = scoutPage(openMainScreen())

        val last = scout.recyclerView.adapter!!.itemCount - 1
        scout.recyclerView.scrollToPosition(last)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val page = scout.recyclerView.findViewHolderForAdapterPosition(last)!!.itemView.findViewById<WebView>(R.id.web_view)
        val url = shadowOf(page).lastLoadedUrl
        assertEquals(backend.member("p-anna")!!["region"].asJsonObject["batchEndUrlMember"].asString, url)
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        assertTrue(served.contains("That was today's batch."))
    }
}

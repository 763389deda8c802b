/*
 * Opens the app's sell pages in InterstitialWebViewActivity as Settings opens them, then drives
 * the page from outside the web view. Robolectric's web view runs no page script, so
 * openFromSettings fetches the page HTML itself, reads its product identifiers and answers the
 * activity's identifier queries in order. Links are sent straight to the web view's client through
 * tap. ScriptRecordingWebView keeps every script the activity evaluates, so price updates can be
 * checked. A single server is shared by every test in the class, and requests() keeps a running
 * count so each check sees only new traffic.
 */
package com.tellarel.theleague.activities.general

import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.settle
import com.tellarel.theleague.settleUntil
import com.tellarel.theleague.screenTexts
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.squareup.picasso.Picasso
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.onboarding.ReLoginActivity
import com.tellarel.theleague.server.LocalBackend
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers

/** A web view that keeps every script the app runs on its page (Robolectric's keeps the last). */
@Implements(WebView::class)
class ScriptRecordingWebView : ShadowWebView() {
    /**
     * The scripts in the order the activity evaluated them.
     */
    val scripts = mutableListOf<String>()

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts += script
        // Passing the call on keeps Robolectric's lastEvaluatedJavascript and its callback up to
        // date, which openFromSettings relies on.
        super.evaluateJavascript(script, callback)
    }
}

// Anna's sell pages, opened from Settings as it opens them; the links on them reach the web view's client.
@RunWith(AndroidJUnit4::class)
@Config(shadows = [ScriptRecordingWebView::class])
class SellPageTest {
    companion object {
        // One server for the class: CurrentSession keeps its first Retrofit clients.
        private val backend = LocalBackend.start().apply { pointAppAtThis() }
        /**
         * How many of the shared server's recorded requests have already been taken; it carries
         * over from one test to the next.
         */
        private var taken = 0
    }

    /**
     * The server is left running because the class shares it; only Picasso's singleton is cleared
     * so the next Application can set it.
     */
    @After fun stop() = ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)

    private lateinit var activity: InterstitialWebViewActivity
    /**
     * Both getters look the view up again on each use, because activity is assigned again in every
     * test.
     */
    private val web get() = activity.findViewById<WebView>(R.id.webView)!!
    private val page get() = Shadow.extract<ScriptRecordingWebView>(web)

    /** Opens the page of a Settings button (SettingsFragment.openInterstitial) and answers the page's identifiers as its script would. */
    private fun openFromSettings(tag: String): String {
        logInBySms(backend, "+15550000001") // Anna, a member
        settle() // the syncs that follow a login (a sync's end reloads an open sell page's member)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, InterstitialWebViewActivity::class.java)
            .putExtra(InterstitialWebViewActivity.EXTRA_PRESENTER_TYPE, tag)
            .putExtra(InterstitialWebViewActivity.EXTRA_SOURCE, "settings")
        activity = Robolectric.buildActivity(InterstitialWebViewActivity::class.java, intent).setup().get()
        settle()
        // The HTML is fetched directly from the loaded URL because the web view here does not load
        // or render it.
        val html = OkHttpClient().newCall(Request.Builder().url(page.lastLoadedUrl).build()).execute().body!!.string()
        // The data-product values, in page order; their index is the number the activity asks for.
        val identifiers = Regex("data-product=\"([^\"]+)\"").findAll(html).map { it.groupValues[1] }.toList()
        // Calling onPageFinished by hand starts the activity's work on the loaded page.
        page.webViewClient.onPageFinished(web, page.lastLoadedUrl)
        // The range runs to size inclusive, so one extra query is answered with null; with one
        // product, index 0 gets "\"membership\"" and index 1 gets null. The loop stops as soon as
        // the last script is not a query for the next index.
        for (i in 0..identifiers.size) {
            if (page.lastEvaluatedJavascript != "getProductIdentifier('$i');") break
            // Answers are JSON text, as evaluateJavascript's callback receives them, so strings
            // are quoted and a missing one is the literal null.
            page.lastEvaluatedJavascriptCallback.onReceiveValue(identifiers.getOrNull(i)?.let { "\"$it\"" } ?: "null")
        }
        return html
    }

    private fun tap(link: String) {
        // Handing the link to the client is how a tap on it would reach the activity.
        page.webViewClient.shouldOverrideUrlLoading(web, link)
        settle()
    }

    /** The requests the server received since the last call. */
    private fun requests() = (taken until backend.requestCount()).map { backend.takeRequest() }.also { taken += it.size }

    @Test fun upgradePageShowsTheMembershipProductsWithTheirStorePrices() {
        val html = openFromSettings("membership")
        assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.endsWith("/pages/sell/membership"))
        // The membership page lists the membership product and none of the vip_a ones.
        assertTrue(html.contains("data-product=\"membership\"") && !html.contains("vip_a"))
        // The price script for index 0 shows the product read from the page reached a priced
        // setPrice call.
        assertTrue(page.scripts.toString(), page.scripts.contains("setPrice('0', '$0.00');"))
        assertEquals(View.VISIBLE, web.visibility)
    }

    @Test fun buyingOnTheUpgradePageEndsCancelledAndThePageStays() {
        openFromSettings("membership")
        // Takes the requests the page opening made, so the next check sees only what the tap
        // sends.
        requests()
        tap("league://purchase/membership")
        assertFalse(activity.isFinishing)
        // The link sends no purchase request and the account type stays Member.
        assertTrue(requests().none { it.path!!.contains("payment/me/purchase_a") })
        assertEquals("Member", backend.member("p-anna")!!["account_type"].asString)
    }

    @Test fun ticketPurchaseIsRefusedByTheServerWithItsMessage() {
        val html = openFromSettings("league_ticket")
        assertTrue(html.contains("href=\"league://ticketpurchase/leagueticket_3_a\""))
        // The page's own link is tapped, so the product id comes from the served HTML.
        tap("league://ticketpurchase/leagueticket_3_a")
        // the server's answer names the product it was asked for
        val shown = screenTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(shown.toString(), shown.contains("Purchase error (No paid purchase of leagueticket_3_a was found)"))
        // The ticket count stays at 5 after the refusal.
        assertEquals(5, backend.member("p-anna")!!["num_tickets"].asInt)
    }

    @Test fun vipTicketLinkSharesTheLinkAndSpendsOneOfTheMembersGoldenTickets() {
        openFromSettings("membership")
        tap("league://vipEndorsement")
        // the dialog's Yes has a height on its panel, and a tap on it spends the ticket
        val yes = find(ShadowDialog.getLatestDialog().window!!.decorView, "Yes")!!
        // A positive height shows the dialog has been laid out, and the click is made only after
        // that.
        assertTrue(settleUntil { yes.height > 0 })
        yes.performClick()
        settle()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the real share intent, whose text is the shared link message.
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Tap this link to jump to the top of the waitlist"))
        // One golden ticket spent leaves 0 remaining on the server.
        assertEquals(0, backend.member("p-anna")!!.getAsJsonObject("league_status")["goldenTicketsRemaining"].asInt)
    }

    @Test fun logoutLinkOpensTheReLoginScreenWithTheLastLoginMethod() {
        openFromSettings("membership")
        tap("league://logout")
        // Logout starts ReLoginActivity, which is built from that intent so its text can be read.
        val relogin = Robolectric.buildActivity(ReLoginActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        settle()
        val shown = screenTexts(relogin.window.decorView)
        assertTrue(shown.toString(), shown.contains("You last logged in with Phone Number"))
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

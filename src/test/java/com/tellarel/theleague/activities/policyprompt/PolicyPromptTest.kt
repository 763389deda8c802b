package com.tellarel.theleague.activities.policyprompt

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.squareup.picasso.Picasso
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.main.MainActivity
import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.screenTexts
import com.tellarel.theleague.server.LocalBackend
import com.tellarel.theleague.settleUntil
import com.tellarel.theleague.viewWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

// A member the server requires to accept the terms meets the policy prompt, with the terms' words, on the main screen.
@RunWith(AndroidJUnit4::class)
class PolicyPromptTest {
    private val backend = LocalBackend.start().apply { pointAppAtThis() }

    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    @Test fun memberAcceptsTheTermsOnceAndStaysOnTheMainScreen() {
        backend.globalSetting("isMandatoryEULAFlowEnabled", "true")
        logInBySms(backend, "+15550000004") // David must accept the terms of service
        val app = ApplicationProvider.getApplicationContext<Application>()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The prompt is started for a result, so it is read from the for-result queue; its intent
        // is reused below both to build the prompt and to hand the result back.
        val prompt = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(PolicyPromptActivity::class.java.name, prompt.component!!.className)
        shadowOf(main).nextStartedActivity // the same start, in the list of all starts

        val policy = Robolectric.buildActivity(PolicyPromptActivity::class.java, prompt).setup().get()
        settleUntil { viewWithText(policy.window.decorView, "I accept")?.isEnabled == true }
        // lastLoadDataWithBaseURL records the HTML last given to loadDataWithBaseURL on the
        // shadowed WebView.
        val shown = shadowOf(policy.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data
        assertTrue(shown, shown.contains("You must be 18 or older to use the service."))
        viewWithText(policy.window.decorView, "I accept")!!.performClick()
        settleUntil { policy.isFinishing }
        assertTrue(policy.isFinishing)
        // The server record now shows the terms agreed and no longer requires agreement.
        assertEquals(true, backend.member("p-david")["terms_of_service_agreed"].asBoolean)
        assertFalse(backend.member("p-david")["require_terms_of_service_agreement"].asBoolean)

        // Back on the main screen the prompt does not open again.
        shadowOf(main).receiveResult(prompt, Activity.RESULT_OK, null)
        // The condition never holds, so this waits out settleUntil's whole bound and lets anything
        // triggered by the result run.
        settleUntil(10) { false }
        // The prompt's own start was taken off this queue above, so a non-null value here would be
        // a new start.
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(main.isFinishing)
        assertTrue(screenTexts(main.window.decorView).isNotEmpty())
    }
}

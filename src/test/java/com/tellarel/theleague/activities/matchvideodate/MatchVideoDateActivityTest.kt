/*
 * Tests the incoming-call flow against a LocalBackend created per test instance. incomingCall logs
 * Anna in, builds MainActivity and delivers a new intent carrying the match id, room name and
 * token. It then builds the chat activity that MainActivity started and the MatchVideoDateActivity
 * that the chat started for a result, keeping that call intent in callIntent so a test can hand
 * the call's result back to the chat. One test follows the screen from ringing through accept to
 * end and the Call Ended dialog; the other grants camera and microphone and reads the
 * ConnectOptions the call built.
 */
package com.tellarel.theleague.activities.matchvideodate

import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.settle
import com.tellarel.theleague.screenTexts
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.squareup.picasso.Picasso
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.main.MainActivity
import com.tellarel.theleague.server.LocalBackend
import com.tellarel.theleague.util.SpeedDateSettings
import com.twilio.video.ConnectOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

// Ben calls Anna: the notification opens the main screen, which opens their chat, which opens the call screen.
@RunWith(AndroidJUnit4::class)
class MatchVideoDateActivityTest {
    private val backend = LocalBackend.start().apply { pointAppAtThis() }

    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    /**
     * lateinit and set only inside incomingCall, so reading it before that helper has run throws.
     */
    private lateinit var callIntent: Intent

    /** Anna's chat with Ben, opened by an incoming call to the room, and the call screen it starts. */
    private fun incomingCall(): Pair<Activity, MatchVideoDateActivity> {
        logInBySms(backend, "+15550000001") // Anna, matched with Ben (seed)
        SpeedDateSettings.seenWelcomeScreen = true
        val app = ApplicationProvider.getApplicationContext<Application>()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        settle()
        // newIntent hands the extras to the already running activity, and the next activity it
        // starts is taken as the chat.
        main.newIntent(Intent(app, MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_SHOULD_OPEN_MESSAGE, true)
            .putExtra(MatchVideoDateActivity.EXTRA_MATCH_ID, "m-ben-anna")
            .putExtra(MatchVideoDateActivity.EXTRA_VIDEO_DATE_ID, "room-ben-anna")
            .putExtra(MatchVideoDateActivity.EXTRA_TOKEN, "token-for-anna"))
        val chatIntent = shadowOf(main.get()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val chat = Robolectric.buildActivity(Class.forName(chatIntent.component!!.className) as Class<Activity>, chatIntent).setup().get()
        settle()
        // The chat must start the call for a result, and its intent is kept so that result can be
        // delivered back to the chat later.
        callIntent = shadowOf(chat).nextStartedActivityForResult.intent
        assertEquals(MatchVideoDateActivity::class.java.name, callIntent.component!!.className)
        return chat to Robolectric.buildActivity(MatchVideoDateActivity::class.java, callIntent).setup().get()
    }

    @Test fun theCallNamesBenAcceptPutsItOnAndEndTellsTheChat() {
        val (chat, call) = incomingCall()
        val root = call.findViewById<View>(android.R.id.content)!!
        assertTrue(screenTexts(root).toString(), screenTexts(root).containsAll(listOf("Ben O.", "Accept", "Decline")))
        assertEquals(View.VISIBLE, call.findViewById<View>(R.id.video_date_receiving_text_view)!!.visibility)

        call.findViewById<View>(R.id.video_date_accept_button)!!.performClick()
        // After accept only the name and End remain, so Accept and Decline are gone from the
        // screen.
        assertEquals(listOf("Ben O.", "End"), screenTexts(root))
        assertEquals(View.VISIBLE, call.findViewById<View>(R.id.video_date_on_call_name)!!.visibility)

        // Once the call is on, the reject button acts as End: the activity finishes with RESULT_OK
        // and the other person's name.
        call.findViewById<View>(R.id.video_date_reject_button)!!.performClick()
        assertTrue(call.isFinishing)
        val result = shadowOf(call)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("Ben O.", result.resultIntent.getStringExtra("other_person_name"))
        // Robolectric does not return the result on its own, so receiveResult hands it to the
        // chat, which must then show the Call Ended dialog.
        shadowOf(chat).receiveResult(callIntent, result.resultCode, result.resultIntent)
        val told = screenTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(told.toString(), told.containsAll(listOf("Call Ended", "Your video date with Ben O. is complete")))
    }

    @Test fun acceptingAnIncomingCallConnectsToItsRoomWithItsToken() {
        val (_, call) = incomingCall()
        // Anna has let the app use the camera and microphone.
        shadowOf(call.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // Permissions are granted before accept so the accept goes on to build connect options.
        call.findViewById<View>(R.id.video_date_accept_button)!!.performClick()

        val options = call.connectOptions
        // getAccessToken and getRoomName are reached through getDeclaredMethod with access forced,
        // then invoked on the options the activity holds.
        fun read(name: String) = ConnectOptions::class.java.getDeclaredMethod(name).apply { isAccessible = true }.invoke(options)
        assertEquals("token-for-anna", read("getAccessToken"))
        assertEquals("room-ben-anna", read("getRoomName"))
        // The room is not joined in the test; this MatchVideoDate log line shows that the join was
        // tried with this room name.
        assertTrue(ShadowLog.getLogsForTag("MatchVideoDate").any { it.msg.startsWith("Room room-ben-anna not joined") })
    }
}

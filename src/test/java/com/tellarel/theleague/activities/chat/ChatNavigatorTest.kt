/*
 * Checks the path from a match record to a sent message. It logs a member in over SMS against a
 * fresh local server, saves a match built from JSON, and lets ChatNavigator.openMatch start
 * whichever chat screen it picks. It then types and sends one text, which must reach both the
 * server's stored messages and the thread's shown rows. The server is created in a field, so
 * JUnit's new instance per test gives each test its own server, shut down afterwards.
 */
package com.tellarel.theleague.activities.chat

import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.settle
import com.tellarel.theleague.screenTexts
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonObject
import com.stfalcon.chatkit.messages.MessageInput
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.main.MainActivity
import com.tellarel.theleague.db.Match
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

// A member opens the chat with a match as the messages rows do, and sends a message.
@RunWith(AndroidJUnit4::class)
class ChatNavigatorTest {
    private val backend = LocalBackend.start().apply { pointAppAtThis() }

    // The next test class may share this sandbox, whose next Application sets Picasso's singleton again.
    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    @Test fun openMatchShowsTheChatAndSendingReachesTheServerAndTheThread() {
        logInBySms(backend, "+15550000002")
        // The match is built through the app's Gson from the seeded p-anna record, so its person
        // fields are exactly the server's. match_id and match_type are the only other fields the
        // JSON sets.
        val match = LeagueApp.gson.fromJson(JsonObject().apply {
            addProperty("match_id", "m-ben-anna")
            addProperty("match_type", Match.MatchType_Romantic)
            add("person", backend.member("p-anna"))
        }, Match::class.java)
        match.save()

        val caller = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        ChatNavigator.openMatch(caller, match)
        val intent = shadowOf(caller).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val chat = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
        settle()
        assertTrue(chat.findViewById<TextView>(R.id.message_title)!!.text.contains("Anna"))

        val input = chat.findViewById<MessageInput>(R.id.input)!!
        input.inputEditText.setText("Hello Anna")
        (input.getChildAt(1)).performClick()
        settle()
        val sent = backend.messages().single()
        assertEquals("Hello Anna", sent.get("text").asString)
        assertEquals("p-ben", sent.get("sender_id").asString)
        assertEquals("p-anna", sent.get("receiver_id").asString)
        assertTrue("Hello Anna" in screenTexts(chat.findViewById<View>(R.id.messagesList)!!))
    }

}

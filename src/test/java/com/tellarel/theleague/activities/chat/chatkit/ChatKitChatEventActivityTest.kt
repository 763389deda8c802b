/*
 * Drives an event chat end to end against a local server. A helper logs the p-anna member in,
 * syncs events and groups, and captures the intent ChatNavigator starts for event e-wine; each
 * test then builds the chat activity from that intent. One test reads the seeded history, sends
 * two texts and toggles notifications through the action dialog, checking the server after each
 * step. The other ends the session before the chat is created and expects a redirect to log in.
 */
package com.tellarel.theleague.activities.chat.chatkit

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.squareup.picasso.Picasso
import com.stfalcon.chatkit.messages.MessageInput
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.chat.ChatNavigator
import com.tellarel.theleague.activities.main.MainActivity
import com.tellarel.theleague.activities.onboarding.ReLoginActivity
import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.MessagesManager
import com.tellarel.theleague.screenTexts
import com.tellarel.theleague.server.LocalBackend
import com.tellarel.theleague.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

// Anna opens the chat of an event she attends as its row does, reads it, writes to it and turns its notifications off and on.
@RunWith(AndroidJUnit4::class)
class ChatKitChatEventActivityTest {
    private val backend = LocalBackend.start().apply { pointAppAtThis() }

    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    @Test fun theEventChatShowsItsHistorySendsAndTurnsNotificationsOffAndOn() {
        val chat = Robolectric.buildActivity(ChatKitChatEventActivity::class.java, openWineChat()).setup().get()
        settle()
        val thread = chat.findViewById<RecyclerView>(R.id.messagesList)!!
        assertTrue("Who else is coming by bike?" in screenTexts(thread))

        val input = chat.findViewById<MessageInput>(R.id.input)!!
        // The settle after each send, about two seconds of idling, lets the first text reach the
        // server before the second is sent.
        for (text in listOf("Me, from Alfama", "Shall we meet at the pier?")) {
            input.inputEditText.setText(text)
            input.getChildAt(1).performClick()
            settle()
        }
        assertEquals(listOf("Who else is coming by bike?", "Me, from Alfama", "Shall we meet at the pier?"),
            backend.eventMessages("e-wine").map { it["text"].asString })
        // drop(1) skips the seeded message, whose sender is not checked; both sent ones must carry
        // p-anna.
        assertEquals(listOf("p-anna", "p-anna"), backend.eventMessages("e-wine").drop(1).map { it["sender_id"].asString })
        assertTrue(screenTexts(thread).containsAll(listOf("Me, from Alfama", "Shall we meet at the pier?")))

        // Off runs before on, so the second pass checks that the flag moves back, not just that it
        // was set once.
        for ((choice, sendPush) in listOf("Turn off chat notifications" to false, "Turn on chat notifications" to true)) {
            chat.findViewById<View>(R.id.chat_action_icon)!!.performClick()
            settle(2)
            val found = ArrayList<View>()
            // findViewsWithText matches case-insensitively and by containment. The single() below
            // therefore also requires that only one Button in the dialog carries this label.
            ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, choice, View.FIND_VIEWS_WITH_TEXT)
            found.filterIsInstance<Button>().single().performClick()
            settle()
            assertEquals(sendPush, backend.invitationOf("e-wine", "p-anna")["send_push"].asBoolean)
        }
    }

    // The event chat opened once the session has ended (here, a notification tapped after logging out) goes to log in.
    @Test fun theEventChatOpenedWithoutASessionGoesToLogIn() {
        val opens = openWineChat()
        // The intent is taken while logged in, and the session ends before the activity exists, as
        // when a notification is tapped after logout.
        CurrentSession.basicLogout()
        settle()
        val chat = Robolectric.buildActivity(ChatKitChatEventActivity::class.java, opens).setup().get()
        settle()
        assertEquals(ReLoginActivity::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)
    }

    /** Anna logs in, syncs her events and opens the wine event's chat from the main screen: the intent it starts. */
    private fun openWineChat(): Intent {
        logInBySms(backend, "+15550000001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MessagesManager.getInstance().syncEventsAndGroups()
        settle()
        ChatNavigator.openEventConversation(main, "e-wine")
        return shadowOf(main).nextStartedActivity
    }
}

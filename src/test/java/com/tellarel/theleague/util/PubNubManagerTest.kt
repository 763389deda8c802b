/*
 * Logs a member in by SMS, waits until the PubNub SDK holds a live subscribe call for that
 * member's channel on the local backend, then sends a chat message through PubNubManager and
 * expects it back both as a ChatMessageEvent on the default EventBus and as a stored ChatMessage
 * in the thread with the sender. PubNubManager is reset before each test, and after it the member
 * is logged out and the SDK client force-destroyed before the backend stops, so no subscribe loop
 * outlives the server.
 */
package com.tellarel.theleague.util

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pubnub.api.PubNub
import com.squareup.picasso.Picasso
import com.tellarel.theleague.db.ChatMessage
import com.tellarel.theleague.db.ChatMessageReceiver
import com.tellarel.theleague.db.ChatMessageSender
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.eventbus.ChatMessageEvent
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.server.LocalBackend
import okhttp3.mockwebserver.RecordedRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Realtime chat: after an SMS login the app subscribes to the member's channel on the real PubNub
 * SDK, pointed at stubs/server, and a message published there reaches it.
 */
@RunWith(AndroidJUnit4::class)
class PubNubManagerTest {

    private lateinit var backend: LocalBackend
    private val taken = mutableListOf<RecordedRequest>()

    /**
     * EventBus may deliver on another thread than the test's, hence the thread-safe list that the
     * test thread reads.
     */
    class Received {
        val events = CopyOnWriteArrayList<ChatMessageEvent>()
        @Subscribe fun on(event: ChatMessageEvent) { events.add(event) }
    }

    @Before
    fun startBackend() {
        backend = LocalBackend.start()
        backend.pointAppAtThis()
        // Retrofit clients are built once per class loader, which Robolectric shares between test classes
        for (name in listOf("apiRetrofit", "cdnRetrofit", "segmentRetrofit")) {
            CurrentSession::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // Reset so this test does not reuse a manager set up against an earlier backend.
        PubNubManager.resetInstance()
    }

    @After
    fun stopBackend() {
        // The SDK client is read from PubNubManager's private field so it can be destroyed
        // directly.
        val client = PubNubManager::class.java.getDeclaredField("pubnub").apply { isAccessible = true }.get(PubNubManager.getInstance()) as PubNub
        CurrentSession.basicLogout()
        // Destroyed before the backend shuts down, so no pending subscribe request is left against
        // a closed server.
        client.forceDestroy()
        backend.shutdown()
        // each test's Application sets Picasso's process-wide instance again
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun messagePublishedToMembersChannelReachesTheMember() {
        smsLogin("+15550000001")
        // the login subscribed the member to their own channel and is now waiting for messages
        settle { requests().any { it.path!!.startsWith("/v2/subscribe/") && it.path!!.contains("/p-anna/") && !it.path!!.contains("tt=0&") } }
        val received = Received()
        // Registered only after subscribing and unregistered in finally, so a failed wait leaves
        // no subscriber on the default bus for later tests.
        EventBus.getDefault().register(received)
        try {
            PubNubManager.getInstance().sendMessage(chat("m-1", from = "p-ben", to = "p-anna", text = "See you at eight?"), "p-anna")
            settle { received.events.isNotEmpty() }
        } finally {
            EventBus.getDefault().unregister(received)
        }

        // single also fails if the message arrived more than once.
        val event = received.events.single()
        assertEquals("p-anna", event.key)
        assertEquals("p-ben", event.message.sender.person_id)
        assertEquals("See you at eight?", event.message.text)
        // and it is kept in the member's thread with the sender
        settle { ChatMessage.getChatMessagesWithMatch("p-ben", null, 10, false, false).isNotEmpty() }
        assertEquals("See you at eight?", ChatMessage.getChatMessagesWithMatch("p-ben", null, 10, false, false).single().text)
    }

    /**
     * Fills only what this test reads back: id, text, and the sender and receiver person ids.
     */
    private fun chat(id: String, from: String, to: String, text: String) = ChatMessage().apply {
        message_id = id
        this.text = text
        sender = ChatMessageSender().apply { person_id = from }
        receiver = ChatMessageReceiver().apply { person_id = to }
    }

    /** What the server received so far. */
    private fun requests(): List<RecordedRequest> {
        // Drains only the requests the server has counted, as takeRequest would block past them.
        while (taken.size < backend.requestCount()) taken.add(backend.takeRequest())
        return taken
    }

    private fun smsLogin(phone: String): Person {
        // The code must be requested before smsCode can return it.
        CurrentSession.getAPIImpl().requestPhoneAuthCode(phone).execute()
        var result: Any? = null
        CurrentSession.smsLogin(phone, backend.smsCode(phone), object : CurrentSession.LoginCallback {
            override fun onSuccess(user: Person) { result = user }
            override fun onFailure(error: Throwable) { result = error }
        })
        settle { result != null }
        return result as? Person ?: throw AssertionError("login failed: $result")
    }

    /**
     * Checks every 50 ms for up to 10 s, then idles once more; takeIf turns a false result into
     * null so assertNotNull fails.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull("timed out", done().takeIf { it })
    }
}

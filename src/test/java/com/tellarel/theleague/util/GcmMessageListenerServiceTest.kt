/*
 * Logs the seeded member in by SMS against a local backend, syncs their matches, then feeds the
 * push service three data messages and reads back the notifications it posted. Each notification's
 * content intent is mapped to the person id, event id and starting tab it would open MainActivity
 * with, so routing is checked per message type, and each posted notification must name a channel
 * the app created. The backend is started per test in a field initializer and shut down
 * afterwards, together with the static Picasso and MessagesManager instances that would otherwise
 * carry into the next test.
 */
package com.tellarel.theleague.util

import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.settle
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.squareup.picasso.Picasso
import com.tellarel.theleague.activities.main.MainActivity
import com.tellarel.theleague.network.MessagesManager
import com.tellarel.theleague.server.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

// Push messages of three kinds reach Anna, whose match with Ben and wine-tasting event the app has synced.
@RunWith(AndroidJUnit4::class)
class GcmMessageListenerServiceTest {
    /**
     * JUnit creates a fresh instance for each test method, so every test starts its own backend
     * here.
     */
    private val backend = LocalBackend.start().apply { pointAppAtThis() }

    @After fun stop() {
        backend.shutdown()
        // Robolectric keeps static state between tests; clearing this lets the next test's
        // Application set Picasso's instance again.
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
        // Cleared so the next test's getInstance does not hand back this test's manager and the
        // matches it synced.
        ReflectionHelpers.setStaticField(MessagesManager::class.java, "instance", null)
    }

    @Test fun threeMessagesOfThreeKindsOpenThreeTargets() {
        logInBySms(backend, "+15550000001")
        // The sync and settle come before the pushes, so the service handles them with the matches
        // already stored.
        MessagesManager.getInstance().syncMatches()
        settle()
        // create() runs the service's onCreate, as the system would before delivering any message.
        val service = Robolectric.buildService(GcmMessageListenerService::class.java).create().get()
        service.onMessageReceived("push", bundleOf("messageType" to "new_message", "title" to "Ben", "body" to "Hello", "person_id" to "p-ben"))
        service.onMessageReceived("push", bundleOf("messageType" to "new_event_message", "title" to "Wine tasting", "body" to "See you there", "event_id" to "e-wine"))
        service.onMessageReceived("push", bundleOf("messageType" to "announcement", "title" to "News", "body" to "A new season starts"))

        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        // associate keys by title, so notifications sharing a title would collapse into one entry;
        // the three titles here differ.
        val targets = shadowOf(manager).allNotifications.associate { note ->
            val opens = shadowOf(note.contentIntent).savedIntent
            // getIntExtra falls back to -1, which marks intents that set no starting tab.
            note.extras.getString(Notification.EXTRA_TITLE) to listOf(opens.getStringExtra(MainActivity.EXTRA_PERSON_ID),
                opens.getStringExtra(MainActivity.EXTRA_EVENT_ID), opens.getIntExtra(MainActivity.EXTRA_STARTING_TAB_INDEX, -1))
        }
        // new_message carries the sender's person id, new_event_message the event id, and
        // announcement only the starting tab index 1.
        assertEquals(mapOf("Ben" to listOf("p-ben", null, -1), "Wine tasting" to listOf(null, "e-wine", -1),
            "News" to listOf(null, null, 1)), targets)
        // The system drops a notification that names no channel the app made.
        assertTrue(shadowOf(manager).allNotifications.all { note -> manager!!.notificationChannels.any { it.id == note.channelId } })
    }

    // A new-message push and an announcement that carry a title but no body still notify, under their titles.
    @Test fun pushesWithATitleButNoBodyStillShowANotification() {
        logInBySms(backend, "+15550000001")
        MessagesManager.getInstance().syncMatches()
        settle()
        val service = Robolectric.buildService(GcmMessageListenerService::class.java).create().get()
        // Neither bundle has a body key, so the service has to handle a missing body.
        service.onMessageReceived("push", bundleOf("messageType" to "new_message", "title" to "Ben", "person_id" to "p-ben"))
        service.onMessageReceived("push", bundleOf("messageType" to "announcement", "title" to "News"))

        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        // Compared as a set, since the order in which the shadow lists notifications is not
        // asserted.
        assertEquals(setOf("Ben", "News"), shadowOf(manager).allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }.toSet())
    }
}

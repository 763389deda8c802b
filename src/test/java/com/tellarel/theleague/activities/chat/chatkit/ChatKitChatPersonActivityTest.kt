/*
 * Exercises the person chat screen against a local server as the p-ben member. One test sends two
 * texts, then a photo picked from a one-row fake media provider and confirmed in a full-screen
 * pager. It checks the server's messages, the uploaded image's URL, the match's renewed expiry and
 * the shown rows. Another posts messages as p-anna straight to the server's HTTP API while the
 * chat is closed, and expects them when the chat reopens. The last opens a chat with someone who
 * has no match and expects an error dialog.
 */
package com.tellarel.theleague.activities.chat.chatkit

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.squareup.picasso.Picasso
import com.stfalcon.chatkit.messages.MessageInput
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.chat.ChatNavigator
import com.tellarel.theleague.activities.general.FullscreenImageViewPagerActivity
import com.tellarel.theleague.activities.main.MainActivity
import com.tellarel.theleague.db.Match
import com.tellarel.theleague.dialogTexts
import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.screenTexts
import com.tellarel.theleague.server.LocalBackend
import com.tellarel.theleague.settle
import com.tellarel.theleague.settleUntil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration
import java.util.Collections
import java.util.UUID

/** The device's photo store as MediaStore lists it: one picture. */
class OnePhotoGallery : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every query, whatever its URI, projection or filter, answers the same single row: id 1 and
     * the absolute path of a PNG under the server's static photos. Writes change nothing: insert
     * gives null, and delete and update count 0.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(arrayOf("_id", "_data")).apply { addRow(arrayOf<Any>(1, File("stubs/server/static/photos/ben_1.png").absolutePath)) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

// Ben opens his chat with Anna as the messages tab does, sends two texts and a photo from the gallery.
@RunWith(AndroidJUnit4::class)
class ChatKitChatPersonActivityTest {
    private val backend = LocalBackend.start().apply { pointAppAtThis() }

    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    @Test fun twoTextsAndAGalleryPhotoReachTheServerAndTheThread() {
        // The list is synchronized because the default handler runs on whichever thread failed,
        // background ones included.
        val failures = Collections.synchronizedList(mutableListOf<Throwable>())
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures.add(e) }
        logInBySms(backend, "+15550000002")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        ChatNavigator.openMatch(main, Match.getMatchForPersonId("p-anna")!!)
        val intent = shadowOf(main).nextStartedActivity
        val chat = Robolectric.buildActivity(ChatKitChatPersonActivity::class.java, intent).setup().get()
        settle()

        val input = chat.findViewById<MessageInput>(R.id.input)!!
        for (text in listOf("Hello Anna", "Dinner on Friday?")) {
            input.inputEditText.setText(text)
            input.getChildAt(1).performClick()
            settle()
        }
        val thread = chat.findViewById<RecyclerView>(R.id.messagesList)!!
        assertTrue(screenTexts(thread).containsAll(listOf("Hello Anna", "Dinner on Friday?")))
        // sending restarts the match's clock for the settings' match_expiration_time, in seconds: 21 days
        val left = Match.getMatchForPersonId("p-anna")!!.expiration_date.time - System.currentTimeMillis()
        // 21 days is 1,814,400 seconds. Requiring more than 20 days left leaves one day of slack
        // for the test's own run time.
        assertTrue(left > Duration.ofDays(20).toMillis())

        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registering under the media authority makes MediaStore content URIs resolve to this
        // provider.
        Robolectric.setupContentProvider(OnePhotoGallery::class.java, "media")
        chat.findViewById<View>(R.id.camera_icon)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // lays the grid out
        val grid = chat.findViewById<RecyclerView>(R.id.PhotosCamera)!!
        // The first grid cell's rvPhotos view is tapped. The chat then starts the confirm pager
        // for a result, which is read back as confirm.
        grid.getChildAt(0).findViewById<View>(R.id.rvPhotos)!!.performClick()
        val confirm = shadowOf(chat).nextStartedActivityForResult
        val pager = Robolectric.buildActivity(FullscreenImageViewPagerActivity::class.java, confirm.intent).setup().get()
        val found = ArrayList<View>()
        pager.window.decorView.findViewsWithText(found, "Send", View.FIND_VIEWS_WITH_TEXT)
        found.filterIsInstance<Button>().single().performClick()
        // The pager's result is handed to the chat by hand through receiveResult with RESULT_OK,
        // as Android would deliver it when the pager finished.
        shadowOf(chat).receiveResult(confirm.intent, Activity.RESULT_OK, shadowOf(pager).resultIntent)
        // About four seconds of idling gives the photo upload and the message send time to reach
        // the server.
        settle(40)

        val sent = backend.messages()
        assertEquals(listOf("Hello Anna", "Dinner on Friday?", "Ben O. sent a photo"), sent.map { it["text"].asString })
        assertEquals(listOf(false, false, true), sent.map { it["is_photo"].asBoolean })
        val picture = OkHttpClient().newCall(Request.Builder()
            .url(CurrentSession.getGlobalSettings().prodBaseImageURL + sent[2]["photo_key"].asString).build()).execute()
        assertEquals(200, picture.code)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // lays the new row out, then its picture loads
        settle()
        // Any row with a visible image view counts, since which row holds the photo is not fixed.
        assertTrue((0 until thread.childCount).any { thread.getChildAt(it).findViewById<View>(R.id.image)?.visibility == View.VISIBLE })
        assertEquals(emptyList<Throwable>(), failures)
    }

    // Anna writes to Ben from her own app while his chat with her is closed; he sees it when he opens the chat again.
    @Test fun aMessageSentWhileTheChatIsClosedShowsWhenItOpensAgain() {
        val http = OkHttpClient()
        // Each request closes its response at once without reading it, so a failed post shows only
        // in later assertions.
        fun post(path: String, body: String, type: String, token: String = "") = http.newCall(Request.Builder().url(backend.apiUrl() + path)
            .header("Authorization", "Bearer $token").post(body.toRequestBody(type.toMediaType())).build()).execute().close()
        val form = "application/x-www-form-urlencoded"
        // A random request_id becomes the session the login creates; later posts authenticate with
        // it in the sms: token form.
        val annaSession = UUID.randomUUID().toString()
        post("sms/code", "phone=%2B15550000001", form)
        post("login/sms", "phone=%2B15550000001&request_id=$annaSession&code=${backend.smsCode("+15550000001")}", form)
        // The text goes into the JSON body unescaped, so the texts used must hold no quote or
        // backslash. Each post puts a fresh random UUID in the path.
        val annaWrites = { text: String -> post("message/${UUID.randomUUID()}/p-ben", "{\"message\": \"$text\"}", "application/json", "sms:$annaSession") }
        // This first message is on the server before p-ben logs in or opens the chat.
        annaWrites("Are you in Lisbon this week?")

        logInBySms(backend, "+15550000002")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // Each call asks ChatNavigator for a new intent from the main screen and builds a fresh
        // chat activity through resume.
        val openChat = {
            ChatNavigator.openMatch(main, Match.getMatchForPersonId("p-anna")!!)
            Robolectric.buildActivity(ChatKitChatPersonActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        }
        val first = openChat()
        assertTrue(settleUntil { "Are you in Lisbon this week?" in screenTexts(first.get().findViewById(R.id.messagesList)!!) })
        // Pausing, stopping and destroying the first chat makes the next message arrive while no
        // chat screen is open.
        first.pause().stop().destroy()

        annaWrites("Back from my run, free tonight?")
        // Confirms the server stored the second message for p-ben before the chat reopens, so a
        // missing row points to the client.
        assertEquals("p-ben", backend.messages().last()["receiver_id"].asString)
        val thread = openChat().get().findViewById<RecyclerView>(R.id.messagesList)!!
        assertTrue(settleUntil { screenTexts(thread).containsAll(listOf("Are you in Lisbon this week?", "Back from my run, free tonight?")) })
    }

    // Ben opens a chat with David, with whom he has no match: he is told the history could not load, and nothing crashes.
    @Test fun aChatWithSomeoneWithoutAMatchShowsTheLoadProblemAndDoesNotCrash() {
        val failures = Collections.synchronizedList(mutableListOf<Throwable>())
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures.add(e) }
        logInBySms(backend, "+15550000002")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // p-david has no local match, so the chat gets only the person id and title extras.
        assertEquals(null, Match.getMatchForPersonId("p-david"))
        val intent = Intent(main, ChatKitChatPersonActivity::class.java) // the extras ChatNavigator gives a chat
            .putExtra(ChatKitChatPersonActivity.EXTRA_PERSON_ID, "p-david").putExtra(BaseChatKitActivity.EXTRA_TITLE, "David")
        Robolectric.buildActivity(ChatKitChatPersonActivity::class.java, intent).setup() // create, start, resume
        settle()

        // Only the start of the message is matched, so any text after it may vary.
        assertTrue(dialogTexts().any { it.startsWith("There was a problem loading the chat history for this match.") })
        assertEquals(emptyList<Throwable>(), failures)
    }
}

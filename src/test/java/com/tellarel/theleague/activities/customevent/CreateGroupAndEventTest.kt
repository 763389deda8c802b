/*
 * Drives the group and event creation screens end to end against a LocalBackend, starting each one
 * from the header button of an ItemListActivity the way a member reaches it. Each test logs in a
 * seeded member, fills the form through its views, answers pickers and dialogs by handing results
 * back through Robolectric shadows, then checks the server's stored record and CurrentSession's
 * lists. The helpers openCreation, fill, tap and views find controls by id or visible text and
 * walk the view tree. GeocoderStandIn and FirstFrameStandIn replace the platform geocoder and
 * frame extractor, so address lookup and video thumbnails return known values.
 */
package com.tellarel.theleague.activities.customevent

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.tellarel.theleague.R
import com.tellarel.theleague.db.LocalAssetForUpload
import com.tellarel.theleague.activities.general.ItemListActivity
import com.tellarel.theleague.activities.videoprofile.VideoPickerActivity
import com.tellarel.theleague.dialogTexts
import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.screenTexts
import com.tellarel.theleague.server.LocalBackend
import com.tellarel.theleague.settle
import com.tellarel.theleague.settleUntil
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import com.squareup.picasso.Picasso
import java.io.File
import java.util.Locale

/** Creating a group, then an event in it, from the Groups and Events lists' create buttons (MessagesFragment.openItemList). */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [GeocoderStandIn::class, FirstFrameStandIn::class])
class CreateGroupAndEventTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh server; apply runs
     * pointAppAtThis before the field is assigned, so the app is already aimed at it when a test
     * starts.
     */
    private val backend = LocalBackend.start().apply { pointAppAtThis() }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Picasso.setSingletonInstance throws if a singleton already exists, so clearing the static
     * field lets the next test's Application install its own.
     */
    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    @Test fun aNewGroupWithAGalleryPictureThenAnEventInItListAmongAnnasGroupsAndEvents() {
        // The phone number picks a seeded account; its person id, p-anna, is what the owner and
        // attendee assertions below expect.
        logInBySms(backend, "+15550000001") // Anna, a paying member (seed)
        // openCreation returns whatever activity the header button started, so the cast also
        // checks that the button opened the group screen.
        val group = openCreation(ItemListActivity.MODE_GROUPS, "Create A League Group") as CustomGroupActivity
        fill(group, R.id.add_group_info_name, "Sunday swimmers")
        group.findViewById<EditText>(R.id.add_group_description)!!.setText("Open water, every Sunday.")
        // the gallery hands back a picture
        val picture = Uri.parse("content://com.android.providers.media.documents/document/image%3A7")
        // The path is relative to the working directory, so the test has to run from the module
        // root for this file to be found.
        val png = File("stubs/server/static/photos/group_books.png").readBytes()
        // The supplier runs on every open of the Uri and gives a fresh stream each time, so the
        // screen can read the picture more than once.
        shadowOf(app.contentResolver).registerInputStreamSupplier(picture) { png.inputStream() }
        group.findViewById<View>(R.id.add_group_add_video)!!.performClick()
        tap("Camera Roll")
        // nextStartedActivityForResult takes the intent off the shadow's queue; the action check
        // shows Camera Roll asked the system for content rather than opening an in-app screen.
        val pick = shadowOf(group).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // receiveResult calls the screen's onActivityResult with the request that started the
        // pick, so the picture Uri reaches the same code a real gallery would.
        shadowOf(group).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        group.findViewById<View>(R.id.add_group_save_button)!!.performClick()
        settle()
        tap("OK") // Image Upload Complete
        tap("Continue") // You've successfully created 'Sunday swimmers'
        settle()

        // single fails on zero or on several matches, so a duplicate group created by a repeated
        // save also fails here.
        val swimmers = CurrentSession.getCurrentUser()!!.groups!!.single { it.getName() == "Sunday swimmers" }
        // Groups are stored on the server as events, looked up by the group's personID; the
        // picture count of 1 shows the gallery image was uploaded with it.
        val created = backend.event(swimmers.personID)!!
        assertEquals("p-anna", created["owner_id"].asString)
        assertEquals(1, created["pictures"].asJsonArray.size())
        assertEquals(listOf("p-anna"), backend.attendees(swimmers.personID))

        // Set before the event screen opens, so the address typed below resolves to these
        // coordinates; the companion field keeps its value after this test ends.
        GeocoderStandIn.found = listOf(Address(Locale.US).apply { latitude = 38.69; longitude = -9.42 })
        val event = openCreation(ItemListActivity.MODE_EVENTS, "Create A League Event") as CustomEventActivity
        val parents = event.findViewById<Spinner>(R.id.add_event_parent_spinner)!!
        // The spinner position is found by matching the group's name, because the position of the
        // new group in the list depends on the member's other groups.
        parents.setSelection((0 until parents.count).single { parents.getItemAtPosition(it) == "Sunday swimmers" })
        settle()
        fill(event, R.id.add_event_info_name, "First swim")
        event.findViewById<EditText>(R.id.add_event_description)!!.setText("Meet at the pier.")
        event.findViewById<EditText>(R.id.add_event_address)!!.setText("Praia de Carcavelos")
        event.findViewById<View>(R.id.add_event_time_start)!!.performClick()
        // Accepting the picker unchanged keeps the default start time.
        tap("OK")
        event.findViewById<View>(R.id.add_event_time_end)!!.performClick()
        // a day later (an hour later would wrap to the same day's midnight when run after 23:00)
        ShadowDialog.getLatestDialog().window!!.decorView.let { views(it).filterIsInstance<android.widget.NumberPicker>()[0] }.apply { value += 1 }
        tap("OK")
        event.findViewById<View>(R.id.add_event_save_button)!!.performClick()
        settle()
        tap("Continue")
        settle()

        val swim = CurrentSession.getCurrentUser()!!.events!!.single { it.getName() == "First swim" }
        // The event's parent_event id has to be the group just created, which shows the spinner
        // choice reached the request.
        assertEquals(swimmers.personID, backend.event(swim.personID)!!["parent_event"].asJsonObject["event_id"].asString)
        assertEquals(listOf("p-anna"), backend.attendees(swim.personID))
    }

    @Test fun aGroupCreatedWithAVideoHasItsKeysOnTheServerAndItsVideoStored() {
        logInBySms(backend, "+15550000001")
        val group = openCreation(ItemListActivity.MODE_GROUPS, "Create A League Group") as CustomGroupActivity
        fill(group, R.id.add_group_info_name, "Sunday swimmers")
        group.findViewById<EditText>(R.id.add_group_description)!!.setText("Open water, every Sunday.")
        group.findViewById<View>(R.id.add_group_add_video)!!.performClick()
        tap("Add a Video")
        // the device's video picker hands back a video, which its player can play
        val video = Uri.parse("content://com.android.providers.media.documents/document/video%3A9")
        // The bytes are not all the same value, so the byte-for-byte comparison at the end can
        // tell this content apart from a blank file of the same size.
        val mp4 = ByteArray(3000) { (it * 7).toByte() }
        var readOn: Thread? = null
        // readOn keeps the thread that opened the stream, so the test can tell which thread the
        // copy ran on.
        shadowOf(app.contentResolver).registerInputStreamSupplier(video) { readOn = Thread.currentThread(); mp4.inputStream() }
        // Each media file reports a 4000 ms duration with no preparation delay, so the picker's
        // player can prepare this video.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(4000, 0) }
        val picking = shadowOf(group).nextStartedActivityForResult
        // Robolectric does not launch the activity the group screen started, so the picker is
        // built by hand from the captured intent.
        val picker = Robolectric.buildActivity(VideoPickerActivity::class.java, picking.intent).setup().get()
        // The picker first starts the device's own chooser; answering that request hands it the
        // video Uri.
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(video))
        assertTrue(settleUntil { picker.findViewById<View>(R.id.video_picker_save)!!.visibility == View.VISIBLE })
        // the video is copied off the main thread, which stays free meanwhile
        assertNotSame(Looper.getMainLooper().thread, readOn)
        picker.findViewById<View>(R.id.video_picker_save)!!.performClick()
        // The picker's result code and intent go back to the group screen as if the picker had
        // finished.
        shadowOf(group).receiveResult(picking.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        group.findViewById<View>(R.id.add_group_save_button)!!.performClick()
        // The dialog texts form the failure message, so a timeout shows what was on screen
        // instead.
        assertTrue(dialogTexts().toString(), settleUntil(150) { dialogTexts().contains("Video Upload Complete") })
        tap("OK")
        tap("Continue")
        settle()

        val swimmers = CurrentSession.getCurrentUser()!!.groups!!.single { it.getName() == "Sunday swimmers" }
        val keys = backend.event(swimmers.personID)!!["video_assets"].asJsonObject
        // Both keys are the group's id with a type suffix and index 0.
        assertEquals(swimmers.personID + "_video_0", keys["video_key"].asString)
        assertEquals(swimmers.personID + "_image_0", keys["image_key"].asString)
        // served where the app fetches a video by its key
        val stored = OkHttpClient().newCall(Request.Builder().url(CurrentSession.getGlobalSettings().prodBaseVideoURL + keys["video_key"].asString + ".mp4").build()).execute()
        assertArrayEquals(mp4, stored.body!!.bytes())
    }

    @Test fun aVideoPickedBeforeTheDeviceTurnsIsStillSaved() {
        logInBySms(backend, "+15550000001")
        val group = openCreation(ItemListActivity.MODE_GROUPS, "Create A League Group") as CustomGroupActivity
        group.findViewById<View>(R.id.add_group_add_video)!!.performClick()
        tap("Add a Video")
        val video = Uri.parse("content://com.android.providers.media.documents/document/video%3A9")
        shadowOf(app.contentResolver).registerInputStreamSupplier(video) { ByteArray(3000).inputStream() }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(4000, 0) }
        val picking = shadowOf(group).nextStartedActivityForResult
        val controller = Robolectric.buildActivity(VideoPickerActivity::class.java, picking.intent).setup()
        shadowOf(controller.get()).receiveResult(shadowOf(controller.get()).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(video))
        settleUntil { controller.get().findViewById<View>(R.id.video_picker_save)!!.visibility == View.VISIBLE }
        // recreate destroys the picker and builds a new instance, as a device rotation would; the
        // checks below run on the new instance.
        val picker = controller.recreate().get()

        picker.findViewById<View>(R.id.video_picker_save)!!.performClick()
        // The result extra is a serialized LocalAssetForUpload whose videoURL is a local file
        // path.
        val saved = shadowOf(picker).resultIntent.getSerializableExtra(VideoPickerActivity.RESULT_VIDEO_URL) as LocalAssetForUpload
        // The copied file's 3000 bytes equal the size of the supplied stream, so the copy finished
        // and the file outlived the recreation.
        assertEquals(3000L, File(saved.videoURL).length())
        assertTrue(picker.isFinishing)
    }

    @Test fun aGroupWithNoNameIsRefused() {
        logInBySms(backend, "+15550000001")
        val group = openCreation(ItemListActivity.MODE_GROUPS, "Create A League Group") as CustomGroupActivity
        group.findViewById<EditText>(R.id.add_group_description)!!.setText("No name yet.")
        group.findViewById<View>(R.id.add_group_save_button)!!.performClick()
        settle()

        // The latest dialog must carry the required-fields message, and the screen stays open so
        // the member can correct it.
        assertTrue(screenTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Please fill out all required fields"))
        assertFalse(group.isFinishing)
        // Every request the server recorded is taken and checked; none may be an event API call,
        // so nothing was created.
        assertTrue((0 until backend.requestCount()).map { backend.takeRequest().path }.none { it!!.startsWith("/api/v1/event") })
    }

    /** The list MessagesFragment.openItemList opens for a member in the league, and the creation screen its header button starts. */
    private fun openCreation(mode: Int, button: String): Activity {
        // An empty item list and the mode extra are enough for the list screen to show its create
        // button for that mode.
        val intent = Intent(app, ItemListActivity::class.java).putExtra(ItemListActivity.TITLE_EXTRA, "Available")
            .putParcelableArrayListExtra(ItemListActivity.ITEM_LIST_EXTRA, ArrayList()).putExtra(ItemListActivity.ACTION_EXTRA, mode)
        val list = Robolectric.buildActivity(ItemListActivity::class.java, intent).setup().get()
        settle(2)
        // single requires exactly one Button with the given label, so a missing or repeated header
        // button fails here.
        views(list.window.decorView).filterIsInstance<Button>().single { it.text == button }.performClick()
        val started = shadowOf(list).nextStartedActivityForResult.intent
        // The class is loaded from the started intent's component name, so the caller receives
        // whichever activity the button opened.
        return Robolectric.buildActivity(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started).setup().get()
    }

    /**
     * Each form row is a layout that holds its own EditText with id editText, so the row is found
     * first and then its field.
     */
    private fun fill(activity: Activity, row: Int, text: String) =
        activity.findViewById<View>(row)!!.findViewById<EditText>(R.id.editText)!!.setText(text)

    /** Taps the button with this text on the dialog shown last. */
    private fun tap(text: String) {
        // Buttons are TextViews too, so this matches buttons and labels alike; the first one in
        // depth-first order with the exact text is clicked.
        val shown = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>()
        (shown.firstOrNull { it.text.toString() == text } ?: throw AssertionError("No $text in " + shown.map { it.text })).performClick()
        settle(2)
    }

    /**
     * Builds a pre-order list that starts with the given view and then each child subtree in turn,
     * with leaves adding only themselves.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(it.let(view::getChildAt)) } else emptyList()
}

/**
 * Stands in for the device's geocoding service, which Robolectric answers only in the listener form:
 * an address the screen looks up resolves to what the test puts in found.
 */
@Implements(Geocoder::class)
class GeocoderStandIn {
    companion object {
        /**
         * Static through the companion, so a value set by one test stays until something assigns
         * it again.
         */
        var found: List<Address> = emptyList()
    }

    /**
     * Robolectric sends this Geocoder method here; take caps the result at max and gives an empty
     * list when nothing has been set.
     */
    @Implementation
    fun getFromLocationName(name: String, max: Int, lowerLeftLatitude: Double, lowerLeftLongitude: Double,
                            upperRightLatitude: Double, upperRightLongitude: Double): List<Address> = found.take(max)
}

/** Stands in for the device's video decoder: the first frame of any video is a plain picture. */
@Implements(MediaMetadataRetriever::class)
class FirstFrameStandIn : ShadowMediaMetadataRetriever() {
    /**
     * Each call returns a new 48×32 bitmap filled with one colour, whatever the video's content.
     */
    @Implementation
    override fun getFrameAtTime(): Bitmap = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF1565C0.toInt()) }
}

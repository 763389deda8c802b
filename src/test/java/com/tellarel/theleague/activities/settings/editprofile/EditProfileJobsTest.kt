/*
 * Exercises the edit-profile screen's interest list and photo slots against a local backend,
 * logging in before each test as a seed member who has two photos. Interests are typed into the
 * add dialog and polled for on the server. A photo goes through the storage permission request,
 * the gallery intent, and a cropper activity whose result is handed back to the screen, then it is
 * uploaded. The test checks that the stored picture URL is served and that the slot shows the
 * photo. Activities hand results to each other through Robolectric shadows, and the After step
 * shuts the backend down and clears Picasso's static singleton.
 */
package com.tellarel.theleague.activities.settings.editprofile

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.tellarel.theleague.R
import com.tellarel.theleague.dialogButton
import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.screenTexts
import com.tellarel.theleague.settle
import com.tellarel.theleague.settleUntil
import com.tellarel.theleague.startBackend
import com.tellarel.theleague.views
import com.theartofdev.edmodo.cropper.CropImageActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import com.squareup.picasso.Picasso
import java.io.File

// Anna's Edit My Profile screen, opened as the app opens it: interests and photos.
@RunWith(AndroidJUnit4::class)
class EditProfileJobsTest {
    /**
     * A new backend for each test instance, shut down in stop.
     */
    private val backend = startBackend()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before fun logIn() {
        logInBySms(backend, "+15550000001")
    }

    @After fun stop() {
        backend.shutdown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }

    /**
     * Builds the screen from a plain intent and settles so its first content loads before a test
     * reads it.
     */
    private fun open() = Robolectric.buildActivity(EditProfileActivity::class.java, Intent(app, EditProfileActivity::class.java)).setup().get()
        .also { settle() }

    /**
     * Reads a string-array field of the server's copy of the member afresh on each call.
     */
    private fun saved(key: String) = backend.member("p-anna")!!.getAsJsonArray(key).map { it.asString }

    @Test fun twoAddedInterestsAreSaved() {
        val edit = open()
        for (interest in listOf("Sailing", "Jazz")) {
            // Each interest gets its own dialog, opened from the add button.
            edit.findViewById<View>(R.id.additem)!!.performClick()
            settle(2)
            // The newest dialog is the one just opened, and it must hold exactly one text field.
            views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().single().setText(interest)
            dialogButton("Add").performClick()
            settle(2)
        }
        // the screen saves a burst of edits once, four seconds after the last
        repeat(100) { if (saved("interests").size < 2) settle(1) }
        // The polling above stops once the server holds two interests; this checks their order as
        // well.
        assertEquals(listOf("Sailing", "Jazz"), saved("interests"))
        // The local session copy holds the same list in the same order.
        assertEquals(listOf("Sailing", "Jazz"), CurrentSession.getCurrentUser()!!.interests)
        // each interest is a row of its own height: both show in the list
        val list = edit.findViewById<View>(R.id.interests_cell)!!.findViewById<RecyclerView>(R.id.recycler)!!
        // Waits for the rows to show; the assertion that follows then reports the texts found if
        // they never did.
        settleUntil { screenTexts(list).containsAll(listOf("Sailing", "Jazz")) }
        assertTrue(screenTexts(list).toString(), screenTexts(list).containsAll(listOf("Sailing", "Jazz")))
    }

    // Anna has two photos: the third slot is empty, and tapping it opens the gallery
    private fun tapEmptySlot(edit: Activity): RecyclerView {
        val slots = edit.findViewById<View>(R.id.photos)!!.findViewById<RecyclerView>(R.id.recycler)!!
        // Position 2 is the third slot, the first empty one after two photos; scrolling makes the
        // RecyclerView lay it out.
        slots.scrollToPosition(2)
        // Advances the main looper by 100 ms of scheduler time so the layout after the scroll
        // binds the holder.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // findViewHolderForAdapterPosition returns null for a position that isn't laid out, so the
        // !! fails if the scroll didn't bring it in.
        slots.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.photo)!!.performClick()
        settle(2)
        return slots
    }

    // Storage not yet allowed: the tap asks for it, and the answer allowing it opens the gallery.
    @Test fun oneTapOnAnEmptySlotOpensTheGalleryOnceStorageIsAllowed() {
        val edit = open()
        tapEmptySlot(edit)
        // The last permission request the activity's shadow recorded, with the request code that
        // the callback must echo back.
        val asked = shadowOf(edit).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // The grant is recorded in the app before the callback, so any permission check the screen
        // makes then sees it allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle(2)
        // GET_CONTENT is the gallery picker's action, and only the action is checked.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(edit).nextStartedActivityForResult.intent.action)
    }

    @Test fun aGalleryPhotoIsUploadedAndShown() {
        // Granted before the screen opens, so the tap starts the gallery without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val edit = open()
        val slots = tapEmptySlot(edit)
        val gallery = shadowOf(edit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)

        val picked = File(app.cacheDir, "picked.png")
        // A 40 by 30 bitmap filled with one opaque colour and written as a full-quality PNG, so
        // the gallery result points to a real image file.
        picked.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF2E7D32.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The gallery's answer names the file by its file URI and is delivered against the
        // original intent.
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        settle(2)
        // the picked image goes through the cropper
        val crop = shadowOf(edit).nextStartedActivityForResult
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        // Pressing OK makes the cropper set its result, which the next line hands back to the
        // screen.
        views(cropper.window.decorView).filterIsInstance<android.widget.Button>().first { it.text.toString() == "OK" }.performClick()
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        // Up to 50 polls, stopping once the server lists a third picture.
        repeat(50) { if (saved("pictures").size < 3) settle(1) }

        val pictures = saved("pictures")
        assertEquals(3, pictures.size)
        // A new client fetches the new picture's URL, showing that the upload is served and not
        // only listed.
        val served = OkHttpClient().newCall(Request.Builder().url(pictures[2]).build()).execute()
        assertEquals(200, served.code)
        assertTrue(served.body!!.bytes().isNotEmpty())
        // A lambda, so each call looks up whichever holder is bound after a rebind.
        val slot = { slots.findViewHolderForAdapterPosition(2) as EditProfileFragment.PhotoViewHolder }
        // Waits until slot 2 shows the photo instead of its empty state.
        settleUntil { !slot().isPlaceholder }
        // The session's copy of the member has the same three URLs in the same order as the
        // server.
        assertEquals(pictures, CurrentSession.getCurrentUser()!!.pictures)
        assertTrue(!slot().isPlaceholder)
    }
}

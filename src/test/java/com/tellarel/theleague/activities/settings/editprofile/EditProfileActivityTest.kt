/*
 * Opens the edit-profile screen directly by intent after an SMS login. It checks the seeded
 * about-me text and that the field's label and value don't overlap, edits the value through the
 * prompt dialog, and waits until the backend's copy of the member holds the new text. With lazy
 * loading, the application is created in startServer when app is first read, after the backend is
 * set up. Its own settle interleaves main-looper idling with real sleeps, so background work can
 * post back; views flattens a view tree so dialog contents can be searched.
 */
package com.tellarel.theleague.activities.settings.editprofile

import com.tellarel.theleague.logInBySms
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.server.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.experimental.LazyApplication

/** A change the member saves on the edit-profile screen reaches the server's copy of the member. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EditProfileActivityTest {

    private lateinit var backend: LocalBackend
    /**
     * With lazy loading, the first read of this getter creates the application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<LeagueApp>()

    @Before
    fun startServer() {
        backend = LocalBackend.start()
        backend.pointAppAtThis()
        // Read here only to create the application once the app is pointed at the new backend.
        app
    }

    @After
    fun stopServer() = backend.shutdown()

    @Test
    fun editedAboutMeIsSavedToTheServer() {
        logInBySms(backend, "+15550000001") // Anna
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, Intent(app, EditProfileActivity::class.java)).setup().get()
        settle()

        val aboutMe = edit.findViewById<View>(R.id.about_me)!!
        assertEquals("Architect who runs along the river every morning.", aboutMe.findViewById<TextView>(R.id.cell_label)!!.text.toString())
        // the field's label and its value lie apart, not over each other
        val (label, value) = listOf(R.id.field_label, R.id.cell_label).map { id ->
            aboutMe.findViewById<View>(id)!!.let { v -> IntArray(2).also(v::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        }
        // Each box is built from its view's on-screen top-left corner plus its width and height;
        // Rect.intersects counts shared area only, so boxes whose edges merely touch pass.
        assertFalse("$label $value", Rect.intersects(label, value))
        aboutMe.performClick()
        settle()
        // The click above opened this dialog, and it is the latest one shown.
        val prompt = ShadowDialog.getLatestDialog()
        // single() fails unless the prompt holds exactly one EditText.
        views(prompt.window!!.decorView).filterIsInstance<EditText>().single().setText("Builds bridges, reads on trains.")
        // Buttons are TextViews, so the first one whose text is Add is the confirm button.
        views(prompt.window!!.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Add" }.performClick()

        // The screen saves a burst of edits once, four seconds after the last.
        val deadline = System.currentTimeMillis() + 10000
        // Real time bounds this loop because settle sleeps in real time; it stops as soon as the
        // server has the text, or after ten seconds.
        while (System.currentTimeMillis() < deadline && savedAboutMe() != "Builds bridges, reads on trains.") settle()
        assertEquals("Builds bridges, reads on trains.", savedAboutMe())
        // The field shows the new text as well as the server holding it.
        assertEquals("Builds bridges, reads on trains.", aboutMe.findViewById<TextView>(R.id.cell_label)!!.text.toString())
    }

    /**
     * Reads the field from the backend's current copy of the member on each call.
     */
    private fun savedAboutMe() = backend.member("p-anna")!!.get("about_me").asString

    /**
     * Five rounds of idling the main looper and then sleeping 100 ms, about half a second in
     * total, so that results posted by other threads during a sleep run on the next idle.
     */
    private fun settle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }

    /**
     * Depth-first, with each parent before its children and the root itself included.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}

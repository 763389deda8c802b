/*
 * Checks that a power move the server refuses ends the sheet with the server's message and changes
 * nothing on the server. The member's ticket count is cut to zero on the server after login, so
 * the app still holds the count it read before. The sheet is started through its start method from
 * a bare host activity and then built from the intent that start recorded.
 */
package com.tellarel.theleague.activities.fullscreenactionsheet

import android.app.Activity
import android.view.ViewGroup
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.tellarel.theleague.R
import com.tellarel.theleague.db.Gender
import com.tellarel.theleague.logInBySms
import com.tellarel.theleague.server.LocalBackend
import com.tellarel.theleague.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// The server spends only tickets the member has: a power move it refuses ends the sheet with its message and spends nothing.
@RunWith(AndroidJUnit4::class)
class PowerMoveSheetTest {
    /**
     * A new instance per test gives each test its own server.
     */
    private val backend = LocalBackend.start().apply { pointAppAtThis() }

    @After fun stop() = backend.shutdown()

    @Test fun aPowerMoveWithTooFewTicketsIsRefusedAndSpendsNothing() {
        logInBySms(backend, "+15550000002") // Ben: the app has read his 5 tickets
        // Set after login, so the app's cached count and the server's count differ and the
        // decision falls to the server.
        backend.tickets("p-ben", 0) // spent since
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PowerMoveFullScreenActionSheetActivity.start("profile", host, "p-chloe", "Chloe", Gender.Female, 0, true, true)
        // Robolectric only records the started intent, so the sheet is built from it by hand.
        val sheet = Robolectric.buildActivity(PowerMoveFullScreenActionSheetActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // The power move is the first child of button_layout.
        sheet.findViewById<ViewGroup>(R.id.button_layout)!!.getChildAt(0).performClick() // the power move
        settle()
        assertTrue(sheet.isFinishing)
        val result = shadowOf(sheet).resultIntent
        // The default of 0 makes a missing result code fail the comparison.
        assertEquals(PowerMoveFullScreenActionSheetActivity.RESULT_CODE_FAILED, result.getIntExtra(FullScreenActionSheetActivity.RESULT_CODE_KEY, 0))
        assertEquals("You need 1 ticket for this and have 0", result.getStringExtra(FullScreenActionSheetActivity.RESULT_MESSAGE_KEY))
        // The count stays at 0 and no like is recorded, so the refused move spent nothing.
        assertEquals(0, backend.member("p-ben")!!["num_tickets"].asInt)
        assertFalse(backend.likes("p-ben", "p-chloe"))
    }
}

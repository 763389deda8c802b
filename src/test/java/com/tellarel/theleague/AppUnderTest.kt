package com.tellarel.theleague

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.server.LocalBackend
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Logs the member in as the app does after an SMS code: the code the server sent, then CurrentSession.smsLogin. */
fun logInBySms(backend: LocalBackend, phone: String): Person {
    CurrentSession.getAPIImpl().requestPhoneAuthCode(phone).execute()
    var member: Person? = null
    CurrentSession.smsLogin(phone, backend.smsCode(phone), object : CurrentSession.LoginCallback {
        override fun onSuccess(person: Person?) { member = person }
        override fun onFailure(throwable: Throwable?) = throw AssertionError(throwable)
    })
    repeat(50) { if (member == null) settle(1) }
    assertNotNull(member)
    return member!!
}

/** Runs the main looper while the server's answers, which come on other threads, arrive. */
fun settle(rounds: Int = 20) = repeat(rounds) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(100)
}

/** The texts a view tree shows. */
fun screenTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Scrolls the scout list to the card that names this member (a card fills the screen) and answers it. */
fun scoutCard(list: RecyclerView, name: String): View = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
    list.scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { screenTexts(it).any { text -> text.contains(name) } }
}

/** The window of the dialog shown last. */
fun latestDialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

/** Taps the view that shows this text and lets the answers it asks for arrive. */
fun tapText(root: View, text: String) {
    fun find(view: View): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    find(root)!!.performClick()
    settle()
}

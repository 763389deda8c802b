package com.tellarel.theleague

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.server.LocalBackend
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf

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

/**
 * Starts a local server on a free port and points the app at it, dropping the Retrofit clients
 * CurrentSession built for an earlier test's server.
 */
fun startBackend(): LocalBackend {
    val backend = LocalBackend.start()
    backend.pointAppAtThis()
    for (client in listOf("apiRetrofit", "cdnRetrofit", "segmentRetrofit")) {
        org.robolectric.util.ReflectionHelpers.setStaticField(CurrentSession::class.java, client, null)
    }
    return backend
}

/** A view and every view below it. */
fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

/** The row of a list that shows this text, scrolled into view. */
fun rowShowing(list: androidx.recyclerview.widget.RecyclerView, text: String): View =
    (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { screenTexts(it).contains(text) }
    }

/** The button with this text in the dialog shown last. */
fun dialogButton(text: String): View =
    views(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)
        .filterIsInstance<TextView>().last { it.text.toString() == text }

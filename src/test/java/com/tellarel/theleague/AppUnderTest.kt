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

/** Like settle, and lets the main looper's frames run too: lists lay out and photos load once their view has a size. */
fun frames(rounds: Int = 30) = repeat(rounds) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    Thread.sleep(100)
}

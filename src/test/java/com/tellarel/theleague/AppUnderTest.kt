package com.tellarel.theleague

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.server.LocalBackend
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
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
    viewWithText(root, text)!!.performClick()
    settle()
}

/** The view of a tree that shows this text (a label, a button, a field's hint), or null. */
fun viewWithText(view: View, text: String): View? = when {
    view is TextView && (view.text.toString() == text || view.hint?.toString() == text) -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
    else -> null
}

/** The texts the latest dialog shows. */
fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let(::screenTexts).orEmpty()

// --- Compose screens: their semantics nodes, read and acted on as a user would ---

fun composeNodes(view: View): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) { out.add(n); n.children.forEach(::walk) }
    if (view is RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
    if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(composeNodes(view.getChildAt(i)))
    return out
}

fun SemanticsNode.shownText() = (config.getOrNull(SemanticsProperties.Text).orEmpty() +
    listOfNotNull(config.getOrNull(SemanticsProperties.EditableText))).joinToString(" ")

fun composeTexts(activity: Activity) = composeNodes(activity.window.decorView).map { it.shownText() }.filter { it.isNotEmpty() }

/** Clicks the first node that matches, or the clickable node that holds it, as a finger would: not when it is disabled. */
fun composeClick(root: View, match: (SemanticsNode) -> Boolean) {
    shadowOf(Looper.getMainLooper()).idle()
    var node: SemanticsNode? = composeNodes(root).first(match)
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    check(SemanticsProperties.Disabled !in node!!.config) { "a disabled control takes no tap" }
    node.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

fun composeClick(activity: Activity, match: (SemanticsNode) -> Boolean) = composeClick(activity.window.decorView, match)

fun composeClick(activity: Activity, text: String) = composeClick(activity) { it.shownText() == text }

/** Types into the screen's first text field. */
fun composeType(activity: Activity, text: String) {
    shadowOf(Looper.getMainLooper()).idle()
    composeNodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Idles the main looper until done() holds, while the server's answers arrive. */
fun settleUntil(rounds: Int = 50, done: () -> Boolean): Boolean {
    repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(100)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return done()
}

/** Clicks the view of the activity's window that shows this text. */
fun clickText(activity: Activity, text: String) {
    viewWithText(activity.window.decorView, text)!!.performClick()
    settleUntil(5) { false }
}

/** The intent of the next screen of this type that the activity starts. */
fun nextStarted(from: Activity, type: Class<*>): Intent {
    var next: Intent? = null
    settleUntil { shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == type.name }?.also { next = it } != null }
    return next ?: throw AssertionError("${type.simpleName} was not started")
}

/** The next screen of this type that the activity starts, started from its intent as Android would. */
fun <T : Activity> startNext(from: Activity, type: Class<T>): T =
    Robolectric.buildActivity(type, nextStarted(from, type)).setup().get().also { settleUntil(10) { false } }

/** Starts a local server (the JVM's port, as the app keeps its first clients) and points the app at it. */
fun startBackend(): LocalBackend = LocalBackend.start().apply { pointAppAtThis() }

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

/** Like settle, and lets the main looper's frames run too: lists lay out and photos load once their view has a size. */
fun frames(rounds: Int = 30) = repeat(rounds) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    Thread.sleep(100)
}

/** The main screen of the member logged in, past the speed-date welcome, as the launcher opens it. */
fun openMainScreen(): com.tellarel.theleague.activities.main.MainActivity {
    com.tellarel.theleague.util.SpeedDateSettings.seenWelcomeScreen = true
    val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
    return Robolectric.buildActivity(com.tellarel.theleague.activities.main.MainActivity::class.java,
        Intent(app, com.tellarel.theleague.activities.main.MainActivity::class.java)).setup().get().also { settle() }
}

/** The main screen's scout page (the pager's first). */
fun scoutPage(main: Activity) = (main.findViewById<com.tellarel.theleague.views.NoSwipeViewPager>(R.id.pager)!!.adapter
    as com.tellarel.theleague.activities.main.MainPagerAdapter).getFragmentAt(0) as com.tellarel.theleague.activities.main.ScoutFragment

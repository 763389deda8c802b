package com.tellarel.theleague.activities.main.messages

import android.content.Intent
import androidx.fragment.app.Fragment
import com.tellarel.theleague.activities.chat.ChatNavigator
import com.tellarel.theleague.activities.profiles.EventProfileActivity
import com.tellarel.theleague.activities.profiles.PersonProfileActivity
import com.tellarel.theleague.adapters.MessagesAdapter.Message2
import com.tellarel.theleague.adapters.MessagesAdapter.MessageActionAdapter
import com.tellarel.theleague.db.AttendingEvent
import com.tellarel.theleague.db.Match
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.prompts.FlagOptionsDialog
import com.tellarel.theleague.services.CrashReporter
import com.tellarel.theleague.util.PromptDialogs

/**
 * Row actions of the events and groups pages: the row opens the chat, the picture the event, the
 * swipe action expires the invitation.
 */
internal class EventRowActions(
    private val fragment: Fragment,
    private val crashReporter: () -> CrashReporter,
    private val expire: (AttendingEvent) -> Unit
) : MessageActionAdapter() {
    override fun skip(message2: Message2?, position: Int) {
        val event = (message2 as? AttendingEvent)?.event
        if (event == null) {
            crashReporter().logMessage("${fragment.javaClass.simpleName}: row without an event at $position")
            return
        }
        ChatNavigator.openEventConversation(fragment.requireActivity(), event.event_id)
    }

    override fun delete(message2: Message2?, position: Int) {
        val event = (message2 as? AttendingEvent)?.event ?: return
        val intent = Intent(fragment.requireActivity(), EventProfileActivity::class.java)
        intent.putExtra("EVENT_ID", event.event_id)
        intent.putExtra("SHOW_BACK_NAV", true)
        fragment.startActivity(intent)
    }

    override fun mute(message2: Message2?, position: Int) {
        (message2 as? AttendingEvent)?.let(expire)
    }
}

/**
 * Row actions of the matches and friends pages: the row opens the chat, the picture the profile,
 * the flag action reports the member with one of the server's reasons; the expire and block
 * actions ask for a reason (as the legacy list does) and hand it on. A friend request's Pass
 * (acceptFriendship, as the rows send it) asks for a reason and expires it, its Accept
 * (declineFriendship) accepts it, as the legacy list answers them.
 */
internal class MatchRowActions(
    private val fragment: Fragment,
    private val screen: String,
    private val expire: (Match, String?) -> Unit = { _, _ -> },
    private val block: (Match, String?) -> Unit = { _, _ -> },
    private val accept: (Match) -> Unit = { },
    private val reportListener: (List<String>, Message2) -> PromptDialogs.InputCancelCallback
) : MessageActionAdapter() {
    override fun mute(message2: Message2?, position: Int) {
        val match = message2 as? Match ?: return
        PromptDialogs.createSimplePrompt(fragment.requireActivity(), "Are you sure you want to expire this match?", null,
            "Reason (League internal use only)", "Expire", false) { reason -> expire(match, reason) }.show()
    }

    override fun removeMessage(message2: Message2?, position: Int) {
        val match = message2 as? Match ?: return
        PromptDialogs.createSimplePrompt(fragment.requireActivity(), "Are you sure you want to block this user?", null,
            "Reason (League internal use only)", "Block", true) { reason -> block(match, reason) }.show()
    }

    override fun acceptFriendship(message2: Message2?, position: Int) {
        val match = message2 as? Match ?: return
        PromptDialogs.createSimplePrompt(fragment.requireActivity(), "Are you sure you want to ignore the request?", null,
            "Reason (League internal use only)", "Ignore", true) { reason -> expire(match, reason) }.show()
    }

    override fun declineFriendship(message2: Message2?, position: Int) {
        (message2 as? Match)?.let(accept)
    }

    override fun skip(message2: Message2?, position: Int) {
        (message2 as? Match)?.let { ChatNavigator.openMatch(fragment.requireActivity(), it) }
    }

    override fun delete(message2: Message2?, position: Int) {
        val match = message2 as? Match ?: return
        PersonProfileActivity.start(fragment.requireActivity(), match.person.personId, position, true, screen)
    }

    override fun expire(message2: Message2?, position: Int) {
        val message = message2 ?: return
        val responseOptions = CurrentSession.getGlobalSettings().flagResponseOptions
        FlagOptionsDialog(fragment.requireActivity(), responseOptions, reportListener(responseOptions, message)).show()
    }
}

package com.tellarel.theleague.activities.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.activities.chat.chatkit.BaseChatKitActivity
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatEventActivity
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatPersonActivity
import com.tellarel.theleague.activities.main.MainActivity
import com.tellarel.theleague.activities.matchvideodate.MatchVideoDateActivity
import com.tellarel.theleague.db.AttendingEvent
import com.tellarel.theleague.db.Match

/**
 * Opens the chat screens: a match's conversation in ChatKitChatPersonActivity, an event's or a
 * group's in ChatKitChatEventActivity. Both get the title, details and picture extras the chat base
 * reads; the person chat its person id, the event chat the event id, its invitation id and whether
 * it is a group.
 */
object ChatNavigator {

    @JvmStatic
    fun openMatch(activity: Activity, match: Match) {
        activity.startActivity(matchIntent(activity, match))
    }

    @JvmStatic
    fun openMatchConversation(activity: Activity?, match: Match, shouldOpen: Boolean) {
        if (activity == null || !shouldOpen) return
        openMatch(activity, match)
    }

    /** Opens the match's chat, which starts the incoming video date named by the proposal and its token. */
    @JvmStatic
    fun openVideoDate(activity: Activity, match: Match, proposalId: String, token: String) {
        val intent = matchIntent(activity, match)
        intent.putExtra(MatchVideoDateActivity.EXTRA_VIDEO_DATE_ID, proposalId)
        intent.putExtra(MatchVideoDateActivity.EXTRA_TOKEN, token)
        activity.startActivity(intent)
    }

    /** Opens the event's chat; an event with no attending record stored here opens nothing. */
    @JvmStatic
    fun openEvent(activity: Activity, eventId: String) {
        openChat(activity, eventId)
    }

    @JvmStatic
    fun openEventConversation(activity: Activity?, eventId: String?) {
        if (activity == null || eventId == null) return
        openChat(activity, eventId)
    }

    @JvmStatic
    fun openChat(context: Context, match: Match) {
        context.startActivity(newTaskIfNeeded(context, matchIntent(context, match)))
    }

    @JvmStatic
    fun openChat(context: Context, eventId: String) {
        val attendingEvent = AttendingEvent.getAttendingEventWithID(eventId) ?: return
        val intent = Intent(context, ChatKitChatEventActivity::class.java)
        intent.putExtra(ChatKitChatEventActivity.eventIdExtra, eventId)
        intent.putExtra(ChatKitChatEventActivity.attendingIdExtra, attendingEvent.event_invitation_id)
        intent.putExtra(ChatKitChatEventActivity.isGroupExtra, attendingEvent.isGroup)
        intent.putExtra(BaseChatKitActivity.EXTRA_TITLE, attendingEvent.title)
        intent.putExtra(BaseChatKitActivity.EXTRA_DETAILS, attendingEvent.details)
        intent.putExtra(BaseChatKitActivity.EXTRA_SECONDARY_DETAILS, attendingEvent.secondaryDetails)
        intent.putExtra(BaseChatKitActivity.EXTRA_PICTURE, attendingEvent.imageURL)
        context.startActivity(newTaskIfNeeded(context, intent))
    }

    /**
     * Opens the conversation with a person through MainActivity, using the top activity as the
     * launch context. With no top activity, or one that is finishing, the request is dropped.
     */
    @JvmStatic
    fun openChat(personId: String) {
        val activity = LeagueApp.getTopActivity()
        if (activity == null || activity.isFinishing) return

        val mainIntent = Intent(activity, MainActivity::class.java)
        mainIntent.putExtra(MainActivity.EXTRA_PERSON_ID, personId)
        mainIntent.putExtra(MainActivity.EXTRA_SHOULD_OPEN_MESSAGE, true)
        // Activities above an existing MainActivity in the task are closed, so it comes to the
        // front with these extras.
        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(mainIntent)
    }

    private fun matchIntent(context: Context, match: Match): Intent {
        val intent = Intent(context, ChatKitChatPersonActivity::class.java)
        intent.putExtra(ChatKitChatPersonActivity.EXTRA_PERSON_ID, match.person.personId)
        intent.putExtra(BaseChatKitActivity.EXTRA_TITLE, match.title)
        intent.putExtra(BaseChatKitActivity.EXTRA_DETAILS, match.details)
        intent.putExtra(BaseChatKitActivity.EXTRA_SECONDARY_DETAILS, match.secondaryDetails)
        intent.putExtra(BaseChatKitActivity.EXTRA_PICTURE, match.imageURL)
        return intent
    }

    private fun newTaskIfNeeded(context: Context, intent: Intent): Intent {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    object Matches {
        @JvmStatic
        fun openMatch(activity: Activity, match: Match) = ChatNavigator.openMatch(activity, match)
    }

    object MatchConversationLauncher {
        @JvmStatic
        fun launch(activity: Activity?, match: Match) {
            if (activity != null) ChatNavigator.openMatch(activity, match)
        }
    }
}

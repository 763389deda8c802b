/*
 * Finishes an event-message save request, and the chat opens after both success and failure. On
 * success the returned message is stored, copied into the event's most_recent_message, saved with
 * the AttendingEvent and published through PubNubManager. On failure a snackbar reports it.
 */
package com.tellarel.theleague.prompts

import android.content.Context
import com.tellarel.theleague.activities.chat.ChatNavigator
import com.tellarel.theleague.db.AttendingEvent
import com.tellarel.theleague.db.ChatMessage
import com.tellarel.theleague.db.Message
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.LeagueCallback
import com.tellarel.theleague.util.PubNubManager
import retrofit2.Call
import retrofit2.Response

class SaveEventMessageCallback(
    private val eventId: String,
    private val attendingEvent: AttendingEvent,
    private val context: Context
) : LeagueCallback<ChatMessage>() {

    override fun onRequestFailure(call: Call<ChatMessage>, t: Throwable?) {
        LeagueApp.showSnackbar("Failed to send message")
        ChatNavigator.openChat(context, eventId)
    }

    override fun onRequestResponse(call: Call<ChatMessage>, response: Response<ChatMessage>) {
        val message = response.body()
        ChatMessage.saveSingle(message, eventId)
        val event = attendingEvent.event
        // Creates the preview message on first use so the field writes below have a target.
        if (event.most_recent_message == null) {
            event.most_recent_message = Message()
        }
        event.most_recent_message.text = message?.text
        event.most_recent_message.sent_at = message?.created_at
        // The !! throws if getCurrentUser returns null, and the chat is then not opened.
        event.most_recent_message.sender_person_id = CurrentSession.getCurrentUser()!!.personId
        attendingEvent.save()
        PubNubManager.getInstance().sendMessage(message, eventId)
        ChatNavigator.openChat(context, eventId)
    }
}

/*
 * Builds the dialog shown after joining an event or group. Typed text is posted as an event
 * message, and SaveEventMessageCallback then opens the chat; empty text or the Go-to button opens
 * the chat directly. The notifications toggle sets the local AttendingEvent's send_push and
 * enqueues the enable or disable request, whose callback saves the change or reverts it.
 */
package com.tellarel.theleague.prompts

import android.content.Context
import com.tellarel.theleague.activities.chat.ChatNavigator
import com.tellarel.theleague.db.AttendingEvent
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.containers.SaveEventMessageContainer
import com.tellarel.theleague.util.PromptDialogs
import java.util.UUID

object EventJoinPrompt {

    /**
     * Returns the dialog without showing it; isGroup changes only the wording.
     */
    @JvmStatic
    fun createJoinPrompt(
        context: Context,
        eventId: String,
        isGroup: Boolean,
        callback: PromptDialogs.StringCallback? = null
    ): ToggleDialog {

        val noun = if (isGroup) "group" else "event"
        val capitalizedNoun = if (isGroup) "Group" else "Event"

        val dialog = ToggleDialog(context)

        dialog.setTitleText("You're In!")
        dialog.setMessageText("You have now joined this $noun. Go to the Messages tab to chat with users interest in this $noun.")
        dialog.setInputHint(CurrentSession.getGlobalSettings().groupTextInputPrompt)
        dialog.addPrimaryButton("Send") { text -> sendPromptMessage(context, eventId, text) }
        // The typed text is ignored, so the callback always receives null.
        dialog.addSecondaryButton("Keep Scouting") { text -> notifyScoutingCallback(callback, text) }
        dialog.showCancelButton("Go to $capitalizedNoun") { text -> openEventChat(context, eventId, text) }
        dialog.bind("Enable Chat Notifications", false) { isChecked -> toggleEventNotifications(eventId, isChecked) }
        dialog.setFooterText("Users in this $capitalizedNoun can send you a friend request once you\u2019ve spoken in the chat.")
        dialog.setCancelable(false)

        return dialog
    }

    private fun sendPromptMessage(context: Context, eventId: String, message: String?) {
        // Null or empty text opens the chat with nothing sent; otherwise the chat opens from
        // SaveEventMessageCallback once the save request finishes, whether it succeeds or fails.
        if (message == null || message == "") {
            ChatNavigator.openChat(context, eventId)
            return
        }
        sendEventMessage(context, eventId, message)
    }

    private fun notifyScoutingCallback(callback: PromptDialogs.StringCallback?, message: String?) {
        callback?.onText(null)
    }

    private fun openEventChat(context: Context, eventId: String, message: String?) {
        ChatNavigator.openChat(context, eventId)
    }

    private fun toggleEventNotifications(eventId: String, isEnabled: Boolean) {
        updateEventNotifications(eventId, isEnabled)
    }

    private fun updateEventNotifications(eventId: String, isEnabled: Boolean) {
        // With no local AttendingEvent for this id, no request is made and the toggle change has
        // no effect.
        val attendingEvent = AttendingEvent.getAttendingEventWithID(eventId) ?: return
        // Set before the request so both callbacks can save it on success or flip it back on
        // failure.
        attendingEvent.send_push = isEnabled
        val call = if (isEnabled) {
            CurrentSession.getAPIImpl().enableEventNotifications(eventId)
        } else {
            CurrentSession.getAPIImpl().disableEventNotifications(eventId)
        }
        val callback = if (isEnabled) {
            EnableNotificationsCallback(attendingEvent)
        } else {
            DisableNotificationsCallback(attendingEvent)
        }
        call.enqueue(callback)
    }

    private fun sendEventMessage(context: Context, eventId: String, message: String?) {
        // If the event isn't stored locally, the text is dropped and no chat is opened.
        val attendingEvent = AttendingEvent.getAttendingEventWithID(eventId) ?: return
        val messageContainer = SaveEventMessageContainer(
            message,
            UUID.randomUUID().toString(),
            null,
            false
        )
        CurrentSession.getAPIImpl()
            .saveEventMessage(eventId, messageContainer)
            .enqueue(SaveEventMessageCallback(eventId, attendingEvent, context))
    }
}

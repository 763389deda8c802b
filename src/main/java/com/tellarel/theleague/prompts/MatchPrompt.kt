/*
 * Shows the dialog offered after a mutual like and sends the intro message the user types. The
 * Send button passes the text to sendIntroMessage, which fills in the name. If the checkbox is
 * ticked, it also stores the text as the new default with the name turned back into a placeholder.
 * It then posts the message through the API. SaveMessageCallback opens the match chat after both
 * failure and success. When the match is not found locally, a match sync is scheduled instead of
 * opening the chat.
 */
package com.tellarel.theleague.prompts

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.activities.chat.ChatNavigator
import com.tellarel.theleague.db.ChatMessage
import com.tellarel.theleague.db.Match
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.LeagueAPIMain
import com.tellarel.theleague.network.LeagueCallback
import com.tellarel.theleague.network.MessagesManager
import com.tellarel.theleague.network.containers.SaveMessageContainer
import com.tellarel.theleague.util.AppPreferences
import com.tellarel.theleague.util.PubNubManager
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

object MatchPrompt {

    @JvmStatic
    fun createMatchDialog(context: Context, name: String, personId: String): ToggleDialog {
        // Reuses the home-run dialog as a whole, replacing only its title and message, so the
        // input, checkbox and buttons stay the same.
        val toggleDialog: ToggleDialog = MatchPrompt.createHomeRunDialog(context, name, personId)
        toggleDialog.setTitleText("Game, Set, Match!")
        toggleDialog.setMessageText("Nice choice! $name is now a match")
        return toggleDialog
    }

    @JvmStatic
    fun createHomeRunDialog(context: Context, name: String, personId: String): ToggleDialog {
        // The !! throws if no current user is set. The guest flag decides whether the
        // default-message checkbox is shown.
        val currentUser: Person = CurrentSession.getCurrentUser()!!
        val toggleDialog = ToggleDialog(context)
        toggleDialog.setTitleText("Home Run!")
        toggleDialog.setMessageText("You and $name liked each other")
        // The stored default keeps %NAME% as a placeholder, so it is personalised for each match
        // here; "Hi %NAME%!" with name "Al" becomes "Hi Al!".
        toggleDialog.setInputHintAndText("Hi $name, how goes it?", AppPreferences.getHomerunMessage().replace("%NAME%", name))
        if (!currentUser.isGuest) {
            toggleDialog.showCheckbox("Set as default message")
        }
        toggleDialog.addPrimaryButton("Send") { s -> sendIntroMessage(context, personId, name, toggleDialog, s) }
        toggleDialog.showCancelButton("Keep Scouting")
        toggleDialog.setFooterText("Sending a message at the time of match converts 3x higher than sending later.")
        toggleDialog.setCancelable(false)
        return toggleDialog
    }

    private fun sendIntroMessage(context: Context, personId: String, name: String, dialog: ToggleDialog, s: String?) {
        // A null text sends nothing and only tries to open the chat.
        if (s == null) {
            openMatchChat(context, personId)
            return
        }
        // Both placeholder spellings are filled in, so "Hi [NAME], %NAME%" with name "Al" becomes
        // "Hi Al, Al".
        val s1 = s.replace("[NAME]", name).replace("%NAME%", name)
        if (dialog.checkBox.isChecked) {
            // Each whole-word occurrence of the name is turned back into the placeholder. With
            // name "Al", "Also, hi Al" is stored as "Also, hi %NAME%".
            AppPreferences.setHomerunMessage(s1.replace(Regex("(?<![\\p{L}\\p{N}_])" + Regex.escape(name) + "(?![\\p{L}\\p{N}_])"), "%NAME%"))
        }
        saveIntroMessage(context, personId, s1)
    }

    private fun openMatchChat(context: Context, personId: String) {
        val match = Match.getMatchForPersonId(personId)
        if (match != null) {
            ChatNavigator.openChat(context, match)
        } else {
            Timber.d("Match not found for $personId")
            scheduleMatchSync()
        }
    }

    private fun scheduleMatchSync() {
        // Posts to the main looper, so it can be called from a network callback thread. The sync
        // runs 1000 ms later, and the chat is not reopened from here.
        Handler(Looper.getMainLooper()).postDelayed({ ->
            syncMatchesNow()
        }, 1000)
    }

    private fun syncMatchesNow() {
        MessagesManager.getInstance().syncMatches()
    }

    private fun saveIntroMessage(context: Context, personId: String, text: String) {
        val message: ChatMessage = ChatMessage.createTextChatMessageFromCurrentUser(personId, text)
        // The body carries only the text, photo flag and photo key. The message id goes into the
        // call itself.
        val container = SaveMessageContainer(message.text, message.isPhoto, message.photoKey)
        val apiImpl: LeagueAPIMain = CurrentSession.getAPIImpl()
        val call: Call<ChatMessage?> = apiImpl.saveMessage(personId, message.message_id, container)
        call.enqueue(SaveMessageCallback(personId, message, context))
    }

    /**
     * Keeps the person id, the locally built message and the context so the chat can be opened
     * once the save call finishes, whatever the outcome.
     */
    public class SaveMessageCallback : LeagueCallback<ChatMessage?> {

        private val personId: String
        private val message: ChatMessage
        private val context: Context

        constructor(personId: String, message: ChatMessage, context: Context) {
            this.personId = personId
            this.message = message
            this.context = context
        }

        override fun onRequestFailure(call: Call<ChatMessage?>, t: Throwable?) {
            openMatchChat(context, personId)
        }

        override fun onRequestResponse(call: Call<ChatMessage?>, response: Response<ChatMessage?>) {
            val message: ChatMessage? = response.body()
            // Stores the message returned by the server, which may be null. The locally built
            // message is the one published next.
            ChatMessage.saveSingle(message, personId)
            PubNubManager.getInstance().sendMessage(this.message, personId)
            LeagueApp.analyticsLogger.logMessageId(message?.message_id)
            openMatchChat(context, personId)
        }
    }

}

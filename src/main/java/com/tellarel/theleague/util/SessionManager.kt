package com.tellarel.theleague.util

import com.tellarel.theleague.db.ChatMessage

/**
 * Session helpers under the name the older onboarding and full-screen sheets use
 * (`SessionManager.getInstance()`).
 */
class SessionManager private constructor() {
    // Removes the per-user session keys (see SpeedDateSettings.clearSession)
    fun clearSession() = SpeedDateSettings.clearSession()

    // Stores a chat message locally under its thread's object id
    fun saveChatMessage(message: ChatMessage, objectId: String) = ChatMessage.saveSingle(message, objectId)

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

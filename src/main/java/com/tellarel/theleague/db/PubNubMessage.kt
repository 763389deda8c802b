package com.tellarel.theleague.db

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * A realtime message on the member's channel: a chat message ("message"), a typing indicator
 * ("typing") or a read receipt ("read"), with the sender's identity so the chat can show it.
 */
class PubNubMessage(
    val mode: String? = null,
    val messageId: String? = null,
    val from: String? = null,
    val to: String? = null,
    val message: String? = null,
    val shortIdentity: String? = null,
    var avatarUrl: String? = null,
    val activeHandle: String? = null,
    val instagramHandle: String? = null,
    val twitterHandle: String? = null,
    val handle: String? = null,
    val photoKey: String? = null,
    private val isPhoto: Boolean? = null
) {
    fun isPhotoMessage(): Boolean = isPhoto == true

    /** The fields as the publish call sends them; null ones are left out. */
    fun createMap(): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        mode?.let { map["mode"] = it }
        messageId?.let { map["messageId"] = it }
        from?.let { map["from"] = it }
        to?.let { map["to"] = it }
        message?.let { map["message"] = it }
        shortIdentity?.let { map["shortIdentity"] = it }
        avatarUrl?.let { map["avatarUrl"] = it }
        activeHandle?.let { map["activeHandle"] = it }
        instagramHandle?.let { map["instagramHandle"] = it }
        twitterHandle?.let { map["twitterHandle"] = it }
        handle?.let { map["handle"] = it }
        photoKey?.let { map["photoKey"] = it }
        map["isPhoto"] = isPhotoMessage()
        return map
    }

    companion object {
        private val gson = Gson()

        /** The message in this JSON text, or null when it is not one. */
        fun parseFrom(json: String?): PubNubMessage? = try {
            gson.fromJson(json, PubNubMessage::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }

        /** A chat message the current user sends, from its sender to its receiver. */
        fun parseFrom(chatMessage: ChatMessage): PubNubMessage = PubNubMessage(
            mode = "message",
            messageId = chatMessage.message_id,
            from = chatMessage.sender?.person_id,
            to = chatMessage.receiver?.person_id,
            message = chatMessage.text,
            shortIdentity = chatMessage.sender?.shortIdentity,
            avatarUrl = chatMessage.sender?.avatar_url,
            activeHandle = chatMessage.sender?.active_handle,
            instagramHandle = chatMessage.sender?.instagram_handle,
            twitterHandle = chatMessage.sender?.twitter_handle,
            handle = chatMessage.sender?.handle,
            photoKey = chatMessage.photoKey,
            isPhoto = chatMessage.isPhoto
        )
    }
}

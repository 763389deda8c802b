package com.tellarel.theleague.db

import com.tellarel.theleague.db.event.EventAttendance
import com.tellarel.theleague.views.ProfileView

/**
 * What a profile screen shows of a person or an event/group: titles, bullets, media keys, linked
 * accounts and flags. Person and Event implement it.
 */
interface ProfilePresentable {
    val isConcierge: Boolean?
    val attendance: EventAttendance?
    val mutualFriends: List<MutualFriend>?
    val pictures: List<String>?
    /** No watermark unless the implementer has one. */
    val watermarkType: ProfileView.WatermarkType?
        get() = null
    val eventOwnerId: String?
    val imageKey: String?
    val instagramHandle: String?
    val parentGroupName: String?
    val profileTitle: String?
    val scoutTitle: String?
    val snapchatHandle: String?
    val twitterHandle: String?
    val videoKey: String?
    val linkedInSyncInProgress: Boolean
    val isAgeHidden: Boolean
    val isAmazonUser: Boolean
    val isAppleSpender: Boolean
    val isGoogleSpender: Boolean
    val isGroup: Boolean
    val isInstagramLinked: Boolean
    val isMemberCreated: Boolean
    val isOnlineEvent: Boolean
    val isPerson: Boolean
    val isSnapChatLinked: Boolean
    val isSpeedDateUser: Boolean
    val isTwitterLinked: Boolean
    val isVideoProfileActive: Boolean
    val isVideoProfileSoundEnabled: Boolean

    fun bulletsList(showLocationIcon: Boolean, showRelationshipIcon: Boolean): List<BulletItem>
    fun ageHiddenSubtitle(): String?
    fun name(): String?
    fun profileSubtitle(): String?
    fun subtitle(): String?
    fun hasFacebookId(): Boolean
    fun hasLinkedinId(): Boolean

    /** One titled line of a profile's details; maxLines caps how many lines the value may take. */
    data class BulletItem @JvmOverloads constructor(
        val title: String?,
        val value: String?,
        val maxLines: Int = Int.MAX_VALUE
    )
}

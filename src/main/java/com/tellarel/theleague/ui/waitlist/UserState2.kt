package com.tellarel.theleague.ui.waitlist

/**
 * What the waitlist header shows: the membership offer, the referral progress and which tasks of
 * the checklist are done.
 */
data class UserState2(
    val membershipTitle: String,
    val membershipSubtitle: String,
    val membershipDescription: String,
    val membershipPrice: String,
    val membershipOriginalPrice: String,
    val membershipPeriod: String,
    val membershipButtonText: String,
    val membershipFooter: String,
    val membershipBadge: String,
    val referralProgress: Int?,
    val referralTarget: Int,
    val isProfileComplete: Boolean,
    val isLinkedInSynced: Boolean,
    val isFacebookAccount: Boolean,
    val isFacebookSynced: Boolean,
    val isPhoneAdded: Boolean,
    val isPushNotificationEnabled: Boolean,
    val isPhotoUploaded: Boolean,
    val isInstagramSynced: Boolean,
)

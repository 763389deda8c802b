package com.tellarel.theleague.ui.profile

/**
 * The detail lists whose "more" link reports a click.
 */
enum class ProfileActionType { Events, Groups }

/**
 * Receives the clicks of a [ProfileCard].
 */
interface ProfileActionHandler {
    fun onRejectClick()
    fun onHeartClick()
    fun onMoreClick(type: ProfileActionType)
    fun onPhotoClick(position: Int)
    fun onVerifiedBadgeClick(badge: SocialBadge)
}

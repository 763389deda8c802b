/*
 * Holds one profile card's content; only photos, name and description are required, and the other
 * sections default to empty, null or false.
 */
package com.tellarel.theleague.ui.profile

/**
 * Badges are held in a Set, so duplicate badges collapse into one.
 */
data class ProfileCardState(
    val photos: List<Photo>,
    val name: String,
    val description: String,
    val aboutMe: String? = null,
    val education: List<String> = emptyList(),
    val profession: List<String> = emptyList(),
    val interests: List<String> = emptyList(),
    val events: List<String> = emptyList(),
    val groups: List<String> = emptyList(),
    val verifiedBadges: Set<SocialBadge> = emptySet(),
    val religion: List<String> = emptyList(),
    val enableDetailItemMoreLink: Boolean = false,
)

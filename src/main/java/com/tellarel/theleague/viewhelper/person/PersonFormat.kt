/*
 * Extension functions on Person turn optional profile fields into display text, short lists and a
 * badge set for a profile card. Each list helper treats a null collection as empty, drops null or
 * empty entries and caps the result at a limit. toProfileModel combines every helper into one
 * ProfileCardState and passes the metric flag down to the height formatting.
 */
package com.tellarel.theleague.viewhelper.person

import com.tellarel.theleague.db2.model.BadgeType
import com.tellarel.theleague.db2.model.Person
import com.tellarel.theleague.ui.profile.Photo
import com.tellarel.theleague.ui.profile.ProfileCardState
import com.tellarel.theleague.ui.profile.SocialBadge
import com.tellarel.theleague.util.MeasurementUnit

const val DetailsDescriptionTextSeparator = " • "

/**
 * Joins age, the first non-empty of neighborhood description or city, and formatted height,
 * skipping missing parts; for example, age 29 with a city but no height gives "29 • city".
 */
fun Person.buildSubtitle(metricEnabled: Boolean): String {
    val age = this.age?.toString()
    val neighborhoodOrCity = listOf(neighborhood?.description, city).find { !it.isNullOrEmpty() }
    val height = height?.let { MeasurementUnit.getHeight(it, metricEnabled) }
    return listOf(age, neighborhoodOrCity.orEmpty(), height).filter { !it.isNullOrEmpty() }.joinToString(DetailsDescriptionTextSeparator)
}

/** First name plus last initial, falling back to the first letter of the last name. */
val Person.displayName: String
    get() {
        return if (firstName == null) {
            ""
        } else {
            // A non-empty lastInitial wins over the first character of lastName, so firstName
            // "Ann" with lastInitial "K" yields "Ann K.".
            val lastInitialStr = listOf(lastInitial, lastName?.take(1)).find { !it.isNullOrEmpty() }
            when (lastInitialStr) {
                null -> firstName ?: ""
                "-" -> "$firstName-$lastInitialStr"
                else -> "$firstName $lastInitialStr."
            }
        }
    }

fun Person.schoolNames(limit: Int = 3) =
    education?.mapNotNull { it.school?.name }?.take(limit) ?: emptyList()

/**
 * The strict false check means events whose isGroup is null appear in neither this list nor the
 * group list.
 */
fun Person.nonGroupEventNames(limit: Int = 10) =
    events?.filter { it.isGroup == false }?.mapNotNull { it.name }?.take(limit) ?: emptyList()

fun Person.groupEventNames(limit: Int = 10) =
    events?.filter { it.isGroup == true }?.mapNotNull { it.name }?.take(limit) ?: emptyList()

/**
 * Empty strings are removed before taking, so the limit counts only non-empty interests.
 */
fun Person.interests(limit: Int = 12) =
    interests?.filter { it.isNotEmpty() }?.take(n = limit) ?: emptyList()

val Person.locationDescription: String
    get() = listOf(neighborhood?.description, city).find { !it.isNullOrEmpty() } ?: ""

/**
 * Entries need both a title and a company name, and the limit is applied after that check, so
 * incomplete entries never use up a slot.
 */
fun Person.professionSummaries(limit: Int = 3) = profession
    ?.filter { !it.position?.title.isNullOrEmpty() && !it.company?.name.isNullOrEmpty() }
    ?.take(limit)
    ?.map { "${it.position?.title} @ ${it.company?.name}" }
    ?: emptyList()

/**
 * Badge types without a social counterpart are dropped, and the set collapses duplicate badges.
 */
fun Person.socialBadges(): Set<SocialBadge> {
    return badges
        ?.mapNotNull {
            when (it.type) {
                BadgeType.Instagram -> SocialBadge.Instagram
                BadgeType.Snapchat -> SocialBadge.Snapchat
                BadgeType.Facebook -> SocialBadge.Facebook
                BadgeType.LinkedIn -> SocialBadge.LinkedIn
                BadgeType.Twitter -> SocialBadge.Twitter
                BadgeType.Speeddate -> SocialBadge.Speeddate
                BadgeType.Apple -> SocialBadge.Apple
                BadgeType.Google -> SocialBadge.Google
                BadgeType.Amazon -> SocialBadge.Amazon
                else -> null
            }
        }
        ?.toSet()
        ?: emptySet()
}

fun Person.religions() = religion?.mapNotNull { it.displayValue } ?: emptyList()

/**
 * Only the interests count comes from the caller; the other lists use their default limits.
 */
fun Person.toProfileModel(maxInterestCount: Int, metricEnabled: Boolean) =
    ProfileCardState(
        photos = pictures?.map { Photo(it) } ?: emptyList(),
        name = displayName,
        description = buildSubtitle(metricEnabled),
        aboutMe = aboutMe,
        education = schoolNames(),
        profession = professionSummaries(),
        interests = interests(maxInterestCount),
        events = nonGroupEventNames(),
        groups = groupEventNames(),
        verifiedBadges = socialBadges(),
        religion = religions()
    )

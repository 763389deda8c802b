/*
 * Adds the person-only parts of a profile to ProfilePresentable: age, height, linked events and
 * groups, schooling, work, beliefs, interests, location text and display mode, all nullable except
 * the match flag and display mode.
 */
package com.tellarel.theleague.db

import com.tellarel.theleague.db.education.Education
import com.tellarel.theleague.db.profession.Profession

/** What a person's profile shows beyond ProfilePresentable: the member's own details. */
interface PersonProfilePresentable : ProfilePresentable {
    /**
     * gender and religions are the only settable members here, so holders of this interface can
     * change just those two in place.
     */
    var gender: Gender?
    val age: Int?
    val height: Int?
    val events: List<AssociatedProfile>?
    val eventsAndGroups: List<AssociatedProfile>?
    val groups: List<AssociatedProfile>?
    val education: List<Education>?
    val profession: List<Profession>?
    var religions: List<@JvmSuppressWildcards Religion>?
    val interests: List<String>?
    val neighborhood: Neighborhood?
    val aboutMe: String?
    val avatar: String?
    val city: String?
    val hasKidsWantKidsDescription: String?
    val id: String?
    val locationDescription: String?
    val lookingFor: String?
    val name: String?
    val isMatchProfile: Boolean
    val displayMode: Int

    fun getbadges(): List<SocialAccount>?
}

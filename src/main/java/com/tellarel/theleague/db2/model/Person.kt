package com.tellarel.theleague.db2.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A member as the waitlist screen stores it in Room. Lists and nested values are stored as JSON
 * text through db2.Converters.
 */
@Entity
data class Person(
    @PrimaryKey val personId: String,
    val lastInitial: String?,
    val firstName: String?,
    val lastName: String?,
    val instagramHandle: String?,
    val shortIdentity: String?,
    val snapchatHandle: String?,
    val twitterHandle: String?,
    val activeHandle: String?,
    val aboutMe: String?,
    val city: String?,
    val neighborhood: Neighborhood?,
    val state: String?,
    val zip: String?,
    val age: Int?,
    val shouldHideAge: Boolean?,
    val gender: Gender?,
    val height: Int?,
    val race: List<Race>?,
    val hasKids: HasKids?,
    val wantsKids: WantsKids?,
    val relationshipStatus: RelationshipStatus?,
    val badges: List<Badge>?,
    val pictures: List<String>?,
    val education: List<Education>?,
    val profession: List<Profession>?,
    val interests: List<String>?,
    val religion: List<Religion>?,
    val events: List<Event>?
)

package com.tellarel.theleague.db

/**
 * How the member signed in. The preferences keep the constant's name; the server names the
 * provider by value. from() accepts either, and anything else means not logged in.
 */
enum class AuthType(val value: String, private val display: String) {
    NOT_LOGGED_IN("none", "None"),
    FACEBOOK("facebook", "Facebook"),
    LINKED_IN("linkedin", "LinkedIn"),
    EMAIL("email", "Email"),
    LEAGUE("league", "Email"),
    SMS("sms", "Phone Number");

    fun displayName(): String = display

    companion object {
        fun from(name: String?): AuthType =
            values().firstOrNull { it.name.equals(name, true) || it.value.equals(name, true) } ?: NOT_LOGGED_IN
    }
}

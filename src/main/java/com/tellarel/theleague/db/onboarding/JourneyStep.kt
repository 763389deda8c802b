/*
 * Holds one onboarding journey step as read from JSON by Gson, keyed by the SerializedName names.
 * The view state string is turned lazily into a ViewName, and isStepSupported is derived from that
 * result.
 */
package com.tellarel.theleague.db.onboarding

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.extensions.fromJsonOrNull
import kotlin.jvm.Transient

data class JourneyStep(
        @Expose
        @SerializedName("journey_step")
        val step: Int = 0,
        @Expose
        @SerializedName("journey_state")
        val stateString: String? = null,
        @Expose
        @SerializedName("journey_view")
        val viewStateString: String? = null,
        @Expose
        @SerializedName("user_state")
        val userStateString: String? = null,
        @Expose
        @SerializedName("url")
        val url: String? = null,
        @Expose
        @SerializedName("callback")
        val callback: String? = null,
        @Expose
        @SerializedName("optional")
        val optional: Boolean = false,
        @Expose
        @SerializedName("showNav")
        val showNav: Boolean = false
) {
    /**
     * The delegate field is transient, so Gson neither writes nor fills it. The value is computed
     * once, on first access. A null result from fromJsonOrNull falls back to Unknown.
     */
    @delegate:Transient
    val viewName by lazy { LeagueApp.gson.fromJsonOrNull(viewStateString, ViewName::class.java) ?: ViewName.Unknown }

    /**
     * A step is unsupported only when viewName is the Unknown fallback or the literal "unknown"
     * constant.
     */
    @delegate:Transient
    val isStepSupported by lazy { viewName != ViewName.Unknown }

    /**
     * The SerializedName values are the strings Gson matches when it parses viewStateString.
     */
    enum class ViewName {
        @SerializedName("unknown")
        Unknown,
        @SerializedName("new_returning")
        NewOrReturning,
        @SerializedName("relationship_status")
        RelationShipStatus,
        @SerializedName("intro")
        Intro,
        @SerializedName("about")
        About,
        @SerializedName("preferences")
        Preferences,
        @SerializedName("profile_review")
        ProfileReview,
        @SerializedName("waitlist")
        WaitList,
        @SerializedName("linked_in")
        LinkedIn,
        @SerializedName("facebook")
        Facebook,
        @SerializedName("member_prompt")
        MemberPrompt,
        @SerializedName("email_signup")
        EmailSignup,
        @SerializedName("url")
        Url
    }

    /**
     * These strings equal the SerializedName values of About and Preferences.
     */
    companion object {
        val aboutViewStateString = "about"
        val preferencesViewStateString = "preferences"
    }
}

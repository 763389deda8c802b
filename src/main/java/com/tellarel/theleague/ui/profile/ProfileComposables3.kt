/*
 * Builds three sample profile cards for the same person, which differ only in which optional
 * fields of ProfileCardState they fill. Each sample is a pair: a BoxScope extension lambda that
 * calls ProfileCard with a state and a handler, and a no-argument slot lambda that passes that
 * extension to Padding as its content, so callers that need a plain composable use the slot. The
 * handlers only print each callback and its argument to standard output and keep no state, so
 * clicks in these samples change nothing on screen.
 */
package com.tellarel.theleague.ui.profile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.tellarel.theleague.ui.AppResources
import com.tellarel.theleague.ui.Padding

// Sample profile card content, each shown inside a Padding wrapper.
object ProfileComposables3 {

    /**
     * The lambda body reads socialsPreview when it runs, not when this property is initialized, so
     * being declared above socialsPreview in the object does not leave it seeing an uninitialized
     * value.
     */
    val socialsSlot: @Composable () -> Unit = {
        Padding(content = socialsPreview)
    }

    /**
     * This is the only sample that sets verifiedBadges and religion. Each SocialBadge appears
     * once because the collection is a set.
     */
    val socialsPreview: @Composable BoxScope.() -> Unit = {
        ProfileCard(
            state = ProfileCardState(
                photos = listOf(
                    Photo(drawableRes = AppResources.AppDrawables.profilePhoto1),
                    Photo(drawableRes = AppResources.AppDrawables.profilePhoto2),
                    Photo(drawableRes = AppResources.AppDrawables.profilePhoto3)
                ),
                name = "Casey D.",
                description = "31 • San Francisco • 6’3”",
                aboutMe = "Former JV Quarterback. Don’t let the beard fool you, I’m a city slicker.",
                education = listOf("Wharton School of Circus Arts"),
                profession = listOf("Trapeze Artist"),
                interests = listOf("Lion", "Tigers & Bears"),
                events = listOf("Baking Wars"),
                groups = listOf("Live Music Peeps", "League Angel Investors", "New York"),
                verifiedBadges = setOf(
                    SocialBadge.Facebook,
                    SocialBadge.LinkedIn,
                    SocialBadge.Twitter,
                    SocialBadge.Speeddate
                ),
                religion = listOf("Jewish")
            ),
            handler = object : ProfileActionHandler {
                // Each callback has an expression body that returns the Unit from println, so
                // every click only writes one line to standard output.
                override fun onRejectClick() = println("onRejectClick called")
                override fun onHeartClick() = println("onHeartClick called")
                // The type is printed through its string form, so the log shows whichever
                // ProfileActionType the card passed in.
                override fun onMoreClick(type: ProfileActionType) = println("onMoreClick called with type: $type")
                override fun onPhotoClick(position: Int) = println("onPhotoClick called with position: $position")
                // Prints the badge the card reports. This is the one sample whose state supplies
                // badges of its own.
                override fun onVerifiedBadgeClick(badge: SocialBadge) =
                    println("onVerifiedBadgeClick called with badge: $badge")
            }
        )
    }

    /**
     * Uses the same slot pattern as socialsSlot. Padding takes the BoxScope extension as content,
     * so the receiver comes from Padding, and noBioPreview is read only when this runs.
     */
    val noBioSlot: @Composable () -> Unit = {
        Padding(content = noBioPreview)
    }

    /**
     * This has the same data as socialsPreview but leaves out aboutMe, verifiedBadges and religion.
     * Those fields fall back to ProfileCardState defaults.
     */
    val noBioPreview: @Composable BoxScope.() -> Unit = {
        ProfileCard(
            state = ProfileCardState(
                photos = listOf(
                    Photo(drawableRes = AppResources.AppDrawables.profilePhoto1),
                    Photo(drawableRes = AppResources.AppDrawables.profilePhoto2),
                    Photo(drawableRes = AppResources.AppDrawables.profilePhoto3)
                ),
                name = "Casey D.",
                description = "31 • San Francisco • 6’3”",
                education = listOf("Wharton School of Circus Arts"),
                profession = listOf("Trapeze Artist"),
                interests = listOf("Lion", "Tigers & Bears"),
                events = listOf("Baking Wars"),
                groups = listOf("Live Music Peeps", "League Angel Investors", "New York")
            ),
            handler = object : ProfileActionHandler {
                // This logging handler matches the one in the socials sample, but each preview
                // builds its own anonymous object, so changing one copy does not affect the
                // others.
                override fun onRejectClick() = println("onRejectClick called")
                override fun onHeartClick() = println("onHeartClick called")
                override fun onMoreClick(type: ProfileActionType) = println("onMoreClick called with type: $type")
                override fun onPhotoClick(position: Int) = println("onPhotoClick called with position: $position")
                // This sample passes no badges, so any badge printed here comes from whatever
                // ProfileCardState uses by default.
                override fun onVerifiedBadgeClick(badge: SocialBadge) =
                    println("onVerifiedBadgeClick called with badge: $badge")
            }
        )
    }

    /**
     * Wraps bioPreview in Padding like the other two slots. The three slots differ only in which
     * preview they pass.
     */
    val bioSlot: @Composable () -> Unit = {
        Padding(content = bioPreview)
    }

    /**
     * This has the same bio and data as socialsPreview but no socials.
     */
    val bioPreview: @Composable BoxScope.() -> Unit = {
        ProfileCard(
            state = ProfileCardState(
                photos = listOf(
                    Photo(drawableRes = AppResources.AppDrawables.profilePhoto1),
                    Photo(drawableRes = AppResources.AppDrawables.profilePhoto2),
                    Photo(drawableRes = AppResources.AppDrawables.profilePhoto3)
                ),
                name = "Casey D.",
                description = "31 • San Francisco • 6’3”",
                aboutMe = "Former JV Quarterback. Don’t let the beard fool you, I’m a city slicker.",
                education = listOf("Wharton School of Circus Arts"),
                profession = listOf("Trapeze Artist"),
                interests = listOf("Lion", "Tigers & Bears"),
                events = listOf("Baking Wars"),
                groups = listOf("Live Music Peeps", "League Angel Investors", "New York")
            ),
            handler = object : ProfileActionHandler {
                // A new handler object is created each time the preview lambda runs during
                // composition, because it is built inside the lambda body without being
                // remembered.
                override fun onRejectClick() = println("onRejectClick called")
                override fun onHeartClick() = println("onHeartClick called")
                override fun onMoreClick(type: ProfileActionType) = println("onMoreClick called with type: $type")
                // The position is printed unchanged, so the log shows whatever numbering the card
                // uses for these three photos.
                override fun onPhotoClick(position: Int) = println("onPhotoClick called with position: $position")
                override fun onVerifiedBadgeClick(badge: SocialBadge) =
                    println("onVerifiedBadgeClick called with badge: $badge")
            }
        )
    }
}
